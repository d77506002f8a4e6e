/*
 * Shows a paged, pull-to-refresh list of announcements for either a worker or a manager and opens
 * the detail screen on tap. onCreate resolves the role into the id and userType fields before
 * initView, which wires the list and makes the first request with the loading dialog.
 * getNoticeList signs the request for the role's endpoint and sends it through HttpUtilHelper. The
 * replies in successCallback and errorCallback end the refresh, replace or extend the list
 * according to the index field, and step index back when a page fails. Pull-up is offered only
 * while fewer notices are held than the server's total.
 */
package com.ixsario.amaster.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ixsario.amaster.R;
import com.ixsario.amaster.adapter.NoticesAdapter;
import com.ixsario.amaster.command.MyApplication;
import com.ixsario.amaster.entity.NoticeEntity;
import com.ixsario.amaster.utils.HttpUtilHelper;
import com.ixsario.amaster.utils.MD5Utils;
import com.ixsario.amaster.utils.SystemBarTintManager;
import com.ixsario.amaster.utils.UtilJSONHelper;
import com.ixsario.amaster.utils.Utils;
import com.ixsario.amaster.widget.LoadingDialog;
import com.ixsario.amaster.widget.PullToRefreshBase;
import com.ixsario.amaster.widget.PullToRefreshListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class NoticeListActivity extends Activity implements HttpUtilHelper.HttpUtilHelperCallback {

	@ViewInject(R.id.ll_back)
	private LinearLayout ll_back;// 返回按钮
	@ViewInject(R.id.tv_title)
	private TextView tv_title;
	@ViewInject(R.id.ptrlv_notices)
	private PullToRefreshListView ptrlv_notices;

	/**
	 * Shared with NoticesAdapter and changed in place, followed by notifyDataSetChanged.
	 */
	private List<NoticeEntity> noticeEntities = new ArrayList<NoticeEntity>();
	private NoticesAdapter adapter;

	private HttpUtilHelper helper;
	private LoadingDialog loadingDialog;
	private static final int URL_PUBLIC_ANNOUNCEMENT = 0;// 获取公告列表
	private RequestParams params;

	/**
	 * Read by successCallback to choose between replacing and appending, so it must equal the page
	 * just requested.
	 */
	private int index = 1;// 当前页 默认为1
	private int pagesize = 10;// 一页显示多少条 默认为10

	private PullToRefreshBase.OnRefreshListener2<ListView> onRefreshListener2;
	/**
	 * Either unionID or ManagerID, chosen by role in onCreate; together with userType it is passed
	 * unchanged to every request.
	 */
	private String id;
	private int userType;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_notices);
		MyApplication.addActivity(this);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			Utils.setTranslucentStatus(this, true);
		}
		SystemBarTintManager mTintManager = new SystemBarTintManager(this);
		mTintManager.setStatusBarTintEnabled(true);
		mTintManager.setStatusBarTintResource(R.color.text_orange);
		// These load the IDs and role into MyApplication before they are read below.
		Utils.getUnionID(this);
		Utils.getManagerID(this);
		Utils.getCharacter(this);
		String character = MyApplication.character;
		// Only the role "worker" maps to userType 2 with unionID; any other role maps to userType
		// 1 with ManagerID.
		if (character.equals("worker")) {
			id = MyApplication.unionID;
			userType = 2;
		} else {
			id = MyApplication.ManagerID;
			userType = 1;
		}
		initView();
	}

	private void initView() {
		ViewUtils.inject(this);
		tv_title.setText("公告");
		ll_back.setVisibility(View.VISIBLE);

		helper = new HttpUtilHelper(this, this);
		loadingDialog = new LoadingDialog(this);

		adapter = new NoticesAdapter(this, noticeEntities);

		onRefreshListener2 = new PullToRefreshBase.OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				// Page 1 causes the reply to replace the list.
				index = 1;
				getNoticeList(userType, id, index, pagesize, false);
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				// Advances before requesting; e.g. from page 2, index becomes 3, and a failed
				// reply returns it to 2.
				index = index + 1;
				getNoticeList(userType, id, index, pagesize, false);
			}
		};

		ptrlv_notices.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
				Intent intent = new Intent(NoticeListActivity.this, NoticeDetailActivity.class);
				// Position is shifted down by one before indexing noticeEntities, so the first
				// notice is at position 1.
				intent.putExtra("noticeID", noticeEntities.get(position - 1).id);
				startActivity(intent);
			}
		});
		ptrlv_notices.setOnRefreshListener(onRefreshListener2);
		ptrlv_notices.setAdapter(adapter);
		// The first load happens only here, once per creation, with the dialog shown; later loads
		// come from pulls.
		getNoticeList(userType, id, index, pagesize, true);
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
	 * Signature input of key+value strings; cleared per request.
	 */
	private List<String> list = new ArrayList<String>();

	/**
	 * 获取公告列表
	 * 
	 * @param userType
	 *            1--管家 2--职工
	 * @param id
	 *            userType=1 =管家id userType=2 =职工id
	 */
	public void getNoticeList(int userType, String id, int index, int pagesize, boolean isShow) {
		// The parameters index and pagesize shadow the fields; the fields are what successCallback
		// reads.
		list.clear();
		params = new RequestParams();
		String timestamp = Utils.getData();
		params.addBodyParameter("timestamp", Utils.URLDecoderdecode(timestamp));
		params.addBodyParameter("index", Utils.URLDecoderdecode(index + ""));
		params.addBodyParameter("pagesize", Utils.URLDecoderdecode(pagesize + ""));
		// userType 1 signs and sends the manager endpoint with ManagerID; any other value sends
		// the worker endpoint with unionID.
		if (userType == 1) {
			params.addBodyParameter("api", Utils.URLDecoderdecode("manager.announcement"));
			list.add("apimanager.announcement");
			params.addBodyParameter("ManagerID", Utils.URLDecoderdecode(id));
			list.add("ManagerID" + id);
		} else {
			params.addBodyParameter("api", Utils.URLDecoderdecode("worker.announcement"));
			list.add("apiworker.announcement");
			params.addBodyParameter("unionID", Utils.URLDecoderdecode(id));
			list.add("unionID" + id);
		}
		list.add("timestamp" + timestamp);
		list.add("index" + index);
		list.add("pagesize" + pagesize);
		// The sign covers every pair in list: MD5Utils.MD5 over spellComparator's output plus a
		// fixed key string.
		params.addBodyParameter("sign", MD5Utils.MD5(Utils.spellComparator(list) + "YOUR_SIGN_KEY"));

		if (isShow) {
			loadingDialog.show();
		}
		helper.doCommandHttpJson(params, URL_PUBLIC_ANNOUNCEMENT);
	}

	@Override
	public void successCallback(int tag, String result) {
		// Refresh and dialog end before parsing, so they stop even on a malformed reply.
		Utils.closeDialog(loadingDialog);
		ptrlv_notices.onRefreshComplete();
		try {
			JSONObject object = new JSONObject(result);
			int code = object.getInt("code");
			if (code != 0) {
				Utils.showToast(this, object.getString("message"));
				if (index > 1) index--;// 这一页没加载成功，下次上拉重新请求它
				return;
			}

			switch (tag) {
			case URL_PUBLIC_ANNOUNCEMENT:
				JSONArray objectData = object.getJSONArray("data");
				// Page 1 replaces the list; later pages append.
				if (index == 1) {
					noticeEntities.clear();
				}
				for (int i = 0; i < objectData.length(); i++) {
					noticeEntities.add(UtilJSONHelper.getSingleBean(objectData.getString(i), NoticeEntity.class));
				}
				// When the held count equals total, only pull-down remains; e.g. total 15 with
				// pagesize 10 ends after page 2 with 15 notices.
				if (Integer.parseInt(object.getString("total")) == noticeEntities.size()) {
					ptrlv_notices.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
				} else {
					ptrlv_notices.setMode(PullToRefreshBase.Mode.BOTH);
				}
				adapter.notifyDataSetChanged();
				break;

			default:
				break;
			}
		} catch (Exception e) {
			// Parse errors are swallowed after rolling the page back, so the same page is
			// requested next time.
			if (index > 1) index--;
		}
	}

	@Override
	public void errorCallback(int tag) {
		Utils.showToast(this, "服务器连接异常，请检查网络是否连接正常");
		Utils.closeDialog(loadingDialog);
		ptrlv_notices.onRefreshComplete();
		// Index never drops below 1.
		if (index > 1) index--;
	}
}
