/*
 * Walks the worker's service orders: the four state tabs and the detail each state opens, pricing
 * and cash collection of an in-service order, the member-order paths where the customer buys
 * materials or the order is cancelled, the done and awaiting-comment details, and the route map.
 * orders() opens the order list, rows() reads the current tab back as id and label pairs, and
 * OrderArrivalTest.open and pick reach an order's detail and answer a reason dialog. Some steps
 * call the server's API directly, both to set up state and to confirm what the app posted.
 */
package com.ixsario.amaster;

import static com.ixsario.amaster.OrderArrivalTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.ixsario.amaster.entity.WorkerOrder;
import com.ixsario.amaster.ui.BaiDuMapActivity;
import com.ixsario.amaster.ui.CompleteOrderActivity;
import com.ixsario.amaster.ui.DcfOrderDetailActivity;
import com.ixsario.amaster.ui.InServiceOrderActivity;
import com.ixsario.amaster.ui.ServiceOrderActivity;
import com.ixsario.amaster.ui.WaitCommentOrderActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class WorkerOrderTest extends AppTest {

	/**
	 * Every test starts here, on a fresh order list of WORKER_PHONE.
	 */
	private ServiceOrderActivity orders() {
		click(loginWorker(WORKER_PHONE), R.id.ll_worker_wdwxd);
		return next(ServiceOrderActivity.class);
	}

	/** The listed orders as id and state label. */
	private static String rows(ServiceOrderActivity orders) {
		// The ListView is the first child of the pull-to-refresh container; position 0 is skipped,
		// so only order rows are read.
		ListView list = (ListView) ((ViewGroup) orders.findViewById(R.id.ptrlv_service_order)).getChildAt(0);
		StringBuilder rows = new StringBuilder();
		for (int i = 1; i < list.getCount(); i++) {
			// With no convertView the adapter builds a fresh row, so the label is the one it sets
			// for that order.
			TextView label = list.getAdapter().getView(i, null, list).findViewById(R.id.tv_order_statu);
			rows.append(((WorkerOrder) list.getItemAtPosition(i)).id).append(label.getText()).append(' ');
		}
		// trim drops the space after the last pair, giving e.g. "5正在服务 6正在服务".
		return rows.toString().trim();
	}

	@Test
	public void myOrdersInFourTabsOpenTheDetailOfTheirState() {
		ServiceOrderActivity orders = orders();
		assertEquals("4待出发", rows(orders));
		assertEquals("孙先生", text(open(orders, "4", DcfOrderDetailActivity.class), R.id.tv_order_client_name));
		click(orders, R.id.rl_zzfw);
		assertEquals("5正在服务 6正在服务", rows(orders));
		assertTrue(visible(orders, R.id.view_bottom_line_two));
		assertFalse(visible(orders, R.id.view_bottom_line_one));
		assertEquals("吴先生", text(open(orders, "6", InServiceOrderActivity.class), R.id.tv_order_client_name));
		click(orders, R.id.rl_dpj);
		assertEquals("7待评价", rows(orders));
		open(orders, "7", WaitCommentOrderActivity.class);
		click(orders, R.id.rl_ywc);
		assertEquals("10已完成 9已完成", rows(orders));
		assertEquals("高先生", text(open(orders, "10", CompleteOrderActivity.class), R.id.tv_order_client_name));
	}

	@Test
	public void inServiceOrderIsPricedPaidInCashBoughtByCustomerOrCancelled() throws Exception {
		ServiceOrderActivity orders = orders();
		// Posting a time for order 4 straight to the server moves it into the in-service tab
		// before that tab is opened.
		api("worker.post_time", "unionID", "1", "oid", "4", "type", "0", "time_type", "0");
		click(orders, R.id.rl_zzfw);
		InServiceOrderActivity detail = open(orders, "4", InServiceOrderActivity.class);
		assertEquals("游客订单", text(detail, R.id.tv_vip_order_str));
		// An empty price is refused even before a reason is picked; after the pick a zero price is
		// still refused.
		click(detail, R.id.tv_confir_bj);
		assertEquals("请输入维修金额", toast());
		click(detail, R.id.tv_condition);
		OrderArrivalTest.pick(0);// a reason picked and then a price typed: the price is posted
		type(detail, R.id.edit_rengong_price, "0");
		click(detail, R.id.tv_confir_bj);
		assertEquals("维修金额不能为0", toast());
		type(detail, R.id.edit_rengong_price, "80");
		type(detail, R.id.edit_cailiao_price, "20");
		click(detail, R.id.tv_confir_bj);
		assertEquals("订单价格提交成功", toast());
		// Once ￥80 labour and ￥20 materials are posted, the same button turns into cash collection
		// and the labour field turns read-only.
		assertEquals("现金收款", text(detail, R.id.tv_confir_bj));
		assertEquals("维修金额：80", text(detail, R.id.edit_rengong_price));
		assertFalse(detail.findViewById(R.id.edit_rengong_price).isFocusable());
		assertFalse(visible(detail, R.id.tv_order_other_condition));

		click(detail, R.id.tv_client_phone);
		assertEquals("tel:13911110004", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
		// Dialling the customer is also reported to the server, which sets phone_to_member.
		assertEquals("1", api("worker.order.detail", "unionID", "1", "oid", "4").getString("phone_to_member"));
		click(detail, R.id.tv_confir_bj);
		// Collecting cash moves the order to awaiting comment at ￥100, the 80 + 20 posted.
		assertEquals("￥100", text(next(WaitCommentOrderActivity.class), R.id.tv_service_price));
		assertEquals(4, api("manager.order.detail", "ManagerID", "1", "id", "4").getInt("tips"));

		// a member order charged for labour: only materials are asked for
		detail = open(orders, "5", InServiceOrderActivity.class);
		// Member order 5 has no labour field, so only the materials fee is asked for.
		assertFalse(visible(detail, R.id.edit_rengong_price));
		click(detail, R.id.tv_confir_bj);
		assertEquals("请输入材料费", toast());
		// Choosing that the customer buys materials closes the detail; reopened, it shows the new
		// type, and a picked reason then cancels the order, which the manager API confirms.
		click(detail, R.id.tv_order_other_condition);
		assertEquals("操作成功", toast());
		assertTrue(detail.isFinishing());
		detail = open(orders, "5", InServiceOrderActivity.class);
		assertEquals("客户自己买材料", text(detail, R.id.tv_order_type));
		click(detail, R.id.tv_condition);
		OrderArrivalTest.pick(0);
		click(detail, R.id.tv_confir_bj);
		assertEquals("订单已取消", toast());
		assertEquals("1", api("manager.order.detail", "ManagerID", "1", "id", "5").getString("cancel"));
	}

	@Test
	public void awaitingCommentDetailShowsTheOrder() {
		ServiceOrderActivity orders = orders();
		click(orders, R.id.rl_dpj);
		WaitCommentOrderActivity detail = open(orders, "7", WaitCommentOrderActivity.class);
		assertEquals("待评价", text(detail, R.id.tv_order_type));
		assertEquals("郑女士", text(detail, R.id.tv_order_client_name));
		assertEquals("锦江区暑袜街12号", text(detail, R.id.tv_client_order_address));
		assertEquals("￥80", text(detail, R.id.tv_service_price));
		assertEquals(1, ((ListView) detail.findViewById(R.id.nslv_task_reson)).getCount());
	}

	@Test
	public void doneDetailShowsPriceTimesScoreNoteAndTags() {
		ServiceOrderActivity orders = orders();
		click(orders, R.id.rl_ywc);
		CompleteOrderActivity detail = open(orders, "9", CompleteOrderActivity.class);
		assertEquals("已完成", text(detail, R.id.tv_order_type));
		assertEquals("（免收人工费）", text(detail, R.id.tv_vip_order_statu));
		assertEquals("￥45", text(detail, R.id.tv_service_price));
		// The expected time is formatted by the app's own Utils.getTimeStr, so the check follows
		// whatever format and zone the app uses.
		assertEquals(com.ixsario.amaster.utils.Utils.getTimeStr("1716175800"), text(detail, R.id.tv_complete_time));
		assertEquals(5f, ((RatingBar) detail.findViewById(R.id.rb_manyidu)).getRating(), 0f);
		assertEquals("师傅很专业", text(detail, R.id.tv_comment_other));
		assertEquals(3, ((android.widget.GridView) detail.findViewById(R.id.nsgv_comment_tag_complete)).getCount());
	}

	@Test
	public void customerAddressShowsTheRouteFromTheWorker() {
		ServiceOrderActivity orders = orders();
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(30.6500);
		fix.setLongitude(104.0700);
		fix.setElapsedRealtimeNanos(Long.MAX_VALUE / 2);
		// The fix goes to Android's LocationManager, which the LocationClient in this build
		// listens to, so the route starts from 30.65, 104.07.
		shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
		click(orders, R.id.rl_zzfw);
		click(open(orders, "5", InServiceOrderActivity.class), R.id.tv_client_order_address);
		BaiDuMapActivity map = next(BaiDuMapActivity.class);
		ListView steps = map.findViewById(R.id.lv_baidu_map);
		assertTrue(visible(map, R.id.lv_baidu_map));
		assertTrue(steps.getCount() > 0);
		// The BaiduMap in this build ignores a status update with no centre, so a non-null target
		// shows a centred update reached the map.
		assertNotNull(((MapView) map.findViewById(R.id.map)).getMap().getMapStatus().target);
	}
}
