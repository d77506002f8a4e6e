/*
 * Shows a finished order's details. On creation it reads an order id from the launching intent and
 * posts a signed "worker.order.detail" request. successCallback then fills the text views, fault
 * list and comment-tag grid from the JSON reply. Both request methods share the list and params
 * fields, clearing or replacing them before each build, and the integer tag handed to
 * HttpUtilHelper routes each reply to its case. A phone tap first posts "worker.phoneto" and opens
 * the dialer only when that reply's code is 0.
 */
package com.ixsario.amaster.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import com.ixsario.amaster.R;
import com.ixsario.amaster.adapter.CommentTagAdapter;
import com.ixsario.amaster.adapter.TaskResonAdapter;
import com.ixsario.amaster.command.MyApplication;
import com.ixsario.amaster.entity.CommentTag;
import com.ixsario.amaster.utils.HttpUtilHelper;
import com.ixsario.amaster.utils.MD5Utils;
import com.ixsario.amaster.utils.SystemBarTintManager;
import com.ixsario.amaster.utils.Utils;
import com.ixsario.amaster.widget.LoadingDialog;
import com.ixsario.amaster.widget.NoScrollGridView;
import com.ixsario.amaster.widget.NoScrollListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 已完成订单详情
 */
public class CompleteOrderActivity extends Activity implements View.OnClickListener,HttpUtilHelper.HttpUtilHelperCallback {
	@ViewInject(R.id.rb_manyidu)
	private RatingBar											rb_manyidu;
	@ViewInject(R.id.tv_title)
	private TextView											tv_title;
	@ViewInject(R.id.tv_order_type)
	private TextView											tv_order_type;
	@ViewInject(R.id.tv_client_order_address)// 联系地址
	private TextView											tv_client_order_address;
	@ViewInject(R.id.nslv_task_reson)
	private NoScrollListView									nslv_task_reson;
	@ViewInject(R.id.tv_service_price)// 服务价格
	private TextView											tv_service_price;
	@ViewInject(R.id.nsgv_comment_tag_complete)
	private NoScrollGridView									nsgv_comment_tag_complete;
	@ViewInject(R.id.tv_order_client_name)//用户姓名
	private TextView											tv_order_client_name;
	@ViewInject(R.id.tv_client_phone)//用户电话
	private TextView											tv_client_phone;
	@ViewInject(R.id.tv_recivie_time)//接单时间
	private TextView											tv_recivie_time;
	@ViewInject(R.id.tv_start_time)//开始时间
	private TextView											tv_start_time;
	@ViewInject(R.id.tv_complete_time)//完成时间
	private TextView											tv_complete_time;
	@ViewInject(R.id.tv_comment_other)//其他评价
	private TextView											tv_comment_other;
	@ViewInject(R.id.tv_vip_order_statu)
	private TextView											tv_vip_order_statu;
	@ViewInject(R.id.tv_vip_order_str)
	private TextView											tv_vip_order_str;
	@ViewInject(R.id.tv_order_info_beizhu)
	private TextView											tv_order_info_beizhu;
	private TaskResonAdapter									adapter;

	/**
	 * Request tags passed to HttpUtilHelper and handed back to the callbacks so the two replies
	 * can be told apart.
	 */
	private static final int									URL_WORKER_ORDER_DETAIL			= 0;
	private static final int									URL_PHONE_ALREADY				= 1;
	private HttpUtilHelper										helper;
	private String												id;
	/**
	 * Backs TaskResonAdapter; filled from the comma-split fault string of the detail reply.
	 */
	private List<String>										task_list						= new ArrayList<String>();
	/**
	 * Holds "key+value" strings for the sign of the current request; both request methods clear it
	 * first.
	 */
	private List<String>										list							= new ArrayList<String>();
	private RequestParams										params;
	private LoadingDialog										loadingDialog;
	
	private List<CommentTag>									tagLists						= new ArrayList<CommentTag>();
	private CommentTagAdapter									tagAdapter;
	private CommentTag											commentTag;
	/**
	 * Set only by the detail reply, so an address tap before that reply arrives passes a null
	 * extra to the map screen.
	 */
	private String												points;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_complete_order_detail);
		MyApplication.addActivity(this);
		// The translucent status bar is applied only on KitKat and newer; the tint manager then
		// colors the bar.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {  
	       	Utils.setTranslucentStatus(this, true);  
	    }  
	    SystemBarTintManager tintManager = new SystemBarTintManager(this);  
	    tintManager.setStatusBarTintEnabled(true);  
	    tintManager.setStatusBarTintResource(R.color.text_orange); // 通知栏所需颜色
		initView();
	}

	private void initView() {
		// Injection must run before any annotated view field is touched, so it comes first.
		ViewUtils.inject(this);
		loadingDialog = new LoadingDialog(this);
		// The helper reports back to this activity, so replies arrive in successCallback or
		// errorCallback.
		helper = new HttpUtilHelper(this, this);
		id = getIntent().getStringExtra("id");
		tv_title.setText("订单详情");
		tv_order_type.setText(getString(R.string.str_ywc));
		adapter = new TaskResonAdapter(this, task_list);
		nslv_task_reson.setAdapter(adapter);
		
		tagAdapter=new CommentTagAdapter(this,tagLists);
		nsgv_comment_tag_complete.setAdapter(tagAdapter);
		//unionID 为空时重新读取
		if (Utils.isEmpty(MyApplication.unionID)) {
			Utils.getUnionID(this);
			Utils.getCityid(this);
		}
		getWorkOrderDetail(MyApplication.unionID, id);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_client_phone:
			takePhone(MyApplication.unionID, id);
			break;
		case R.id.tv_client_order_address://跳转百度地图
			startActivity(new Intent(CompleteOrderActivity.this, BaiDuMapActivity.class).putExtra("points", points));
			break;
		case R.id.ll_back:
			finish();
			break;

		}
	}

	@Override
	public void successCallback(int tag, String result) {
		Utils.closeDialog(loadingDialog);
		try {
			JSONObject object=new JSONObject(result);
			// A non-zero code shows the server message and skips both tag cases.
			if (object.getInt("code")!=0) {
				Utils.showToast(CompleteOrderActivity.this, object.getString("message"));
			}else {
				switch (tag) {
				case URL_WORKER_ORDER_DETAIL:
					
					JSONObject data_object=new JSONObject(object.getString("data"));
					// Only ordertype "1" or "2" sets the label, and only is_free_labour "1" or "0"
					// sets the status; any other value leaves that view unchanged.
					if (data_object.getString("ordertype").equals("1")) {
						tv_vip_order_str.setText("游客订单");
					}else if (data_object.getString("ordertype").equals("2")) {
						tv_vip_order_str.setText("会员订单");
					}
					if (data_object.getString("is_free_labour").equals("1")) {
						tv_vip_order_statu.setText("（收取人工费）");
					}else if (data_object.getString("is_free_labour").equals("0")) {
						tv_vip_order_statu.setText("（免收人工费）");
					}
					points = data_object.getString("points");
					tv_order_client_name.setText(data_object.getString("realname"));//姓名
					tv_client_phone.setText(data_object.getString("mobile"));//电话
					tv_client_order_address.setText(data_object.getString("address"));//地址
					//故障说明
					String[] fault= data_object.getString("fault").split(",");
					for (int i = 0; i < fault.length; i++) {
						task_list.add(fault[i]);
					}
					adapter.notifyDataSetChanged();
					//接单时间 开始时间 完成时间
					tv_recivie_time.setText(Utils.getTimeStr(data_object.getString("gree_time")));
					tv_start_time.setText(Utils.getTimeStr(data_object.getString("go_time")));
					tv_complete_time.setText(Utils.getTimeStr(data_object.getString("completetime")));
					
					tv_service_price.setText("￥"+data_object.getString("price"));
					// The score is parsed as a double and truncated, so "4.8" shows 4 stars.
					rb_manyidu.setRating((int)Double.parseDouble(data_object.getString("score")));
					tv_comment_other.setText(data_object.getString("note"));
					String Tag = data_object.getString("tag");
					// One leading comma is dropped so that ",x,y" becomes "x,y" and split yields
					// no empty first tag.
					if (Tag.startsWith(",")) {
						Tag = Tag.substring(1, Tag.length());
					}

					if (!Utils.isEmpty(Tag)) {

						String[] tagName = Tag.split(",");
						for (int i = 0; i < tagName.length; i++) {
							// Each tag gets its position as its id and is marked selected.
							commentTag=new CommentTag();
							commentTag.id = i+""; 
							commentTag.tagname=tagName[i];
							commentTag.isSelect = true;
							tagLists.add(commentTag);

						}
						tagAdapter.notifyDataSetChanged();
					}
					// The remark is shown only when the key exists and its value is non-empty;
					// otherwise the view is hidden.
					if (data_object.has("remark")) {
						if (!Utils.isEmpty(data_object.getString("remark"))) {
							tv_order_info_beizhu.setText(data_object.getString("remark"));
							tv_order_info_beizhu.setVisibility(View.VISIBLE);
						}else {
							tv_order_info_beizhu.setVisibility(View.GONE);
						}
					}else {
						tv_order_info_beizhu.setVisibility(View.GONE);
					}
					break;
				case URL_PHONE_ALREADY:
					
					// The number is read from the text view that the detail reply filled;
					// ACTION_DIAL opens the dialer without placing the call.
					Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tv_client_phone.getText().toString().trim()));
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(intent);
					break;
				}
			}
		} catch (Exception e) {

		}
		
	}

	@Override
	public void errorCallback(int tag) {
		// A failure on either tag only closes the dialog and shows a connection toast.
		Utils.closeDialog(loadingDialog);
		Utils.showToast(CompleteOrderActivity.this, "服务器连接失败，请检查网络是否连接正常");
	}
	
	/**
	 * Each body parameter goes through URLDecoderdecode, while the sign list uses the raw
	 * key+value pairs. The MD5 of spellComparator's result plus a fixed suffix is sent as "sign".
	 */
	private void getWorkOrderDetail(String unionID, String oid) {
		list.clear();
		params = new RequestParams();
		String timestamp = Utils.getData();
		params.addBodyParameter("api", Utils.URLDecoderdecode("worker.order.detail"));
		params.addBodyParameter("timestamp", Utils.URLDecoderdecode(timestamp));
		params.addBodyParameter("unionID", Utils.URLDecoderdecode(unionID));
		params.addBodyParameter("oid", Utils.URLDecoderdecode(oid));
		list.add("api" + "worker.order.detail");
		list.add("timestamp" + timestamp);
		list.add("unionID" + unionID);
		list.add("oid" + oid);
		
		params.addBodyParameter("sign", MD5Utils.MD5(Utils.spellComparator(list) + "SIGN_SECRET_PLACEHOLDER"));
		// The dialog opens before the request and is closed in whichever callback runs.
		loadingDialog.show();
		helper.doCommandHttpJson(params, URL_WORKER_ORDER_DETAIL);
	}
	
	/**
	 * Follows the same signing steps as getWorkOrderDetail, with api "worker.phoneto" and tag
	 * URL_PHONE_ALREADY.
	 */
	public void takePhone(String unionID, String oid) {
		list.clear();
		params = new RequestParams();
		String timestamp = Utils.getData();
		params.addBodyParameter("api", Utils.URLDecoderdecode("worker.phoneto"));
		params.addBodyParameter("timestamp", Utils.URLDecoderdecode(timestamp));
		params.addBodyParameter("unionID", Utils.URLDecoderdecode(unionID));
		params.addBodyParameter("oid", Utils.URLDecoderdecode(oid));
		list.add("api" + "worker.phoneto");
		list.add("timestamp" + timestamp);
		list.add("unionID" + unionID);
		list.add("oid" + oid);
		params.addBodyParameter("sign", MD5Utils.MD5(Utils.spellComparator(list) + "SIGN_SECRET_PLACEHOLDER"));
		loadingDialog.show();
		helper.doCommandHttpJson(params, URL_PHONE_ALREADY);
	}

}
