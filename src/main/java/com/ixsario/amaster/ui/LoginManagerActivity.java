/*
 * Logs an area manager in with an account name and password. The login button checks that both
 * fields are non-empty and posts a signed manager.login request through HttpUtilHelper; the reply
 * comes back in successCallback. On a code-0 reply the manager screen opens, and ManagerID and
 * cityid are kept in MyApplication static fields. They are also saved with area and alias to the
 * "xiangxiu" preferences, and JPush is resumed with the alias the server returned.
 */
package com.ixsario.amaster.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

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

import org.json.JSONObject;

public class LoginManagerActivity extends Activity implements HttpUtilHelper.HttpUtilHelperCallback {
	/**
	 * The only tag this screen sends; successCallback ignores any other.
	 */
	private static final int URL_MANAGER_LOGIN = 0;
	private RequestParams params;
	private List<String> list = new ArrayList<String>();
	private HttpUtilHelper helper;
	@ViewInject(R.id.et_login_manager_phone)
	private EditText et_login_manager_phone;
	@ViewInject(R.id.et_login_manager_pwd)
	private EditText et_login_manager_pwd;
	@ViewInject(R.id.tv_title)
	private TextView tv_title;
	@ViewInject(R.id.ll_back)
	private LinearLayout ll_back;
	private LoadingDialog loadingDialog;
	private String strPhone;
	private String strPwd;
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
		setContentView(R.layout.activity_login_manager);
		// Created before inintView but used only after a successful login.
		jpushUtil = new JpushUtil(this);
		inintView();
	}

	private void inintView() {
		ViewUtils.inject(this);
		tv_title.setText("登录");
		loadingDialog = new LoadingDialog(this);
		helper = new HttpUtilHelper(this, this);
	}

	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_login_manager_sendlogin:
			strPhone = et_login_manager_phone.getText().toString().trim();
			strPwd = et_login_manager_pwd.getText().toString().trim();
			// Only emptiness is checked; there is no format rule here for the account name or
			// password.
			if (Utils.isEmpty(strPhone)) {
				Utils.showToast(LoginManagerActivity.this, "请输入账户名");
				return;
			}
			if (Utils.isEmpty(strPwd)) {
				Utils.showToast(LoginManagerActivity.this, "请输入密码");
				return;
			}
			managerLogin(strPhone, strPwd);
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
		// The dialog is closed first so it goes away even when the reply cannot be parsed. Such
		// replies are dropped by the empty catch.
		Utils.closeDialog(loadingDialog);
		try {
			JSONObject object = new JSONObject(result);
			if (object.getInt("code") != 0) {
				Utils.showToast(LoginManagerActivity.this, object.getString("message"));
			} else {
				switch (tag) {
				case URL_MANAGER_LOGIN:
					JSONObject data_object = new JSONObject(object.getString("data"));
					startActivity(new Intent(LoginManagerActivity.this, AreaManagerActivity.class));
					// The ids are kept in static MyApplication fields as well as in the
					// preferences written below, both from the same data object.
					MyApplication.ManagerID = data_object.getString("ManagerID");
					MyApplication.cityid = data_object.getString("cityid");
					SharedPreferences sharedPreferences = getSharedPreferences("xiangxiu", Context.MODE_PRIVATE);
					SharedPreferences.Editor editor = sharedPreferences.edit();
					editor.putString("ManagerID", data_object.getString("ManagerID"));
					// "manager" marks this login kind. strPhone is saved as empty, overwriting any
					// phone left by an earlier worker login.
					editor.putString("character", "manager");
					editor.putString("cityid", data_object.getString("cityid"));
					editor.putString("area", data_object.getString("area"));
					editor.putString("alias", data_object.getString("alias"));
					editor.putString("strPhone", "");
					editor.commit();
					JPushInterface.resumePush(getApplicationContext());
					// The push alias comes from the server reply, not from the typed account name.
					jpushUtil.setAlias(data_object.getString("alias"));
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
		// The typed account and password stay in their fields, so the user can press login again.
		Utils.closeDialog(loadingDialog);
		Utils.showToast(LoginManagerActivity.this, "服务器连接失败，请检查网络是否连接正常");
	}

	/**
	 * 登录 username 账户 password 密码
	 */
	private void managerLogin(String username, String password) {
		list.clear();
		params = new RequestParams();
		String timestamp = Utils.getData();
		params.addBodyParameter("api", Utils.URLDecoderdecode("manager.login"));
		params.addBodyParameter("timestamp", Utils.URLDecoderdecode(timestamp));
		params.addBodyParameter("username", Utils.URLDecoderdecode(username));
		params.addBodyParameter("password", Utils.URLDecoderdecode(password));

		list.add("api" + "manager.login");
		list.add("timestamp" + timestamp);
		list.add("username" + username);
		list.add("password" + password);

		// Each entry joins a name to its raw value, so "username" with "abc" gives "usernameabc".
		// Utils.spellComparator combines the entries, the sign-key constant is appended, and the
		// MD5 is sent as sign.
		params.addBodyParameter("sign", MD5Utils.MD5(Utils.spellComparator(list) + "YOUR_SIGN_KEY"));
		loadingDialog.show();
		helper.doCommandHttpJson(params, URL_MANAGER_LOGIN);
	}
}
