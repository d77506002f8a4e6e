/*
 * Reuses the completed-order list unchanged, except that each order request has its status
 * argument replaced by "3".
 */
package com.ixsario.amaster.fragment;

/**
 * 已取消的订单：与已完成列表相同，只是订单状态为 3
 */
public class FragmentSendQxOrderList extends FragmentSendWcOrderList {

	@Override
	public void getManagerOrders(String ManagerID, String status, String start_time, String end_time, String phone,
			int index, int pagesize, boolean isShow) {
		super.getManagerOrders(ManagerID, "3", start_time, end_time, phone, index, pagesize, isShow);
	}
}
