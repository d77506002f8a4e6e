/*
 * Tests what a worker's device does with order pushes. A dispatch push opens the take-order screen
 * and starts `TimerService`, which repeats a ring until the order is taken, refused, or the screen
 * is left. A departure reminder push, once confirmed, starts `LoadAddressService`, which uploads
 * GPS fixes for the order. The to-depart detail screen picks a start time, makes the worker call
 * first, and reports departure or a cancel reason. `deliver` and `started` both consume
 * Robolectric queues (the next screen and the next started service), so calls must follow the
 * order in which the app starts things.
 */
package com.ixsario.amaster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ListView;

import cn.jpush.android.api.JPushInterface;

import com.ixsario.amaster.service.LoadAddressService;
import com.ixsario.amaster.service.TimerService;
import com.ixsario.amaster.ui.ChuFaActivity;
import com.ixsario.amaster.ui.DcfOrderDetailActivity;
import com.ixsario.amaster.ui.InServiceOrderActivity;
import com.ixsario.amaster.ui.JieDanActivity;
import com.ixsario.amaster.ui.ServiceOrderActivity;
import com.ixsario.amaster.ui.WorkerHomeActivity;
import com.ixsario.amaster.entity.WorkerOrder;
import com.ixsario.amaster.utils.DateUtil;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import server.ApiServer;

public class OrderArrivalTest extends AppTest {

	/** Delivers the push as the push service broadcasts it; answers the screen it opened. */
	static <T extends Activity> ActivityController<T> deliver(ApiServer.Push push, Class<T> screen) {
		Application app = RuntimeEnvironment.getApplication();
		// The broadcast uses the app's package as its category and carries the push's extras under
		// `JPushInterface.EXTRA_EXTRA`, as the push SDK would send it.
		Intent intent = new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED).addCategory(app.getPackageName());
		app.sendBroadcast(intent.putExtra(JPushInterface.EXTRA_EXTRA, push.extras()));
		settle();
		return nextScreen(screen);
	}

	/**
	 * Takes the next started-service intent from the queue and checks that it targets `service`.
	 * It then creates that service with the same intent and runs one start command with flags 0
	 * and startId 1.
	 */
	static <S extends android.app.Service> ServiceController<S> started(Class<S> service) {
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		assertEquals(service.getName(), intent.getComponent().getClassName());
		return Robolectric.buildService(service, intent).create().startCommand(0, 1);
	}

	/**
	 * Takes the next stopped-service intent and checks that it is `TimerService`. A test that
	 * stops another service first would fail here.
	 */
	private static void stopped() {
		assertEquals(TimerService.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService().getComponent().getClassName());
	}

	@Test
	public void dispatchPushRingsUntilTheOrderIsTakenOrRefused() throws Exception {
		// Every media source reports 1000 ms, and only sources equal to the raw ring resource add
		// to `plays`. This counts rings without counting other sounds.
		DataSource grsf = DataSource.toDataSource("android.resource://com.ixsario.amaster/" + R.raw.grsf);
		int[] plays = { 0 };
		ShadowMediaPlayer.setMediaInfoProvider(ds -> {
			plays[0] += ds.equals(grsf) ? 1 : 0;
			return new ShadowMediaPlayer.MediaInfo(1000, 0);
		});
		// Keeps every player created, so the last one can be checked as the ring of the latest
		// screen.
		List<MediaPlayer> players = new ArrayList<>();
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
		loginWorker(WORKER_PHONE);
		// Two dispatches to worker 1 queue two pushes to the worker's phone, taken in order below.
		api("manager.dispatch", "ManagerID", "1", "oid", "1", "wid", "1");
		api("manager.dispatch", "ManagerID", "1", "oid", "3", "wid", "1");
		List<ApiServer.Push> pushes = server.pushes(WORKER_PHONE);

		JieDanActivity take = deliver(pushes.get(0), JieDanActivity.class).get();
		assertTrue(text(take, R.id.tv_jiedan_weixiu).length() > 2);
		assertEquals("锦江区春熙路18号3栋2单元501", text(take, R.id.tv_jiedan_address));
		assertEquals("【备注:下午在家】", text(take, R.id.tv_jiedan_beizhu));
		ServiceController<TimerService> timer = started(TimerService.class);
		settle();
		// Twenty seconds of main-looper time give exactly three plays of the ring.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
		assertEquals(3, plays[0]);
		click(take, R.id.btn_jiedan_yes);
		assertEquals("接单成功", toast());
		stopped();
		// Once the order is accepted and the service is stopped and destroyed, another 20 s adds
		// no play, so the count stays at 3.
		timer.destroy();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
		assertEquals(3, plays[0]);
		assertEquals("陈女士", text(next(DcfOrderDetailActivity.class), R.id.tv_order_client_name));
		// The server now holds status 2 for the accepted order.
		assertEquals("2", api("manager.order.detail", "ManagerID", "1", "id", "1").getString("status"));

		JieDanActivity refuse = deliver(pushes.get(1), JieDanActivity.class).get();
		started(TimerService.class);
		click(refuse, R.id.btn_jiedan_no);
		assertEquals("您已拒绝接单", toast());
		stopped();
		assertTrue(refuse.isFinishing());
		// Refusing finishes the screen and marks order 3 on the server with `again_dispatch` 1.
		assertEquals(1, api("manager.order.detail", "ManagerID", "1", "id", "3").getInt("again_dispatch"));

		// dispatched again and left by the back control: the screen's ring ends with it
		api("manager.dispatch", "ManagerID", "1", "oid", "3", "wid", "1");
		ActivityController<JieDanActivity> again = deliver(server.pushes(WORKER_PHONE).get(2), JieDanActivity.class);
		// The newest player belongs to the screen just opened, and it is already ringing.
		MediaPlayer ring = players.get(players.size() - 1);
		assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(ring).getState());
		click(again.get(), R.id.ll_back);
		// Driving the activity through destroy must release its player, which reaches the END
		// state.
		again.pause().stop().destroy();
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(ring).getState());
	}

	/** Picks that item of the list dialog shown. */
	static void pick(int position) {
		((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lv_view_actionsheet)).performItemClick(null, position, position);
		settle();
	}

	/** Taps the order in the list of my orders and returns the screen it opened. */
	static <T extends Activity> T open(ServiceOrderActivity orders, String oid, Class<T> screen) {
		// Child 0 of the pull-to-refresh wrapper is the list. The loop starts at 1 because
		// position 0 is the header.
		ListView list = (ListView) ((ViewGroup) orders.findViewById(R.id.ptrlv_service_order)).getChildAt(0);
		for (int i = 1; i < list.getCount(); i++) {
			if (((WorkerOrder) list.getItemAtPosition(i)).id.equals(oid)) {
				list.performItemClick(null, i, i);
				return next(screen);
			}
		}
		throw new AssertionError("order " + oid + " not listed");
	}

	@Test
	public void toDepartDetailReportsDepartureOrCancel() throws Exception {
		WorkerHomeActivity home = loginWorker(WORKER_PHONE);
		// Order 2 is accepted directly, and order 1 is dispatched and then accepted, so both join
		// order 4 in the to-depart list.
		api("worker.agree_order", "unionID", "1", "oid", "2");
		api("manager.dispatch", "ManagerID", "1", "oid", "1", "wid", "1");
		api("worker.agree_order", "unionID", "1", "oid", "1");
		Application app = RuntimeEnvironment.getApplication();
		click(home, R.id.ll_worker_wdwxd);
		ServiceOrderActivity orders = next(ServiceOrderActivity.class);

		// order 4: back is refused until a departure is reported; the customer must be called first
		DcfOrderDetailActivity detail = open(orders, "4", DcfOrderDetailActivity.class);
		// Back does not leave the screen before a departure is reported. It shows a dialog
		// instead, which the ok button dismisses.
		click(detail, R.id.ll_back);
		assertFalse(detail.isFinishing());
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		ShadowDialog.getLatestDialog().findViewById(R.id.tv_delete_ok).performClick();

		// The third time option opens the time dialog, and the chosen time is read back as text so
		// it can be compared with the push.
		click(detail, R.id.tv_start_order_time);
		pick(2);
		ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_select_time_ok).performClick();
		String time = text(detail, R.id.tv_start_time);
		// The first confirm asks the worker to call. Calling dials the customer and closes the
		// dialog, and the second confirm then reports departure and finishes the screen.
		click(detail, R.id.tv_confir_time);
		android.app.Dialog call = ShadowDialog.getLatestDialog();
		call.findViewById(R.id.btn_dialog_nocall_contact).performClick();
		settle();
		assertEquals("tel:13911110004", shadowOf(app).getNextStartedActivity().getDataString());
		assertFalse(call.isShowing());
		click(detail, R.id.tv_confir_time);
		assertTrue(detail.isFinishing());
		// `date2TimeStamp` returns milliseconds and the push time is in seconds, hence the
		// division by 1000.
		assertEquals(DateUtil.date2TimeStamp(time) / 1000, server.pushes(WORKER_PHONE).get(1).time());
		settle();// the picked minute has come: position uploads start for order 4
		assertEquals("4", shadowOf(app).getNextStartedService().getStringExtra("oid"));

		// order 2 (called already): departing now opens the in-service detail
		api("worker.phoneto", "unionID", "1", "oid", "2");
		detail = open(orders, "2", DcfOrderDetailActivity.class);
		click(detail, R.id.tv_confir_time);
		assertEquals("刘先生", text(next(InServiceOrderActivity.class), R.id.tv_order_client_name));

		// order 1: a cancel reason cancels it, and no position upload starts for it
		detail = open(orders, "1", DcfOrderDetailActivity.class);
		// The third cancel reason is stored on the server as cancel code 3. No upload service is
		// queued for the cancelled order.
		click(detail, R.id.tv_order_condition);
		pick(2);
		click(detail, R.id.tv_confir_time);
		assertTrue(detail.isFinishing());
		assertEquals("3", api("manager.order.detail", "ManagerID", "1", "id", "1").getString("cancel"));
		assertNull(shadowOf(app).getNextStartedService());
	}

	/** The n-th GPS fix, at that latitude on one longitude, one per 30 s scan span. */
	private static void fix(LocationManager manager, double lat, int n) {
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(lat);
		fix.setLongitude(104.079);
		// Consecutive fixes are 31 s apart in elapsed time, so each one falls in its own 30 s
		// span.
		fix.setElapsedRealtimeNanos(n * 31_000_000_000L);
		shadowOf(manager).simulateLocation(fix);
		settle();
	}

	@Test
	public void departurePushUploadsPositionsMovedMoreThan20m() throws Exception {
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		loginWorker(WORKER_PHONE);
		// Posting a start time for order 4 queues a departure reminder push, which opens the
		// depart screen.
		api("worker.post_time", "unionID", "1", "oid", "4", "type", "0", "time_type", "1");
		ChuFaActivity depart = deliver(server.pushes(WORKER_PHONE).get(0), ChuFaActivity.class).get();
		assertEquals("锦江区书院街8号", text(depart, R.id.tv_chufa_address));
		assertEquals("【备注:请先电话联系】", text(depart, R.id.tv_chufa_beizhu));
		click(depart, R.id.btn_chufa_yes);
		ServiceController<LoadAddressService> uploads = started(LoadAddressService.class);

		LocationManager manager = RuntimeEnvironment.getApplication().getSystemService(LocationManager.class);
		double[] lats = { 30.6600, 30.6601, 30.6604 };// 11 m, then 33 m
		for (int i = 0; i < lats.length; i++) {
			fix(manager, lats[i], i + 1);
		}
		// The first two stored points are both the fix at 30.6604, 33 m from the first. The first
		// fix and the 11 m one appear in neither.
		String[] points = api("manager.order.detail", "ManagerID", "1", "id", "4").getString("points").split(";");
		assertEquals("104.079,30.6604", points[0]);
		assertEquals(points[0], points[1]);

		// stopped, the service takes no more fixes
		uploads.destroy();
		fix(manager, 30.67, 4);
		// After destroy, the fourth fix leaves the second stored point unchanged.
		assertEquals(points[1], api("manager.order.detail", "ManagerID", "1", "id", "4").getString("points").split(";")[1]);

		// a departure reminder opened without its order starts no uploads
		ChuFaActivity bare = Robolectric.buildActivity(ChuFaActivity.class).setup().get();
		click(bare, R.id.btn_chufa_yes);
		// With no order in its intent, the confirm just finishes the screen and starts no service.
		assertTrue(bare.isFinishing());
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
	}
}
