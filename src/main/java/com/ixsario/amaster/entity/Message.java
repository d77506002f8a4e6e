/*
 * Data holder with string fields and an int to_id.
 */
package com.ixsario.amaster.entity;

public class Message {
	public String id;
	public String type;
	public String addtime;
	public String message;
	public int to_id;
}
