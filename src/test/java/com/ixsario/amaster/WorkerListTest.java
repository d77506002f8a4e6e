/*
 * Checks the manager's worker list and the worker detail screen against three seeded workers: the
 * count, a row's name, dialling from the row and from the detail, searching by name or number, and
 * a detail opened once the server is stopped. dialled() reads the next activity intent the app
 * started and insists it is a dial.
 */
package com.ixsario.amaster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.ixsario.amaster.ui.WorkerActivity;
import com.ixsario.amaster.ui.WorkerListActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class WorkerListTest extends AppTest {

	/**
	 * getNextStartedActivity takes the intent off Robolectric's queue, so each call checks the
	 * next dial in order.
	 */
	private static String dialled() {
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, intent.getAction());
		return intent.getDataString();
	}

	@Test
	public void workersAreListedDialledShownAndSearched() {
		click(loginManager(), R.id.ll_manager_grlb);
		WorkerListActivity screen = next(WorkerListActivity.class);
		assertEquals("3人", text(screen, R.id.tv_worker_list_num));
		ListView list = (ListView) ((ViewGroup) screen.findViewById(R.id.ptrlv_worker_list)).getChildAt(0);
		// Four rows for three workers; the view for position 2 is built straight from the adapter,
		// with no scrolling needed.
		assertEquals(1 + 3, list.getCount());
		View row = list.getAdapter().getView(2, null, list);
		assertEquals("李志强", ((TextView) row.findViewById(R.id.tv_item_workers_name)).getText().toString());
		row.findViewById(R.id.tv_item_workers_phone).performClick();
		assertEquals("tel:13800000002", dialled());

		row.findViewById(R.id.tv_item_workers_detail).performClick();
		WorkerActivity worker = next(WorkerActivity.class);
		assertEquals("3人", text(worker, R.id.tv_worker_totalnum));
		assertEquals("CD002", text(worker, R.id.tv_worder_number));
		assertEquals("李志强", text(worker, R.id.tv_worder_name));
		assertEquals("29", text(worker, R.id.tv_worder_age));
		assertEquals("男", text(worker, R.id.tv_worder_sex));
		assertEquals("锦江区", text(worker, R.id.tv_worder_arie));
		assertEquals("水电维修、门窗维修", text(worker, R.id.tv_worder_projects));
		click(worker, R.id.tv_worder_phone);
		assertEquals("tel:13800000002", dialled());

		click(worker, R.id.iv_worker_search);
		assertEquals("请输入师傅编号或者姓名", toast());
		type(worker, R.id.et_worder_search, "王秀英");
		click(worker, R.id.iv_worker_search);
		assertEquals("CD003", text(worker, R.id.tv_worder_number));
		assertEquals("武侯区", text(worker, R.id.tv_worder_arie));
		type(worker, R.id.et_worder_search, "CD001");
		click(worker, R.id.iv_worker_search);
		assertEquals("张建国", text(worker, R.id.tv_worder_name));
		// An unknown name only toasts; the last worker found stays on screen.
		type(worker, R.id.et_worder_search, "赵六");
		click(worker, R.id.iv_worker_search);
		assertEquals("没有查找到您想要的师傅", toast());
		assertEquals("张建国", text(worker, R.id.tv_worder_name));

		// a detail that failed to load leaves no phone to tap
		server.stop();
		row.findViewById(R.id.tv_item_workers_detail).performClick();
		assertFalse(visible(next(WorkerActivity.class), R.id.tv_worder_phone));
	}
}
