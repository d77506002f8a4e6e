/*
 * Tests the manager's new-order list: status labels, pages of ten, and opening an order's detail.
 * It also covers dispatching to a worker for a chosen project, which dials that worker and sends
 * them one push, and locating the customer's address on the map. The `@Before` step restarts the
 * server with extra orders, so every test sees twelve or more rows and one address the geocoder
 * cannot find. The helpers chain: `orders` logs in and returns the list, `detail` taps a row and
 * returns the opened screen, and `chooseProject` picks from the detail's action sheet.
 */
package com.ixsario.amaster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapView;
import com.google.gson.JsonObject;
import com.ixsario.amaster.ui.BaiDuAddressActivity;
import com.ixsario.amaster.ui.NewOrderDetailActivity;
import com.ixsario.amaster.ui.NewOrderListActivity;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import server.ApiServer;

public class NewOrderTest extends AppTest {

	/** Restarts the server with 9 more new orders of manager 1: 8 older than the seed's; the newest in 拉萨, unknown to the geocoder. */
	@Before
	public void moreOrders() throws Exception {
		restartWith(orders -> {
			for (int i = 1; i <= 9; i++) {
				// Each copy starts from the first seeded order, so it keeps that order's manager
				// and status but gets its own id, 101 to 109.
				JsonObject o = orders.get(0).getAsJsonObject().deepCopy();
				o.addProperty("id", "" + (100 + i));
				o.addProperty("addtime", "" + (i == 9 ? 1800000000 : 1700000000 - i));
				orders.add(o);
			}
			// The last one added is the i == 9 copy. Its larger addtime makes it the newest order,
			// so it lists first.
			JsonObject lhasa = orders.get(orders.size() - 1).getAsJsonObject();
			lhasa.addProperty("city", "拉萨市");
			lhasa.addProperty("address", "城关区金珠西路1号");
		});
	}

	/**
	 * Logs in as manager each time, so call it once per test and keep the list it returns.
	 */
	private ListView orders() {
		click(loginManager(), R.id.ll_manager_xwxd);
		return list(next(NewOrderListActivity.class).getWindow().getDecorView(), R.id.ptrlv_new_order_list);
	}

	/**
	 * The id may name the `ListView` itself or a wrapper whose first child is the list, as with
	 * the pull-to-refresh view.
	 */
	private static ListView list(View root, int id) {
		View view = root.findViewById(id);
		return view instanceof ListView ? (ListView) view : (ListView) ((ViewGroup) view).getChildAt(0);
	}

	/**
	 * Uses the raw adapter position, so position 0 is the list header and the first order is at 1.
	 */
	private static String row(ListView list, int position, int id) {
		return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
	}

	private static void tap(ListView list, int position) {
		// Passes the position as both position and id, then settles so any screen the click starts
		// is queued for `next`.
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
		settle();
	}

	/** Scrolls the list as far as it goes down (1) or up (-1). */
	private static void scrollToEnd(ListView list, int direction) {
		// Scrolls in 100 px steps until the list reports it cannot move further in that direction.
		while (list.canScrollList(direction)) {
			list.scrollListBy(direction * 100);
		}
	}

	private NewOrderDetailActivity detail(ListView orders, int position) {
		tap(orders, position);
		return next(NewOrderDetailActivity.class);
	}

	/**
	 * Opens the project action sheet from the detail screen, taps its item, and returns the worker
	 * list that the choice fills.
	 */
	private static ListView chooseProject(Activity detail, int position) {
		click(detail, R.id.rl_manager_senorder_project);
		tap(list(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.lv_view_actionsheet), position);
		return list(detail.getWindow().getDecorView(), R.id.nslv_manager_sendorder_workers);
	}

	@Test
	public void newOrdersShowTheirStatusPageByTenAndOpen() {
		ListView list = orders();
		View ptr = (View) list.getParent();
		// One header plus the first page of ten. The Lhasa order is at 1, so the seeded orders
		// start at position 2.
		assertEquals(1 + 10, list.getCount());
		assertEquals("新订单", row(list, 2, R.id.tv_new_order_statu));
		assertEquals("已派单", row(list, 3, R.id.tv_new_order_statu));
		assertEquals("重新派单", row(list, 4, R.id.tv_new_order_statu));
		assertEquals("锦江区红星路二段66号", row(list, 3, R.id.tv_new_order_address));

		// Pulling up (negative offset) at the bottom loads the next page. Offline, it only shows
		// the connection toast and the count stays 1 + 10.
		scrollToEnd(list, 1);
		offline(() -> pull(ptr, -300));
		assertEquals("服务器连接异常，请检查网络是否连接正常", toast());
		assertEquals(1 + 10, list.getCount());
		scrollToEnd(list, 1);
		// Online, the pull adds the remaining two orders. Pulling down (positive offset) at the
		// top refreshes back to the first page of ten.
		pull(ptr, -300);
		assertEquals(1 + 12, list.getCount());
		scrollToEnd(list, -1);
		pull(ptr, 300);
		assertEquals(1 + 10, list.getCount());

		NewOrderDetailActivity detail = detail(list, 3);
		assertEquals("锦江区红星路二段66号", text(detail, R.id.tv_client_order_address));
		assertEquals("已派单", text(detail, R.id.tv_order_type));
	}

	@Test
	public void dispatchesToAWorkerWithTheSkillAndDialsThem() {
		NewOrderDetailActivity detail = detail(orders(), 2);
		assertEquals("陈女士", text(detail, R.id.tv_order_client_name));
		assertEquals("13911110001", text(detail, R.id.tv_client_phone));
		assertEquals("锦江区春熙路18号3栋2单元501", text(detail, R.id.tv_client_order_address));
		assertEquals("水龙头漏水\n更换水龙头", text(detail, R.id.tv_manager_sendorder));
		assertEquals("下午在家", text(detail, R.id.tv_order_info_beizhu));
		assertEquals("会员订单", text(detail, R.id.tv_vip_order_str));
		assertEquals("(免收人工费)", text(detail, R.id.tv_vip_order_statu));

		ListView workers = chooseProject(detail, 0);
		assertEquals("水电维修", text(detail, R.id.tv_manager_sendorder_project));
		// Only the workers with the chosen skill are listed, which is two for the first project.
		assertEquals(2, workers.getCount());
		assertEquals("张建国", row(workers, 0, R.id.tv_item_master_name));
		assertEquals("李志强", row(workers, 1, R.id.tv_item_master_name));
		tap(workers, 0);
		// Tapping a worker dials them and records exactly one push to their phone that carries the
		// order id.
		Intent dial = started();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:13800000001", dial.getDataString());
		List<ApiServer.Push> pushes = server.pushes("13800000001");
		assertEquals(1, pushes.size());
		assertTrue(pushes.get(0).extras().contains("\"oid\":\"1\""));

		// A second tap on the same worker starts no activity and adds no push.
		tap(workers, 0);
		assertNull(started());
		assertEquals(1, server.pushes("13800000001").size());
		// Choosing the project again reloads the worker rows, so the dispatch count label shows
		// the server's current number.
		chooseProject(detail, 0);
		assertEquals("已派7次", row(workers, 0, R.id.tv_item_master_num));
	}

	@Test
	public void addressIsLocatedOnTheMapOrOnlyReported() throws Exception {
		ListView list = orders();
		click(detail(list, 2), R.id.tv_client_order_address);
		BaiDuAddressActivity map = next(BaiDuAddressActivity.class);
		MapStatus status = ((MapView) map.findViewById(R.id.map)).getMap().getMapStatus();
		// The map centres on the geocoded point of the address of the order at position 2, to
		// within 1e-6 degrees.
		assertEquals(30.663834, status.target.latitude, 1e-6);
		assertEquals(104.085242, status.target.longitude, 1e-6);

		// Position 1 is the Lhasa order. The geocoder has no result for it, so only a toast is
		// shown and no map screen starts.
		NewOrderDetailActivity lhasa = detail(list, 1);
		assertEquals("城关区金珠西路1号", text(lhasa, R.id.tv_client_order_address));
		click(lhasa, R.id.tv_client_order_address);
		assertEquals("抱歉，未能找到结果", toast());
		assertNull(started());

		// the order is gone from the server: without its detail, neither the address nor a project leads anywhere
		restartWith(orders -> orders.asList().clear());
		// The list still holds the rows loaded before the restart, so position 2 can be tapped
		// even though its detail request now fails.
		NewOrderDetailActivity gone = detail(list, 2);
		click(gone, R.id.tv_client_order_address);
		assertEquals("获取订单详情失败", toast());
		chooseProject(gone, 0);
		assertEquals("获取订单详情失败", toast());
		assertNull(started());
	}
}
