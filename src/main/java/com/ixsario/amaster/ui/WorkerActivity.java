/*
 * Shows one worker's details to a manager and lets the manager look up a worker by number or name.
 * initView reads workerId and workerNum from the launching intent, reloads ManagerID from shared
 * preferences when the app-wide field is empty, and requests the worker's details. The detail and
 * search requests each build a signed form body and go through the shared HttpUtilHelper.
 * successCallback tells the replies apart by their integer tag, parses a WorkerEntity and fills
 * the views through setView. The last parsed entity stays in workerEntity, and a click on the
 * phone field dials its number.
 */
package com.ixsario.amaster.ui;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixsario.amaster.R;
import com.ixsario.amaster.command.MyApplication;
import com.ixsario.amaster.entity.WorkerEntity;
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

public class WorkerActivity extends Activity implements HttpUtilHelper.HttpUtilHelperCallback{
	/**
	 * Request tags passed to doCommandHttpJson and handed back to successCallback and
	 * errorCallback; they must stay distinct so each reply reaches the right branch.
	 */
	private static final int URL_MANAGER_MYWORKER_DETAIL = 0;
	private static final int URL_MANAGER_MYWORKER_SEARCH_KEY = 1;
	private RequestParams params;
	/**
	 * Scratch list of key-plus-value strings that feeds the signature; each request clears it
	 * first so entries from an earlier request never enter a later sign.
	 */
	private List<String> list = new ArrayList<String>();
	private HttpUtilHelper helper;
	private LoadingDialog loadingDialog;
	private String workerId,workerNum;
	private String keyword;
	/**
	 * Last worker parsed from a successful detail or search reply; null until one arrives.
	 */
	private WorkerEntity workerEntity;
	
	@ViewInject(R.id.tv_title)
	private TextView tv_title;
	@ViewInject(R.id.ll_back)
	private LinearLayout ll_back;
	@ViewInject(R.id.et_worder_search)
	private EditText et_worder_search;
	@ViewInject(R.id.tv_worder_number)
	private TextView tv_worder_number;
	@ViewInject(R.id.tv_worder_name)
	private TextView tv_worder_name;
	@ViewInject(R.id.tv_worder_age)
	private TextView tv_worder_age;
	@ViewInject(R.id.tv_worder_sex)
	private TextView tv_worder_sex;
	@ViewInject(R.id.tv_worder_phone)
	private TextView tv_worder_phone;
	@ViewInject(R.id.tv_worder_arie)
	private TextView tv_worder_arie;
	@ViewInject(R.id.tv_worder_projects)
	private TextView tv_worder_projects;
	@ViewInject(R.id.tv_worker_totalnum)
	private TextView tv_worker_totalnum;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_worker);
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
		// Injection must run before any @ViewInject field is used, or tv_title and the other views
		// below would still be null.
		ViewUtils.inject(this);
		tv_title.setText("工人列表");
		ll_back.setVisibility(View.VISIBLE);
		helper = new HttpUtilHelper(this, this);
		loadingDialog = new LoadingDialog(this);
		workerId = getIntent().getStringExtra("workerId");
		workerNum = getIntent().getStringExtra("workerNum");
		// With no count passed in, the label reads "0人"; otherwise the count is followed by 人, so
		// "12" becomes "12人".
		if (Utils.isEmpty(workerNum)) {
			tv_worker_totalnum.setText("0人");
		}else{
			tv_worker_totalnum.setText(workerNum+"人");
		}
		// Both requests send the static ManagerID, so it is refilled from shared preferences
		// whenever it is empty.
		if (Utils.isEmpty(MyApplication.ManagerID)) {
			MyApplication.ManagerID = Utils.getSharedPreferences(WorkerActivity.this, "ManagerID");
		}
		// Without a worker id no request is sent; only a toast is shown.
		if (!Utils.isEmpty(workerId)) {
			getManagerMyworkerDetail(MyApplication.ManagerID,workerId);
		}else{
			Utils.showToast(WorkerActivity.this, "获取工人信息失败");
		}
	}
	/**
	 * A null entity gives a "not found" toast and leaves the fields as they were; an empty phone
	 * hides that field with INVISIBLE, which keeps its space in the layout.
	 */
	private void setView(WorkerEntity workerEntity){
		if (workerEntity != null) {
			tv_worder_number.setText(workerEntity.number);
			tv_worder_name.setText(workerEntity.name);
			tv_worder_age.setText(workerEntity.age);
			tv_worder_sex.setText(workerEntity.sex);
			if (Utils.isEmpty(workerEntity.phone)) {
				tv_worder_phone.setVisibility(View.INVISIBLE);
			}else{
				tv_worder_phone.setText(workerEntity.phone);
				tv_worder_phone.setVisibility(View.VISIBLE);
			}
			tv_worder_arie.setText(workerEntity.area);
			tv_worder_projects.setText(workerEntity.skill);
		}else{
			Utils.showToast(WorkerActivity.this, "没有查找到师傅");
		}
	}
	/**
	 * Dispatches by view id; a trimmed, blank search keyword shows a prompt and sends nothing.
	 */
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_worker_search:
			keyword = et_worder_search.getText().toString().trim();
			if (Utils.isEmpty(keyword)) {
				Utils.showToast(WorkerActivity.this, "请输入师傅编号或者姓名");
			}else{
				getManagerMyworkerSearch(MyApplication.ManagerID,keyword);
			}
			break;
		case R.id.tv_worder_phone:
			// Dials the phone of the entity from the last successful reply.
			Utils.callPhone(WorkerActivity.this, workerEntity.phone);
			break;
		case R.id.ll_back:
			finish();
			break;
		default:
			break;
		}
	}
	
	/**
	 * Each parameter is sent twice: as a body field and as key joined to its raw value in list, so
	 * id "42" becomes "id42". The sign is the MD5 of spellComparator's result on that list with a
	 * fixed suffix, so list entries must match the body fields one for one.
	 */
	private void getManagerMyworkerDetail(String ManagerID, String id) {
		list.clear();
		params = new RequestParams();
		String timestamp = Utils.getData();
		params.addBodyParameter("api",Utils.URLDecoderdecode("manager.myworker.detail"));
		params.addBodyParameter("timestamp",Utils.URLDecoderdecode(timestamp));
		params.addBodyParameter("ManagerID",Utils.URLDecoderdecode(ManagerID));
		params.addBodyParameter("id",Utils.URLDecoderdecode(id));
		list.add("apimanager.myworker.detail");
		list.add("timestamp" + timestamp);
		list.add("ManagerID" + ManagerID);
		list.add("id" + id);
		params.addBodyParameter("sign", MD5Utils.MD5(Utils.spellComparator(list) + "YOUR_APP_SECRET"));
		// The dialog opened here is closed by successCallback or errorCallback, whichever runs.
		loadingDialog.show();
		helper.doCommandHttpJson(params, URL_MANAGER_MYWORKER_DETAIL);
	}
	/**
	 * Same signing scheme as the detail request, with a different api name and a keyword field in
	 * place of id.
	 */
	private void getManagerMyworkerSearch(String ManagerID, String keyword) {
		list.clear();
		params = new RequestParams();
		String timestamp = Utils.getData();
		params.addBodyParameter("api",Utils.URLDecoderdecode("manager.myworker_search_key"));
		params.addBodyParameter("timestamp",Utils.URLDecoderdecode(timestamp));
		params.addBodyParameter("ManagerID",Utils.URLDecoderdecode(ManagerID));
		params.addBodyParameter("keyword",Utils.URLDecoderdecode(keyword));
		list.add("apimanager.myworker_search_key");
		list.add("timestamp" + timestamp);
		list.add("ManagerID" + ManagerID);
		list.add("keyword" + keyword);
		params.addBodyParameter("sign", MD5Utils.MD5(Utils.spellComparator(list) + "YOUR_APP_SECRET"));
		loadingDialog.show();
		helper.doCommandHttpJson(params, URL_MANAGER_MYWORKER_SEARCH_KEY);
	}
	@Override
	public void successCallback(int tag, String result) {
		Utils.closeDialog(loadingDialog);
		try {
			JSONObject object = new JSONObject(result);
			int code = object.getInt("code");
			if (code != 0) {
				Utils.showToast(WorkerActivity.this, object.getString("message"));
			}
			else {
				switch (tag) {
				case URL_MANAGER_MYWORKER_DETAIL:
					String strData = object.getString("data");
					workerEntity = UtilJSONHelper.getSingleBean(strData, WorkerEntity.class);
					setView(workerEntity);
					break;
				case URL_MANAGER_MYWORKER_SEARCH_KEY:
					String sData = object.getString("data");
					// Only the exact text "{}" counts as no match; any other data, even
					// blank-padded, is parsed as a worker.
					if (sData.equals("{}")) {
						Utils.showToast(WorkerActivity.this, "没有查找到您想要的师傅");
					}else{
						workerEntity = UtilJSONHelper.getSingleBean(sData, WorkerEntity.class);
						setView(workerEntity);
					}
					break;
				}
			}
		} catch (Exception e) {
		}
		
	}
	@Override
	public void errorCallback(int tag) {
		Utils.showToast(WorkerActivity.this, "服务器连接异常，请检查网络是否连接正常");
		Utils.closeDialog(loadingDialog);
	}
	
}
