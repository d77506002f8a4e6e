/*
 * Fetches a worker's wage summary for the income kind named by the "type" extra, then shows it as
 * six totals and one swipeable page per completed order. onCreate sets up the window and calls
 * initView, which sets the labels and sends the first request through getWorkerWages. The reply
 * arrives in successCallback, or in errorCallback when the connection fails. Confirming a time in
 * the time dialog sends the same request again with that time. The arrow buttons and the pager
 * listener both write currentItem, so arrow clicks and swipes move through one shared position.
 */
package com.ixsario.amaster.ui;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixsario.amaster.R;
import com.ixsario.amaster.adapter.MyPagerAdapter;
import com.ixsario.amaster.command.MyApplication;
import com.ixsario.amaster.utils.HttpUtilHelper;
import com.ixsario.amaster.utils.MD5Utils;
import com.ixsario.amaster.utils.SystemBarTintManager;
import com.ixsario.amaster.utils.Utils;
import com.ixsario.amaster.widget.LoadingDialog;
import com.ixsario.amaster.widget.TimeAlertDialog;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 *  hyfw服务
 */
public class MenmberServiceActivity extends Activity implements View.OnClickListener,
        HttpUtilHelper.HttpUtilHelperCallback, TimeAlertDialog.ConfirmTimeClickListener {

    /**
     * Every ViewInject field stays null until ViewUtils.inject runs at the start of initView, so
     * no view may be touched before that call.
     */
    @ViewInject(R.id.tv_title)
    private TextView tv_title;
    @ViewInject(R.id.tv_fwzds)
    private TextView tv_fwzds;
    @ViewInject(R.id.tv_one)
    private TextView tv_one;
    @ViewInject(R.id.tv_gscczj)
    private TextView tv_gscczj;
    @ViewInject(R.id.tv_two)
    private TextView tv_two;
    @ViewInject(R.id.tv_rgfzj)
    private TextView tv_rgfzj;
    @ViewInject(R.id.tv_three)
    private TextView tv_three;
    @ViewInject(R.id.tv_hyfwgzzj)
    private TextView tv_hyfwgzzj;
    @ViewInject(R.id.tv_four)
    private TextView tv_four;
    @ViewInject(R.id.tv_clfzj)
    private TextView tv_clfzj;
    @ViewInject(R.id.tv_five)
    private TextView tv_five;
    @ViewInject(R.id.tv_yjhxzj)
    private TextView tv_yjhxzj;
    @ViewInject(R.id.tv_six)
    private TextView tv_six;
    @ViewInject(R.id.rl_service_num)
    private RelativeLayout rl_service_num;
    @ViewInject(R.id.img_to_left)
    private ImageView img_to_left;
    @ViewInject(R.id.img_to_right)
    private ImageView img_to_right;
    @ViewInject(R.id.tv_search_time)
    private TextView tv_search_time;
    @ViewInject(R.id.viewpager)
    private ViewPager list_pager;
    /**
     * getWorkerWages shows this dialog, and both callbacks close it again.
     */
    private LoadingDialog loadingDialog;
    private HttpUtilHelper helper;
    private TimeAlertDialog timeAlertDialog;
    /**
     * Holds "1" or "2" as sent by MyPurseActivity; it picks the labels in initView and the
     * per-page label in successCallback, and it is sent with every request. Any other value sets
     * no labels.
     */
    private String type;
    private RequestParams params;
    // 工资明细请求标识
    private final static int URL_WORKER_WAGES = 0;
    /**
     * Index of the pager page on screen; arrow clicks, onPageSelected and each successful reply
     * with orders all write it.
     */
    private int currentItem;
    private MyPagerAdapter adpter;
    /**
     * One inflated page per order from the latest reply that had orders; it is cleared and
     * refilled before the adapter is refreshed.
     */
    private List<View> views = new ArrayList<View>();
    /**
     * Key-plus-value strings used only to build the request signature.
     */
    private List<String> list = new ArrayList<>();
    /**
     * Time filter used by the first request; it starts as an empty string.
     */
    private String strTime = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menmber_service);
        MyApplication.addActivity(this);
        // The status bar is made translucent only on KitKat and later; the tint manager then
        // colours the area behind it.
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
        tv_title.setText("工资明细 ");
        timeAlertDialog = new TimeAlertDialog(this, this);
        type = getIntent().getStringExtra("type");
        // Both types share five labels, and only the fourth total differs: member-service income
        // for "1", cash income for "2".
        if (type.equals("1")) {
            tv_one.setText("服务总单数");
            tv_two.setText("公司抽成总计");
            tv_three.setText("人工费总计");
            tv_four.setText("累计会员服务收入");
            tv_five.setText("材料费总计");
            tv_six.setText("以旧换新总计");
        } else if (type.equals("2")) {
            tv_one.setText("服务总单数");
            tv_two.setText("公司抽成总计");
            tv_three.setText("人工费总计");
            tv_four.setText("累计现金收入");
            tv_five.setText("材料费总计");
            tv_six.setText("以旧换新总计");
        }
        loadingDialog = new LoadingDialog(this);
        helper = new HttpUtilHelper(this, this);
        // With no unionID held yet, the Utils lookups run before the request below reads
        // MyApplication.unionID.
        if (Utils.isEmpty(MyApplication.unionID)) {
            Utils.getUnionID(this);
            Utils.getCityid(this);
        }
        // The first query sends the empty strTime, so no time is chosen yet.
        getWorkerWages(type, MyApplication.unionID, strTime);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        // Opens the time picker; its confirm button comes back through timeComfirm.
        case R.id.tv_search_time:
            timeAlertDialog.builder().show();
            break;
        // Moving left re-enables the right arrow, since the page can no longer be the last one; on
        // page 0 a toast is shown and the left arrow is disabled, and with no pages it is simply
        // disabled.
        case R.id.img_to_left:
            if (views.size() > 0) {
                img_to_right.setClickable(true);
                if (currentItem > 0) {
                    currentItem--;
                    list_pager.setCurrentItem(currentItem);
                } else if (currentItem == 0) {
                    Utils.showToast(this, "当前是第一页");
                    img_to_left.setClickable(false);
                }
            } else {
                img_to_left.setClickable(false);
            }
            break;
        // Mirrors the left arrow: with 3 pages, clicks move currentItem 0 to 1 to 2, and a click
        // on page 2 shows a toast and disables the right arrow until a left click or
        // onPageSelected enables it again.
        case R.id.img_to_right:
            if (views.size() > 0) {
                img_to_left.setClickable(true);
                if (currentItem < views.size() - 1) {
                    currentItem++;
                    list_pager.setCurrentItem(currentItem);
                } else if (currentItem == views.size() - 1) {
                    Utils.showToast(this, "当前是最后一页");
                    img_to_right.setClickable(false);
                }
            } else {
                Utils.showToast(this, "没有获取到相关数据");
                img_to_right.setClickable(false);
            }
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
        // The loading dialog is closed first, so it goes away whatever the reply holds.
        Utils.closeDialog(loadingDialog);
        try {
            JSONObject object = new JSONObject(result);
            // A nonzero code means the server refused; its message is shown and nothing else on
            // screen changes.
            if (object.getInt("code") != 0) {
                Utils.showToast(this, object.getString("message"));
            } else {
                switch (tag) {
                case URL_WORKER_WAGES:
                    // "data" is read as a string and parsed again as an object, and its "list"
                    // field is parsed the same way as an array.
                    JSONObject data_object = new JSONObject(object.getString("data"));
                    JSONArray list_array = new JSONArray(data_object.getString("list"));
                    // The order count is shown as it is, and every money total gets a ￥ prefix.
                    tv_fwzds.setText(data_object.getString("count"));
                    tv_gscczj.setText("￥" + data_object.getString("company"));
                    tv_rgfzj.setText("￥" + data_object.getString("labour"));
                    tv_hyfwgzzj.setText("￥" + data_object.getString("wages"));
                    tv_clfzj.setText("￥" + data_object.getString("materials"));
                    tv_yjhxzj.setText("￥" + data_object.getString("fornew"));
                    // An empty list hides the page counter and stops here, so the pages from the
                    // previous query stay in the pager.
                    if (list_array.length() <= 0) {
                        rl_service_num.setVisibility(View.INVISIBLE);
                        Utils.showToast(this, "没有查询到您的数据");
                        break;
                    }
                    if (list_array.length() == 0) {
                        rl_service_num.setVisibility(View.INVISIBLE);
                    } else {
                        rl_service_num.setVisibility(View.VISIBLE);
                    }
                    // views is emptied only after the empty-list check, so by this point it always
                    // ends up with at least one page.
                    views.clear();
                    for (int i = 0; i < list_array.length(); i++) {
                        // Each order gets its own page, inflated with no parent view.
                        View view = LayoutInflater.from(this).inflate(R.layout.item_menmber_page, null);
                        TextView tv_danbigongzi = (TextView) view.findViewById(R.id.tv_danbigongzi);
                        // The per-order income label follows type the same way the fourth total
                        // does.
                        if (type.equals("2")) {
                            tv_danbigongzi.setText("现金收入");
                        } else if (type.equals("1")) {
                            tv_danbigongzi.setText("单笔工资");
                        }
                        TextView tv_xm = (TextView) view.findViewById(R.id.tv_xm);
                        TextView tv_dz = (TextView) view.findViewById(R.id.tv_dz);
                        TextView tv_khmz = (TextView) view.findViewById(R.id.tv_khmz);
                        TextView tv_wcsj = (TextView) view.findViewById(R.id.tv_wcsj);
                        TextView tv_rgf = (TextView) view.findViewById(R.id.tv_rgf);
                        TextView tv_clf = (TextView) view.findViewById(R.id.tv_clf);
                        TextView tv_yjhx = (TextView) view.findViewById(R.id.tv_yjhx);
                        TextView tv_gscc = (TextView) view.findViewById(R.id.tv_gscc);
                        TextView tv_dbgz = (TextView) view.findViewById(R.id.tv_dbgz);
                        tv_xm.setText(list_array.getJSONObject(i).getString("item_name"));
                        tv_dz.setText(list_array.getJSONObject(i).getString("address"));
                        tv_khmz.setText(list_array.getJSONObject(i).getString("name"));
                        // completed_time is formatted by Utils.getTimeStr before it is shown.
                        tv_wcsj.setText(Utils.getTimeStr(list_array.getJSONObject(i).getString("completed_time")));
                        tv_rgf.setText("￥" + list_array.getJSONObject(i).getString("labour"));
                        tv_clf.setText("￥" + list_array.getJSONObject(i).getString("materials"));
                        tv_yjhx.setText("￥" + list_array.getJSONObject(i).getString("fornew"));
                        tv_gscc.setText("￥" + list_array.getJSONObject(i).getString("company"));
                        tv_dbgz.setText("￥" + list_array.getJSONObject(i).getString("worker_wages"));
                        views.add(view);
                    }
                    // On later replies the adapter already exists and is only refreshed; the page
                    // listener is attached again in both branches.
                    if (adpter != null) {
                        adpter.notifyDataSetChanged();
                        list_pager.setOnPageChangeListener(new GuidePageChangeListener());
                        // The position always works out to the first page: with 5 pages, 5 / 2 =
                        // 2, 2 % 5 = 2, and 2 - 2 = 0. views is never empty here, so the modulo
                        // cannot divide by zero.
                        currentItem = views.size() / 2;
                        currentItem -= currentItem % views.size();
                        list_pager.setCurrentItem(currentItem);
                    } else {
                        // The first reply with orders creates the adapter over views and attaches
                        // it to the pager.
                        adpter = new MyPagerAdapter(views);
                        list_pager.setAdapter(adpter);
                        list_pager.setOnPageChangeListener(new GuidePageChangeListener());
                        currentItem = views.size() / 2;
                        currentItem -= currentItem % views.size();
                        list_pager.setCurrentItem(currentItem);
                    }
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
        // A connection failure only closes the dialog and shows a toast; the totals and pages keep
        // their last values.
        Utils.closeDialog(loadingDialog);
        Utils.showToast(this, "服务器连接失败，请检查网络是否连接正常");
    }

    /**
     * 获取工资明细
     */
    private void getWorkerWages(String type, String unionID, String strTime) {
        // The signature list is rebuilt for each request, so no pieces from an earlier call are
        // carried over.
        list.clear();
        params = new RequestParams();
        String timestamp = Utils.getData();
        // Each body value goes through Utils.URLDecoderdecode, but the signature list below uses
        // the raw values, in the same key order.
        params.addBodyParameter("api", Utils.URLDecoderdecode("worker.wages"));
        params.addBodyParameter("timestamp", Utils.URLDecoderdecode(timestamp));
        params.addBodyParameter("type", Utils.URLDecoderdecode(type));
        params.addBodyParameter("unionID", Utils.URLDecoderdecode(unionID));
        params.addBodyParameter("strTime", Utils.URLDecoderdecode(strTime));

        list.add("api" + "worker.wages");
        list.add("timestamp" + timestamp);
        list.add("type" + type);
        list.add("unionID" + unionID);
        list.add("strTime" + strTime);

        // Utils.spellComparator combines the pieces, and the result, with a fixed app string
        // appended, is hashed by MD5 and sent as "sign".
        String sign = Utils.spellComparator(list);
        params.addBodyParameter("sign", MD5Utils.MD5(sign + "YOUR_SIGN_SECRET"));
        // The helper answers this request with tag URL_WORKER_WAGES in either successCallback or
        // errorCallback, and both close this dialog.
        loadingDialog.show();
        helper.doCommandHttpJson(params, URL_WORKER_WAGES);
    }

    @Override
    public void timeComfirm(String strTime) {
        // The chosen time is shown on the search label and sent as strTime; type and unionID are
        // reused unchanged.
        tv_search_time.setText(strTime);
        getWorkerWages(type, MyApplication.unionID, strTime);
    }

    @Override
    public void timeCcancel() {

    }

    /**
     * 指引页面更改事件监听器
     */
    private final class GuidePageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int arg0) {

        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageSelected(int position) {
            // Syncing currentItem on swipes makes the next arrow click step from the page on
            // screen. This only enables arrows; onClick is what disables them at the ends.
            currentItem = position;
            if (currentItem > 0) {
                img_to_left.setClickable(true);
            }
            if (currentItem < views.size() - 1) {
                img_to_right.setClickable(true);
            }
        }
    }
}
