/*
 * Tests the worker's message list: pages of ten loaded by pulling up, a failed load that leaves
 * the rows in place, and deletion that needs confirmation. Reopening the screen shows that the
 * deletion reached the server. The list and dialog helpers come from `HomeTest`; `row` and
 * `content` here count positions from the first message, not from the header.
 */
package com.ixsario.amaster;

import static com.ixsario.amaster.HomeTest.dialogWith;
import static com.ixsario.amaster.HomeTest.list;
import static com.ixsario.amaster.HomeTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ixsario.amaster.ui.MessageListActivity;
import com.ixsario.amaster.widget.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MessageTest extends AppTest {

	/**
	 * Adds the header count, so position 0 is always the first message whatever headers the
	 * pull-to-refresh list inserts.
	 */
	private static View row(ListView list, int position) {
		return list.getAdapter().getView(position + list.getHeaderViewsCount(), null, list);
	}

	private static String content(ListView list, int position) {
		return ((TextView) row(list, position).findViewById(R.id.tv_message_content)).getText().toString();
	}

	@Test
	public void messagesPageByTenAndOwnOnesAreDeletedAfterConfirming() {
		click(loginWorker(WORKER_PHONE), R.id.ll_worker_znx);
		MessageListActivity messages = next(MessageListActivity.class);
		PullToRefreshListView view = messages.findViewById(R.id.ptrlv_message);
		ListView list = list(messages, R.id.ptrlv_message);
		// The first page holds ten messages. Row 0 shows a delete control and row 2 hides it, so
		// only some messages can be deleted.
		assertEquals(10, rows(list));
		assertEquals("您有一个新的维修订单，请及时处理。", content(list, 0));
		assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.img_message_delete).getVisibility());
		assertEquals("平台将于本周日凌晨维护。", content(list, 2));
		assertEquals(View.INVISIBLE, row(list, 2).findViewById(R.id.img_message_delete).getVisibility());
		// An offline pull fails and keeps ten rows. The next pull adds the eleventh message, and a
		// third pull adds nothing because the server holds no more.
		offline(() -> HomeTest.pull(view, false));
		assertEquals(10, rows(list));
		HomeTest.pull(view, false);
		assertEquals(11, rows(list));
		HomeTest.pull(view, false);
		assertEquals(11, rows(list));

		row(list, 0).findViewById(R.id.img_message_delete).performClick();
		// Cancelling closes the dialog without a request, so all eleven rows stay.
		dialogWith(R.id.tv_delete_cancel).findViewById(R.id.tv_delete_cancel).performClick();
		settle();
		assertNull(dialogWith(R.id.tv_delete_ok));
		assertEquals(11, rows(list));

		row(list, 0).findViewById(R.id.img_message_delete).performClick();
		dialogWith(R.id.tv_delete_ok).findViewById(R.id.tv_delete_ok).performClick();
		settle();
		assertEquals("删除成功", toast());
		assertNull(dialogWith(R.id.tv_delete_ok));
		assertEquals(10, rows(list));
		// After confirming, the former second message moves to the top and the list shrinks from
		// 11 to 10.
		assertEquals("您的提现申请已受理。", content(list, 0));

		// A fresh activity loads from the server again. Seeing the same first message proves the
		// delete was made on the server, not only in the adapter.
		messages = Robolectric.buildActivity(MessageListActivity.class).setup().get();
		settle();
		list = list(messages, R.id.ptrlv_message);
		assertEquals(10, rows(list));
		assertEquals("您的提现申请已受理。", content(list, 0));
	}

	@Test
	public void deletingBeforeTheLastPageStillListsEveryOtherMessage() {
		click(loginWorker(WORKER_PHONE), R.id.ll_worker_znx);
		ListView list = list(next(MessageListActivity.class), R.id.ptrlv_message);
		row(list, 0).findViewById(R.id.img_message_delete).performClick();
		dialogWith(R.id.tv_delete_ok).findViewById(R.id.tv_delete_ok).performClick();
		settle();
		assertEquals(10, rows(list));
		// Row 9 is the message that was only on the server's second page. So after a delete the
		// list reloads from the server rather than just dropping the row.
		assertEquals("您的提现已到账。", content(list, 9));
	}
}
