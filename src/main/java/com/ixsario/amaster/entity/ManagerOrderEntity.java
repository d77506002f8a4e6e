/*
 * Data holder for one order with public fields and no behaviour. Most values, including price,
 * score and the times, are strings, so callers parse them; area_id, tips, again_dispatch and
 * user_buy are ints.
 */
package com.ixsario.amaster.entity;

public class ManagerOrderEntity {
	public String id;
	public String realname;
	public String mobile;
	public String province;
	public String city;
	public String area;
	public int area_id;
	public String address;
	public String points;
	public String fault;
	public String remark;
	public String ordertype;
	public String is_free_labour;
	public String status;
	public int tips;
	public int again_dispatch;
	public int user_buy;
	public String cancel;
	public String gree_time;
	public String go_time;
	public String completetime;
	public String price;
	public String repairname;
	public String repairmobile;
	public String score;
	public String note;
	public String tag;
}
