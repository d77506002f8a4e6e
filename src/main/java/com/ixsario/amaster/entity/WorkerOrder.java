/*
 * Order holder whose int status, 1 to 4, picks a detail screen in ServiceOrderActivity.
 */
package com.ixsario.amaster.entity;

public class WorkerOrder {
	public String id;
	public String realname;
	public String mobile;
	public String address;
	public String fault;
	public String gree_time;
	public int status;
	public int user_buy;
}
