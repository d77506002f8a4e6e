/*
 * Shows one order's details for a manager. onResume sends a signed manager.order.detail request
 * for the orderID taken from the launching Intent, and successCallback parses the reply into
 * managerOrderEntity. A good detail reply sends a manager.comment request and runs a first setView
 * pass; the comment reply writes score, tag and note into the same entity and runs setView again,
 * so setView must give the same result when repeated. Both requests share the params, list and
 * loadingDialog fields, and the integer tag handed to HttpUtilHelper and passed back to the
 * callbacks tells their replies apart.
 */
package com.ixsario.amaster.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.ixsario.amaster.R;
import com.ixsario.amaster.adapter.CommentTagAdapter;
import com.ixsario.amaster.command.MyApplication;
import com.ixsario.amaster.entity.CommentTag;
import com.ixsario.amaster.entity.ManagerOrderEntity;
import com.ixsario.amaster.utils.HttpUtilHelper;
import com.ixsario.amaster.utils.MD5Utils;
import com.ixsario.amaster.utils.SystemBarTintManager;
import com.ixsario.amaster.utils.UtilJSONHelper;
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
 * 
 * 订单详情
 */
public class SendOrderDetailActivity extends Activity implements HttpUtilHelper.HttpUtilHelperCallback{
	
	/** 订单详情 **/
	public static final int URL_MANAGER_ORDER_DETAIL = 0;
	
	/** 获取订单评论 **/
	public static final int URL_MANAGER_COMMENT = 1;
	
	
	/** 返回按钮 **/
	@ViewInject(R.id.ll_back) private LinearLayout ll_back;
	
	@ViewInject(R.id.tv_title) private TextView tv_title;
	
	/** 会员订单 **/
	@ViewInject(R.id.tv_vip_order_str) private TextView tv_vip_order_str;
	/** 收人工费 **/
	@ViewInject(R.id.tv_vip_order_statu) private TextView tv_vip_order_statu; 
	/** 姓名 **/
	@ViewInject(R.id.tv_order_send_name) private TextView tv_order_send_name;
	/** 订单状态 **/
	@ViewInject(R.id.tv_order_send_type) private TextView tv_order_send_type;
	/** 电话 **/
	@ViewInject(R.id.tv_order_send_phone) private TextView tv_order_send_phone;
	/** 服务地址 **/
	@ViewInject(R.id.tv_order_send_address) private TextView tv_order_send_address;
	/** 师傅姓名&电话 **/
	@ViewInject(R.id.tv_order_send_namephone) private TextView tv_order_send_namephone;
	/** 备注 **/
	@ViewInject(R.id.tv_order_info_beizhu) private TextView tv_order_info_beizhu;
	/** 接单时间 **/
	@ViewInject(R.id.tv_recivie_time) private TextView tv_recivie_time;
	
	/** 上门时间 **/
	@ViewInject(R.id.tv_start_time) private TextView tv_start_time;
	
	/** 完成时间 **/
	@ViewInject(R.id.tv_complete_time) private TextView tv_complete_time;
	/** 评论 **/
	@ViewInject(R.id.tv_order_send_pinglun) private TextView tv_order_send_pinglun;
	/** 师傅星星评价 **/
	@ViewInject(R.id.rb_manyidu) private RatingBar rb_manyidu;
	/** 师傅服务费用   **/
	@ViewInject(R.id.tv_service_price) private TextView tv_service_price;
	/** 取消原因**/
	@ViewInject(R.id.tv_service_qxly) private TextView tv_service_qxly;
	/** 标签网格 **/
	@ViewInject(R.id.nsgv_comment_tag) private NoScrollGridView nsgv_comment_tag;
	@ViewInject(R.id.nslv_order_send_reson) private NoScrollListView nslv_order_send_reson;
	
	/** 维修内容 **/
	@ViewInject(R.id.tv_send_order_detail_weixiu) private TextView tv_send_order_detail_weixiu;
	
	@ViewInject(R.id.ll_jiedan_time) private LinearLayout ll_jiedan_time;
	@ViewInject(R.id.ll_wc_time) private LinearLayout ll_wc_time;
	@ViewInject(R.id.ll_qxly) private LinearLayout ll_qxly;
	@ViewInject(R.id.ll_price) private LinearLayout ll_price;
	@ViewInject(R.id.ll_go_time) private LinearLayout ll_go_time;
	@ViewInject(R.id.ll_send_order_pl) private LinearLayout ll_send_order_pl;
	
	/**
	 * Set only from a parsed detail reply and null until then, which is why onClick checks it
	 * before use.
	 */
	private ManagerOrderEntity managerOrderEntity;
	
	/**
	 * Read from the "orderID" Intent extra in initView, then sent as id in the detail request and
	 * as oid in the comment request.
	 */
	private String orderID;
	
	/**
	 * setView refills this same list object and then notifies tagAdapter, which was given it at
	 * construction.
	 */
	private List<CommentTag> tagLists = new ArrayList<CommentTag>();
	private CommentTagAdapter tagAdapter;
	private CommentTag commentTag;
	
	private HttpUtilHelper helper;
	private RequestParams params;
	/**
	 * Name-and-value strings fed to the signature, shared by both request methods and cleared at
	 * the start of each.
	 */
	private List<String> list = new ArrayList<String>();
	private LoadingDialog loadingDialog;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_send_order_detail);
		MyApplication.addActivity(this);
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
			Utils.setTranslucentStatus(this, true);
		}
		SystemBarTintManager tintManager = new SystemBarTintManager(this);
		tintManager.setStatusBarTintEnabled(true);
		tintManager.setStatusBarTintResource(R.color.text_orange);
		initView();
		
	}
	
	@Override
	protected void onResume() {
		// The detail is fetched on every resume, not only on create, so coming back to this screen
		// reloads the order and comments and reruns setView.
		super.onResume();
		// 接口 获取订单详情
		getManagerOrderDetail(MyApplication.ManagerID,orderID);
	}
	
	private void initView() {
		ViewUtils.inject(this);
		tv_title.setText("订单详情");
		ll_back.setVisibility(View.VISIBLE);
		// If the extra is absent, orderID is null and is still passed to both requests.
		orderID = getIntent().getStringExtra("orderID");
		
		tagAdapter = new CommentTagAdapter(this,tagLists);
		nsgv_comment_tag.setAdapter(tagAdapter);
		
		helper = new HttpUtilHelper(this, this);
		loadingDialog = new LoadingDialog(this);
	}
	
	/**
	 * Each branch below sets or hides its own view explicitly because the method runs twice per
	 * load. ordertype, is_free_labour and status are compared with equals, so a null value throws,
	 * and successCallback's catch ends the pass there.
	 */
	private void setView(ManagerOrderEntity managerOrderEntity){
		
		// Only "1" gives the visitor-order text; any other value shows the member-order text.
		if (managerOrderEntity.ordertype.equals("1")) {
			tv_vip_order_str.setText("游客订单");
		}else{
			tv_vip_order_str.setText("会员订单");
		}
		
		// 0:免收人工费;1:需收人工费;
		if (managerOrderEntity.is_free_labour.equals("0")) {
			tv_vip_order_statu.setText("(免收人工费)");
		}else{
			tv_vip_order_statu.setText("(需收人工费)");
		}
		// 备注
		if (Utils.isEmpty(managerOrderEntity.remark)) {
			tv_order_info_beizhu.setVisibility(View.GONE);
		}else{
			tv_order_info_beizhu.setVisibility(View.VISIBLE);
			tv_order_info_beizhu.setText(managerOrderEntity.remark);
		}
		
		tv_order_send_name.setText(managerOrderEntity.realname);
		//  订单状态  1:新订单 2:已接单 3:已取消 4:已完成 5:待评论
		if (managerOrderEntity.status.equals("1")) {
			tv_order_send_type.setText("新订单");
			// The comment section is hidden for every status except "4", and that branch leaves it
			// as the layout set it.
			ll_send_order_pl.setVisibility(View.GONE);
		} else if(managerOrderEntity.status.equals("2")){
			tv_order_send_type.setText("已接单");
			ll_send_order_pl.setVisibility(View.GONE);
		}else if(managerOrderEntity.status.equals("3")){
			tv_order_send_type.setText("已取消");
			ll_send_order_pl.setVisibility(View.GONE);
		}else if(managerOrderEntity.status.equals("4")){
			tv_order_send_type.setText("已完成");
		}else if(managerOrderEntity.status.equals("5")){
			tv_order_send_type.setText("待评论");
			ll_send_order_pl.setVisibility(View.GONE);
		} else {
			tv_order_send_type.setText("");
			ll_send_order_pl.setVisibility(View.GONE);
		}
		//已接单时 [tips=1:已接单 tips=2:正在服务 tips=3:已提交价格 tips=4:待评价 user_buy=1:客户自己买材料 ]
		if (managerOrderEntity.status.equals("2")) {
			// For an accepted order (status "2") tips refines the label. For example, tips=3 with
			// user_buy=1 shows the customer-buys-materials text, and tips=3 with any other
			// user_buy shows price submitted. A tips value outside 1 to 4 keeps the 已接单 text set
			// above.
			if (managerOrderEntity.tips==1) {
				tv_order_send_type.setText("已接单");
			}
			if (managerOrderEntity.tips==2) {
				tv_order_send_type.setText("正在服务");
			}
			if (managerOrderEntity.tips==3) {
				if (managerOrderEntity.user_buy==1) {
					tv_order_send_type.setText("客户自己买材料");
				}else{
					tv_order_send_type.setText("已提交价格");
				}
			}
			if (managerOrderEntity.tips==4) {
				tv_order_send_type.setText("待评价");
			}
		} 
		
		tv_order_send_phone.setText(managerOrderEntity.mobile);
		//服务地址
		tv_order_send_address.setText(managerOrderEntity.address);
		// Worker name and phone are joined with a tab, and string concatenation turns a null field
		// into the text "null".
		tv_order_send_namephone.setText(managerOrderEntity.repairname+"\t"+managerOrderEntity.repairmobile);
		// 接单时间
		if (Utils.isEmpty(managerOrderEntity.gree_time)) {
			// Each time row (accept, arrival, completion) is shown only when its raw value is
			// non-empty, and its text is formatted by Utils.getTimeStr.
			ll_jiedan_time .setVisibility(View.GONE);
		} else {
			tv_recivie_time.setText(Utils.getTimeStr(managerOrderEntity.gree_time));
			ll_jiedan_time.setVisibility(View.VISIBLE);
		}
		// 上门时间
		if (Utils.isEmpty(managerOrderEntity.go_time)) {
			ll_go_time.setVisibility(View.GONE);
		}else {
			tv_start_time.setText(Utils.getTimeStr(managerOrderEntity.go_time));
			ll_go_time.setVisibility(View.VISIBLE);
		}
		
		// 完成时间
		if (Utils.isEmpty(managerOrderEntity.completetime)) {
			ll_wc_time.setVisibility(View.GONE);
		}else {
			tv_complete_time.setText(Utils.getTimeStr(managerOrderEntity.completetime));
			ll_wc_time.setVisibility(View.VISIBLE);
		}
		// 维修价格
		if (Utils.isEmpty(managerOrderEntity.price)) {
			ll_price.setVisibility(View.GONE);
		}else {
			tv_service_price.setText("\uffe5"+	managerOrderEntity.price);
			ll_price.setVisibility(View.VISIBLE);
		}
		
		// Note, rating and repair content are filled only when score is non-empty. On the first
		// pass that depends on the detail reply; on the second it depends on the comment reply's
		// score.
		if (!Utils.isEmpty(managerOrderEntity.score)) {
			tv_order_send_pinglun.setText(managerOrderEntity.note);
			// A non-numeric score makes Float.parseFloat throw, which stops setView here, so the
			// tag and cancel rows below keep their earlier state.
			rb_manyidu.setRating(Float.parseFloat(managerOrderEntity.score));
			if (!Utils.isEmpty(managerOrderEntity.fault)&&managerOrderEntity.fault.contains(",")) {
				// Commas become line breaks, so "a,b" shows as two lines. The entity field itself
				// is rewritten, so the second pass finds no commas left.
				managerOrderEntity.fault = managerOrderEntity.fault.replace(",", "\n");
				tv_send_order_detail_weixiu.setText(managerOrderEntity.fault);
			}
			else{
				tv_send_order_detail_weixiu.setText(managerOrderEntity.fault);
			}
		}
		
		String Tag = managerOrderEntity.tag;
		if (!Utils.isEmpty(Tag)) {
			// For example, tag "a,b" yields two selected tags with ids "0" and "1". An empty tag
			// skips this block, and the grid keeps what it already holds.
			String[] tagName = Tag.split(",");
			// 重新加载时避免标签重复
			tagLists.clear();
			for (int i = 0; i < tagName.length; i++) {
				commentTag = new CommentTag();
				commentTag.id = "" + i;
				commentTag.tagname = tagName[i];
				commentTag.isSelect = true;
				tagLists.add(commentTag);
			}
			tagAdapter.notifyDataSetChanged();
		}
		
		// 取消原因
		if (Utils.isEmpty(managerOrderEntity.cancel)) {
			// Cancel codes "1" to "4" map to fixed reason texts; any other code hides the row.
			ll_qxly.setVisibility(View.GONE);
		}else if(managerOrderEntity.cancel.equals("1")){
			ll_qxly.setVisibility(View.VISIBLE);
			tv_service_qxly.setText("价格未谈好");
		}else if (managerOrderEntity.cancel.equals("2")) {
			ll_qxly.setVisibility(View.VISIBLE);
			tv_service_qxly.setText("客户觉得没有维修价值");
		}else if(managerOrderEntity.cancel.equals("3")){
			ll_qxly.setVisibility(View.VISIBLE);
			tv_service_qxly.setText("我维修不了");
		}else if (managerOrderEntity.cancel.equals("4")) {
			ll_qxly.setVisibility(View.VISIBLE);
			tv_service_qxly.setText("客户还要再考虑 ");
		}else{
			ll_qxly.setVisibility(View.GONE);
		}
	}
	
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_back:
			finish();
			break;
		case R.id.tv_order_send_namephone:
			// A click can come before any detail reply, so the entity is checked for null before
			// its phone is used.
			if (managerOrderEntity != null&&!Utils.isEmpty(managerOrderEntity.repairmobile)) {
				Utils.callPhone(this, managerOrderEntity.repairmobile);
			}else{
				Utils.callPhone(this, "无法联系");
			}
			break;
		case R.id.tv_order_send_weizhi:
			// The position string is used only when it is non-empty, at least 6 characters long
			// and contains both ";" and ","; otherwise a toast is shown instead of opening
			// BaiDuMapActivity.
			if (managerOrderEntity==null||Utils.isEmpty(managerOrderEntity.points)||!managerOrderEntity.points.contains(";")||!managerOrderEntity.points.contains(",")||managerOrderEntity.points.length()<6) {
				Utils.showToast(this, "未获取到师傅的位置");
			}else{
				Intent intent = new Intent(this,BaiDuMapActivity.class);
				intent.putExtra("points", managerOrderEntity.points);
				startActivity(intent);
			}
			break;
		default:
			break;
		}
	}
	
	/**
	 * 订单详情
	 * @param ManagerID
	 * @param id
	 */
	public void getManagerOrderDetail(String ManagerID,String id) {
		// Fresh params and a cleared list are needed because both request methods reuse these
		// fields. Each body value passes through Utils.URLDecoderdecode, while list records the
		// raw name+value pairs.
		list.clear();
		params = new RequestParams();
		String timestamp = Utils.getData();
		params.addBodyParameter("api", Utils.URLDecoderdecode("manager.order.detail"));
		params.addBodyParameter("timestamp", Utils.URLDecoderdecode(timestamp));
		params.addBodyParameter("ManagerID", Utils.URLDecoderdecode(ManagerID));
		params.addBodyParameter("id", Utils.URLDecoderdecode(id));
		
		// Each signature entry is a name directly followed by its raw value, for example id "12"
		// gives "id12".
		list.add("apimanager.order.detail");
		list.add("timestamp" + timestamp);
		list.add("ManagerID" + ManagerID);
		list.add("id" + id);
		
		// sign is the MD5 of Utils.spellComparator(list) followed by the fixed key string. It must
		// be computed after every pair is in list, and any new body parameter needs a matching
		// list entry.
		params.addBodyParameter( "sign",MD5Utils.MD5(Utils.spellComparator(list) + "YOUR_API_SIGN_KEY") );
		// Either callback closes this dialog.
		loadingDialog.show();
		helper.doCommandHttpJson(params, URL_MANAGER_ORDER_DETAIL);
	}
	
	/**
	 * Uses the same signing steps as getManagerOrderDetail, with oid in place of id. Here it is
	 * called from the detail success branch, so managerOrderEntity is already set when its reply
	 * is handled.
	 */
	public void getManagerComment(String ManagerID,String oid) {
		list.clear();
		params = new RequestParams();
		String timestamp = Utils.getData();
		params.addBodyParameter("api", Utils.URLDecoderdecode("manager.comment"));
		params.addBodyParameter("timestamp", Utils.URLDecoderdecode(timestamp));
		params.addBodyParameter("ManagerID", Utils.URLDecoderdecode(ManagerID));
		params.addBodyParameter("oid", Utils.URLDecoderdecode(oid));
		
		list.add("apimanager.comment");
		list.add("timestamp" + timestamp);
		list.add("ManagerID" + ManagerID);
		list.add("oid" + oid);
		
		params.addBodyParameter( "sign",MD5Utils.MD5(Utils.spellComparator(list) + "YOUR_API_SIGN_KEY") );
		loadingDialog.show();
		helper.doCommandHttpJson(params, URL_MANAGER_COMMENT);
	}
	
	
	@Override
	public void successCallback(int tag, String result) {
		// The dialog closes before parsing, so it goes away even on an error code or an unparsable
		// reply.
		Utils.closeDialog(loadingDialog);
		JSONObject object;
		try {
			object = new JSONObject(result);
			// A non-zero code shows the server's message and changes no view.
			if (object.getInt("code")!=0) {
				Utils.showToast(this, object.getString("message"));
			}else{
				switch (tag) {
				// 订单详情
				case URL_MANAGER_ORDER_DETAIL:
					managerOrderEntity = UtilJSONHelper.getSingleBean(object.getString("data"), ManagerOrderEntity.class);
					if (managerOrderEntity!=null) {
						// The comment request goes out before the first setView, and its reply
						// later overwrites score, tag and note and redraws.
						getManagerComment(MyApplication.ManagerID,orderID);
						setView(managerOrderEntity);
					}
					break;
				// 订单评论
				case URL_MANAGER_COMMENT:
					JSONObject objectDate = object.getJSONObject("data");
					// getString throws if score, tag or note is missing from data. The catch then
					// skips the redraw, and any fields already assigned keep their new values.
					managerOrderEntity.score = objectDate.getString("score");
					managerOrderEntity.tag = objectDate.getString("tag");
					managerOrderEntity.note = objectDate.getString("note");
					setView(managerOrderEntity);
					break;
				default:
					break;
				}
				
				
			}
		} catch (Exception e) {
		}
	}

	@Override
	public void errorCallback(int tag) {
		// A network failure on either request shows the same generic toast, and the views keep
		// their previous content.
		Utils.showToast(this, "服务器连接异常，请检查网络是否连接正常");
		Utils.closeDialog(loadingDialog);
	}
}
