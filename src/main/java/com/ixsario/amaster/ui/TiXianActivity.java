/*
 * Withdrawal screen: on opening it requests the worker's withdrawable balance for
 * MyApplication.unionID and shows it. The user picks WeChat or Alipay, then enters an amount, an
 * account and a real name, and the send button posts a signed withdrawal request. Both requests
 * reuse the params and list fields and are told apart in successCallback by their tag constants.
 * After a successful withdrawal the screen opens WXPayEntryActivity with payStatu "提现" and
 * finishes.
 */
package com.ixsario.amaster.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixsario.amaster.R;
import com.ixsario.amaster.command.MyApplication;
import com.ixsario.amaster.utils.HttpUtilHelper;
import com.ixsario.amaster.utils.MD5Utils;
import com.ixsario.amaster.utils.SystemBarTintManager;
import com.ixsario.amaster.utils.Utils;
import com.ixsario.amaster.widget.LoadingDialog;
import com.ixsario.amaster.wxapi.WXPayEntryActivity;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 提现界面activity
 * 
 */
public class TiXianActivity extends Activity implements HttpUtilHelper.HttpUtilHelperCallback {
	@ViewInject(R.id.tv_title)
	private TextView tv_title;
	@ViewInject(R.id.ll_back)
	private LinearLayout ll_back;
	@ViewInject(R.id.rl_chongzhi_wx)
	private RelativeLayout rl_chongzhi_wx;
	@ViewInject(R.id.rl_chongzhi_alipay)
	private RelativeLayout rl_chongzhi_alipay;
	@ViewInject(R.id.iv_chonghzhi_alipay)
	private ImageView iv_chonghzhi_alipay;
	@ViewInject(R.id.iv_chonghzhi_wx)
	private ImageView iv_chonghzhi_wx;
	@ViewInject(R.id.et_tixian_money)
	private EditText et_tixian_money;// 提现金额
	@ViewInject(R.id.et_tixian_code)
	private EditText et_tixian_code;// 卡号或账号
	@ViewInject(R.id.et_tixian_name)
	private EditText et_tixian_name;// 开户名（真实姓名）
	@ViewInject(R.id.tv_tixian_money)
	private TextView tv_tixian_money;// 提现余额
	private String strMoney, strCar, strName;
	/** 提交请求 **/
	private static final int URL_WORKER_POSTAL = 0;
	/** 获取提现余额 **/
	private static final int URL_WORKER_GET_DEPOIST = 1;
	private HttpUtilHelper helper;
	/** 加载框 **/
	private LoadingDialog loadingDialog;
	private RequestParams params;
	/** 签名参数拼接容器 **/
	private List<String> list = new ArrayList<String>();
	/**
	 * Sent as the "type" parameter; onClick sets it to 2 for the WeChat panel and to 1 for the
	 * Alipay panel.
	 */
	private int payType = 2;// 默认是微信

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tixian);
		MyApplication.addActivity(this);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			Utils.setTranslucentStatus(this, true);
		}
		SystemBarTintManager tintManager = new SystemBarTintManager(this);
		tintManager.setStatusBarTintEnabled(true);
		tintManager.setStatusBarTintResource(R.color.text_orange);
		initView();
	}

	private void initView() {
		// Fills the @ViewInject fields, so it must run before ll_back or any other injected view
		// is touched.
		ViewUtils.inject(this);
		tv_title.setText("提现");
		ll_back.setVisibility(View.VISIBLE);
		helper = new HttpUtilHelper(this, this);
		loadingDialog = new LoadingDialog(this);
		// The balance is requested as soon as the screen opens, with the loading dialog shown
		// until a callback arrives.
		getWorkerStatement(MyApplication.unionID);

	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_chongzhi_wx:
			// Each panel click swaps both backgrounds and both check icons, so only the chosen
			// channel looks selected.
			rl_chongzhi_wx.setBackgroundResource(R.drawable.selector_register);
			rl_chongzhi_alipay.setBackgroundResource(R.drawable.selector_gray_stroke);
			iv_chonghzhi_wx.setVisibility(View.VISIBLE);
			iv_chonghzhi_alipay.setVisibility(View.INVISIBLE);
			payType = 2;
			break;
		case R.id.rl_chongzhi_alipay:
			rl_chongzhi_wx.setBackgroundResource(R.drawable.selector_gray_stroke);
			rl_chongzhi_alipay.setBackgroundResource(R.drawable.selector_register);
			iv_chonghzhi_wx.setVisibility(View.INVISIBLE);
			iv_chonghzhi_alipay.setVisibility(View.VISIBLE);
			payType = 1;
			break;
		case R.id.ll_manager_xwxd:// 跳转到新订单列表
			startActivity(new Intent(this, NewOrderListActivity.class));
			break;
		case R.id.btn_tixiani_send:
			// Only the name is trimmed; the amount and the account are sent exactly as typed.
			strMoney = et_tixian_money.getText().toString();
			strCar = et_tixian_code.getText().toString();
			strName = et_tixian_name.getText().toString().trim();
			// 表单验证
			if (Utils.isEmpty(strMoney)) {
				Utils.showToast(this, "请输入提现金额");
				return;
			}
			// 表单验证
			if (Utils.isEmpty(strCar)) {
				Utils.showToast(this, "请输入卡号或账号");
				return;
			}
			// 表单验证
			if (Utils.isEmpty(strName)) {
				Utils.showToast(this, "请输入真实姓名");
				return;
			}
			// payType + "" turns the channel into the string "2" or "1" that is signed and sent.
			sendWorkerPostal(MyApplication.unionID, strMoney,  payType + "", strCar, strName);
			break;
		case R.id.ll_back:
			finish();
			break;
		}
	}

	// *******************************************************************************
	// 提现(worker)
	// *******************************************************************************

	private void sendWorkerPostal(String unionID, String amount, String type, String info, String realname) {
		// Cleared because the same list holds the signature entries of both requests.
		list.clear();
		params = new RequestParams();
		String timestamp = Utils.getData();
		params.addBodyParameter("api", Utils.URLDecoderdecode("worker.postal"));
		params.addBodyParameter("timestamp", Utils.URLDecoderdecode(timestamp));
		params.addBodyParameter("unionID", Utils.URLDecoderdecode(unionID));
		params.addBodyParameter("amount", Utils.URLDecoderdecode(amount));
		params.addBodyParameter("type", Utils.URLDecoderdecode(type));
		params.addBodyParameter("info", Utils.URLDecoderdecode(info));
		params.addBodyParameter("realname", Utils.URLDecoderdecode(realname));
		// The entries mirror the seven body parameters, name followed by value, and are combined
		// and hashed into "sign" below.
		list.add("apiworker.postal");
		list.add("timestamp" + timestamp);
		list.add("unionID" + unionID);
		list.add("amount" + amount);
		list.add("type" + type);
		list.add("info" + info);
		list.add("realname" + realname);
		params.addBodyParameter("sign", MD5Utils.MD5(Utils.spellComparator(list) + "SIGN_SECRET_PLACEHOLDER"));
		loadingDialog.show();
		helper.doCommandHttpJson(params, URL_WORKER_POSTAL);
	}

	/**
	 * Builds the signed worker.statement request whose answer fills tv_tixian_money; its tag is
	 * URL_WORKER_GET_DEPOIST.
	 */
	private void getWorkerStatement(String unionID) {
		list.clear();
		params = new RequestParams();
		String timestamp = Utils.getData();
		params.addBodyParameter("api", Utils.URLDecoderdecode("worker.statement"));
		params.addBodyParameter("timestamp", Utils.URLDecoderdecode(timestamp));
		params.addBodyParameter("unionID", Utils.URLDecoderdecode(unionID));
		list.add("apiworker.statement");
		list.add("timestamp" + timestamp);
		list.add("unionID" + unionID);
		params.addBodyParameter("sign", MD5Utils.MD5(Utils.spellComparator(list) + "SIGN_SECRET_PLACEHOLDER"));
		loadingDialog.show();
		helper.doCommandHttpJson(params, URL_WORKER_GET_DEPOIST);
	}

	@Override
	public void successCallback(int tag, String result) {
		// The dialog is closed first for both tags, before the response is parsed.
		Utils.closeDialog(loadingDialog);
		try {
			JSONObject object = new JSONObject(result);
			// A non-zero "code" shows the server's "message" and leaves the screen as it was, for
			// either request.
			if (object.getInt("code") != 0) {
				Utils.showToast(this, object.getString("message"));
			} else {
				switch (tag) {
				case URL_WORKER_POSTAL:
					// A successful withdrawal hands over to the result screen with the status text
					// "提现" and closes this one, so the user cannot send the same form twice from
					// here.
					Intent intent = new Intent(TiXianActivity.this, WXPayEntryActivity.class);
					intent.putExtra("payStatu", "提现");
					startActivity(intent);
					finish();
					break;
				case URL_WORKER_GET_DEPOIST:
					// "data" is parsed again as an object; a tixian_wages of "120.00" is shown as
					// "￥120.00".
					JSONObject data_object = new JSONObject(object.getString("data"));
					tv_tixian_money.setText("￥" + data_object.getString("tixian_wages"));
					break;
				}
			}
		} catch (Exception e) {
		}
	}

	@Override
	public void errorCallback(int tag) {
		// Used for both tags, so a failed balance load and a failed withdrawal show the same
		// message.
		Utils.showToast(this, "服务器连接异常，请检查网络是否连接正常");
		Utils.closeDialog(loadingDialog);
	}
}
