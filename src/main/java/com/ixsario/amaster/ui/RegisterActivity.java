/*
 * Registers a worker in two requests: one gets an SMS code for the phone number, the other submits
 * the name, phone and code. onClick checks the input and builds the parameters through addParam,
 * which fills the request body and the signing list together. send adds the timestamp, signs the
 * request and posts it with a tag. successCallback uses that tag either to start the 60-second
 * resend countdown or to close the screen after registering.
 */
package com.ixsario.amaster.ui;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixsario.amaster.R;
import com.ixsario.amaster.command.MyApplication;
import com.ixsario.amaster.utils.HttpUtilHelper;
import com.ixsario.amaster.utils.MD5Utils;
import com.ixsario.amaster.utils.SystemBarTintManager;
import com.ixsario.amaster.utils.Utils;
import com.ixsario.amaster.widget.LoadingDialog;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 工人注册：姓名、手机号、短信验证码
 */
public class RegisterActivity extends Activity implements HttpUtilHelper.HttpUtilHelperCallback {

	/**
	 * The fields below are injected from the activity_register layout by ViewUtils.inject in
	 * onCreate.
	 */
	@ViewInject(R.id.ll_back)
	private LinearLayout ll_back;
	@ViewInject(R.id.tv_title)
	private TextView tv_title;
	@ViewInject(R.id.et_register_name)
	private EditText et_register_name;
	@ViewInject(R.id.et_register_phone)
	private EditText et_register_phone;
	@ViewInject(R.id.et_register_code)
	private EditText et_register_code;
	@ViewInject(R.id.btn_register_getcode)
	private Button btn_register_getcode;
	private RequestParams params;
	private List<String> list = new ArrayList<String>();
	private HttpUtilHelper helper;
	private LoadingDialog loadingDialog;
	private TimeCount time;
	/**
	 * Tags that tell successCallback which of the two requests a response answers.
	 */
	private static final int URL_WORKER_REGISTER = 0;
	private static final int URL_WORKER_GET_CODE = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MyApplication.addActivity(this);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			Utils.setTranslucentStatus(this, true);
		}
		SystemBarTintManager tintManager = new SystemBarTintManager(this);
		tintManager.setStatusBarTintEnabled(true);
		tintManager.setStatusBarTintResource(R.color.text_orange);
		setContentView(R.layout.activity_register);
		ViewUtils.inject(this);
		ll_back.setVisibility(View.VISIBLE);
		tv_title.setText("注册");
		loadingDialog = new LoadingDialog(this);
		helper = new HttpUtilHelper(this, this);
		// 60000 ms in total, ticking every 1000 ms; it is created here and only started after a
		// code has been sent.
		time = new TimeCount(60000, 1000);
	}

	public void onClick(View view) {
		// All three fields are read on every click, even the back click, where they go unused.
		String strName = et_register_name.getText().toString().trim();
		String strPhone = et_register_phone.getText().toString().trim();
		String strCode = et_register_code.getText().toString().trim();
		switch (view.getId()) {
		case R.id.btn_register_getcode:
			// An invalid phone number shows a toast inside checkPhone and sends nothing.
			if (checkPhone(strPhone)) {
				list.clear();
				params = new RequestParams();
				addParam("api", "worker.get.code");
				addParam("phone", strPhone);
				send(URL_WORKER_GET_CODE);
			}
			break;
		case R.id.btn_register_send:
			// Checks run in the order name, phone, code, and the first failure stops with its own
			// toast.
			if (Utils.isEmpty(strName)) {
				Utils.showToast(this, "请输入姓名");
				return;
			}
			if (!checkPhone(strPhone)) {
				return;
			}
			if (Utils.isEmpty(strCode)) {
				Utils.showToast(this, "请输入验证码");
				return;
			}
			// A new params object and a cleared list keep the previous request's entries out of
			// this body and this signature.
			list.clear();
			params = new RequestParams();
			addParam("api", "worker.register");
			addParam("name", strName);
			addParam("phone", strPhone);
			addParam("code", strCode);
			send(URL_WORKER_REGISTER);
			break;
		case R.id.ll_back:
			finish();
			break;
		default:
			break;
		}
	}

	/**
	 * Returns false after showing a toast for an empty number or one that Utils.isValidPhoneNum
	 * rejects.
	 */
	private boolean checkPhone(String phone) {
		if (Utils.isEmpty(phone)) {
			Utils.showToast(this, "请输入手机号码");
			return false;
		}
		if (!Utils.isValidPhoneNum(phone)) {
			Utils.showToast(this, "输入的手机号码无效");
			return false;
		}
		return true;
	}

	/**
	 * Keeps the body and the signing list in step; each request parameter must go through here to
	 * be covered by the sign.
	 */
	private void addParam(String name, String value) {
		params.addBodyParameter(name, Utils.URLDecoderdecode(value));
		// The signing entry is the name followed directly by the raw value, so the phone field
		// gives "phone" plus the digits.
		list.add(name + value);
	}

	private void send(int tag) {
		// The timestamp goes through addParam so that it is both sent and signed.
		addParam("timestamp", Utils.getData());
		// The sign itself goes straight to params, so it is not part of the string it signs.
		params.addBodyParameter("sign", MD5Utils.MD5(Utils.spellComparator(list) + "YOUR_SIGN_KEY"));
		loadingDialog.show();
		helper.doCommandHttpJson(params, tag);
	}

	@Override
	public void successCallback(int tag, String result) {
		// Closed first so the dialog goes away for any response, even one that fails to parse.
		Utils.closeDialog(loadingDialog);
		try {
			JSONObject object = new JSONObject(result);
			// A non-zero code from either request shows the server's message and changes nothing
			// else.
			if (object.getInt("code") != 0) {
				Utils.showToast(this, object.getString("message"));
			} else if (tag == URL_WORKER_GET_CODE) {
				Utils.showToast(this, "验证码已发送至手机，请注意查收");
				// The countdown starts only after the server confirms the code was sent; until the
				// first tick the button can still be clicked.
				time.start();
			} else {
				Utils.showToast(this, "注册成功，请登录");
				// On success the screen closes and returns to the one that opened it.
				finish();
			}
		} catch (Exception e) {
		}
	}

	@Override
	public void errorCallback(int tag) {
		Utils.closeDialog(loadingDialog);
		Utils.showToast(this, "服务器连接失败，请检查网络是否连接正常");
	}

	/**
	 * Resend countdown shown on the get-code button; it relies on that button having been
	 * injected.
	 */
	class TimeCount extends CountDownTimer {
		public TimeCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			// Restores the button label and makes it clickable again when the countdown ends.
			btn_register_getcode.setText("\t获取验证码\t");
			btn_register_getcode.setClickable(true);
		}

		@Override
		public void onTick(long millisUntilFinished) {
			// Clickable is set to false on every tick. Integer division drops the rest, so 59400
			// ms shows as 59.
			btn_register_getcode.setClickable(false);
			btn_register_getcode.setText("\t" + millisUntilFinished / 1000 + "秒后重新发送\t");
		}
	}
}
