/*
 * Shows a paged, pull-to-refresh list of the manager's orders and opens an order's detail screen
 * on tap. Each load goes through getManagerOrders, which builds signed POST parameters and hands
 * them to HttpUtilHelper. The reply comes back to successCallback or errorCallback, and both end
 * the refresh animation and the dialog. The field index is the shared page cursor: the listeners
 * and onResume set it before requesting, and successCallback reads it to decide between replacing
 * the list (page 1) and appending, then steps it back on failure. Pulling up for more is offered
 * only while fewer rows are held than the server's total.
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
import com.ixsario.amaster.adapter.NewOrderAdapter;
import com.ixsario.amaster.command.MyApplication;
import com.ixsario.amaster.entity.ManagerOrderEntity;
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

public class NewOrderListActivity extends Activity implements HttpUtilHelper.HttpUtilHelperCallback {

	@ViewInject(R.id.ll_back)
	private LinearLayout ll_back;// 返回按钮
	@ViewInject(R.id.tv_title)
	private TextView tv_title;
	@ViewInject(R.id.ptrlv_new_order_list)
	private PullToRefreshListView ptrlv_new_order_list;

	private RequestParams params;

	/**
	 * Backing list shared with NewOrderAdapter; it is changed in place and the adapter notified,
	 * so the reference must not be replaced.
	 */
	private List<ManagerOrderEntity> managerOrderEntities = new ArrayList<ManagerOrderEntity>();

	/**
	 * Read by successCallback after each reply, so it must hold the page just requested; it is
	 * decremented again when that page fails.
	 */
	private int index = 1;// 当前页 默认为1
	private int pagesize = 10;// 一页显示多少条 默认为10
	private NewOrderAdapter adapter;

	private HttpUtilHelper helper;
	private LoadingDialog loadingDialog;

	private static final int URL_MANAGER_ORDER = 0;// 获取管家任务列表
	private PullToRefreshBase.OnRefreshListener2<ListView> onRefreshListener2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_new_orderlist);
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
		tv_title.setText("订单列表");
		ll_back.setVisibility(View.VISIBLE);

		helper = new HttpUtilHelper(this, this);
		loadingDialog = new LoadingDialog(this);

		onRefreshListener2 = new PullToRefreshBase.OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				// Pull-down restarts at page 1, which successCallback treats as a replacement, and
				// re-enables pull-up in case the previous load reached the end.
				index = 1;
				ptrlv_new_order_list.setMode(PullToRefreshBase.Mode.BOTH);
				getManagerOrders(MyApplication.ManagerID, "1", "", "", "", index, pagesize, false);
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				// Advances the cursor before the call so the reply is appended; e.g. with pages 1
				// and 2 shown, index becomes 3, and a failure sets it back to 2.
				index = index + 1;
				getManagerOrders(MyApplication.ManagerID, "1", "", "", "", index, pagesize, false);
			}
		};

		adapter = new NewOrderAdapter(this, managerOrderEntities);

		ptrlv_new_order_list.setAdapter(adapter);
		ptrlv_new_order_list.setOnRefreshListener(onRefreshListener2);
		ptrlv_new_order_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
				Intent intent = new Intent(NewOrderListActivity.this, NewOrderDetailActivity.class);
				// The clicked position is shifted down by one before indexing the entity list, so
				// position 1 maps to the first order.
				intent.putExtra("orderID", managerOrderEntities.get(position - 1).id);
				startActivity(intent);
			}
		});
		// Falls back to the stored ManagerID when the app-wide value is empty.
		if (Utils.isEmpty(MyApplication.ManagerID)) {
			MyApplication.ManagerID = Utils.getSharedPreferences(this, "ManagerID");
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// onResume runs after onCreate and on each return to this screen, so it does the first
		// load and reloads page 1 afterward, with the loading dialog shown.
		if (Utils.isEmpty(MyApplication.ManagerID)) {
			Utils.getManagerID(this);
		}
		// 重新加载第一页，结果需替换而不是追加
		index = 1;
		// The literal page and size here match the defaults of index and pagesize.
		getManagerOrders(MyApplication.ManagerID, "1", "", "", "", 1, 10, true);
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
	 * Scratch list of key+value strings used only to compute the sign; it is cleared at the start
	 * of each request.
	 */
	private List<String> list = new ArrayList<String>();

	/**
	 * 获取管家自己订单（任务）列表
	 */
	public void getManagerOrders(String ManagerID, String status, String start_time, String end_time, String phone,
			int index, int pagesize, boolean isShow) {
		// The index parameter shadows the field: it only goes into the request, while
		// successCallback reads the field, so callers set the field first.
		list.clear();
		params = new RequestParams();
		// One timestamp is taken so the body value and the signed value are identical.
		String timestamp = Utils.getData();
		params.addBodyParameter("api", Utils.URLDecoderdecode("manager.order"));
		params.addBodyParameter("timestamp", Utils.URLDecoderdecode(timestamp));
		params.addBodyParameter("ManagerID", Utils.URLDecoderdecode(ManagerID));
		params.addBodyParameter("status", Utils.URLDecoderdecode(status));
		params.addBodyParameter("index", Utils.URLDecoderdecode(index + ""));
		params.addBodyParameter("pagesize", Utils.URLDecoderdecode(pagesize + ""));

		// Optional filters are sent and signed only when non-empty; this screen passes empty
		// strings, so none of them is added.
		if (!Utils.isEmpty(start_time)) {
			params.addBodyParameter("start_time", Utils.URLDecoderdecode(start_time));
			list.add("start_time" + start_time);
		}
		if (!Utils.isEmpty(end_time)) {
			params.addBodyParameter("end_time", Utils.URLDecoderdecode(end_time));
			list.add("end_time" + end_time);
		}
		if (!Utils.isEmpty(phone)) {
			params.addBodyParameter("phone", Utils.URLDecoderdecode(phone));
			list.add("phone" + phone);
		}
		list.add("apimanager.order");
		list.add("timestamp" + timestamp);
		list.add("ManagerID" + ManagerID);
		list.add("status" + status);
		list.add("index" + index);
		list.add("pagesize" + pagesize);
		// The sign is MD5Utils.MD5 of the spellComparator result over every key+value pair plus a
		// fixed key string; a parameter left out of list is not covered by it.
		params.addBodyParameter("sign", MD5Utils.MD5(Utils.spellComparator(list) + "YOUR_SIGN_KEY"));

		// Pull-triggered loads pass false; only onResume shows the dialog.
		if (isShow) {
			loadingDialog.show();
		}
		helper.doCommandHttpJson(params, URL_MANAGER_ORDER);

	}

	@Override
	public void successCallback(int tag, String result) {
		// Dialog and refresh state are cleared before parsing so they end even if the reply is
		// malformed.
		Utils.closeDialog(loadingDialog);
		ptrlv_new_order_list.onRefreshComplete();
		try {
			JSONObject object = new JSONObject(result);
			int code = object.getInt("code");
			if (code != 0) {
				Utils.showToast(this, object.getString("message"));
				if (index > 1) index--;// 这一页没加载成功，下次上拉重新请求它
				return;
			}
			switch (tag) {
			case URL_MANAGER_ORDER:
				JSONArray objectData = object.getJSONArray("data");
				// Page 1 replaces the list; later pages append.
				if (index == 1) {
					managerOrderEntities.clear();
				}
				for (int i = 0; i < objectData.length(); i++) {
					managerOrderEntities
							.add(UtilJSONHelper.getSingleBean(objectData.getString(i), ManagerOrderEntity.class));
				}
				// When the held count reaches total, pull-up is turned off; e.g. total 23 after
				// pages of 10, 10 and 3 gives 23 rows, so only pull-down stays.
				if (Integer.parseInt(object.getString("total")) == managerOrderEntities.size()) {
					ptrlv_new_order_list.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
				} else {
					ptrlv_new_order_list.setMode(PullToRefreshBase.Mode.BOTH);
				}
				adapter.notifyDataSetChanged();
				break;

			default:
				break;
			}
		} catch (Exception e) {
			// Any parse error is swallowed after rolling the page back, so the next pull-up asks
			// for the same page.
			if (index > 1) index--;
		}
	}

	@Override
	public void errorCallback(int tag) {
		Utils.showToast(this, "服务器连接异常，请检查网络是否连接正常");
		Utils.closeDialog(loadingDialog);
		ptrlv_new_order_list.onRefreshComplete();
		// Page 1 is never rolled back below 1.
		if (index > 1) index--;
	}
}
