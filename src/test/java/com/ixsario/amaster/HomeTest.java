/*
 * Checks both home screens against the seed data served by the test server: the newest notice
 * panel, the tiles and the screens they open, the unpaid-deposit warning, the hidden panel when no
 * notices exist, and paging of the notice list by pull to refresh. Helpers find showing dialogs,
 * reach the ListView inside a PullToRefreshListView and count rows without the pull header.
 */
package com.ixsario.amaster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.ListView;

import com.ixsario.amaster.ui.*;
import com.ixsario.amaster.utils.Utils;
import com.ixsario.amaster.widget.LoadingDialog;
import com.ixsario.amaster.widget.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class HomeTest extends AppTest {

	/** The showing dialog that holds that view, or null. */
	static Dialog dialogWith(int id) {
		// The shown list also keeps dialogs already dismissed, hence the isShowing check.
		for (Dialog d : ShadowDialog.getShownDialogs()) {
			if (d.isShowing() && d.findViewById(id) != null) {
				return d;
			}
		}
		return null;
	}

	static ListView list(Activity activity, int id) {
		// Child 0 is the ListView, because the list widget puts its pull header inside the list
		// rather than above it.
		return (ListView) ((PullToRefreshListView) activity.findViewById(id)).getChildAt(0);
	}

	static int rows(ListView list) {
		// Subtracts the pull header, so 10 means ten data rows.
		return list.getCount() - list.getHeaderViewsCount();
	}

	/** Pulls the list down (or up from its end) far enough to refresh, and lets the answer arrive. */
	static void pull(PullToRefreshListView view, boolean down) {
		ListView list = (ListView) view.getChildAt(0);
		// Scrolls the list to the end being pulled, since the widget only takes a pull there.
		list.setSelection(down ? 0 : list.getCount() - 1);
		settle();
		// 200dp halved by the widget's friction is 100dp, past its 64dp release distance at any
		// density.
		pull(view, (down ? 1 : -1) * 200 * view.getResources().getDisplayMetrics().density);
	}

	private static void opens(Activity home, int id, Class<?> screen) {
		click(home, id);
		// Reading the next started intent also consumes it, so each call sees the screen its own
		// click opened.
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		if (id == R.id.tv_gg_detail) {
			assertEquals("15", intent.getStringExtra("noticeID"));
		}
	}

	private static void showsNewestNotice(Activity home) {
		assertEquals("高温作业提醒", text(home, R.id.tv_gg_title));
		assertEquals("天气炎热，请注意防暑降温。", text(home, R.id.tv_gg_content));
		// The expected time goes through the app's own formatter, so the check does not depend on
		// the time zone.
		assertEquals(Utils.getTimeStr("1716209600"), text(home, R.id.tv_gg_time));
	}

	@Test
	public void workerHomeShowsNoticeWarnsOfUnpaidDepositAndOpensTiles() {
		WorkerHomeActivity home = loginWorker(WORKER_PHONE);
		showsNewestNotice(home);
		assertNull(dialogWith(R.id.tv_charge_deposit));
		opens(home, R.id.ll_worker_wdwxd, ServiceOrderActivity.class);
		opens(home, R.id.ll_worker_wdqb, MyPurseActivity.class);
		opens(home, R.id.ll_worker_clckj, MaterialReferenceActivity.class);
		opens(home, R.id.ll_worker_grxx, PersonInfoActivity.class);
		opens(home, R.id.ll_worker_znx, MessageListActivity.class);
		opens(home, R.id.tv_more_str, NoticeListActivity.class);
		opens(home, R.id.tv_gg_detail, NoticeDetailActivity.class);

		// This second worker gets the unpaid-deposit warning dialog.
		loginWorker("13800000002");
		Dialog warning = dialogWith(R.id.tv_charge_deposit);
		assertNotNull(warning);
		warning.findViewById(R.id.tv_charge_deposit).performClick();
		next(ChongZhiActivity.class);
		// With the server stopped, the dialog's refresh button must report the connection failure.
		server.stop();
		warning.findViewById(R.id.tv_charge_refesh).performClick();
		settle();
		assertEquals("服务器连接失败，请检查网络是否连接正常", toast());
	}

	@Test
	public void managerHomeShowsNoticeAndOpensTiles() {
		AreaManagerActivity home = loginManager();
		showsNewestNotice(home);
		opens(home, R.id.ll_manager_xwxd, NewOrderListActivity.class);
		opens(home, R.id.ll_manager_ypwxd, SendOrderListActivity.class);
		opens(home, R.id.ll_manager_grlb, WorkerListActivity.class);
		opens(home, R.id.ll_manager_clckj, MaterialReferenceActivity.class);
		opens(home, R.id.tv_more_str, NoticeListActivity.class);
		opens(home, R.id.tv_gg_detail, NoticeDetailActivity.class);
	}

	@Test
	public void bothHomesHideTheNoticePanelWhenThereIsNone() throws Exception {
		restartWith("announcements", notices -> notices.asList().clear());
		WorkerHomeActivity worker = loginWorker(WORKER_PHONE);
		assertFalse(visible(worker, R.id.rl_worder_home));
		// No loading dialog may be left showing once the empty notice answer arrives.
		assertFalse(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof LoadingDialog && d.isShowing()));
		opens(worker, R.id.tv_more_str, NoticeListActivity.class);
		opens(worker, R.id.ll_worker_wdwxd, ServiceOrderActivity.class);
		AreaManagerActivity manager = loginManager();
		assertFalse(visible(manager, R.id.rl_manager_home));
		opens(manager, R.id.tv_more_str, NoticeListActivity.class);
		opens(manager, R.id.ll_manager_xwxd, NewOrderListActivity.class);
	}

	@Test
	public void noticesPageByTenAndOpenTheirDetailForBothRoles() {
		click(loginWorker(WORKER_PHONE), R.id.tv_more_str);
		NoticeListActivity notices = next(NoticeListActivity.class);
		PullToRefreshListView view = notices.findViewById(R.id.ptrlv_notices);
		ListView list = list(notices, R.id.ptrlv_notices);
		// Page 1 has 10 rows; an offline pull-up adds none, an online one adds 5, a further one
		// adds none, and a pull-down reloads page 1 alone.
		assertEquals(10, rows(list));
		// settle inside the offline step waits for the failed request to finish before the address
		// is restored.
		offline(() -> pull(view, false));
		assertEquals(10, rows(list));
		pull(view, false);
		assertEquals(15, rows(list));
		pull(view, false);
		assertEquals(15, rows(list));
		pull(view, true);
		assertEquals(10, rows(list));
		// Position 1 is the first data row, since the pull header takes position 0.
		list.performItemClick(null, 1, 0);
		assertEquals("高温作业提醒", text(next(NoticeDetailActivity.class), R.id.tv_notice_title));

		click(loginManager(), R.id.tv_more_str);
		notices = next(NoticeListActivity.class);
		list(notices, R.id.ptrlv_notices).performItemClick(null, 3, 0);
		NoticeDetailActivity detail = next(NoticeDetailActivity.class);
		assertEquals("取消订单规范", text(detail, R.id.tv_notice_title));
		assertEquals("取消订单时请如实选择取消理由。", text(detail, R.id.tv_notice_content));
		assertEquals(Utils.getTimeStr("1716036800"), text(detail, R.id.tv_notice_time));
	}
}
