/*
 * Lists reference prices for one material category, whose id arrives as the "cid" intent extra,
 * and loads further results when the user pulls up from the end of the list. initView sends the
 * first signed request. Each pull-up raises index, sets isLoadMore and calls getPublicService
 * again. successCallback appends each reply to the shared lists field and compares the list size
 * with the server's "total" to decide whether pulling stays on. errorCallback and successCallback
 * both end the refresh and close the loading dialog.
 */
package com.ixsario.amaster.ui;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ixsario.amaster.R;
import com.ixsario.amaster.adapter.MaterialReferenceDetailAdapter;
import com.ixsario.amaster.command.MyApplication;
import com.ixsario.amaster.entity.Material;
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
 * 
 * @ClassName: MaterialReferenceDetailActivity
 * @Description: 材料参考价二级列表详情页面
 */
public class MaterialReferenceDetailActivity extends Activity implements
		View.OnClickListener, HttpUtilHelper.HttpUtilHelperCallback {

	@ViewInject(R.id.tv_title)
	private TextView tv_title;

	@ViewInject(R.id.ptrlv_clckj_list)
	private PullToRefreshListView ptrlv_clckj_list;

	private LoadingDialog loadingDialog;
	/**
	 * Scratch list of name-plus-value strings used only to build the request signature; cleared
	 * before each request.
	 */
	private List<String> list = new ArrayList<String>();
	private MaterialReferenceDetailAdapter adapter;// 列表适配器
	private RequestParams params;// 网络请求
	private HttpUtilHelper helper;// 网络请求类
	/**
	 * The adapter holds this same list, so every page is appended here and shown after
	 * notifyDataSetChanged.
	 */
	private List<Material> lists = new ArrayList<Material>();
	private Material material;
	private String cid;

	// 接口类型
	private static final int URL_PUBLIC_MATERIAL = 0;
	private PullToRefreshBase.OnRefreshListener2<ListView> onRefreshListener2;

	/**
	 * Page number, starting at 1 and raised by one before each pull-up request.
	 */
	private int index = 1;
	private int pagesize = 10;
	/**
	 * Becomes true on the first pull-up and is never set back, so from then on getPublicService
	 * skips the loading dialog and the pull-to-refresh indicator shows progress instead.
	 */
	private boolean isLoadMore = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_material_reference_detail);
		MyApplication.addActivity(this);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			// 透明状态栏
			Utils.setTranslucentStatus(this, true);
		}
		SystemBarTintManager tintManager = new SystemBarTintManager(this);
		// enable status bar tint
		tintManager.setStatusBarTintEnabled(true);
		tintManager.setStatusBarTintResource(R.color.text_orange);
		this.initView();
	}

	/**
	 * 
	 * @Title: initView
	 * @Description: 初始化页面
	 */
	private void initView() {
		ViewUtils.inject(this);
		this.tv_title.setText("材料参考价");
		// Read before the first request, since getPublicService signs and sends this value.
		this.cid = this.getIntent().getStringExtra("cid");
		this.loadingDialog = new LoadingDialog(this);
		this.helper = new HttpUtilHelper(this, this);
		// Only the pull-up handler does anything; pull-down is never offered, because the mode is
		// PULL_FROM_END or DISABLED.
		this.onRefreshListener2 = new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(
					PullToRefreshBase<ListView> refreshView) {
			}

			@Override
			public void onPullUpToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				// The flag and the index are set before the call, so this request already runs
				// without the dialog.
				MaterialReferenceDetailActivity.this.isLoadMore = true;
				MaterialReferenceDetailActivity.this.index++;
				MaterialReferenceDetailActivity.this.getPublicService(
						MaterialReferenceDetailActivity.this.index,
						MaterialReferenceDetailActivity.this.pagesize,
						MaterialReferenceDetailActivity.this.cid);
			}
		};
		this.ptrlv_clckj_list.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		this.ptrlv_clckj_list.setOnRefreshListener(this.onRefreshListener2);
		this.adapter = new MaterialReferenceDetailAdapter(this, this.lists);
		this.ptrlv_clckj_list.setAdapter(this.adapter);
		this.getPublicService(this.index, this.pagesize, this.cid);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_back:// 返回
			this.finish();
			break;
		}
	}

	@Override
	public void successCallback(int tag, String result) {
		// The refresh indicator and the dialog are both ended first, so neither stays visible when
		// parsing fails or the code is nonzero.
		this.ptrlv_clckj_list.onRefreshComplete();
		Utils.closeDialog(this.loadingDialog);
		// Any exception while parsing is caught and dropped, so items added before the failure
		// stay and the pull mode is left unchanged.
		try {
			JSONObject object = new JSONObject(result);
			if (object.getInt("code") != 0) {
				Utils.showToast(MaterialReferenceDetailActivity.this,
						object.getString("message"));
			} else {
				switch (tag) {
				case URL_PUBLIC_MATERIAL:
					int total = object.getInt("total");
					JSONArray data_array = new JSONArray(
							object.getString("data"));
					for (int i = 0; i < data_array.length(); i++) {
						this.material = UtilJSONHelper.getSingleBean(
								data_array.getString(i), Material.class);
						this.lists.add(this.material);
					}
					this.adapter.notifyDataSetChanged();
					// The size is compared with an exact match. If total is 23, pulling is
					// disabled once the list holds 23 items; with 20 it stays pull-from-end.
					if (this.lists.size() == total) {
						this.ptrlv_clckj_list.setMode(PullToRefreshBase.Mode.DISABLED);
					} else {
						this.ptrlv_clckj_list.setMode(PullToRefreshBase.Mode.PULL_FROM_END);// 上拉更新模式
					}
					// Tested after appending, so the toast appears only when no reply so far has
					// brought any items.
					if (this.lists.size() == 0) {
						Utils.showToast(MaterialReferenceDetailActivity.this,
								"没有相关的材料价数据");
					}
					break;
				}
			}
		} catch (Exception e) {
		}
	}

	@Override
	public void errorCallback(int tag) {
		// The indicator must be ended here too, or a failed pull-up would leave the list stuck in
		// its refreshing state.
		this.ptrlv_clckj_list.onRefreshComplete();
		Utils.closeDialog(this.loadingDialog);
		Utils.showToast(this, "服务器连接失败，请检查网络是否连接正常");
	}

	/**
	 * 
	 * @Title: getPublicService
	 * @Description: 获取材料价列表
	 */
	private void getPublicService(int index, int pagesize, String cid) {
		// The signed strings are "apipublic.material", "timestamp" plus the timestamp, and "cid"
		// plus the category id. The index and pagesize arguments are neither added to the body nor
		// signed.
		this.list.clear();
		this.params = new RequestParams();
		String timestamp = Utils.getData();
		this.params.addBodyParameter("api",
				Utils.URLDecoderdecode("public.material"));
		this.params.addBodyParameter("timestamp",
				Utils.URLDecoderdecode(timestamp));
		this.params
				.addBodyParameter("cid", Utils.URLDecoderdecode(cid));
		list.add("apipublic.material");
		list.add("timestamp" + timestamp);
		list.add("cid" + cid);
		// The MD5 of the combined list string plus a fixed constant is sent as "sign", built the
		// same way as on the category screen.
		this.params.addBodyParameter("sign", MD5Utils.MD5(Utils
				.spellComparator(list)
				+ "APP_SECRET_PLACEHOLDER"));
		// The dialog appears only for the first load. Later loads rely on the pull-to-refresh
		// indicator.
		if (!this.isLoadMore) {
			this.loadingDialog.show();
		}
		this.helper.doCommandHttpJson(this.params,
				MaterialReferenceDetailActivity.URL_PUBLIC_MATERIAL);
	}
}
