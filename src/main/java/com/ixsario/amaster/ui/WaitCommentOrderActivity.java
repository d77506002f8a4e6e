package com.ixsario.amaster.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ixsario.amaster.R;
import com.ixsario.amaster.adapter.TaskResonAdapter;
import com.ixsario.amaster.command.MyApplication;
import com.ixsario.amaster.utils.HttpUtilHelper;
import com.ixsario.amaster.utils.MD5Utils;
import com.ixsario.amaster.utils.SystemBarTintManager;
import com.ixsario.amaster.utils.Utils;
import com.ixsario.amaster.widget.LoadingDialog;
import com.ixsario.amaster.widget.NoScrollListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 待评价订单详情
 */
public class WaitCommentOrderActivity extends Activity implements HttpUtilHelper.HttpUtilHelperCallback {
	@ViewInject(R.id.tv_title)
	private TextView tv_title;
	@ViewInject(R.id.tv_order_type)
	private TextView tv_order_type;
	@ViewInject(R.id.tv_vip_order_str)
	private TextView tv_vip_order_str;
	@ViewInject(R.id.tv_vip_order_statu)
	private TextView tv_vip_order_statu;
	@ViewInject(R.id.tv_order_client_name)
	private TextView tv_order_client_name;
	@ViewInject(R.id.tv_client_phone)
	private TextView tv_client_phone;
	@ViewInject(R.id.tv_client_order_address)
	private TextView tv_client_order_address;
	@ViewInject(R.id.nslv_task_reson)
	private NoScrollListView nslv_task_reson;
	@ViewInject(R.id.tv_order_info_beizhu)
	private TextView tv_order_info_beizhu;
	@ViewInject(R.id.tv_recivie_time)
	private TextView tv_recivie_time;
	@ViewInject(R.id.tv_start_time)
	private TextView tv_start_time;
	@ViewInject(R.id.tv_complete_time)
	private TextView tv_complete_time;
	@ViewInject(R.id.tv_service_price)
	private TextView tv_service_price;

	private static final int URL_WORKER_ORDER_DETAIL = 0;
	private static final int URL_PHONE_ALREADY = 1;
	private HttpUtilHelper helper;
	private LoadingDialog loadingDialog;
	private TaskResonAdapter adapter;
	private String id;
	private String points;
	private List<String> task_list = new ArrayList<String>();
	private List<String> list = new ArrayList<String>();
	private RequestParams params;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_waiting_comment_order_detail);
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
		loadingDialog = new LoadingDialog(this);
		helper = new HttpUtilHelper(this, this);
		id = getIntent().getStringExtra("id");
		tv_title.setText("订单详情");
		tv_order_type.setText(getString(R.string.str_dpj));
		adapter = new TaskResonAdapter(this, task_list);
		nslv_task_reson.setAdapter(adapter);
		if (Utils.isEmpty(MyApplication.unionID)) {
			Utils.getUnionID(this);
			Utils.getCityid(this);
		}
		sendOrderCall("worker.order.detail", URL_WORKER_ORDER_DETAIL);
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_client_phone:
			sendOrderCall("worker.phoneto", URL_PHONE_ALREADY);
			break;
		case R.id.tv_client_order_address:
			startActivity(new Intent(this, BaiDuMapActivity.class).putExtra("points", points));
			break;
		case R.id.ll_back:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	public void successCallback(int tag, String result) {
		Utils.closeDialog(loadingDialog);
		try {
			JSONObject object = new JSONObject(result);
			if (object.getInt("code") != 0) {
				Utils.showToast(this, object.getString("message"));
			} else if (tag == URL_WORKER_ORDER_DETAIL) {
				JSONObject data_object = object.getJSONObject("data");
				tv_vip_order_str.setText(data_object.getString("ordertype").equals("2") ? "会员订单" : "游客订单");
				tv_vip_order_statu.setText(data_object.getString("is_free_labour").equals("0") ? "（免收人工费）" : "（收取人工费）");
				points = data_object.getString("points");
				tv_order_client_name.setText(data_object.getString("realname"));
				tv_client_phone.setText(data_object.getString("mobile"));
				tv_client_order_address.setText(data_object.getString("address"));
				task_list.clear();
				for (String fault : data_object.getString("fault").split(",")) {
					task_list.add(fault);
				}
				adapter.notifyDataSetChanged();
				tv_recivie_time.setText(Utils.getTimeStr(data_object.getString("gree_time")));
				tv_start_time.setText(Utils.getTimeStr(data_object.getString("go_time")));
				tv_complete_time.setText(Utils.getTimeStr(data_object.getString("completetime")));
				tv_service_price.setText("￥" + data_object.getString("price"));
				String remark = data_object.optString("remark");
				tv_order_info_beizhu.setText(remark);
				tv_order_info_beizhu.setVisibility(Utils.isEmpty(remark) ? View.GONE : View.VISIBLE);
			} else {
				Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tv_client_phone.getText().toString().trim()));
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);
			}
		} catch (Exception e) {
		}
	}

	@Override
	public void errorCallback(int tag) {
		Utils.closeDialog(loadingDialog);
		Utils.showToast(this, "服务器连接失败，请检查网络是否连接正常");
	}

	/**
	 * 订单接口：详情 worker.order.detail 或 拨打电话 worker.phoneto
	 */
	private void sendOrderCall(String api, int tag) {
		list.clear();
		params = new RequestParams();
		String timestamp = Utils.getData();
		params.addBodyParameter("api", Utils.URLDecoderdecode(api));
		params.addBodyParameter("timestamp", Utils.URLDecoderdecode(timestamp));
		params.addBodyParameter("unionID", Utils.URLDecoderdecode(MyApplication.unionID));
		params.addBodyParameter("oid", Utils.URLDecoderdecode(id));
		list.add("api" + api);
		list.add("timestamp" + timestamp);
		list.add("unionID" + MyApplication.unionID);
		list.add("oid" + id);
		params.addBodyParameter("sign", MD5Utils.MD5(Utils.spellComparator(list) + "SIGN_SECRET_PLACEHOLDER"));
		loadingDialog.show();
		helper.doCommandHttpJson(params, tag);
	}
}
