/*
 * Data holder for one worker: mostly strings, an int is_qf, and a boolean isCheck flag.
 */
package com.ixsario.amaster.entity;

public class WorkerEntity {
	public String id;
	public String number;
	public String name;
	public String age;
	public String sex;
	public String phone;
	public String area;
	public String skill;
	public String score;
	public String working;
	public String assign_count;
	public int is_qf;
	public boolean isCheck;
}
