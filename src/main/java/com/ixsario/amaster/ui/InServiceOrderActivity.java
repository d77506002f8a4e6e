/*
 * Shows one repair order that is in service and lets the worker move it forward: load its detail,
 * submit a quote or a cancel reason, call the client, mark materials as bought by the client, and
 * record cash payment. Each server action builds a signed RequestParams, sends it through
 * HttpUtilHelper, and tags it with an integer. Every reply comes back through successCallback,
 * where that tag picks the handler. The detail reply sets the shared flags ordertype,
 * isNotPayRenGong and isGotPrice. The confirm button reads those flags, so what it sends depends
 * on the detail having loaded.
 */
package com.ixsario.amaster.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ixsario.amaster.R;
import com.ixsario.amaster.adapter.TaskResonAdapter;
import com.ixsario.amaster.command.MyApplication;
import com.ixsario.amaster.service.LoadAddressService;
import com.ixsario.amaster.utils.HttpUtilHelper;
import com.ixsario.amaster.utils.MD5Utils;
import com.ixsario.amaster.utils.SystemBarTintManager;
import com.ixsario.amaster.utils.Utils;
import com.ixsario.amaster.widget.LoadingDialog;
import com.ixsario.amaster.widget.NoScrollListView;
import com.ixsario.amaster.widget.SelectListDialog;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * The activity is its own click listener, list-dialog listener and HTTP callback, so view clicks,
 * dialog picks and network replies all run as methods of this one object.
 */
public class InServiceOrderActivity extends Activity implements View.OnClickListener,
		SelectListDialog.OnItemClickProjectListener, HttpUtilHelper.HttpUtilHelperCallback {

	@ViewInject(R.id.tv_title)
	private TextView tv_title;
	/**
	 * 用户信息
	 */
	@ViewInject(R.id.tv_order_client_name)
	private TextView tv_order_client_name;
	@ViewInject(R.id.tv_client_phone)
	private TextView tv_client_phone;
	@ViewInject(R.id.tv_client_order_address)
	private TextView tv_client_order_address;
	@ViewInject(R.id.nslv_task_reson)
	private NoScrollListView nslv_task_reson;
	@ViewInject(R.id.tv_recivie_time)
	private TextView tv_recivie_time;
	@ViewInject(R.id.tv_start_time)
	private TextView tv_start_time;
	@ViewInject(R.id.edit_rengong_price)
	private EditText edit_rengong_price;
	@ViewInject(R.id.edit_cailiao_price)
	private EditText edit_cailiao_price;
	@ViewInject(R.id.edit_yjhx_product)
	private EditText edit_yjhx_product;
	@ViewInject(R.id.tv_confir_bj)
	private TextView tv_confir_bj;
	@ViewInject(R.id.tv_condition)
	private TextView tv_condition;
	@ViewInject(R.id.tv_order_type)
	private TextView tv_order_type;
	@ViewInject(R.id.tv_order_info_beizhu)
	private TextView tv_order_info_beizhu;
	@ViewInject(R.id.view_diliver_line_three)
	private View line_three;
	@ViewInject(R.id.view_diliver_line_four)
	private View line_four;
	@ViewInject(R.id.tv_cancel_reson)
	private TextView tv_cancel_reson;
	@ViewInject(R.id.tv_order_other_condition)
	private TextView tv_order_other_condition;
	@ViewInject(R.id.tv_order_beizhu)
	private TextView tv_order_beizhu;
	@ViewInject(R.id.tv_vip_order_str)
	private TextView tv_vip_order_str;
	@ViewInject(R.id.tv_vip_order_statu)
	private TextView tv_vip_order_statu;

	/**
	 * Reasons shown in the cancel dialog, rebuilt on each tv_condition click;
	 * onItemClickSelectProjectLister uses the picked position as an index into this list.
	 */
	private List<String> strItemLiYou;

	private HttpUtilHelper helper;
	/**
	 * Order id from the launching intent's "id" extra; it is sent as oid in every request and
	 * passed on to WaitCommentOrderActivity.
	 */
	private String id;
	private TaskResonAdapter adapter;
	/**
	 * Backs the TaskResonAdapter and is refilled in place, so the adapter keeps the same list
	 * reference.
	 */
	private List<String> task_list = new ArrayList<String>();
	private RequestParams params;
	/**
	 * Signature input, one key+value string per entry; each request method clears it before
	 * filling it.
	 */
	private List<String> list = new ArrayList<String>();
	private LoadingDialog loadingDialog;
	/**
	 * Destination from the detail reply; the address click opens the map only when this has a
	 * comma and at least six characters.
	 */
	private String points;
	/**
	 * 0 submits the quote; 1 to 4 is the picked cancel reason, one more than its dialog position.
	 * The post_price reply checks this value to choose its outcome.
	 */
	private int type = 0;// 选择取消理由
	private boolean isGotPrice = false;//当前工单是否报过价格，若已经报过价格，则不允许修改价格
	private boolean isNotPayRenGong = false;//当前工单是否是免收人工费的工单。如果是，则不让修改人工费了
	private int ordertype = 1;// 1为游客单，2为vip单

	/**
	 * Tags passed to doCommandHttpJson and handed back to successCallback to select the reply
	 * handler.
	 */
	private static final int URL_WORKER_ORDER_DETAIL = 0;
	private static final int URL_WORK_POST_PRICE = 1;
	private static final int URL_PHONE_ALREADY = 2;// 打给客户电话，用户接听
	private static final int URL_USER_BUY = 3;// 客户自己购买取消订单
	private static final int URL_GET_OFFLINE = 4;// 客户已经线下支付货款

	private boolean isCall = false;// 是否拨打过电话
	private boolean isSelectCancel = false;// 是否选择取消订单理由

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_serviceing_order_detail);
		MyApplication.addActivity(this);
		// The status bar is made translucent only on KitKat and above; the tint manager then
		// colors it orange.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			Utils.setTranslucentStatus(this, true);
		}
		SystemBarTintManager tintManager = new SystemBarTintManager(this);
		tintManager.setStatusBarTintEnabled(true);
		tintManager.setStatusBarTintResource(R.color.text_orange);
		initView();
	}

	private void initView() {
		// Binds every @ViewInject field, so this must run before any of them is used below.
		ViewUtils.inject(this);
		loadingDialog = new LoadingDialog(this);
		helper = new HttpUtilHelper(this, this);
		id = getIntent().getStringExtra("id");
		tv_title.setText("订单详情");
		tv_order_type.setText(getString(R.string.str_zzfw));
		adapter = new TaskResonAdapter(this, task_list);
		nslv_task_reson.setAdapter(adapter);
		Utils.doubleColorText(this, tv_cancel_reson,
				tv_cancel_reson.getText().toString(), R.color.red,
				0, 1);
		// When the cached unionID is empty, Utils.getUnionID and Utils.getCityid are called before
		// the detail request that sends it.
		if (Utils.isEmpty(MyApplication.unionID)) {
			Utils.getUnionID(this);
			Utils.getCityid(this);
		}
		getWorkOrderDetail(MyApplication.unionID, id);
		edit_rengong_price.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Only tourist orders (ordertype 1) toggle the cancel controls; for member orders
				// typing changes nothing here.
				if (ordertype == 1) {//游客单：未填写维修金额时显示取消订单选项
					String price = edit_rengong_price.getText().toString()
							.trim();
					if (Utils.isEmpty(price)) {
						tv_condition.setVisibility(View.VISIBLE);
						tv_cancel_reson.setVisibility(View.VISIBLE);
					} else {
						tv_condition.setVisibility(View.GONE);
						tv_cancel_reson.setVisibility(View.GONE);
						// 填写了维修金额，已选的取消理由作废，确认时提交价格
						isSelectCancel = false;
						// With type back at 0, the confirm button sends the typed prices, and the
						// reply is handled as a quote rather than a cancellation.
						type = 0;
						tv_condition.setText("请选择取消订单理由");
					}
				}
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_detail_online_pay:
			Utils.showToast(this, "请客户在微信或者APP上进行支付");
			break;
		case R.id.ll_back:
			finish();
			break;
		case R.id.tv_client_phone:
			takePhone(MyApplication.unionID, id);
			break;
		case R.id.tv_client_order_address:
			// Example: "1.2,3.4" passes, while "1,2" (three characters) or an empty value shows
			// the toast instead.
			if (!Utils.isEmpty(points) && points.contains(",")
					&& points.length() >= 6) {
				Intent intent = new Intent(this, BaiDuMapActivity.class);
				intent.putExtra("points", points);
				startActivity(intent);
			} else {
				Utils.showToast(this, "亲，未获取到终点位置");
			}
			break;
		case R.id.tv_confir_bj:
			if (Utils.isEmpty(MyApplication.unionID)) {
				Utils.getUnionID(this);
				Utils.getCityid(this);
			}
			// Once a quote exists, the same button records cash payment through gotPrice instead
			// of quoting again.
			if (isGotPrice) {//已经报过价格了，现金收款
				gotPrice(MyApplication.unionID, id);
			} else {
				String rengong_price = "";
				String cailiao_price = "";
				String yijiuhuanxin_price = "";
				// When a cancel reason is picked the fields are skipped and empty prices go on to
				// workPostPrice, which turns them into "0".
				if (!isSelectCancel) {
					rengong_price = edit_rengong_price.getText().toString();
					cailiao_price = edit_cailiao_price.getText().toString();
					yijiuhuanxin_price = edit_yjhx_product.getText().toString();
					// Orders that charge labour need a labour amount that is non-empty and not the
					// string "0"; free-labour orders need only the materials fee.
					if (!isNotPayRenGong) {
						if (Utils.isEmpty(rengong_price)
								|| rengong_price.equals("0")) {
							Utils.showToast(
									this,
									rengong_price.equals("0") ? "维修金额不能为0"
											: "请输入维修金额");
							// break leaves the switch without sending, so nothing is submitted
							// until the required field is filled.
							break;
						}
					} else {
						if (Utils.isEmpty(cailiao_price)) {
							Utils.showToast(this, "请输入材料费");
							break;
						}
					}
				} 
				workPostPrice(MyApplication.unionID, id, type, rengong_price,
						cailiao_price, yijiuhuanxin_price);
			}
			break;
		case R.id.tv_condition:
			// The list order fixes the reason codes: position 0 becomes type 1, so reordering
			// these strings changes what the server receives.
			strItemLiYou = new ArrayList<>();
			strItemLiYou.add("价格未谈好");
			strItemLiYou.add("客户觉得没有维修价值");
			strItemLiYou.add("我维修不了");
			strItemLiYou.add("客户还要再考虑");
			new SelectListDialog(this, "请选择取消订单理由", strItemLiYou, this)
					.builder().show();
			break;
		case R.id.tv_order_other_condition:
			userBuy(MyApplication.unionID, id);
			break;
		default:
			break;
		}
	}

	@Override
	public void onItemClickSelectProjectLister(int position) {
		// Picking a reason switches confirm into cancel mode; for example, "我维修不了" at position 2
		// sets type to 3.
		isSelectCancel = true;
		tv_condition.setText(strItemLiYou.get(position));
		type = position + 1;
	}

	@Override
	public void successCallback(int tag, String result) {
		// The dialog closes for every successful HTTP reply before the JSON is read.
		Utils.closeDialog(loadingDialog);
		try {
			JSONObject object = new JSONObject(result);
			// code 0 dispatches on the tag; any other code falls through to the else branch for
			// every request.
			if (object.getInt("code") == 0) {
				switch (tag) {
				case URL_WORKER_ORDER_DETAIL:
					JSONObject data_object = new JSONObject(
							object.getString("data"));
					// getString throws when a key is missing, which jumps to the catch block and
					// leaves the views below unfilled.
					points = data_object.getString("points");

					if (data_object.getString("ordertype").equals("1")) {
						tv_vip_order_str.setText("游客订单");
						ordertype = 1;
					} else if (data_object.getString("ordertype").equals("2")) {
						tv_vip_order_str.setText("会员订单");
						ordertype = 2;
					}

					// is_free_labour "0" hides the labour and trade-in fields and fills them with
					// "0", so the request still carries a value for each.
					if (data_object.getString("is_free_labour").equals("1")) {
						tv_vip_order_statu.setText("（收取人工费）");
						isNotPayRenGong = false;
					} else if (data_object.getString("is_free_labour").equals(
							"0")) {
						isNotPayRenGong = true;
						tv_vip_order_statu.setText("（免收人工费）");
						edit_rengong_price.setVisibility(View.GONE);
						edit_rengong_price.setText("0");//免收人工费 传值为0
						edit_yjhx_product.setVisibility(View.GONE);
						edit_yjhx_product.setText("0");//免收人工费 传值为0
						line_three.setVisibility(View.GONE);
						line_four.setVisibility(View.GONE);
						edit_cailiao_price.setVisibility(View.VISIBLE);
					}

					// Member orders that charge labour also show only the materials field and set
					// isNotPayRenGong, so confirm then checks the materials fee instead of labour.
					if (data_object.getString("is_free_labour").equals("1")
							&& data_object.getString("ordertype").equals("2")) {
						edit_cailiao_price.setVisibility(View.VISIBLE);
						edit_rengong_price.setVisibility(View.GONE);
						isNotPayRenGong = true;
					}

					if (data_object.getInt("user_buy") == 1) {
						tv_order_type.setText("客户自己买材料");
					}

					tv_order_client_name.setText(data_object
							.getString("realname"));
					tv_client_phone.setText(data_object.getString("mobile"));
					tv_client_order_address.setText(data_object
							.getString("address"));
					// Example: fault "a,b" gives two rows; task_list is cleared first, so
					// reloading after a quote does not duplicate rows.
					String[] fault = data_object.getString("fault")
							.split(",");
					task_list.clear();
					for (int i = 0; i < fault.length; i++) {
						task_list.add(fault[i]);
					}
					adapter.notifyDataSetChanged();
					tv_recivie_time.setText(Utils.getTimeStr(data_object
							.getString("gree_time")));
					tv_start_time.setText(Utils.getTimeStr(data_object
							.getString("go_time")));

					// A quoted order shows its prices as labelled, non-focusable text and hides
					// the cancel options; isGotPrice then sends confirm to gotPrice.
					if (data_object.getInt("is_post_price") == 1) {
						// 已经报过价格点后进入此界面，已经报过的价格不能修改
						isGotPrice = true;
						tv_confir_bj.setText("现金收款");
						edit_rengong_price.setText("维修金额："
								+ data_object.getString("labour"));
						edit_rengong_price.setFocusable(false);
						edit_cailiao_price.setText("材料费："
								+ data_object.getString("materials"));
						edit_cailiao_price.setFocusable(false);
						edit_yjhx_product.setText("以旧换新费："
								+ data_object.getString("fornew"));
						edit_yjhx_product.setFocusable(false);

						tv_cancel_reson.setVisibility(View.GONE);
						tv_condition.setVisibility(View.GONE);
						tv_order_other_condition.setVisibility(View.GONE);
					}
					if (data_object.has("remark")
							&& !Utils.isEmpty(data_object.getString("remark"))) {// 备注信息
						tv_order_info_beizhu.setText(data_object
								.getString("remark"));
						tv_order_info_beizhu.setVisibility(View.VISIBLE);
					} else {
						tv_order_info_beizhu.setVisibility(View.GONE);
					}
					isCall = data_object.getString("phone_to_member").equals(
							"1") ? true : false;
					break;
				case URL_WORK_POST_PRICE:
					// A nonzero type means the request was a cancellation, so the screen closes;
					// type 0 reloads the detail to refresh the view.
					if (type == 0) {
						Utils.showToast(this, "订单价格提交成功");
						stopService(new Intent(this, LoadAddressService.class));//报价成功，停止后台获取地址服务
						getWorkOrderDetail(MyApplication.unionID, id);
					} else {
						Utils.showToast(this, "订单已取消");
						finish();
					}
					break;
				case URL_PHONE_ALREADY:
					// The dialer opens only after the server has recorded the call; ACTION_DIAL
					// shows the number and leaves dialing to the user.
					Intent intent = new Intent(Intent.ACTION_DIAL, Uri
							.parse("tel:"
									+ tv_client_phone.getText().toString()
											.trim()));
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(intent);
					isCall = true;
					break;
				case URL_USER_BUY:
					Utils.showToast(this, "操作成功");
					finish();
					break;
				// With payment recorded, the order id goes to WaitCommentOrderActivity and this
				// screen closes.
				case URL_GET_OFFLINE:
					Intent commentIntent = new Intent(this,
							WaitCommentOrderActivity.class);
					commentIntent.putExtra("id", id);
					startActivity(commentIntent);
					finish();
					break;
				default:
					break;
				}
			} else {
				// Code 5 from any request opens the comment screen, the same as a successful
				// offline payment.
				if (object.getInt("code") == 5) {//待点评
					Intent commentIntent = new Intent(this,
							WaitCommentOrderActivity.class);
					commentIntent.putExtra("id", id);
					startActivity(commentIntent);
					finish();
				} else {
					Utils.showToast(this, object.getString("message"));
				}
			}
		} catch (Exception e) {
			// JSON errors are only logged, so the screen keeps its current state.
			e.printStackTrace();
		}
	}

	@Override
	public void errorCallback(int tag) {
		// A failed request, whatever its tag, only closes the dialog and shows the network toast;
		// no flags change.
		Utils.closeDialog(loadingDialog);
		Utils.showToast(this, "服务器连接失败，请检查网络是否连接正常");
	}

	/**
	 * 获取工单详情
	 * 
	 * @param unionID
	 * @param oid
	 */
	private void getWorkOrderDetail(String unionID, String oid) {
		// Clears the shared sign list so entries from an earlier request do not enter this
		// signature.
		list.clear();
		params = new RequestParams();
		String timestamp = Utils.getData();
		params.addBodyParameter("api", Utils.URLDecoderdecode("worker.order.detail"));
		params.addBodyParameter("timestamp", Utils.URLDecoderdecode(timestamp));
		params.addBodyParameter("unionID", Utils.URLDecoderdecode(unionID));
		params.addBodyParameter("oid", Utils.URLDecoderdecode(oid));

		//MD5验签
		list.add("api" + "worker.order.detail");
		list.add("timestamp" + timestamp);
		list.add("unionID" + unionID);
		list.add("oid" + oid);
		// The sign is the MD5 of Utils.spellComparator's result on the entries with a fixed suffix
		// appended. The entries use raw values while the body gets Utils.URLDecoderdecode values,
		// so any body key added or renamed must be matched in the list.
		params.addBodyParameter("sign", MD5Utils.MD5(Utils.spellComparator(list) + "YOUR_API_SIGN_SECRET"));

		loadingDialog.show();
		// The reply reaches successCallback with the tag URL_WORKER_ORDER_DETAIL.
		helper.doCommandHttpJson(params, URL_WORKER_ORDER_DETAIL);
	}

	/**
	 * 申请报价
	 * 
	 * @param unionID
	 * @param oid
	 * @param type
	 *            空时默认为0，取消订单理由，1-价格未谈好，2-客户觉得没有维修价值，3-我维修不了，4-客户还要再考虑
	 * @param labour
	 *            维修金额
	 * @param materials
	 *            材料费
	 * @param fornew
	 *            以旧换新费
	 */
	private void workPostPrice(String unionID, String oid, int type,
			String labour, String materials, String fornew) {
		list.clear();
		// Empty amounts become "0" before the body and the sign list use them, so a cancellation
		// sends labour, materials and fornew as 0.
		if (Utils.isEmpty(labour)) {
			labour = "0";
		}
		if (Utils.isEmpty(materials)) {
			materials = "0";
		}
		if (Utils.isEmpty(fornew)) {
			fornew = "0";
		}
		params = new RequestParams();
		String timestamp = Utils.getData();
		params.addBodyParameter("api", Utils.URLDecoderdecode("worker.post_price"));
		params.addBodyParameter("timestamp", Utils.URLDecoderdecode(timestamp));
		params.addBodyParameter("unionID", Utils.URLDecoderdecode(unionID));
		params.addBodyParameter("oid", Utils.URLDecoderdecode(oid));
		params.addBodyParameter("type", Utils.URLDecoderdecode(type + ""));
		params.addBodyParameter("labour", Utils.URLDecoderdecode(labour));
		params.addBodyParameter("materials", Utils.URLDecoderdecode(materials));
		params.addBodyParameter("fornew", Utils.URLDecoderdecode(fornew));
		
		 //MD5验签
		 list.add("api" + "worker.post_price");
		 list.add("timestamp" + timestamp);
		 list.add("unionID" + unionID);
		 list.add("oid" + oid);
		 // type is signed as its decimal text, for example "type3" for reason three, matching the
		 // body value type + "".
		 list.add("type" + type);
		 list.add("labour" + labour);
		 list.add("materials" + materials);
		 list.add("fornew" + fornew);
		 params.addBodyParameter("sign", MD5Utils.MD5(Utils.spellComparator(list) + "YOUR_API_SIGN_SECRET"));

		loadingDialog.show();
		helper.doCommandHttpJson(params, URL_WORK_POST_PRICE);
	}

	/**
	 * 打给客户已接听电话
	 * 
	 * @param unionID
	 * @param oid
	 */
	public void takePhone(String unionID, String oid) {
		// Reports the call to the server first; the URL_PHONE_ALREADY reply opens the dialer.
		list.clear();
		params = new RequestParams();
		String timestamp = Utils.getData();
		params.addBodyParameter("api", Utils.URLDecoderdecode("worker.phoneto"));
		params.addBodyParameter("timestamp", Utils.URLDecoderdecode(timestamp));
		params.addBodyParameter("unionID", Utils.URLDecoderdecode(unionID));
		params.addBodyParameter("oid", Utils.URLDecoderdecode(oid));

		 //MD5验签
		 list.add("api" + "worker.phoneto");
		 list.add("timestamp" + timestamp);
		 list.add("unionID" + unionID);
		 list.add("oid" + oid);
		 params.addBodyParameter("sign", MD5Utils.MD5(Utils.spellComparator(list) + "YOUR_API_SIGN_SECRET"));

		loadingDialog.show();
		helper.doCommandHttpJson(params, URL_PHONE_ALREADY);
	}

	/**
	 * 客户自己购买原料
	 * 
	 * @param unionID
	 * @param oid
	 *            orderid
	 */
	public void userBuy(String unionID, String oid) {
		// Uses the same signed shape with api worker.user_buy; a success reply shows a toast and
		// closes the screen.
		list.clear();
		params = new RequestParams();
		String timestamp = Utils.getData();
		params.addBodyParameter("api", Utils.URLDecoderdecode("worker.user_buy"));
		params.addBodyParameter("timestamp", Utils.URLDecoderdecode(timestamp));
		params.addBodyParameter("unionID", Utils.URLDecoderdecode(unionID));
		params.addBodyParameter("oid", Utils.URLDecoderdecode(oid));

		 //MD5验签
		 list.add("api" + "worker.user_buy");
		 list.add("timestamp" + timestamp);
		 list.add("unionID" + unionID);
		 list.add("oid" + oid);
		 params.addBodyParameter("sign", MD5Utils.MD5(Utils.spellComparator(list) + "YOUR_API_SIGN_SECRET"));

		loadingDialog.show();
		helper.doCommandHttpJson(params, URL_USER_BUY);
	}

	/**
	 * 客户线下已支付货款
	 * 
	 * @param unionID
	 * @param oid
	 *            orderid
	 */
	public void gotPrice(String unionID, String oid) {
		// Signed worker.offline_pay request; on success, successCallback opens
		// WaitCommentOrderActivity for this order.
		list.clear();
		params = new RequestParams();
		String timestamp = Utils.getData();
		params.addBodyParameter("api", Utils.URLDecoderdecode("worker.offline_pay"));
		params.addBodyParameter("timestamp", Utils.URLDecoderdecode(timestamp));
		params.addBodyParameter("unionID", Utils.URLDecoderdecode(unionID));
		params.addBodyParameter("oid", Utils.URLDecoderdecode(oid));

		//MD5验签
		 list.add("api" + "worker.offline_pay");
		 list.add("timestamp" + timestamp);
		 list.add("unionID" + unionID);
		 list.add("oid" + oid);
		 params.addBodyParameter("sign", MD5Utils.MD5(Utils.spellComparator(list) + "YOUR_API_SIGN_SECRET"));

		loadingDialog.show();
		helper.doCommandHttpJson(params, URL_GET_OFFLINE);
	}
}
