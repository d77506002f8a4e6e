/*
 * Shows the result screen after a recharge or withdrawal and receives WeChat payment callbacks.
 * onCreate sets up the tinted layout and calls initView, which picks the withdrawal or recharge
 * variant from the "payStatu" extra. It then passes the intent to the shared MyApplication.api,
 * which dispatches the result to onReq or onResp. onNewIntent repeats that dispatch when an
 * existing instance is handed a new intent.
 */
package com.ixsario.amaster.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixsario.amaster.R;
import com.ixsario.amaster.command.MyApplication;
import com.ixsario.amaster.ui.WorkerHomeActivity;
import com.ixsario.amaster.utils.SystemBarTintManager;
import com.ixsario.amaster.utils.Utils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;

public class WXPayEntryActivity extends Activity implements
		IWXAPIEventHandler {
	@ViewInject(R.id.ll_back)
	private LinearLayout ll_back;
	@ViewInject(R.id.tv_title)
	private TextView tv_title;
	@ViewInject(R.id.tv_pay_entry_tixian)
	private TextView tv_pay_entry_tixian;
	@ViewInject(R.id.tv_pay_entry_statu)
	private TextView tv_pay_entry_statu;
	@ViewInject(R.id.ll_pay_entry_chongzhi)
	private LinearLayout ll_pay_entry_chongzhi;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pay_entry);
		MyApplication.addActivity(this);
		// The translucent status bar is enabled only on KITKAT and later, and the tint manager
		// then colours the area behind it orange.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			Utils.setTranslucentStatus(this, true);
		}
		SystemBarTintManager tintManager = new SystemBarTintManager(this);
		tintManager.setStatusBarTintEnabled(true);
		// 使用颜色资源
		tintManager.setStatusBarTintResource(R.color.text_orange);
		initView();
		// Dispatch runs after initView, so the screen is already built when onResp shows a toast
		// or closes the activity.
		MyApplication.api.handleIntent(getIntent(), this);
	}

	/**
	 * 得到控件,并控制初始状态将ll_back设置为可见
	 * */
	private void initView() {
		// Injection must come before any use of the @ViewInject fields, because until it runs they
		// are null.
		ViewUtils.inject(this);
		ll_back.setVisibility(View.VISIBLE);
		String payStatu = getIntent().getStringExtra("payStatu");
		// Only the exact value "提现" selects the withdrawal layout; a missing, empty or any other
		// value falls through to the recharge layout.
		if (!Utils.isEmpty(payStatu) && payStatu.equals("提现")) {
			tv_pay_entry_tixian.setVisibility(View.VISIBLE);
			ll_pay_entry_chongzhi.setVisibility(View.GONE);
			tv_title.setText("提现");
			tv_pay_entry_statu.setText("提现申请成功");
		} else {
			tv_pay_entry_tixian.setVisibility(View.GONE);
			ll_pay_entry_chongzhi.setVisibility(View.VISIBLE);
			tv_title.setText("充值");
			tv_pay_entry_statu.setText("充值成功");
		}
	}

	/**
	 * "Return home" opens WorkerHomeActivity without closing this screen, while the back area and
	 * the title both just finish it.
	 */
	public void onClick(View v) {
		Intent intent = null;
		switch (v.getId()) {
		case R.id.ll_pay_entry_returnhome:
			intent = new Intent(this, WorkerHomeActivity.class);
			startActivity(intent);
			break;
		case R.id.ll_back:
			finish();
			break;
		case R.id.tv_title:
			finish();
			break;
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Replacing the stored intent makes later getIntent calls return the latest intent instead
		// of the one that created the activity.
		setIntent(intent);
		MyApplication.api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		// 5: 微信支付结果
		if (resp.getType() == 5) {
			// A success code keeps the screen open. Because Java matches case labels regardless of
			// their order, -2 still reaches its own cancel branch even though default is listed
			// first. Both cancel and failure close the screen.
			switch (resp.errCode) {
			case 0:
				Utils.showToast(WXPayEntryActivity.this, "支付成功");
				break;
			default:
				Utils.showToast(WXPayEntryActivity.this, "支付失败");
				finish();
				break;
			case -2:
				Utils.showToast(WXPayEntryActivity.this, "取消支付");
				finish();
				break;
			}
		}
	}
}
