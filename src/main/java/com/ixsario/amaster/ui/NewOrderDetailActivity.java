/*
 * Shows a repair order's details to a manager and lets the manager dispatch it to a worker. On
 * start it requests the city's repair project list, and when that succeeds it requests the order
 * detail, which setView then puts on screen. Picking a project requests the manager's workers for
 * that project and the order's area, and tapping a worker sends a dispatch request; on success the
 * worker's phone is dialed. Every request goes through one HttpUtilHelper and comes back to
 * successCallback or errorCallback with an integer tag, and all request builders reuse the list
 * and params fields. Tapping the address geocodes it and opens a map screen.
 */
package com.ixsario.amaster.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.ixsario.amaster.R;
import com.ixsario.amaster.adapter.SelectMastersAdapter;
import com.ixsario.amaster.adapter.TaskResonAdapter;
import com.ixsario.amaster.baidumap.BaiDuGeoCode;
import com.ixsario.amaster.command.MyApplication;
import com.ixsario.amaster.entity.ManagerOrderEntity;
import com.ixsario.amaster.entity.ProjectEntity;
import com.ixsario.amaster.entity.WorkerEntity;
import com.ixsario.amaster.utils.HttpUtilHelper;
import com.ixsario.amaster.utils.MD5Utils;
import com.ixsario.amaster.utils.SystemBarTintManager;
import com.ixsario.amaster.utils.UtilJSONHelper;
import com.ixsario.amaster.utils.Utils;
import com.ixsario.amaster.widget.LoadingDialog;
import com.ixsario.amaster.widget.NoScrollListView;
import com.ixsario.amaster.widget.SelectListDialog;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 新订单详情
 */
public class NewOrderDetailActivity extends Activity implements
        SelectListDialog.OnItemClickProjectListener,
        HttpUtilHelper.HttpUtilHelperCallback, BaiDuGeoCode.BaiDuGeoCodeListener {
    /**
     * Views marked with ViewInject stay null until ViewUtils.inject runs in initView, so no view
     * field may be touched before that call.
     */
    @ViewInject(R.id.ll_back)
    private LinearLayout ll_back;
    @ViewInject(R.id.nslv_manager_sendorder_workers)
    private NoScrollListView nslv;// 工人列表
    @ViewInject(R.id.tv_title)
    private TextView tv_title;//
    @ViewInject(R.id.tv_client_order_address)
    private TextView tv_client_order_address;// 客户详细地址
    @ViewInject(R.id.tv_manager_sendorder)
    private TextView tv_manager_sendorder;// 报修故障
    @ViewInject(R.id.tv_order_info_beizhu)
    private TextView tv_order_info_beizhu;//备注
    @ViewInject(R.id.tv_manager_sendorder_province)
    private TextView tvProvince;// 省
    @ViewInject(R.id.tv_manager_sendorder_city)
    private TextView tvCity;// 市
    @ViewInject(R.id.tv_manager_sendorder_area)
    private TextView tvArea;//区
    @ViewInject(R.id.tv_manager_sendorder_project)
    private TextView tvProject;// 维修项目
    @ViewInject(R.id.nslv_task_reson)
    private NoScrollListView nslv_task_reson;
    @ViewInject(R.id.tv_order_client_name)
    private TextView tv_order_client_name;//客户名字
    @ViewInject(R.id.tv_order_type)
    private TextView tv_order_type;//订单状态
    @ViewInject(R.id.tv_client_phone)
    private TextView tv_client_phone;//客户电话

    @ViewInject(R.id.tv_vip_order_str)
    private TextView tv_vip_order_str;//会员订单  游客订单
    @ViewInject(R.id.tv_vip_order_statu)
    private TextView tv_vip_order_statu;//是否收人工费
    /**
     * Bound to task_list, which nothing in this class fills after the adapter is created.
     */
    private TaskResonAdapter adapter;// 派单原因
    /**
     * Backs mastersAdapter; each worker list response replaces its contents, and the isCheck flags
     * on its entries hold the current single selection.
     */
    private List<WorkerEntity> workerEntities = new ArrayList<WorkerEntity>(); // 管理员名下的所用工人
    /**
     * Scratch list of name-plus-value strings used to build a request signature; each request
     * method clears it first, so only one request can be built at a time.
     */
    private List<String> list = new ArrayList<String>();
    /**
     * Project names shown in the selection dialog, added in step with projectEntities so that one
     * position indexes both.
     */
    private List<String> strItemValues = new ArrayList<String>(); // 维修项目的条目
    private SelectMastersAdapter mastersAdapter;// 师傅适配器
    /**
     * Replaced with a new object by every request method before its parameters are added.
     */
    private RequestParams params;
    private HttpUtilHelper helper; // 对外操作的接口
    private LoadingDialog loadingDialog; // 展示进度条的弹窗
    private List<ProjectEntity> projectEntities = new ArrayList<ProjectEntity>(); // 存储返回的工程列表数据
    /**
     * These four tags are passed to doCommandHttpJson and come back in successCallback, where they
     * choose how the response is parsed.
     */
    public static final int URL_PUBLIC_SERVICE_CLASS = 0; // 获取维修项目
    public static final int URL_MANAGER_ORDER_DETAIL = 1; // 获取订单详情
    public static final int URL_MANAGER_MYWORKER_E = 2; // 获取名下工人列表
    public static final int URL_MANAGER_DISPATCH = 3; // 管理员派单
    /**
     * Stays null until the order detail response parses; the address click and the project choice
     * check for null before reading it.
     */
    private ManagerOrderEntity managerOrderEntity;// 订单详情
    private List<String> task_list = new ArrayList<String>();// 派单原因
    /**
     * Taken from the launching Intent's "orderID" extra; if it is empty, the detail is never
     * requested.
     */
    private String orderID;// 订单id
    /**
     * Id of the worker chosen last, sent as wid in the dispatch request.
     */
    private String wid;
    /**
     * Phone of the worker chosen last; it is stored before the dispatch request so the success
     * callback can dial it.
     */
    private String waitCall = "";

    private BaiDuGeoCode baiDuGeoCode;

    /**
     * Sets up the layout and status bar, then hands over to initView, which starts the first
     * network request.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manager_sendorder);
        // Registers this screen with the application's activity list.
        MyApplication.addActivity(this);

        // The translucent status bar is only set on KitKat and later, and the tint manager then
        // colors the bar orange.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Utils.setTranslucentStatus(this, true);
        }
        SystemBarTintManager tintManager = new SystemBarTintManager(this);
        tintManager.setStatusBarTintEnabled(true);
        tintManager.setStatusBarTintResource(R.color.text_orange);
        initView();//初始化界面
    }

    private void initView() {
        ViewUtils.inject(this);
        tv_title.setText("订单详情");
        ll_back.setVisibility(View.VISIBLE);
        baiDuGeoCode = new BaiDuGeoCode(this, this);

        // May be null if the extra is missing; the project list callback checks it before asking
        // for the detail.
        orderID = getIntent().getStringExtra("orderID");//获取传递过来的订单id

        adapter = new TaskResonAdapter(this, task_list);
        nslv_task_reson.setAdapter(adapter);
        mastersAdapter = new SelectMastersAdapter(this, workerEntities); // 给控件绑定设置适配器
        nslv.setAdapter(mastersAdapter);

        helper = new HttpUtilHelper(this, this);
        loadingDialog = new LoadingDialog(this);

        // When the global manager id is empty, both stored values are loaded before any request
        // reads MyApplication.ManagerID or MyApplication.cityid.
        if (Utils.isEmpty(MyApplication.ManagerID)) {
            Utils.getManagerID(this); // 获取存在本地的managerID
            Utils.getCityid(this);
        }

        //给列表绑定点击事件        (1)点击了哪一条        (2)修改了所选的
        nslv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Tapping a checked worker only unchecks it and sends nothing. Tapping an
                // unchecked one clears every flag first, so at most one worker is checked; for
                // example, with A checked, tapping B unchecks A, checks B and dispatches the order
                // to B.
                if (workerEntities.get(position).isCheck) {
                    workerEntities.get(position).isCheck = false;
                } else {
                    int size = workerEntities.size();
                    for (int i = 0; i < size; i++) {
                        workerEntities.get(i).isCheck = false;
                    }
                    workerEntities.get(position).isCheck = true;
                    waitCall = workerEntities.get(position).phone;
                    wid = workerEntities.get(position).id;
                    // The dispatch goes out at once on selection; there is no separate confirm
                    // step in this listener.
                    sendManagerDispatch(MyApplication.ManagerID, orderID, wid);
                }
                mastersAdapter.notifyDataSetChanged();// 需要在适配器上刷新列表
            }
        });
        // First request of the chain; the order detail is requested only from this call's success
        // response.
        getServiceClass(MyApplication.cityid, "");// 获取城市的维修项目
    }

    /**
     * 根据所获取到的订单详情 来设置界面
     *
     * @param managerOrderEntity
     */
    private void setView(ManagerOrderEntity managerOrderEntity) {

        // An ordertype of "2" is shown as a member order and any other value as a guest order; in
        // both cases an is_free_labour of "0" means no labour fee.
        if (managerOrderEntity.ordertype.equals("2")) {
            tv_vip_order_str.setText("会员订单");
            if (managerOrderEntity.is_free_labour.equals("0")) {
                tv_vip_order_statu.setText("(免收人工费)");
            } else
                tv_vip_order_statu.setText("(需收人工费)");
        } else {
            tv_vip_order_str.setText("游客订单");
            if (managerOrderEntity.is_free_labour.equals("0")) {
                tv_vip_order_statu.setText("(免收人工费)");
            } else
                tv_vip_order_statu.setText("(需收人工费)");
        }
        tv_order_client_name.setText(managerOrderEntity.realname);// 客户姓名

        // Status codes "1" to "5" map to fixed labels, and any other value clears the label.
        if (managerOrderEntity.status.equals("1")) {
            tv_order_type.setText("新订单");
        } else if (managerOrderEntity.status.equals("2")) {
            tv_order_type.setText("已接单");
        } else if (managerOrderEntity.status.equals("3")) {
            tv_order_type.setText("已取消");
        } else if (managerOrderEntity.status.equals("4")) {
            tv_order_type.setText("已完成");
        } else if (managerOrderEntity.status.equals("5")) {
            tv_order_type.setText("待评论");
        } else {
            tv_order_type.setText("");
        }

        // A status "1" label is overridden: again_dispatch of 1 shows re-dispatch, otherwise tips
        // of 5 shows dispatched, and if neither holds the new order label stays.
        if (managerOrderEntity.status.equals("1")) {
            if (managerOrderEntity.again_dispatch == 1) {
                tv_order_type.setText("重新派单");
            } else if (managerOrderEntity.tips == 5) {
                tv_order_type.setText("已派单");
            }
        }


        tv_client_phone.setText(managerOrderEntity.mobile);// 客户电话
        tv_client_order_address.setText(managerOrderEntity.address);// 订单地址
        tvProvince.setText(managerOrderEntity.province);// 省
        tvCity.setText(managerOrderEntity.city);// 市
        tvArea.setText(managerOrderEntity.area);// 区

        // Puts each comma-separated fault on its own line, for example "a,b" becomes "a" and "b"
        // on two lines; the entity field itself is rewritten.
        if (!Utils.isEmpty(managerOrderEntity.fault) && managerOrderEntity.fault.contains(",")) {
            managerOrderEntity.fault = managerOrderEntity.fault.replace(",", "\n");
        }
        tv_manager_sendorder.setText(managerOrderEntity.fault);

        // An empty remark hides the remark view instead of showing a blank line.
        if (Utils.isEmpty(managerOrderEntity.remark)) {
            tv_order_info_beizhu.setVisibility(View.GONE);
        } else {
            tv_order_info_beizhu.setVisibility(View.VISIBLE);
            tv_order_info_beizhu.setText(managerOrderEntity.remark);
        }

    }

    /**
     * Not annotated as an override, so it only runs if the layout binds these view ids to it.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_client_order_address:
                // Geocodes the order address within its city; the result comes back in
                // geoCodeResult. Without the order detail there is no address yet.
                if (managerOrderEntity == null) {
                    Utils.showToast(this, "获取订单详情失败");
                    break;
                }
                baiDuGeoCode.getGeoCoder(managerOrderEntity.city, managerOrderEntity.address);
                break;
            case R.id.ll_back:
                finish();
                break;
            // The dialog reports the chosen index back through onItemClickSelectProjectLister.
            case R.id.rl_manager_senorder_project: // 选择维修项目
                new SelectListDialog(this, "请选择维修项目", strItemValues, this)
                        .builder().show();
                break;
            // This button closes the screen; dispatching itself happens when a worker is tapped.
            case R.id.btn_manager_sendorder_send: // 马上派单
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    // 选择了维修项目后，获取该维修项目下的工人列表
    public void onItemClickSelectProjectLister(int position) {
        // The same position indexes strItemValues and projectEntities, which the project list
        // callback fills in step. Without the order detail there is no area to search in.
        if (managerOrderEntity == null) {
            Utils.showToast(this, "获取订单详情失败");
            return;
        }
        tvProject.setText(strItemValues.get(position)); // 设置选择完成的名字
        getManagerWorkers(MyApplication.ManagerID,
                projectEntities.get(position).id, managerOrderEntity.area_id);// 获取项目相关的列表
    }

    /**
     * 通过所选的城市id和父级id获取维修项目
     *
     * @param cityid
     * @param parentid
     */
    public void getServiceClass(String cityid, String parentid) {
        list.clear();
        params = new RequestParams();
        String timestamp = Utils.getData();
        params.addBodyParameter("api", Utils
                .URLDecoderdecode("public.service_class"));
        params.addBodyParameter("timestamp", Utils
                .URLDecoderdecode(timestamp));
        // Each optional parameter is added to the body and to the signature list only when it is
        // not empty, so the two stay in step.
        if (!Utils.isEmpty(cityid)) {
            params.addBodyParameter("cityid", Utils.URLDecoderdecode(cityid));
            list.add("cityid" + cityid);
        }
        if (!Utils.isEmpty(parentid)) {
            params.addBodyParameter("parentid", Utils
                    .URLDecoderdecode(parentid));
            list.add("parentid" + parentid);
        }
        list.add("apipublic.service_class");
        list.add("timestamp" + timestamp);
        params.addBodyParameter("sign",
                MD5Utils.MD5(Utils.spellComparator(list) + "YOUR_APP_SECRET"));
        // The loading dialog is closed in both successCallback and errorCallback.
        loadingDialog.show();
        helper.doCommandHttpJson(params, URL_PUBLIC_SERVICE_CLASS);
    }

    /**
     * 管理员获取订单详情
     */
    public void getManagerOrderDetail(String ManagerID, String id) {
        list.clear();
        params = new RequestParams();
        String timestamp = Utils.getData();
        params.addBodyParameter("api", Utils.URLDecoderdecode("manager.order.detail"));
        params.addBodyParameter("timestamp", Utils
                .URLDecoderdecode(timestamp));
        params.addBodyParameter("ManagerID", Utils.URLDecoderdecode(ManagerID));
        params.addBodyParameter("id", Utils.URLDecoderdecode(id));
        list.add("apimanager.order.detail");
        list.add("timestamp" + timestamp);
        list.add("ManagerID" + ManagerID);
        list.add("id" + id);
        params.addBodyParameter("sign",
                MD5Utils.MD5(Utils.spellComparator(list) + "YOUR_APP_SECRET"));
        loadingDialog.show();
        helper.doCommandHttpJson(params, URL_MANAGER_ORDER_DETAIL);
    }

    /**
     * 获取管理员名下的员工
     *
     * @param ManagerID
     * @param cid
     * @param search_area
     */
    public void getManagerWorkers(String ManagerID, String cid,
                                  int search_area) {
        list.clear();
        params = new RequestParams();
        String timestamp = Utils.getData();
        params.addBodyParameter("api", Utils
                .URLDecoderdecode("manager.myworker_e"));
        params.addBodyParameter("timestamp", Utils
                .URLDecoderdecode(timestamp));
        params.addBodyParameter("ManagerID", Utils
                .URLDecoderdecode(ManagerID));
        params.addBodyParameter("index", Utils
                .URLDecoderdecode("1"));
        params.addBodyParameter("pagesize", Utils
                .URLDecoderdecode("100"));
        params.addBodyParameter("cid", Utils
                .URLDecoderdecode(cid));
        params.addBodyParameter("search_area", Utils
                .URLDecoderdecode("" + search_area));
        list.add("apimanager.myworker_e");
        list.add("timestamp" + timestamp);
        list.add("ManagerID" + ManagerID);
        list.add("index" + 1);
        list.add("pagesize" + 100);
        list.add("cid" + cid);
        list.add("search_area" + search_area);
        params.addBodyParameter("sign",
                MD5Utils.MD5(Utils.spellComparator(list) + "YOUR_APP_SECRET"));
        loadingDialog.show();
        helper.doCommandHttpJson(params, URL_MANAGER_MYWORKER_E);
    }

    /**
     * 管理员派单
     */
    public void sendManagerDispatch(String ManagerID, String oid, String wid) {
        list.clear();
        params = new RequestParams();
        String timestamp = Utils.getData();
        params.addBodyParameter("api", Utils.URLDecoderdecode("manager.dispatch"));
        params.addBodyParameter("timestamp", Utils
                .URLDecoderdecode(timestamp));
        params.addBodyParameter("ManagerID", Utils.URLDecoderdecode(ManagerID));
        params.addBodyParameter("oid", Utils.URLDecoderdecode(oid));
        params.addBodyParameter("wid", Utils.URLDecoderdecode(wid));
        list.add("apimanager.dispatch");
        list.add("timestamp" + timestamp);
        list.add("ManagerID" + ManagerID);
        list.add("oid" + oid);
        list.add("wid" + wid);
        params.addBodyParameter("sign",
                MD5Utils.MD5(Utils.spellComparator(list) + "YOUR_APP_SECRET"));
        loadingDialog.show();
        helper.doCommandHttpJson(params, URL_MANAGER_DISPATCH);
    }

    @Override
    public void successCallback(int tag, String result) {
        // The dialog is closed before parsing, so a parse failure still dismisses it.
        Utils.closeDialog(loadingDialog);
        try {
            JSONObject object = new JSONObject(result);
            int code = object.getInt("code");
            // A nonzero code shows the server's message and returns before the tag switch, so a
            // failed project list also stops the order detail request.
            if (code != 0) {// 不成功，吐出服务器返回的信息
                Utils.showToast(this, object.getString("message"));
                return;
            }
            switch (tag) {
                case URL_PUBLIC_SERVICE_CLASS: { // 0 公共服务列表
                    JSONArray objectData = object.getJSONArray("data");
                    // Entries are appended without clearing the lists first, and strItemValues
                    // takes its name from projectEntities at the same index.
                    for (int i = 0; i < objectData.length(); i++) {
                        projectEntities.add(UtilJSONHelper
                                .getSingleBean(objectData
                                        .getString(i), ProjectEntity.class));
                        strItemValues.add(projectEntities.get(i).name);
                    }
                    // The order detail is requested only after the project list has loaded, so
                    // requests run one after another. managerOrderEntity stays null until that
                    // detail arrives, and both the address click and the project choice need it.
                    if (!Utils.isEmpty(orderID)) {
                        getManagerOrderDetail(MyApplication.ManagerID, orderID);
                    } else {
                        Utils.showToast(this, "获取订单详情失败");
                    }
                    break;
                }
                case URL_MANAGER_ORDER_DETAIL: {// 管理员获取订单详情
                    managerOrderEntity = UtilJSONHelper.getSingleBean(
                            object.getString("data"), ManagerOrderEntity.class);
                    // setView runs only when parsing returned an entity; otherwise the screen
                    // keeps its empty fields.
                    if (managerOrderEntity != null) {
                        setView(managerOrderEntity);
                    }
                    break;
                }
                case URL_MANAGER_MYWORKER_E: { // 管理员获取名下工人
                    JSONArray workerData = object.getJSONArray("data");
                    // Cleared before refilling, so each project choice replaces the previous
                    // worker list rather than adding to it.
                    workerEntities.clear();
                    for (int i = 0; i < workerData.length(); i++) {
                        workerEntities.add(UtilJSONHelper
                                .getSingleBean(workerData
                                        .getString(i), WorkerEntity.class));
                    }
                    mastersAdapter.notifyDataSetChanged(); // 刷新列表
                    break;
                }
                case URL_MANAGER_DISPATCH: {// 管理员派单
                    // Dials the phone that was saved when the worker was tapped.
                    Utils.callPage(this, waitCall);// 给所选工人拨打电话

                    break;
                }

                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void errorCallback(int tag) {
        Utils.showToast(this, "服务器连接异常，请检查网络是否连接正常");
        Utils.closeDialog(loadingDialog);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the geocoder created in initView.
        baiDuGeoCode.destroy();
    }

    @Override
    public void geoCodeResult(LatLng point) {
        if (point != null) {
            try {
                Log.e("ixsario", point.latitude + "--" + point.longitude);
                Intent intent = new Intent(NewOrderDetailActivity.this, BaiDuAddressActivity.class);
                intent.putExtra("points", point.latitude + "," + point.longitude);
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
