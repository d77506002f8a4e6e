/*
 * Shows a paged list of material reference prices for the category id passed in the launching
 * Intent under "cid". initView wires the pull-up list to an adapter over the shared lists field
 * and sends the first request through getPublicService. Each pull-up from the end raises index and
 * sends the request again, with isLoadMore set so no loading dialog appears. successCallback
 * appends the parsed items to lists, refreshes the adapter and turns pull-up off once the list
 * holds as many items as the server's total; errorCallback only ends the gesture and reports
 * failure.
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
 * 第三方服务-材料参考详情
 */
public class ThridPriceDetailActivity extends Activity implements View.OnClickListener, HttpUtilHelper.HttpUtilHelperCallback {
	@ViewInject(R.id.tv_title)
	private TextView tv_title;
	@ViewInject(R.id.ptrlv_clckj_list)
	private PullToRefreshListView ptrlv_clckj_list;
	/**
	 * Delivers each response back to successCallback or errorCallback on this activity, tagged
	 * with the constant passed to doCommandHttpJson.
	 */
	private HttpUtilHelper helper;
	private LoadingDialog loadingDialog;
	/** 材料参考数据详情接口 **/
	private static final int URL_PUBLIC_MATERIAL = 0;
	private RequestParams params;
	/** 材料参考数据列表 **/
	private List<Material> lists = new ArrayList<Material>();
	/** 签名参数拼接容器 **/
	private List<String> list = new ArrayList<String>();
	private Material material;
	private MaterialReferenceDetailAdapter adapter;
	/**
	 * Page number starting at 1; each pull-up increments it and nothing in this class resets it.
	 */
	private int index = 1;
	private int pagesize = 10;
	/** 是否加载更多 **/
	private boolean isLoadMore = false;
	/** 获得列表刷新事件监听器 **/
	private PullToRefreshBase.OnRefreshListener2<ListView> onRefreshListener2;
	private String cid;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_material_reference_detail);
		MyApplication.addActivity(this);
		// The translucent status bar is only requested from KitKat on; the tint manager below then
		// colours the bar.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			Utils.setTranslucentStatus(this, true);
		}
		SystemBarTintManager tintManager = new SystemBarTintManager(this);
		tintManager.setStatusBarTintEnabled(true);
		tintManager.setStatusBarTintResource(R.color.text_orange);
		initView();
	}

	private void initView() {
		// Must run before tv_title or ptrlv_clckj_list is used, because it fills the @ViewInject
		// fields, which are null until then.
		ViewUtils.inject(this);
		tv_title.setText("材料参考价");
		// Read once here and reused by every page request, including the ones triggered by
		// pull-up.
		cid = getIntent().getStringExtra("cid");
		loadingDialog = new LoadingDialog(this);
		helper = new HttpUtilHelper(ThridPriceDetailActivity.this,
				ThridPriceDetailActivity.this);
		onRefreshListener2 = new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				// Set before the request so getPublicService skips the loading dialog; once true
				// it stays true for the life of the activity.
				isLoadMore = true;
				index++;
				getPublicService(index, pagesize, cid);
			}
		};
		// Only pulling from the end is enabled, so the empty pull-down handler is not reached in
		// this mode.
		ptrlv_clckj_list.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		ptrlv_clckj_list.setOnRefreshListener(onRefreshListener2);
		adapter = new MaterialReferenceDetailAdapter(this, lists);
		ptrlv_clckj_list.setAdapter(adapter);
		getPublicService(index, pagesize, cid);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_back:
			finish();
			break;
		}
	}

	@Override
	public void successCallback(int tag, String result) {
		// Ends the pull animation and closes the dialog before parsing, so the list never stays
		// stuck in the refreshing state.
		ptrlv_clckj_list.onRefreshComplete();
		Utils.closeDialog(loadingDialog);
		try {
			JSONObject object = new JSONObject(result);
			// A non-zero "code" is a server-side refusal; its "message" is shown and the list is
			// left unchanged.
			if (object.getInt("code") != 0) {
				Utils.showToast(this, object.getString("message"));
			} else {
				switch (tag) {
				case URL_PUBLIC_MATERIAL:
					int total = object.getInt("total");
					// "data" is read as a string and parsed again as an array; each element
					// becomes one Material.
					JSONArray data_array = new JSONArray(object.getString("data"));
					for (int i = 0; i < data_array.length(); i++) {
						material = UtilJSONHelper.getSingleBean(data_array.getString(i), Material.class);
						lists.add(material);
					}
					adapter.notifyDataSetChanged();
					// With total 25, pages of 10, 10 and 5 items bring lists to 25, and pull-up is
					// disabled; if the sizes differ, pull-up stays on.
					if (lists.size() == total) {// 不能加载更多
						ptrlv_clckj_list.setMode(PullToRefreshBase.Mode.DISABLED);
					} else {// 可加载更多
						ptrlv_clckj_list.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
					}
					if (lists.size() == 0) {// 数据为空的提示
						Utils.showToast(this, "没有相关的材料价数据");
					}
					break;
				}
			}
		} catch (Exception e) {
		}
	}

	@Override
	public void errorCallback(int tag) {
		ptrlv_clckj_list.onRefreshComplete();
		Utils.closeDialog(loadingDialog);
		Utils.showToast(this, "服务器连接失败，请检查网络是否连接正常");
	}
	// *******************************************************************************
	// 材料参考价(material)
	// *******************************************************************************

	private void getPublicService(int index, int pagesize, String cid) {
		// The list is a shared field reused for every signature, so it must be emptied before new
		// entries are added.
		list.clear();
		params = new RequestParams();
		String timestamp = Utils.getData();
		params.addBodyParameter("api", Utils.URLDecoderdecode("public.material"));
		params.addBodyParameter("timestamp", Utils.URLDecoderdecode(timestamp));
		params.addBodyParameter("cid", Utils.URLDecoderdecode(cid));
		// Each entry is a parameter name joined directly to its value; these must match the body
		// parameters above, or the signature input differs from what is sent.
		list.add("apipublic.material");
		list.add("timestamp" + timestamp);
		list.add("cid" + cid);
		// The signature is the MD5 of the combined entries from Utils.spellComparator followed by
		// a fixed suffix string.
		params.addBodyParameter("sign", MD5Utils.MD5(Utils.spellComparator(list) + "SIGN_SECRET_PLACEHOLDER"));
		if (!isLoadMore) loadingDialog.show();
		helper.doCommandHttpJson(params, URL_PUBLIC_MATERIAL);
	}
}
