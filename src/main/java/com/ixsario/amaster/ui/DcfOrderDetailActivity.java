/*
 * Shows one pending work order, fetched by the id passed in the intent, and lets the worker either
 * report a departure option or choose a cancellation reason and send it to the server. The detail
 * request, the departure/cancel report and the phone-call notice each build a signed RequestParams
 * into the shared params and list fields and tag the request with a constant. successCallback
 * dispatches on that tag. Fields such as flag, type, time_type, isCall and user_defind_time carry
 * state between clicks, dialog picks and server replies. Both the on-screen back button and the
 * back key block leaving until a departure time has been recorded.
 */
package com.ixsario.amaster.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.ixsario.amaster.R;
import com.ixsario.amaster.adapter.TaskResonAdapter;
import com.ixsario.amaster.command.MyApplication;
import com.ixsario.amaster.service.LoadAddressService;
import com.ixsario.amaster.utils.DateUtil;
import com.ixsario.amaster.utils.HttpUtilHelper;
import com.ixsario.amaster.utils.MD5Utils;
import com.ixsario.amaster.utils.SystemBarTintManager;
import com.ixsario.amaster.utils.Utils;
import com.ixsario.amaster.view.NotCallDialog;
import com.ixsario.amaster.widget.BackAlertDialog;
import com.ixsario.amaster.widget.LoadingDialog;
import com.ixsario.amaster.widget.NoScrollListView;
import com.ixsario.amaster.widget.SelectListDialog;
import com.ixsario.amaster.widget.SelectTimeDialog;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Acts as the listener for its own clicks, both selection dialogs, HTTP results and the back-alert
 * confirm button, so every callback below runs on this one instance.
 */
public class DcfOrderDetailActivity extends Activity implements View.OnClickListener,
    SelectListDialog.OnItemClickProjectListener, SelectTimeDialog.OnItemClickTimeListener,
    HttpUtilHelper.HttpUtilHelperCallback, BackAlertDialog.ConfirmClickListener {

  @ViewInject(R.id.tv_title)
  private TextView tv_title;
  @ViewInject(R.id.tv_order_type)
  private TextView tv_order_type;
  @ViewInject(R.id.tv_order_client_name)
  private TextView tv_order_client_name;
  @ViewInject(R.id.tv_client_phone)
  private TextView tv_client_phone;
  @ViewInject(R.id.tv_client_order_address)
  private TextView tv_client_order_address;
  @ViewInject(R.id.tv_recivie_order_time)
  private TextView tv_recivie_order_time;
  @ViewInject(R.id.tv_start_order_time)
  private TextView tv_start_order_time;
  @ViewInject(R.id.tv_order_info_beizhu)
  private TextView tv_order_info_beizhu;
  @ViewInject(R.id.tv_order_cancel_reson)
  private TextView tv_order_cancel_reson;
  @ViewInject(R.id.tv_order_condition)
  private TextView tv_order_condition;
  @ViewInject(R.id.nslv_task_reson)
  private NoScrollListView nslv_task_reson;
  @ViewInject(R.id.tv_start_time)
  private TextView tv_start_time;
  @ViewInject(R.id.view_diliver_line_six)
  private View diliver_line;
  @ViewInject(R.id.tv_vip_order_statu)
  private TextView tv_vip_order_statu;
  @ViewInject(R.id.tv_vip_order_str)
  private TextView tv_vip_order_str;
  /**
   * Built with this activity as its confirm listener; comfirm only closes it, so the user stays on
   * the screen.
   */
  private BackAlertDialog backAlertDialog;
  private LoadingDialog loadingDialog;
  private HttpUtilHelper helper;
  /**
   * Order id read from the "id" extra; it is sent as "oid" in all three requests and passed on to
   * InServiceOrderActivity and LoadAddressService.
   */
  private String id;
  private TaskResonAdapter adapter;
  /**
   * Set only when confirming before the customer has been called; it is dismissed when the
   * phone-call response arrives.
   */
  private NotCallDialog dialog;
  private RequestParams params;
  /**
   * Rebuilt each time a list dialog opens; the selection callback reads the chosen text from them
   * by position.
   */
  private List<String> strItemValues, strItemLiYou;
  private final static int URL_WORKER_ORDER_DETAIL = 0, URL_WORK_POST_TIME = 1, URL_PHONE_ALREADY = 2;
  /**
   * Records which list dialog is open: 1 for departure options, 2 for cancel reasons. The
   * selection callback treats any value other than 1 as the reason list.
   */
  private int flag = 0;
  /**
   * list holds the "name+value" strings that are signed and is cleared by each request builder;
   * task_list backs the fault-list adapter.
   */
  private List<String> list = new ArrayList<String>(), task_list = new ArrayList<String>();
  /**
   * type 0 means no cancel reason is chosen, and reasons map to 1..4. time_type is the
   * departure-list position: 0 immediate, 1 ten minutes, 2 custom.
   */
  private int type = 0, time_type = 0;
  /**
   * Whether the customer has been phoned. It comes from phone_to_member == "1" and is set true
   * after a successful phoneto reply.
   */
  private boolean isCall = false;
  /**
   * Departure time to report. A non-empty value is what unlocks leaving via back.
   */
  private String user_defind_time = "";
  /**
   * Raw location string from the detail response, forwarded unchanged to BaiDuMapActivity.
   */
  private String points;

/**
 * 订单详情
 */

@Override
protected void onCreate(Bundle savedInstanceState) {
  super.onCreate(savedInstanceState);
  setContentView(R.layout.activity_dcf_order_detail);
  MyApplication.addActivity(this);
  // Translucent status bar is only requested on API 19 and above.
  if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
    Utils.setTranslucentStatus(this, true);
  }
  SystemBarTintManager tintManager = new SystemBarTintManager(this);
  tintManager.setStatusBarTintEnabled(true);
  tintManager.setStatusBarTintResource(R.color.text_orange);
  initView();
}

/**
 * 初始化布局
 */

private void initView() {
  ViewUtils.inject(this);
  backAlertDialog = new BackAlertDialog(this, this);
  loadingDialog = new LoadingDialog(this);
  helper = new HttpUtilHelper(this, this);
  id = getIntent().getStringExtra("id");
  tv_title.setText("订单详情");
  tv_order_type.setText(getString(R.string.str_dcf));
  adapter = new TaskResonAdapter(this, task_list);
  nslv_task_reson.setAdapter(adapter);
  Utils.doubleColorText(this, tv_order_cancel_reson, tv_order_cancel_reson.getText().toString(), R.color.red, 0, 1);
  // The detail request needs unionID, so it is loaded first when the application-wide value is
  // empty.
  if (Utils.isEmpty(MyApplication.unionID)) {
    Utils.getUnionID(this);
    Utils.getCityid(this);
  }
  getWorkOrderDetail(MyApplication.unionID, id);
}

/**
 * 重写回调方法(non-Javadoc)
 * 
 * @see android.view.View.OnClickListener#onClick(android.view.View)
 */

@Override
public void onClick(View v) {
  switch (v.getId()) {
    case R.id.tv_start_time:// 选择时间
      new SelectTimeDialog(this, this).builder().show();
      break;
    case R.id.tv_confir_time:// 上报调度时间
      // With no cancel reason and no recorded call, confirming is blocked and a NotCallDialog is
      // shown instead. Its callback sends the phoneto notice.
      if (!isCall && type == 0) {
        dialog = new NotCallDialog(this, tv_client_phone.getText().toString().trim()) {

          @Override
          public void clickCallBack(View v) {
            takePhone(MyApplication.unionID, id);
          }
        };
        dialog.show();
      } else {
        // A custom departure is rejected only when no time is stored and the label still shows its
        // placeholder text.
        if (type == 0 && time_type == 2) {
          if (Utils.isEmpty(user_defind_time) && tv_start_time.getText().toString().equals("请选择出发时间")) {
            Utils.showToast(this, "请选择您的出发时间");
            return;
          }
        }
        if (Utils.isEmpty(MyApplication.unionID)) {
          Utils.getUnionID(this);
          Utils.getCityid(this);
        }
        // For a custom departure, the displayed time is copied into user_defind_time, which is the
        // value sent and the value that later unlocks back.
        if (time_type == 2) {
          user_defind_time = tv_start_time.getText().toString();
        }
        // For a cancellation (type > 0), time_type is whatever was last picked, defaulting to 0.
        workPostTime(MyApplication.unionID, id, type,
                     time_type, user_defind_time);
      }
      break;
    case R.id.tv_start_order_time:// 选择出发时间
      strItemValues = new ArrayList<String>();
      strItemValues.add("立即出发");
      strItemValues.add("10分钟出发");
      strItemValues.add("自定义出发");
      flag = 1;
      new SelectListDialog(this, "请选择出发时间", strItemValues, this)
          .builder().show();
      break;
    case R.id.tv_order_condition:
      strItemLiYou = new ArrayList<String>();
      strItemLiYou.add("价格未谈好");
      strItemLiYou.add("客户觉得没有维修价值");
      strItemLiYou.add("我维修不了");
      strItemLiYou.add("客户还要再考虑");
      flag = 2;
      new SelectListDialog(this, "请选择取消订单理由", strItemLiYou,
                           this)
          .builder().show();
      break;
    case R.id.tv_client_phone:// 联系用户
      takePhone(MyApplication.unionID, id);
      break;
    case R.id.tv_client_order_address:// 查看用户的地址
      startActivity(new Intent(DcfOrderDetailActivity.this,
                               BaiDuMapActivity.class).putExtra("points", points));
      break;
    // Same guard as the back key: leaving needs a recorded departure time.
    case R.id.ll_back:
      if (Utils.isEmpty(user_defind_time)) {
        backAlertDialog.builder("请选择出发时间并确认后退出").show();
      } else {
        finish();
      }
      break;
    default:
      break;
  }
}

/**
 * 实现订单范围化列表选择接口
 * 
 * @see com.ixsario.amaster.widget.SelectListDialog.OnItemClickProjectListener#onItemClickSelectProjectLister(int)
 */

@Override
public void onItemClickSelectProjectLister(int position) {
  if (flag == 1) {
    tv_start_order_time.setText(strItemValues.get(position));
    // Choosing the custom item shows the time row and opens the time picker; the other two items
    // hide it.
    if (strItemValues.get(position).contains("自定义")) {
      diliver_line.setVisibility(View.VISIBLE);
      tv_start_time.setVisibility(View.VISIBLE);
      new SelectTimeDialog(this, this).builder().show();
    } else {
      diliver_line.setVisibility(View.GONE);
      tv_start_time.setVisibility(View.GONE);
    }
    // List order matches the time_type codes used by workPostTime and successCallback, so the
    // position is stored directly.
    time_type = position;
  } else {
    tv_order_condition.setText(strItemLiYou.get(position));
    // Shifted by one so that 0 keeps meaning "no reason"; for example, the third reason gives type
    // 3.
    type = position + 1;
  }
}

/**
 * 自定义时间选择接口
 * 
 * @see com.ixsario.amaster.widget.SelectTimeDialog.OnItemClickTimeListener#onItemClickSelectTimeLister(java.lang.String)
 */

@Override
public void onItemClickSelectTimeLister(String strTime) {
  tv_start_time.setText(strTime);
}

/**
 * 接口回调
 * 
 * @see com.ixsario.amaster.utils.HttpUtilHelper.HttpUtilHelperCallback#successCallback(int,
 *      java.lang.String)
 */

@Override
public void successCallback(int tag, String result) {
  LogUtils.e(result);
  // Closed before parsing so the loading dialog goes away even if parsing throws.
  Utils.closeDialog(loadingDialog);
  try {
    JSONObject object = new JSONObject(result);
    // A non-zero code shows the server message and finishes the activity, whatever the tag.
    if (object.getInt("code") == 0) {
      switch (tag) {
        case URL_WORKER_ORDER_DETAIL:// 工单详细
          JSONObject data_object = new JSONObject(object.getString("data"));
          // ordertype values other than "1" or "2" leave the label unchanged.
          if (data_object.getString("ordertype").equals("1")) {// 1非会员 2会员
            tv_vip_order_str.setText("游客订单");
          } else if (data_object.getString("ordertype").equals("2")) {
            tv_vip_order_str.setText("会员订单");
          }
          if (data_object.getString("is_free_labour").equals("1")) {// 是否免收人工费:0免收，1收取
            tv_vip_order_statu.setText("（收取人工费）");
          } else if (data_object.getString("is_free_labour").equals("0")) {
            tv_vip_order_statu.setText("（免收人工费）");
          }
          points = data_object.getString("points");
          tv_order_client_name.setText(data_object.getString("realname"));
          tv_client_phone.setText(data_object.getString("mobile"));
          tv_client_order_address.setText(data_object.getString("address"));
          tv_recivie_order_time.setText(Utils.getTimeStr(data_object.getString("gree_time")));
          // A go_time already on the server is treated as a custom departure, which also lets the
          // worker leave with back.
          if (!Utils.isEmpty(data_object.getString("go_time"))) {
            time_type = 2;
            user_defind_time = Utils.getTimeStr(data_object.getString("go_time"));
            tv_start_time.setText(user_defind_time);
            tv_start_order_time.setText(Utils.getTimeStr(data_object.getString("go_time")));
          }
          // remark is checked with has(), but the other keys use getString, which throws if a key
          // is absent. The catch below then skips the remaining fields.
          if (data_object.has("remark") && !Utils.isEmpty(data_object.getString("remark"))) {
            tv_order_info_beizhu.setText(data_object.getString("remark"));
            tv_order_info_beizhu.setVisibility(View.VISIBLE);
          } else {
            tv_order_info_beizhu.setVisibility(View.GONE);
          }
          // Faults arrive comma-joined; "a,b" becomes two rows appended to task_list.
          String[] fault = data_object.getString("fault").split(",");
          for (int i = 0; i < fault.length; i++) {
            task_list.add(fault[i]);
          }
          adapter.notifyDataSetChanged();
          isCall = data_object.getString("phone_to_member").equals("1") ? true : false;
          break;
        case URL_WORK_POST_TIME:// 工人上报
          Utils.showToast(this, object.getString("message"));
          // An immediate departure (time_type 0) opens InServiceOrderActivity; the other
          // departures only finish.
          if (type == 0) {
            if (time_type != 0) {
              finish();
            } else {
              Intent intent = new Intent(this, InServiceOrderActivity.class);
              intent.putExtra("id", id);
              startActivity(intent);
            }
          }
          // Delay in milliseconds before starting the location service. For custom it is the
          // target time minus now, so 30 minutes ahead gives 1,800,000. For ten minutes it is a
          // fixed 600,000.
          if (type == 0 && time_type != 0) {
            long interval = 0;
            if (time_type == 2 && !Utils.isEmpty(user_defind_time)) {
              interval = DateUtil.date2TimeStamp(user_defind_time) - System.currentTimeMillis();
            } else if (time_type == 1) {
              interval = 600 * 1000;
            }
            LogUtils.e("间隔" + interval + "秒后提交经纬度");
            new Handler().postDelayed(new Runnable() {

              @Override
              public void run() {
                Intent intent = new Intent(DcfOrderDetailActivity.this, LoadAddressService.class);
                intent.putExtra("oid", id);
                startService(intent);
              }
            }, interval);
          }
          // Finishes after every successful report, including cancellations.
          finish();
          break;
        case URL_PHONE_ALREADY:// 确认联系客户后加拨给用户
          // ACTION_DIAL only opens the dialer with the number filled in; the worker still places
          // the call.
          isCall = true;
          Intent intent = new Intent(Intent.ACTION_DIAL,
                                     Uri.parse("tel:" + tv_client_phone.getText().toString().trim()));
          intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
          startActivity(intent);
          dialog.dismiss();
          break;

        default:
          break;
      }
    } else {
      Utils.showToast(this, object.getString("message"));
      finish();
    }
  } catch (Exception e) {
    e.printStackTrace();
  }
}

/**
 * 接口回调
 * 
 * @see com.ixsario.amaster.utils.HttpUtilHelper.HttpUtilHelperCallback#errorCallback(int)
 */

@Override
public void errorCallback(int tag) {
  // Every tag gets the same network-failure toast. No state changes, so the action can be retried.
  Utils.closeDialog(loadingDialog);
  Utils.showToast(this, "服务器连接失败，请检查网络是否连接正常");
}

/**
 * 获取工单详情
 * 
 * @param unionID
 */

private void getWorkOrderDetail(String unionID, String oid) {
  // Cleared so entries from an earlier request do not enter this signature.
  list.clear();
  params = new RequestParams();
  // The same timestamp string goes into both the body and the signed list, so the two match.
  String timestamp = Utils.getData();
  // 接口地址
  params.addBodyParameter("api", Utils.URLDecoderdecode("worker.order.detail"));
  // 时间戳
  params
      .addBodyParameter("timestamp", Utils.URLDecoderdecode(timestamp));
  // 工人ID
  params.addBodyParameter("unionID", Utils.URLDecoderdecode(unionID));
  // 工单id
  params.addBodyParameter("oid", Utils.URLDecoderdecode(oid));
  // Each entry joins name and value with no separator, so oid 42 gives "oid42". spellComparator's
  // output plus a fixed suffix is MD5-hashed into "sign".
  list.add("api" + "worker.order.detail");
  list.add("timestamp" + timestamp);
  list.add("unionID" + unionID);
  list.add("oid" + oid);
  params.addBodyParameter(
      "sign",
      MD5Utils.MD5(Utils.spellComparator(list)
                       + "YOUR_API_SIGN_KEY"));
  // Shown before sending and closed in either callback.
  loadingDialog.show();
  helper.doCommandHttpJson(params, URL_WORKER_ORDER_DETAIL);
}

/**
 * 上报调度或选择出发时间
 * 
 * @param unionID
 * @param oid
 * @param type
 * @param time_type
 * @param time
 */

private void workPostTime(String unionID, String oid, int type, int time_type,
                          String time) {
  list.clear();
  params = new RequestParams();
  String timestamp = Utils.getData();
  // 接口地址
  params.addBodyParameter("api",
                          Utils.URLDecoderdecode("worker.post_time"));
  // 时间戳
  params.addBodyParameter("timestamp",
                          Utils.URLDecoderdecode(timestamp));
  // 工人ID
  params.addBodyParameter("unionID", Utils.URLDecoderdecode(unionID));
  // 工单id
  params.addBodyParameter("oid", Utils.URLDecoderdecode(oid));
  params.addBodyParameter("type", Utils.URLDecoderdecode(type + ""));
  params.addBodyParameter("time_type",
                          Utils.URLDecoderdecode(time_type + ""));
  // "time" is sent and signed only for a custom departure, keeping the body and the signature
  // entries in step.
  if (time_type == 2) {
    params.addBodyParameter("time", Utils.URLDecoderdecode(time));
  }
  list.add("api" + "worker.post_time");
  list.add("timestamp" + timestamp);
  list.add("unionID" + unionID);
  list.add("oid" + oid);
  list.add("type" + type);
  list.add("time_type" + time_type);
  if (time_type == 2) {
    list.add("time" + time);
  }
  params.addBodyParameter(
      "sign",
      MD5Utils.MD5(Utils.spellComparator(list)
                       + "YOUR_API_SIGN_KEY"));
  loadingDialog.show();
  helper.doCommandHttpJson(params, URL_WORK_POST_TIME);
}

/**
 * 点击电话通知服务器
 * 
 * @param unionID
 * @param oid
 */

public void takePhone(String unionID, String oid) {
  // Public because the NotCallDialog subclass calls it. The phone-number click also calls it
  // directly.
  list.clear();
  params = new RequestParams();
  String timestamp = Utils.getData();
  // 接口地址
  params.addBodyParameter("api",
                          Utils.URLDecoderdecode("worker.phoneto"));
  // 时间戳
  params.addBodyParameter("timestamp",
                          Utils.URLDecoderdecode(timestamp));
  // 工人ID
  params.addBodyParameter("unionID", Utils.URLDecoderdecode(unionID));
  // 工单id
  params.addBodyParameter("oid", Utils.URLDecoderdecode(oid));
  list.add("api" + "worker.phoneto");
  list.add("timestamp" + timestamp);
  list.add("unionID" + unionID);
  list.add("oid" + oid);
  params.addBodyParameter(
      "sign",
      MD5Utils.MD5(Utils.spellComparator(list)
                       + "YOUR_API_SIGN_KEY"));

  loadingDialog.show();
  helper.doCommandHttpJson(params, URL_PHONE_ALREADY);
}

/**
 * 回调
 * 
 * @see com.ixsario.amaster.widget.BackAlertDialog.ConfirmClickListener#comfirm()
 */

@Override
public void comfirm() {
  backAlertDialog.close();
}

/**
 * 重写返回按钮
 * 
 * @see android.app.Activity#onKeyDown(int, android.view.KeyEvent)
 */

@Override
public boolean onKeyDown(int keyCode, KeyEvent event) {
  // Back is consumed in both branches; without a recorded time, only the alert is shown.
  if (keyCode == KeyEvent.KEYCODE_BACK) {
    if (Utils.isEmpty(user_defind_time)) {
      backAlertDialog.builder("请选择出发时间并确认后退出!").show();
    } else {
      finish();
    }
    // consume back so the default handling does not close the activity anyway
    return true;
  }
  return super.onKeyDown(keyCode, event);
}
}
