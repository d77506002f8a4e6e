/*
 * Tests the manager's list of dispatched orders. It covers status tabs, the date range and text
 * search filters that a pull-down clears, paging on the done tab, the order detail with rating and
 * comment tags, and the map of a serving order's positions. `openList` returns the activity
 * controller so a test can recreate the screen. `labels` and `open` read the list of whichever tab
 * is current, so each tab click changes what they see.
 */
package com.ixsario.amaster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.google.gson.JsonObject;
import com.ixsario.amaster.ui.BaiDuMapActivity;
import com.ixsario.amaster.ui.SendOrderDetailActivity;
import com.ixsario.amaster.ui.SendOrderListActivity;
import com.ixsario.amaster.wheelview.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

public class SendOrderTest extends AppTest {

	private ActivityController<SendOrderListActivity> openList() {
		// Logs in as manager and opens the dispatched-orders screen from its home tile.
		click(loginManager(), R.id.ll_manager_ypwxd);
		return nextScreen(SendOrderListActivity.class);
	}

	/** The status labels of the list the current tab shows. */
	private static List<String> labels(Activity list) {
		ListView lv = (ListView) list.findViewById(R.id.nlv_send_orderlist);
		List<String> labels = new ArrayList<String>();
		// Builds every row through the adapter, so labels of rows off screen are read too.
		for (int i = 0; i < lv.getAdapter().getCount(); i++) {
			labels.add(((TextView) lv.getAdapter().getView(i, null, lv).findViewById(R.id.tv_order_statu)).getText().toString());
		}
		return labels;
	}

	private static <T extends Activity> T open(Activity list, int position, Class<T> detail) {
		ListView lv = (ListView) list.findViewById(R.id.nlv_send_orderlist);
		lv.performItemClick(lv.getAdapter().getView(position, null, lv), position, position);
		return next(detail);
	}

	/**
	 * The year wheel starts ten years before the current year, so a year one earlier than now
	 * lands on item 9. The month and day wheels are zero-based.
	 */
	private static void pickDate(Activity list, int id, int year, int month, int day) {
		click(list, id);
		Dialog dialog = ShadowDialog.getLatestDialog();
		((WheelView) dialog.findViewById(R.id.year)).setCurrentItem(year - Calendar.getInstance().get(Calendar.YEAR) + 10);
		((WheelView) dialog.findViewById(R.id.month)).setCurrentItem(month - 1);
		((WheelView) dialog.findViewById(R.id.day)).setCurrentItem(day - 1);
		dialog.findViewById(R.id.tv_dialog_select_time_ok).performClick();
	}

	/**
	 * Reads a private field declared on the object's own class only. A field inherited from a
	 * superclass would throw `NoSuchFieldException`.
	 */
	private static Object field(Object o, String name) throws Exception {
		java.lang.reflect.Field f = o.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return f.get(o);
	}

	@Test
	public void dispatchedOrders() throws Exception {
		// Eight more done orders than the seed, so that tab holds two pages.
		restartWith(orders -> {
			for (int i = 0; i < 8; i++) {
				// Copies of the tenth seeded order, with ids 20 to 27, all sharing one addtime.
				JsonObject o = orders.get(9).getAsJsonObject().deepCopy();
				o.addProperty("id", "" + (20 + i));
				o.addProperty("addtime", "1716000000");
				orders.add(o);
			}
		});

		ActivityController<SendOrderListActivity> screen = openList();
		SendOrderListActivity list = screen.get();
		assertEquals(List.of("客户自己买材料", "已接单", "正在服务", "已提交价格", "待评价"), labels(list));
		// Setting a date range and searching leaves two of the five orders, and adding the text
		// `0005` leaves one.
		pickDate(list, R.id.tv_send_order_starttime, 2024, 5, 22);
		pickDate(list, R.id.tv_send_order_endtime, 2024, 5, 23);
		assertEquals("2024-05-22", text(list, R.id.tv_send_order_starttime));
		click(list, R.id.iv_send_orders_search);
		assertEquals(List.of("已接单", "正在服务"), labels(list));
		type(list, R.id.et_send_order_search, "0005");
		click(list, R.id.iv_send_orders_search);
		assertEquals(List.of("正在服务"), labels(list));
		// Pulling down reloads all five orders and clears both the dates and the search text.
		pull(list.findViewById(R.id.ptrlv_send_orders), 400);
		assertEquals(5, labels(list).size());
		assertEquals("", text(list, R.id.tv_send_order_starttime));
		assertEquals("", text(list, R.id.et_send_order_search));

		click(list, R.id.rl_zzfw);
		// The done tab shows a first page of ten. Pulling up at the bottom of the enclosing scroll
		// view adds the eleventh.
		assertEquals(10, labels(list).size());
		assertTrue(labels(list).stream().allMatch("已完成"::equals));
		ScrollView scroll = (ScrollView) list.findViewById(R.id.nlv_send_orderlist).getParent();
		scroll.scrollTo(0, 100000);
		pull(list.findViewById(R.id.ptrlv_send_orders), -400);
		assertEquals(11, labels(list).size());

		click(list, R.id.rl_dpj);
		// This tab lists one cancelled order. Its detail shows the cancel reason and hides the
		// comment section.
		assertEquals(List.of("已取消订单"), labels(list));
		SendOrderDetailActivity detail = open(list, 0, SendOrderDetailActivity.class);
		assertEquals("已取消", text(detail, R.id.tv_order_send_type));
		assertEquals("价格未谈好", text(detail, R.id.tv_service_qxly));
		assertFalse(visible(detail, R.id.ll_send_order_pl));

		// recreated, as when the phone is turned: still one list in the screen
		screen.recreate();
		settle();
		// After recreation `ll_center` holds one child, so the screen does not add a second list.
		assertEquals(1, ((ViewGroup) screen.get().findViewById(R.id.ll_center)).getChildCount());
	}

	@Test
	public void orderDetailAndTrack() throws Exception {
		// Done order #9 has no track; without the customer's place either, no position is known.
		restartWith(orders -> orders.get(8).getAsJsonObject().remove("points"));
		SendOrderListActivity list = openList().get();
		click(list, R.id.rl_zzfw);
		SendOrderDetailActivity done = open(list, 2, SendOrderDetailActivity.class);
		assertEquals("何女士", text(done, R.id.tv_order_send_name));
		assertEquals("已完成", text(done, R.id.tv_order_send_type));
		assertEquals("会员订单", text(done, R.id.tv_vip_order_str));
		// The done order shows its price, finish time and rating. It hides the cancel reason.
		assertEquals("\uffe545", text(done, R.id.tv_service_price));
		assertTrue(visible(done, R.id.ll_wc_time));
		assertFalse(visible(done, R.id.ll_qxly));
		assertEquals(5f, ((RatingBar) done.findViewById(R.id.rb_manyidu)).getRating(), 0);
		assertEquals("师傅很专业", text(done, R.id.tv_order_send_pinglun));
		assertEquals("插座不通电\n更换插座", text(done, R.id.tv_send_order_detail_weixiu));
		assertEquals(3, ((android.widget.GridView) done.findViewById(R.id.nsgv_comment_tag)).getAdapter().getCount());
		click(done, R.id.tv_order_send_namephone);
		Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:13800000001", dial.getDataString());
		// With neither a track nor the customer's place, asking for the position only shows a
		// toast.
		click(done, R.id.tv_order_send_weizhi);
		assertEquals("未获取到师傅的位置", toast());

		click(list, R.id.rl_dcf);
		SendOrderDetailActivity serving = open(list, 2, SendOrderDetailActivity.class);
		assertEquals("正在服务", text(serving, R.id.tv_order_send_type));
		click(serving, R.id.tv_order_send_weizhi);
		BaiDuMapActivity map = next(BaiDuMapActivity.class);
		BaiduMap baiduMap = ((MapView) map.findViewById(R.id.map)).getMap();
		LatLng centre = baiduMap.getMapStatus().target;
		// The map centres on the midpoint of (30.65, 104.07) and (30.658, 104.083), which is
		// (30.654, 104.0765).
		assertEquals((30.65 + 30.658) / 2, centre.latitude, 1e-6);
		assertEquals((104.07 + 104.083) / 2, centre.longitude, 1e-6);
		boolean workerMarked = false;
		// Reads the map's private overlay list and each marker's position and icon by reflection.
		// The test passes if any marker sits at (30.655, 104.078) with the `images_person`
		// drawable.
		for (Object overlay : (List<?>) field(baiduMap, "overlays")) {
			if (overlay.getClass().getSimpleName().equals("MarkerOptions")) {
				LatLng at = (LatLng) field(overlay, "position");
				workerMarked |= at.latitude == 30.655 && at.longitude == 104.078
						&& (int) field(field(overlay, "icon"), "resourceId") == R.drawable.images_person;
			}
		}
		assertTrue(workerMarked);
	}
}
