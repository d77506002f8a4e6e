/*
 * Shows one announcement, fetched once when the screen is created, using the noticeID extra it was
 * started with. initView loads the stored IDs and role through Utils, then getNoticeDetail picks
 * the manager or worker API by role, signs the parameters and sends them through HttpUtilHelper.
 * successCallback parses the data object into a NoticeEntity and fills the three text views
 * through setView; errorCallback only reports the failure and closes the dialog.
 */
package com.ixsario.amaster.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixsario.amaster.R;
import com.ixsario.amaster.command.MyApplication;
import com.ixsario.amaster.entity.NoticeEntity;
import com.ixsario.amaster.utils.HttpUtilHelper;
import com.ixsario.amaster.utils.MD5Utils;
import com.ixsario.amaster.utils.SystemBarTintManager;
import com.ixsario.amaster.utils.UtilJSONHelper;
import com.ixsario.amaster.utils.Utils;
import com.ixsario.amaster.widget.LoadingDialog;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class NoticeDetailActivity extends Activity implements HttpUtilHelper.HttpUtilHelperCallback {

	@ViewInject(R.id.ll_back)
	private LinearLayout ll_back;// 返回按钮
	@ViewInject(R.id.tv_title)
	private TextView tv_title;
	@ViewInject(R.id.tv_notice_title)
	private TextView tv_notice_title;
	@ViewInject(R.id.tv_notice_time)
	private TextView tv_notice_time;
	@ViewInject(R.id.tv_notice_content)
	private TextView tv_notice_content;

	private RequestParams params;

	private HttpUtilHelper helper;
	private LoadingDialog loadingDialog;
	private static final int URL_ANNOUNCEMENT_DETAIL = 0;
	private String noticeID;
	private NoticeEntity noticeEntity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_notice_detail);
		MyApplication.addActivity(this);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			Utils.setTranslucentStatus(this, true);
		}
		SystemBarTintManager mTintManager = new SystemBarTintManager(this);

		mTintManager.setStatusBarTintEnabled(true);
		mTintManager.setStatusBarTintResource(R.color.text_orange);
		initView();
	}

	private void initView() {
		ViewUtils.inject(this);
		tv_title.setText("公告");
		ll_back.setVisibility(View.VISIBLE);

		Intent intent = getIntent();
		// Passed in by the notice list on item click; it is sent as the id parameter.
		noticeID = intent.getStringExtra("noticeID");

		helper = new HttpUtilHelper(this, this);
		loadingDialog = new LoadingDialog(this);
		// The IDs and role must be loaded before the request, since getNoticeDetail reads
		// MyApplication.character, ManagerID and unionID.
		Utils.getUnionID(this);
		Utils.getManagerID(this);
		Utils.getCharacter(this);
		getNoticeDetail(noticeID, MyApplication.character);

	}

	private void setView(NoticeEntity noticeEntity) {
		tv_notice_title.setText(noticeEntity.title);
		// publishtime is formatted by Utils.getTimeStr rather than shown raw.
		tv_notice_time.setText(Utils.getTimeStr(noticeEntity.publishtime));
		tv_notice_content.setText(noticeEntity.content);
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

	/**
	 * Holds the key+value strings that are signed; cleared per request.
	 */
	private List<String> list = new ArrayList<String>();

	/**
	 * 获取公告详情
	 */
	public void getNoticeDetail(String noticeID, String character) {
		list.clear();
		params = new RequestParams();
		String timestamp = Utils.getData();
		// Role "manager" uses the manager endpoint and ManagerID; every other role value uses the
		// worker endpoint and unionID, and the matching pair is added to both the body and the
		// signed list.
		if (character.equals("manager")) {
			params.addBodyParameter("api", Utils.URLDecoderdecode("manager.announcement.detail"));
			list.add("apimanager.announcement.detail");
			params.addBodyParameter("ManagerID", Utils.URLDecoderdecode(MyApplication.ManagerID));
			list.add("ManagerID" + MyApplication.ManagerID);
		} else {
			params.addBodyParameter("api", Utils.URLDecoderdecode("worker.announcement.detail"));
			list.add("apiworker.announcement.detail");
			params.addBodyParameter("unionID", Utils.URLDecoderdecode(MyApplication.unionID));
			list.add("unionID" + MyApplication.unionID);
		}
		// Timestamp and id are added for both roles, with the same timestamp string in body and
		// signature.
		params.addBodyParameter("timestamp", Utils.URLDecoderdecode(timestamp));
		params.addBodyParameter("id", Utils.URLDecoderdecode(noticeID));
		list.add("timestamp" + timestamp);
		list.add("id" + noticeID);
		// The sign is MD5Utils.MD5 of the spellComparator output over list plus a fixed key
		// string.
		params.addBodyParameter("sign", MD5Utils.MD5(Utils.spellComparator(list) + "YOUR_SIGN_KEY"));
		loadingDialog.show();
		helper.doCommandHttpJson(params, URL_ANNOUNCEMENT_DETAIL);
	}

	@Override
	public void successCallback(int tag, String result) {
		// The dialog is closed first so it goes away even when parsing fails.
		Utils.closeDialog(loadingDialog);
		try {
			JSONObject object = new JSONObject(result);
			int code = object.getInt("code");
			if (code != 0) {
				Utils.showToast(this, object.getString("message"));
				return;
			}

			switch (tag) {
			case URL_ANNOUNCEMENT_DETAIL:
				noticeEntity = UtilJSONHelper.getSingleBean(object.getString("data"), NoticeEntity.class);
				// A null bean leaves the views as they are.
				if (noticeEntity != null) {
					setView(noticeEntity);
				}
				break;

			default:
				break;
			}
		} catch (Exception e) {
		}
	}

	@Override
	public void errorCallback(int tag) {
		Utils.showToast(this, "服务器连接异常，请检查网络是否连接正常");
		Utils.closeDialog(loadingDialog);
	}
}
