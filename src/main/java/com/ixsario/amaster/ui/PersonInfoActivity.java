/*
 * Shows the logged-in worker's profile. initView injects the views and sends a signed worker.info
 * request through HttpUtilHelper. successCallback closes the loading dialog; on code 0 it fills
 * eight text views from the data object, and otherwise it shows the server's message. The request
 * tag passed with the call is handed back to the callbacks so a response can be matched to its
 * request.
 */
package com.ixsario.amaster.ui;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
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
 * 劳务人员个人信息
 */
public class PersonInfoActivity extends Activity implements HttpUtilHelper.HttpUtilHelperCallback{
	/**
	 * Tag passed to doCommandHttpJson and returned in both callbacks; it is the only request this
	 * screen makes.
	 */
	private static final int URL_WORKER_INFO = 0;
	private RequestParams params;
	/**
	 * Name-plus-value strings that are signed, kept in step with the body parameters of the
	 * current request.
	 */
	private List<String> list = new ArrayList<String>();
	private HttpUtilHelper helper;
	private LoadingDialog loadingDialog;
	
	@ViewInject(R.id.tv_title)
	private TextView tv_title;
	@ViewInject(R.id.ll_back)
	private LinearLayout ll_back;
	@ViewInject(R.id.tv_xm)
	private TextView tv_xm;
	@ViewInject(R.id.tv_xb)
	private TextView tv_xb;
	@ViewInject(R.id.tv_nl)
	private TextView tv_nl;
	@ViewInject(R.id.tv_sjh)
	private TextView tv_sjh;
	@ViewInject(R.id.tv_sfzh)
	private TextView tv_sfzh;
	@ViewInject(R.id.tv_rgbh)
	private TextView tv_rgbh;
	@ViewInject(R.id.tv_fwqy)
	private TextView tv_fwqy;
	@ViewInject(R.id.tv_fwxm)
	private TextView tv_fwxm;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_person_info);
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
		ViewUtils.inject(this);
		tv_title.setText("个人信息");
		ll_back.setVisibility(View.VISIBLE);
		helper = new HttpUtilHelper(this, this);
		loadingDialog = new LoadingDialog(this);
		// If unionID is empty, Utils.getUnionID is tried first; the request below is sent with
		// whatever MyApplication.unionID holds after that call.
		if (Utils.isEmpty(MyApplication.unionID)) {
			Utils.getUnionID(this);
		}
		getWorkerInfo(MyApplication.unionID);
	}
	/**
	 * optString gives an empty string for a missing key, so a missing field shows blank instead of
	 * throwing.
	 */
	private void setView(JSONObject info){
		tv_xm.setText(info.optString("name"));
		tv_xb.setText(info.optString("sex"));
		tv_nl.setText(info.optString("age"));
		tv_sjh.setText(info.optString("phone"));
		tv_sfzh.setText(info.optString("idcard"));
		tv_rgbh.setText(info.optString("number"));
		tv_fwqy.setText(info.optString("area"));
		tv_fwxm.setText(info.optString("skill"));
	}
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_back:
			finish();
			break;
		default:
			break;
		}
	}
	
	private void getWorkerInfo(String unionID) {
		// Cleared so a second call does not sign the entries of an earlier request.
		list.clear();
		params = new RequestParams();
		String timestamp = Utils.getData();
		// Body values go through Utils.URLDecoderdecode, while the signing list below gets the raw
		// values.
		params.addBodyParameter("api",Utils.URLDecoderdecode("worker.info"));
		params.addBodyParameter("timestamp",Utils.URLDecoderdecode(timestamp));
		params.addBodyParameter("unionID",Utils.URLDecoderdecode(unionID));
		// Each signing entry is the parameter name followed directly by its value, such as
		// "apiworker.info"; a new parameter must be added both here and to params, or the
		// signature will not cover it.
		list.add("apiworker.info");
		list.add("timestamp" + timestamp);
		list.add("unionID" + unionID);
		// The sign is the MD5 of the entries as joined by Utils.spellComparator, with the app
		// secret appended at the end.
		params.addBodyParameter("sign", MD5Utils.MD5(Utils.spellComparator(list) + "YOUR_APP_SECRET"));
		loadingDialog.show();
		helper.doCommandHttpJson(params, URL_WORKER_INFO);
	}
	@Override
	public void successCallback(int tag, String result) {
		// The dialog is closed before parsing, so it goes away for any response, even one that
		// fails to parse.
		Utils.closeDialog(loadingDialog);
		try {
			JSONObject object = new JSONObject(result);
			int code = object.getInt("code");
			// A non-zero code is a server-side refusal; its message is shown and no field is
			// filled.
			if (code != 0) {
				Utils.showToast(PersonInfoActivity.this, object.getString("message"));
			}
			else {
				switch (tag) {
				case URL_WORKER_INFO:
					setView(object.getJSONObject("data"));
					break;
				}
			}
		} catch (Exception e) {
		}
		
	}
	@Override
	public void errorCallback(int tag) {
		// Called when the request itself fails; the dialog is closed so the screen is not left
		// blocked.
		Utils.showToast(PersonInfoActivity.this, "服务器连接异常，请检查网络是否连接正常");
		Utils.closeDialog(loadingDialog);
	}
	
}
