/*
 * Shows a grid of material categories fetched for the current city and opens the price list for
 * the tapped category. onCreate sets up the status bar and calls initView, which injects the
 * views, binds the adapter to the shared lists field and sends one signed request through
 * getPublicService. HttpUtilHelper then calls back successCallback or errorCallback with the
 * request tag, and a successful reply fills lists. Tapping an item passes that entry's id to
 * MaterialReferenceDetailActivity as the "cid" extra.
 */
package com.ixsario.amaster.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.ixsario.amaster.R;
import com.ixsario.amaster.adapter.MaterialReferenceAdapter;
import com.ixsario.amaster.command.MyApplication;
import com.ixsario.amaster.entity.ServiceProject;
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

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 
 * @ClassName: MaterialReferenceActivity
 * @Description: 材料参考价页面
 */
public class MaterialReferenceActivity extends Activity implements
		View.OnClickListener, HttpUtilHelper.HttpUtilHelperCallback {

	/**
	 * Filled by ViewUtils.inject in initView, so it stays null until initView has run.
	 */
	@ViewInject(R.id.tv_title)
	private TextView tv_title;
	@ViewInject(R.id.grid_material_reference)
	private GridView grid_material_reference;

	private LoadingDialog loadingDialog;
	/**
	 * Scratch list of name-plus-value strings used only to build the request signature;
	 * getPublicService clears it before each request.
	 */
	private List<String> list = new ArrayList<String>();
	private MaterialReferenceAdapter adapter;// 列表适配器
	private RequestParams params;// 网络请求
	private HttpUtilHelper helper;// 网络请求类
	/**
	 * The adapter holds this same list, so items appended here show up in the grid after
	 * notifyDataSetChanged, and a grid position indexes straight into it.
	 */
	private List<ServiceProject> lists = new ArrayList<ServiceProject>();
	private ServiceProject serviceProject;

	// 接口类型
	private static final int URL_PUBLIC_SERVICE_CLASS = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_material_reference);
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
		// Must run before any injected field is used, or tv_title and the grid would still be
		// null.
		ViewUtils.inject(this);
		this.tv_title.setText("材料参考价");
		this.loadingDialog = new LoadingDialog(this);
		this.helper = new HttpUtilHelper(this, this);
		this.adapter = new MaterialReferenceAdapter(this, this.lists);
		this.grid_material_reference.setAdapter(this.adapter);
		this.grid_material_reference
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> arg0, View arg1,
							int position, long arg3) {
						Intent intent = new Intent(
								MaterialReferenceActivity.this,
								MaterialReferenceDetailActivity.class);
						// The tapped entry's id goes out under the key "cid", which the detail
						// screen reads back with getStringExtra.
						intent.putExtra("cid",
								MaterialReferenceActivity.this.lists
										.get(position).id);
						MaterialReferenceActivity.this.startActivity(intent);
					}
				});
		// The request below runs right away and sends whatever MyApplication.cityid holds at that
		// moment.
		if (Utils.isEmpty(MyApplication.cityid)) {
			Utils.getUnionID(this);
			Utils.getCityid(this);// 获取定位城市的cityid
		}
		this.getPublicService(MyApplication.cityid);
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
		// Closing the dialog first means it is dismissed whatever the reply holds, even when
		// parsing later fails.
		Utils.closeDialog(this.loadingDialog);
		// Any exception while parsing is caught and dropped, so entries added before the failure
		// stay in the list and the rest are skipped.
		try {
			JSONObject object = new JSONObject(result);
			// A nonzero code means the server refused the call, and its message is shown instead
			// of the data.
			if (object.getInt("code") != 0) {
				Utils.showToast(MaterialReferenceActivity.this,
						object.getString("message"));
			} else {
				switch (tag) {
				case URL_PUBLIC_SERVICE_CLASS:
					JSONArray data_array = new JSONArray(
							object.getString("data"));
					// Each array element is turned into a ServiceProject and appended, never
					// replacing earlier entries, so a second successful reply adds to the grid.
					for (int i = 0; i < data_array.length(); i++) {
						this.serviceProject = UtilJSONHelper.getSingleBean(
								data_array.getString(i), ServiceProject.class);
						this.lists.add(this.serviceProject);
					}
					this.adapter.notifyDataSetChanged();
					break;
				}
			}
		} catch (Exception e) {
		}
	}

	@Override
	public void errorCallback(int tag) {
		Utils.closeDialog(this.loadingDialog);
		// Only a toast is shown, and lists keeps whatever it already held.
		Utils.showToast(this, "服务器连接失败，请检查网络是否连接正常");
	}

	/**
	 * 
	 * @Title: getPublicService
	 * @Description: 获取材料分类列表
	 */
	private void getPublicService(String cityid) {
		// Each parameter is added twice: as a body field, and to list as name and value joined
		// with no separator. With cityid "12", list gets "cityid12".
		this.list.clear();
		this.params = new RequestParams();
		String timestamp = Utils.getData();
		this.params.addBodyParameter("api",
				Utils.URLDecoderdecode("public.material_class"));
		this.params.addBodyParameter("timestamp",
				Utils.URLDecoderdecode(timestamp));
		this.params.addBodyParameter("cityid",
				Utils.URLDecoderdecode(cityid));
		list.add("apipublic.material_class");
		list.add("timestamp" + timestamp);
		list.add("cityid" + cityid);
		// The signature is the MD5 of the combined list string followed by a fixed constant, so it
		// changes whenever any signed parameter changes.
		this.params.addBodyParameter("sign", MD5Utils.MD5(Utils
				.spellComparator(list)
				+ "APP_SECRET_PLACEHOLDER"));
		this.loadingDialog.show();
		this.helper.doCommandHttpJson(this.params,
				MaterialReferenceActivity.URL_PUBLIC_SERVICE_CLASS);
	}
}
