package com.ixsario.amaster.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ixsario.amaster.R;
import com.ixsario.amaster.adapter.WorkersAdapter;
import com.ixsario.amaster.command.MyApplication;
import com.ixsario.amaster.entity.WorkerEntity;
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
 * 管家名下的工人列表, 每页10条
 */
public class WorkerListActivity extends Activity implements HttpUtilHelper.HttpUtilHelperCallback,
		WorkersAdapter.OnClicListerWorkersAdapter {

	@ViewInject(R.id.ll_back)
	private LinearLayout ll_back;// 返回按钮
	@ViewInject(R.id.tv_title)
	private TextView tv_title;
	@ViewInject(R.id.ptrlv_worker_list)
	private PullToRefreshListView ptrlv_worker_list;
	@ViewInject(R.id.tv_worker_list_num)
	private TextView tv_worker_list_num;// 工人总数

	private List<WorkerEntity> workerEntities = new ArrayList<WorkerEntity>();
	private WorkersAdapter adapter;

	private HttpUtilHelper helper;
	private LoadingDialog loadingDialog;
	private static final int URL_MANAGER_MYWORKER = 0;// 获取管家名下工人
	private RequestParams params;
	private List<String> list = new ArrayList<String>();

	private int index = 1;// 当前页 默认为1
	private int pagesize = 10;// 一页显示多少条 默认为10
	private String total;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_worker_list);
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
		tv_title.setText("工人列表");
		ll_back.setVisibility(View.VISIBLE);

		helper = new HttpUtilHelper(this, this);
		loadingDialog = new LoadingDialog(this);
		if (Utils.isEmpty(MyApplication.ManagerID)) {
			Utils.getManagerID(this);
		}

		adapter = new WorkersAdapter(this, this, workerEntities);
		ptrlv_worker_list.setAdapter(adapter);
		ptrlv_worker_list.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				index = 1;
				getManagerWorkers(MyApplication.ManagerID, index, pagesize, false);
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				index = index + 1;
				getManagerWorkers(MyApplication.ManagerID, index, pagesize, false);
			}
		});
		getManagerWorkers(MyApplication.ManagerID, index, pagesize, true);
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

	@Override
	public void onClickListerCallPhone(String phone) {
		Utils.callPhone(this, phone);
	}

	@Override
	public void onClickListerDetail(String id) {
		Intent intent = new Intent(this, WorkerActivity.class);
		intent.putExtra("workerId", id);
		intent.putExtra("workerNum", total);
		startActivity(intent);
	}

	/**
	 * 获取管家名下的工人
	 */
	public void getManagerWorkers(String ManagerID, int index, int pagesize, boolean isShow) {
		list.clear();
		params = new RequestParams();
		String timestamp = Utils.getData();
		params.addBodyParameter("api", Utils.URLDecoderdecode("manager.myworker"));
		params.addBodyParameter("timestamp", Utils.URLDecoderdecode(timestamp));
		params.addBodyParameter("ManagerID", Utils.URLDecoderdecode(ManagerID));
		params.addBodyParameter("index", Utils.URLDecoderdecode(index + ""));
		params.addBodyParameter("pagesize", Utils.URLDecoderdecode(pagesize + ""));
		list.add("apimanager.myworker");
		list.add("timestamp" + timestamp);
		list.add("ManagerID" + ManagerID);
		list.add("index" + index);
		list.add("pagesize" + pagesize);
		params.addBodyParameter("sign", MD5Utils.MD5(Utils.spellComparator(list) + "YOUR_APP_SECRET"));
		if (isShow) {
			loadingDialog.show();
		}
		helper.doCommandHttpJson(params, URL_MANAGER_MYWORKER);
	}

	@Override
	public void successCallback(int tag, String result) {
		Utils.closeDialog(loadingDialog);
		ptrlv_worker_list.onRefreshComplete();
		try {
			JSONObject object = new JSONObject(result);
			if (object.getInt("code") != 0) {
				Utils.showToast(this, object.getString("message"));
				if (index > 1) index--;// 这一页没加载成功，下次上拉重新请求它
				return;
			}
			switch (tag) {
			case URL_MANAGER_MYWORKER:
				JSONArray objectData = object.getJSONArray("data");
				if (index == 1) {
					workerEntities.clear();
				}
				for (int i = 0; i < objectData.length(); i++) {
					workerEntities.add(UtilJSONHelper.getSingleBean(objectData.getString(i), WorkerEntity.class));
				}
				total = object.getString("total");
				tv_worker_list_num.setText(total + "人");
				if (Integer.parseInt(total) == workerEntities.size()) {
					ptrlv_worker_list.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
				} else {
					ptrlv_worker_list.setMode(PullToRefreshBase.Mode.BOTH);
				}
				adapter.notifyDataSetChanged();
				break;

			default:
				break;
			}
		} catch (Exception e) {
			if (index > 1) index--;
		}
	}

	@Override
	public void errorCallback(int tag) {
		Utils.showToast(this, "服务器连接异常，请检查网络是否连接正常");
		Utils.closeDialog(loadingDialog);
		ptrlv_worker_list.onRefreshComplete();
		if (index > 1) index--;
	}
}
