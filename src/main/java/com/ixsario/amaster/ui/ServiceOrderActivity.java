/*
 * Paged list of the worker's orders, filtered by a status tab. status and index are shared by the
 * tab handler, the pull-to-refresh listeners and the response handler: a new tab or a pull-down
 * resets index to 1, and a pull-up adds 1. successCallback replaces the list for page 1 and
 * appends later pages. It uses the server total to decide whether pull-up stays on, and steps
 * index back when a later page fails. Tapping an order opens the detail screen chosen by its
 * status.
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
import com.ixsario.amaster.adapter.ServiceOrderAdapter;
import com.ixsario.amaster.command.MyApplication;
import com.ixsario.amaster.entity.WorkerOrder;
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

/**
 * 我的维修单：待出发、正在服务、待评价、已完成四个标签，每页10条
 */
public class ServiceOrderActivity extends Activity implements HttpUtilHelper.HttpUtilHelperCallback {

	@ViewInject(R.id.ll_back)
	private LinearLayout ll_back;
	@ViewInject(R.id.tv_title)
	private TextView tv_title;
	@ViewInject(R.id.tv_dcf)
	private TextView tv_dcf;
	@ViewInject(R.id.tv_zzfw)
	private TextView tv_zzfw;
	@ViewInject(R.id.tv_dpj)
	private TextView tv_dpj;
	@ViewInject(R.id.tv_ywc)
	private TextView tv_ywc;
	@ViewInject(R.id.view_bottom_line_one)
	private View line_one;
	@ViewInject(R.id.view_bottom_line_two)
	private View line_two;
	@ViewInject(R.id.view_bottom_line_three)
	private View line_three;
	@ViewInject(R.id.view_bottom_line_four)
	private View line_four;
	@ViewInject(R.id.ptrlv_service_order)
	private PullToRefreshListView ptrlv_service_order;

	private static final int URL_WORKER_ORDER = 0;
	/**
	 * Sent as the status filter, and also matched to the tab index by selectTab.
	 */
	private int status = 1;// 1待出发 2正在服务 3待评价 4已完成
	/**
	 * 1-based number of the page requested last; a failed load steps it back so the next pull-up
	 * asks for the same page again.
	 */
	private int index = 1;
	private int pagesize = 10;
	/**
	 * The adapter reads this list directly, so every change to it must be followed by
	 * notifyDataSetChanged.
	 */
	private List<WorkerOrder> workerOrders = new ArrayList<WorkerOrder>();
	private ServiceOrderAdapter adapter;
	private HttpUtilHelper helper;
	private LoadingDialog loadingDialog;
	private RequestParams params;
	private List<String> list = new ArrayList<String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_service_order);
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
		tv_title.setText(getString(R.string.str_wdwxd));
		ll_back.setVisibility(View.VISIBLE);
		helper = new HttpUtilHelper(this, this);
		loadingDialog = new LoadingDialog(this);
		adapter = new ServiceOrderAdapter(this, workerOrders);
		ptrlv_service_order.setAdapter(adapter);
		ptrlv_service_order.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				// A pull-down reloads page 1, and successCallback then replaces the list instead
				// of appending to it.
				index = 1;
				getWorkerOrders(MyApplication.unionID, status, index, pagesize, false);
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				// index is advanced before the request so that successCallback knows to append.
				index = index + 1;
				getWorkerOrders(MyApplication.unionID, status, index, pagesize, false);
			}
		});
		ptrlv_service_order.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The shown code treats list position 1 as the first order, so it subtracts 1 to
				// reach workerOrders.
				WorkerOrder order = workerOrders.get(position - 1);
				Class<?>[] screens = { DcfOrderDetailActivity.class, InServiceOrderActivity.class,
						WaitCommentOrderActivity.class, CompleteOrderActivity.class };
				// Status 1 to 4 picks screens[0] to screens[3]; for example, status 2 opens
				// InServiceOrderActivity. Any other status throws ArrayIndexOutOfBoundsException.
				Intent intent = new Intent(ServiceOrderActivity.this, screens[order.status - 1]);
				intent.putExtra("id", order.id);
				startActivity(intent);
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (Utils.isEmpty(MyApplication.unionID)) {
			Utils.getUnionID(this);
		}
		// Page 1 is reloaded, with the dialog shown, each time the screen comes back, for example
		// after a detail screen closes.
		index = 1;
		getWorkerOrders(MyApplication.unionID, status, index, pagesize, true);
	}

	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.rl_dcf:
			selectTab(1);
			break;
		case R.id.rl_zzfw:
			selectTab(2);
			break;
		case R.id.rl_dpj:
			selectTab(3);
			break;
		case R.id.rl_ywc:
			selectTab(4);
			break;
		case R.id.ll_back:
			finish();
			break;
		default:
			break;
		}
	}

	/** 切换标签：文字颜色、下划线，并重新加载第一页 */
	private void selectTab(int tab) {
		// The arrays are in tab order, so entry tab-1 is the selected tab.
		TextView[] texts = { tv_dcf, tv_zzfw, tv_dpj, tv_ywc };
		View[] lines = { line_one, line_two, line_three, line_four };
		for (int i = 0; i < 4; i++) {
			// The selected tab is orange (ARGB 0xffe67817) and the others are dark grey; only the
			// selected tab's underline is visible.
			texts[i].setTextColor(i == tab - 1 ? 0xffe67817 : 0xff333333);
			lines[i].setVisibility(i == tab - 1 ? View.VISIBLE : View.INVISIBLE);
		}
		status = tab;
		index = 1;
		// The old tab's orders are cleared and shown as gone before the request, so they do not
		// stay visible while the new tab loads.
		workerOrders.clear();
		adapter.notifyDataSetChanged();
		getWorkerOrders(MyApplication.unionID, status, index, pagesize, true);
	}

	/**
	 * 获取工人订单列表
	 */
	private void getWorkerOrders(String unionID, int status, int index, int pagesize, boolean isShow) {
		// Cleared so that only this request's entries are signed.
		list.clear();
		params = new RequestParams();
		String timestamp = Utils.getData();
		params.addBodyParameter("api", Utils.URLDecoderdecode("worker.order"));
		params.addBodyParameter("timestamp", Utils.URLDecoderdecode(timestamp));
		params.addBodyParameter("unionID", Utils.URLDecoderdecode(unionID));
		params.addBodyParameter("status", Utils.URLDecoderdecode(status + ""));
		params.addBodyParameter("index", Utils.URLDecoderdecode(index + ""));
		params.addBodyParameter("pagesize", Utils.URLDecoderdecode(pagesize + ""));
		// Signing entries match the body parameters one for one, with raw values; int values are
		// turned into strings by concatenation.
		list.add("api" + "worker.order");
		list.add("timestamp" + timestamp);
		list.add("unionID" + unionID);
		list.add("status" + status);
		list.add("index" + index);
		list.add("pagesize" + pagesize);
		// Same scheme as the other screens: MD5 of the entries joined by Utils.spellComparator,
		// with the key appended.
		params.addBodyParameter("sign", MD5Utils.MD5(Utils.spellComparator(list) + "YOUR_SIGN_KEY"));
		// Pull gestures pass false, since the list shows its own refresh indicator while they
		// load.
		if (isShow) {
			loadingDialog.show();
		}
		helper.doCommandHttpJson(params, URL_WORKER_ORDER);
	}

	@Override
	public void successCallback(int tag, String result) {
		Utils.closeDialog(loadingDialog);
		// Called on every response so the pull indicator always stops.
		ptrlv_service_order.onRefreshComplete();
		try {
			JSONObject object = new JSONObject(result);
			if (object.getInt("code") != 0) {
				Utils.showToast(this, object.getString("message"));
				// The failed page is not counted, so the next pull-up asks for the same index
				// again.
				if (index > 1) index--;// 这一页没加载成功，下次上拉重新请求它
				return;
			}
			JSONArray objectData = object.getJSONArray("data");
			// Page 1 replaces the list, and any later page is appended to it.
			if (index == 1) {
				workerOrders.clear();
			}
			for (int i = 0; i < objectData.length(); i++) {
				workerOrders.add(UtilJSONHelper.getSingleBean(objectData.getString(i), WorkerOrder.class));
			}
			// With a total of 23 and a page size of 10, pages 1 and 2 give 20 rows, so pull-up
			// stays on; page 3 brings 23 rows and leaves only pull-down. A total that is not a
			// number ends up in the catch below.
			if (Integer.parseInt(object.getString("total")) <= workerOrders.size()) {
				ptrlv_service_order.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
			} else {
				ptrlv_service_order.setMode(PullToRefreshBase.Mode.BOTH);
			}
			adapter.notifyDataSetChanged();
		} catch (Exception e) {
			// A response that cannot be parsed also steps index back, just like a server error.
			if (index > 1) index--;
		}
	}

	@Override
	public void errorCallback(int tag) {
		Utils.showToast(this, "服务器连接异常，请检查网络是否连接正常");
		Utils.closeDialog(loadingDialog);
		ptrlv_service_order.onRefreshComplete();
		// A network failure steps index back too, so a failed pull-up can be repeated.
		if (index > 1) index--;
	}
}
