/*
 * Logs a repair worker in with a phone number and an SMS code. The code button validates the
 * number and posts a signed get-code request; a successful reply starts a 60-second countdown that
 * keeps the button disabled. A content observer on the SMS provider is registered in onCreate and
 * removed in onDestroy; it scans recent messages and fills the code field through the handler. The
 * login button posts a signed login request. On success, the returned ids go to the "xiangxiu"
 * preferences, the worker home screen opens and the JPush alias is set to the phone number.
 */
package com.ixsario.amaster.ui;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.ixsario.amaster.R;
import com.ixsario.amaster.command.MyApplication;
import com.ixsario.amaster.jpush.JpushUtil;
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
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class LoginActivity extends Activity implements HttpUtilHelper.HttpUtilHelperCallback {

	@ViewInject(R.id.btn_login_getcode)
	private Button btn_login_getcode;
	@ViewInject(R.id.ll_back)
	private LinearLayout ll_back;
	@ViewInject(R.id.tv_title)
	private TextView tv_title;
	@ViewInject(R.id.et_login_phone)
	private EditText et_login_phone;
	@ViewInject(R.id.et_login_code)
	private EditText et_login_code;
	private RequestParams params;
	private List<String> list = new ArrayList<String>();
	private HttpUtilHelper helper;
	/**
	 * Phone number from the latest click. successCallback saves this value, so it holds the number
	 * typed when the request was sent.
	 */
	private String strPhone;
	private String strCode;
	/**
	 * Request tags that HttpUtilHelper hands back; successCallback uses them to tell the login
	 * reply from the get-code reply.
	 */
	private static final int URL_WORKER_LOGIN = 0;
	private static final int URL_WORKER_GET_CODE = 1;
	private LoadingDialog loadingDialog;
	private SmsObserver smsObserver;
	private JpushUtil jpushUtil;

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
		setContentView(R.layout.activity_login);
		inintView();

		smsObserver = new SmsObserver(this, handler);
		getContentResolver().registerContentObserver(SMS_INBOX, true, smsObserver);
	}

	private void inintView() {
		ViewUtils.inject(this);
		ll_back.setVisibility(View.INVISIBLE);
		loadingDialog = new LoadingDialog(this);
		helper = new HttpUtilHelper(this, this);
		tv_title.setText("登录");
		// Runs 60000 ms in total and ticks every 1000 ms. It is created here but started only
		// after the server confirms the code was sent.
		time = new TimeCount(60000, 1000);
		jpushUtil = new JpushUtil(this);
	}

	/**
	 * Time of the last back press that showed the exit hint. It starts at 0, so the first press
	 * always shows the hint.
	 */
	private long exitTime = 0;

	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_login_getcode:
			strPhone = et_login_phone.getText().toString().trim();
			if (Utils.isEmpty(strPhone)) {
				Utils.showToast(LoginActivity.this, "请输入手机号码");
				return;
			}
			// The format check comes after the empty check, so an empty field gets its own
			// message.
			if (!Utils.isValidPhoneNum(strPhone)) {
				Utils.showToast(LoginActivity.this, "输入的手机号码无效");
				return;
			}
			getCode(strPhone);

			break;
		case R.id.btn_login_sendlogin:
			strPhone = et_login_phone.getText().toString().trim();
			strCode = et_login_code.getText().toString().trim();
			if (Utils.isEmpty(strPhone)) {
				Utils.showToast(LoginActivity.this, "请输入手机号码");
				return;
			}
			if (!Utils.isValidPhoneNum(strPhone)) {
				Utils.showToast(LoginActivity.this, "输入的手机号码无效");
				return;
			}
			// The code is only checked for emptiness; its format is left to the server.
			if (Utils.isEmpty(strCode)) {
				Utils.showToast(LoginActivity.this, "请输入验证码");
				return;
			}
			workLogin(strPhone, strCode);
			break;
		case R.id.btn_login_goregister:
			startActivity(new Intent(LoginActivity.this, RegisterActivity.class));
			break;
		case R.id.tv_login_manager:
			startActivity(new Intent(LoginActivity.this, LoginManagerActivity.class));
			break;
		case R.id.ll_back:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	public void successCallback(int tag, String result) {
		Utils.closeDialog(loadingDialog);
		try {
			JSONObject object = new JSONObject(result);
			if (object.getInt("code") != 0) {
				Utils.showToast(LoginActivity.this, object.getString("message"));
			} else {
				switch (tag) {
				case URL_WORKER_LOGIN:
					// The data field is read as a string and parsed again to reach unionID and
					// cityid.
					JSONObject data_object = new JSONObject(object.getString("data"));
					startActivity(new Intent(LoginActivity.this, WorkerHomeActivity.class));
					SharedPreferences sharedPreferences = getSharedPreferences("xiangxiu", Context.MODE_PRIVATE);
					SharedPreferences.Editor editor = sharedPreferences.edit();
					editor.putString("unionID", data_object.getString("unionID"));
					editor.putString("cityid", data_object.getString("cityid"));
					// "worker" records which kind of login this was. alias is stored empty because
					// the phone number becomes the push alias below.
					editor.putString("character", "worker");
					editor.putString("strPhone", strPhone);
					editor.putString("alias", "");
					editor.commit();
					// Push is resumed first, then the alias is set to the phone number so pushes
					// can reach this worker.
					JPushInterface.resumePush(getApplicationContext());
					jpushUtil.setAlias(strPhone);
					break;
				case URL_WORKER_GET_CODE:
					Utils.showToast(LoginActivity.this, "验证码已发送至手机，请注意查收");
					// The countdown starts only on a code-0 reply, so a failed send leaves the
					// button usable.
					time.start();
					break;
				default:
					break;
				}
			}
		} catch (Exception e) {
		}
	}

	@Override
	public void errorCallback(int tag) {
		Utils.closeDialog(loadingDialog);
		Utils.showToast(LoginActivity.this, "服务器连接失败，请检查网络是否连接正常");
	}

	/**
	 * 获取验证码 phone 手机号码
	 */
	private void getCode(String phone) {
		list.clear();
		params = new RequestParams();
		String timestamp = Utils.getData();
		params.addBodyParameter("api", Utils.URLDecoderdecode("worker.get.code"));
		params.addBodyParameter("timestamp", Utils.URLDecoderdecode(timestamp));
		params.addBodyParameter("phone", Utils.URLDecoderdecode(phone));

		list.add("api" + "worker.get.code");
		list.add("timestamp" + timestamp);
		list.add("phone" + phone);

		params.addBodyParameter("sign", MD5Utils.MD5(Utils.spellComparator(list) + "YOUR_SIGN_KEY"));
		loadingDialog.show();
		helper.doCommandHttpJson(params, URL_WORKER_GET_CODE);
	}

	/**
	 * 登录 phone 手机号码 code 收到的验证码
	 */
	private void workLogin(String phone, String code) {
		list.clear();
		params = new RequestParams();
		String timestamp = Utils.getData();
		params.addBodyParameter("api", Utils.URLDecoderdecode("worker.login"));
		params.addBodyParameter("timestamp", Utils.URLDecoderdecode(timestamp));
		params.addBodyParameter("phone", Utils.URLDecoderdecode(phone));
		params.addBodyParameter("code", Utils.URLDecoderdecode(code));

		list.add("api" + "worker.login");
		list.add("timestamp" + timestamp);
		list.add("phone" + phone);
		list.add("code" + code);

		params.addBodyParameter("sign", MD5Utils.MD5(Utils.spellComparator(list) + "YOUR_SIGN_KEY"));
		loadingDialog.show();
		helper.doCommandHttpJson(params, URL_WORKER_LOGIN);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
			// For example, a press at 10000 ms stores exitTime. A second press at 11500 ms is 1500
			// ms later, not over 2000, so AppExit runs; a press at 12500 ms would instead show the
			// hint again and reset the time.
			if ((System.currentTimeMillis() - exitTime) > 2000) {
				Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
				exitTime = System.currentTimeMillis();
			} else {
				MyApplication.AppExit();
			}
			// Consumes the back key, so this screen is never simply finished by back.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	private TimeCount time;

	/**
	 * Drives the get-code button. Each tick disables it and shows the seconds left; onFinish
	 * restores the label and makes it clickable again.
	 */
	class TimeCount extends CountDownTimer {
		public TimeCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
		}

		@Override
		public void onFinish() {// 计时完毕时触发
			btn_login_getcode.setText("\t获取验证码\t");
			btn_login_getcode.setClickable(true);
		}

		@Override
		public void onTick(long millisUntilFinished) {// 计时过程显示
			btn_login_getcode.setClickable(false);
			// Integer division rounds down, so 59800 ms left shows as 59.
			btn_login_getcode.setText("\t" + millisUntilFinished / 1000 + "秒后重新发送\t");
		}
	}

	/**
	 * Accepts only messages with what 1 carrying a code string. An empty code leaves the field
	 * unchanged.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == 1) {
				String code = (String) msg.obj;
				if (!Utils.isEmpty(code)) {
					et_login_code.setText(code);
				}
			}
		}
	};

	/**
	 * Covers the whole SMS provider, not a single box; both the observer and the query use it.
	 */
	private Uri SMS_INBOX = Uri.parse("content://sms");

	class SmsObserver extends ContentObserver {

		private Handler mHandler;

		public SmsObserver(Context context, Handler handler) {
			super(handler);
			this.mHandler = handler;
		}

		@Override
		public void onChange(boolean selfChange) {
			super.onChange(selfChange);
			// Every provider change triggers a fresh scan, so the field may be set again when more
			// messages arrive.
			getSmsFromPhone(mHandler);
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (smsObserver != null) {
			getContentResolver().unregisterContentObserver(smsObserver);
		}
	}

	public void getSmsFromPhone(Handler handler) {
		ContentResolver cr = getContentResolver();
		String[] projection = new String[] { "body" };
		// Keeps only messages from the last 10 * 60 * 1000 = 600000 ms. Sorting newest first makes
		// the first hit the latest message.
		String where = "date >  " + (System.currentTimeMillis() - 10 * 60 * 1000);
		Cursor cur = cr.query(SMS_INBOX, projection, where, null, "date desc");
		if (null == cur) {
			return;
		}
		while (cur != null && cur.moveToNext()) {
			String body = cur.getString(cur.getColumnIndex("body"));
			// Only bodies containing this marker text are considered. The first run of four digits
			// is taken, so a body holding "567890" yields "5678".
			if (body.contains("享修")) {
				Pattern pattern = Pattern.compile("[0-9]{4}");
				Matcher matcher = pattern.matcher(body);
				if (matcher.find()) {
					String res = matcher.group();
					Message msg = new Message();
					msg.what = 1;
					msg.obj = res;
					// Calls handleMessage directly instead of posting, so the field is set before
					// the loop breaks. onChange already arrives on the handler's thread.
					handler.handleMessage(msg);
					// Stops at the first match, so older messages are ignored.
					break;
				}
			}
		}
		cur.close();
	}
}
