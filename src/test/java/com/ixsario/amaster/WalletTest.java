/*
 * Drives the seeded worker's wallet screens against the test server: wage breakdowns per service
 * kind, the settlement sums, recharge and withdrawal. Each test enters through purse(), opens one
 * wallet screen and checks the shown text and the toasts raised. The seed figures agree across
 * screens: the withdrawable ￥145 matches ￥45 + ￥150 − ￥50, and a ￥100 withdrawal turns these into
 * ￥150 withdrawn and ￥45 left.
 */
package com.ixsario.amaster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.view.ViewPager;
import android.widget.DatePicker;

import com.google.gson.JsonObject;
import com.ixsario.amaster.command.MyApplication;
import com.ixsario.amaster.ui.BillingActivity;
import com.ixsario.amaster.ui.ChongZhiActivity;
import com.ixsario.amaster.ui.MenmberServiceActivity;
import com.ixsario.amaster.ui.MyPurseActivity;
import com.ixsario.amaster.ui.TiXianActivity;
import com.ixsario.amaster.wxapi.WXPayEntryActivity;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class WalletTest extends AppTest {

	/**
	 * All four tests start here, so each begins on a fresh purse screen of WORKER_PHONE.
	 */
	private MyPurseActivity purse() {
		Activity home = loginWorker(WORKER_PHONE);
		click(home, R.id.ll_worker_wdqb);
		return next(MyPurseActivity.class);
	}

	/**
	 * ShadowDialog gives the most recently shown dialog, and DatePicker months are zero-based, so
	 * May is passed as 4.
	 */
	private static void pickDate(LocalDate day) {
		Dialog dialog = ShadowDialog.getLatestDialog();
		((DatePicker) dialog.findViewById(R.id.dpPicker)).updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
		dialog.findViewById(R.id.tv_delete_ok).performClick();
		settle();
	}

	@Test
	public void wagesShowTotalsAndOnePagePerOrder() throws Exception {
		// A second finished member order, a day after the seed's.
		restartWith(orders -> {
			// Copies the seed order at index 8 so the new one keeps its kind and prices; its
			// completion time is 86400 s, one day, after the seed's 1716175800.
			JsonObject o = orders.get(8).getAsJsonObject().deepCopy();
			o.addProperty("id", "30");
			o.addProperty("realname", "吴先生");
			o.addProperty("completetime", "1716262200");
			orders.add(o);
		});
		MyPurseActivity purse = purse();
		click(purse, R.id.ll_hyfw);
		MenmberServiceActivity member = next(MenmberServiceActivity.class);
		assertEquals("累计会员服务收入", text(member, R.id.tv_four));
		// Two orders of the same price give ￥90, so ￥45 each.
		assertEquals("2", text(member, R.id.tv_fwzds));
		assertEquals("￥90", text(member, R.id.tv_hyfwgzzj));
		assertEquals("￥90", text(member, R.id.tv_clfzj));
		ViewPager pager = (ViewPager) member.findViewById(R.id.viewpager);
		assertEquals(2, pager.getAdapter().getCount());
		assertEquals(0, pager.getCurrentItem());
		click(member, R.id.img_to_left);
		assertEquals("当前是第一页", toast());
		click(member, R.id.img_to_right);
		assertEquals(1, pager.getCurrentItem());
		click(member, R.id.img_to_right);
		assertEquals("当前是最后一页", toast());
		// Going back to the first page checks that the right arrow still takes clicks after the
		// last-page toast.
		pager.setCurrentItem(0);
		assertTrue(member.findViewById(R.id.img_to_right).isClickable());
		assertEquals("单笔工资", text(member, R.id.tv_danbigongzi));

		// Converted in the default zone so the picked day is the seed order's completion day
		// wherever the tests run; only that order (何女士) matches it.
		LocalDate done = Instant.ofEpochSecond(1716175800L).atZone(ZoneId.systemDefault()).toLocalDate();
		click(member, R.id.tv_search_time);
		pickDate(done);
		assertEquals(done.toString(), text(member, R.id.tv_search_time));
		assertEquals("何女士", text(member, R.id.tv_khmz));
		assertTrue(visible(member, R.id.rl_service_num));
		click(member, R.id.tv_search_time);
		// Three days later has no finished order, so the row hides and every total drops to zero.
		pickDate(done.plusDays(3));
		assertEquals("没有查询到您的数据", toast());
		assertFalse(visible(member, R.id.rl_service_num));
		assertEquals("0", text(member, R.id.tv_fwzds));
		for (int id : new int[] { R.id.tv_gscczj, R.id.tv_rgfzj, R.id.tv_hyfwgzzj, R.id.tv_clfzj, R.id.tv_yjhxzj }) {
			assertEquals("￥0", text(member, id));
		}

		// The purse is still open under the member screen; the ￥20 and ￥150 here match the
		// settlement's deduction and other-service wages.
		click(purse, R.id.ll_qtfw);
		MenmberServiceActivity other = next(MenmberServiceActivity.class);
		assertEquals("累计现金收入", text(other, R.id.tv_four));
		assertEquals("￥20", text(other, R.id.tv_gscczj));
		assertEquals("￥150", text(other, R.id.tv_hyfwgzzj));
		assertEquals("高先生", text(other, R.id.tv_khmz));
		assertEquals("现金收入", text(other, R.id.tv_danbigongzi));
	}

	@Test
	public void settlementShowsTheSixSums() {
		MyPurseActivity purse = purse();
		click(purse, R.id.ll_js);
		BillingActivity billing = next(BillingActivity.class);
		assertEquals("￥500", text(billing, R.id.tv_yck));
		assertEquals("￥45", text(billing, R.id.tv_hyfwgz));
		assertEquals("￥150", text(billing, R.id.tv_qtfwgz));
		assertEquals("￥20", text(billing, R.id.tv_gsdsje));
		assertEquals("￥50", text(billing, R.id.tv_lsytxje));
		assertEquals("￥145", text(billing, R.id.tv_ktxje));
		click(billing, R.id.tv_apply_tixian);
		next(TiXianActivity.class);
	}

	@Test
	public void rechargeIsSentAndAnsweredUnpaid() throws Exception {
		MyPurseActivity purse = purse();
		click(purse, R.id.tv_recharge);
		ChongZhiActivity recharge = next(ChongZhiActivity.class);
		assertEquals("￥500", text(recharge, R.id.tv_chongzhi_money));
		// This payment option ends on the pay-result screen with the failure toast, and that
		// screen finishes itself at once.
		click(recharge, R.id.ll_chongzhi_th);
		click(recharge, R.id.btn_chongzhi_send);
		WXPayEntryActivity result = next(WXPayEntryActivity.class);
		assertEquals("支付失败", toast());
		assertTrue(result.isFinishing());

		// The custom amount is checked before any payment: empty, zero and a lone dot are refused.
		click(recharge, R.id.ll_chongzhi_zdy);
		click(recharge, R.id.btn_chongzhi_send);
		assertEquals("请输入充值金额", toast());
		type(recharge, R.id.et_cz_money, "0");
		click(recharge, R.id.btn_chongzhi_send);
		assertEquals("请输入有效的充值金额", toast());
		type(recharge, R.id.et_cz_money, ".");
		click(recharge, R.id.btn_chongzhi_send);
		assertEquals("请输入有效的充值金额", toast());
		type(recharge, R.id.et_cz_money, "20");
		click(recharge, R.id.rl_chongzhi_alipay);
		click(recharge, R.id.btn_chongzhi_send);
		// The PayTask in this build answers status 4000, so the toast is awaited, and pre_deposit
		// staying 500 shows nothing was credited.
		await(() -> "支付失败".equals(toast()));
		assertEquals("500", api("worker.statement", "unionID", MyApplication.unionID).getString("pre_deposit"));
	}

	@Test
	public void withdrawalWithinTheSumIsRecorded() throws Exception {
		MyPurseActivity purse = purse();
		click(purse, R.id.ll_js);
		click(next(BillingActivity.class), R.id.tv_apply_tixian);
		TiXianActivity tixian = next(TiXianActivity.class);
		assertEquals("￥145", text(tixian, R.id.tv_tixian_money));
		// One toast per send, checked in order: amount, card, name, then the limit, so 146 is only
		// refused once every field is filled.
		click(tixian, R.id.btn_tixiani_send);
		assertEquals("请输入提现金额", toast());
		type(tixian, R.id.et_tixian_money, "146");
		click(tixian, R.id.btn_tixiani_send);
		assertEquals("请输入卡号或账号", toast());
		type(tixian, R.id.et_tixian_code, "6222020000000001");
		click(tixian, R.id.btn_tixiani_send);
		assertEquals("请输入真实姓名", toast());
		type(tixian, R.id.et_tixian_name, "张建国");
		click(tixian, R.id.btn_tixiani_send);
		assertEquals("提现金额超过可提现金额", toast());

		// Unlike the failed recharge, the result screen stays open, in its withdrawal layout,
		// while the form closes.
		type(tixian, R.id.et_tixian_money, "100");
		click(tixian, R.id.rl_chongzhi_alipay);
		click(tixian, R.id.btn_tixiani_send);
		WXPayEntryActivity result = next(WXPayEntryActivity.class);
		assertTrue(tixian.isFinishing());
		assertEquals("提现", text(result, R.id.tv_title));
		assertEquals("提现申请成功", text(result, R.id.tv_pay_entry_statu));
		assertTrue(visible(result, R.id.tv_pay_entry_tixian));
		assertFalse(visible(result, R.id.ll_pay_entry_chongzhi));
		assertFalse(result.isFinishing());
		JSONObject statement = api("worker.statement", "unionID", MyApplication.unionID);
		assertEquals("150", statement.getString("history_tx"));
		assertEquals("45", statement.getString("tixian_wages"));
	}
}
