/*
 * Shows a worker's settlement figures. On creation it sets up the screen, tints the status bar and
 * at once sends one signed worker.statement request through HttpUtilHelper. The helper answers on
 * successCallback or errorCallback with the same integer tag that was passed in. A success
 * response with code 0 has six amounts from its data object written into the injected TextViews,
 * each after a ¥ sign. Clicks open the withdrawal screen or close the activity, and
 * MyApplication.unionID is the identity the request carries.
 */
package com.ixsario.amaster.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ixsario.amaster.R;
import com.ixsario.amaster.command.MyApplication;
import com.ixsario.amaster.utils.HttpUtilHelper;
import com.ixsario.amaster.utils.MD5Utils;
import com.ixsario.amaster.utils.SystemBarTintManager;
import com.ixsario.amaster.utils.Utils;
import com.ixsario.amaster.widget.LoadingDialog;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 结算界面
 */
public class BillingActivity extends Activity implements View.OnClickListener, HttpUtilHelper.HttpUtilHelperCallback{
    
    @ViewInject(R.id.tv_title)
    private TextView tv_title;
    @ViewInject(R.id.tv_yck)
    private TextView tv_yck;
    @ViewInject(R.id.tv_hyfwgz)
    private TextView tv_hyfwgz;
    @ViewInject(R.id.tv_qtfwgz)
    private TextView tv_qtfwgz;
    @ViewInject(R.id.tv_gsdsje)
    private TextView tv_gsdsje;
    @ViewInject(R.id.tv_lsytxje)
    private TextView tv_lsytxje;
    @ViewInject(R.id.tv_ktxje)
    private TextView tv_ktxje;
    private LoadingDialog loadingDialog;
    private HttpUtilHelper helper;
    private RequestParams params;
    /**
     * Scratch list of name-plus-value strings that feeds the request signature. It is cleared at
     * the start of each request so entries from an earlier call never get into a new sign.
     */
    private List<String> list = new ArrayList<String>();
    
    /**
     * Tag passed to doCommandHttpJson and handed back to successCallback to pick the response
     * handler.
     */
    private static final int URL_WORKER_STATEMENT =0;//工作人员用户统计

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_billing);
        MyApplication.addActivity(this);
        // The translucent status bar is set only from KitKat on; the tint manager below then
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
        // Injection must run before any @ViewInject field is used, or tv_title and the amount
        // views are still null.
        ViewUtils.inject(this);
        tv_title.setText("结算");
        loadingDialog = new LoadingDialog(this);
        helper = new HttpUtilHelper(this, this);
        // When no unionID is cached yet, it is loaded before the statement request below reads
        // MyApplication.unionID.
        if (Utils.isEmpty(MyApplication.unionID)) {
            Utils.getUnionID(this);
            Utils.getCityid(this);
        }
        getWorkerStatement(MyApplication.unionID);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.tv_apply_tixian:
            startActivity(new Intent(this, TiXianActivity.class));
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
        // The dialog is closed before parsing so it goes away even when the response cannot be
        // read.
        Utils.closeDialog(loadingDialog);
        try {
            JSONObject object = new JSONObject(result);
            // code is read as an int here; any non-zero code shows the server's message and leaves
            // the amounts as they were.
            if (0 == object.getInt("code")) {
                switch (tag) {
                case URL_WORKER_STATEMENT:
                    // data is read as text and parsed again as an object; each amount is shown
                    // as-is after ¥, e.g. pre_deposit "12.50" displays ¥12.50.
                    JSONObject data_object = new JSONObject(object.getString("data"));
                    tv_yck.setText("￥"+data_object.getString("pre_deposit"));
                    tv_hyfwgz.setText("￥"+data_object.getString("service_wages"));
                    tv_qtfwgz.setText("￥"+data_object.getString("other_wages"));
                    tv_gsdsje.setText("￥" + data_object.getString("company_ds"));
                    tv_lsytxje.setText("￥" + data_object.getString("history_tx"));
                    tv_ktxje.setText("￥" + data_object.getString("tixian_wages"));
                    break;
                default:
                    break;
                }
            }else {
                Utils.showToast(this, object.getString("message"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void errorCallback(int tag) {
        Utils.closeDialog(loadingDialog);
        Utils.showToast(this, "服务器连接失败，请检查网络是否连接正常");
    }
    /**
     * 工作人员用户统计
     */
    private void getWorkerStatement(String unionID){
        // The shared list still holds the previous request's entries until cleared, and those
        // would change the sign.
        list.clear();
        params = new RequestParams();
        String timestamp = Utils.getData();
        params.addBodyParameter("api", Utils.URLDecoderdecode("worker.statement"));
        params.addBodyParameter("timestamp", Utils.URLDecoderdecode(timestamp));
        params.addBodyParameter("unionID", Utils.URLDecoderdecode(unionID));
        // Each sign entry is the parameter name joined directly to its raw value, e.g. "unionID" +
        // "u42" gives "unionIDu42". The entries mirror the body parameters, using the same
        // timestamp string.
        list.add("api"+"worker.statement");
        list.add("timestamp"+timestamp);
        list.add("unionID"+unionID);
        // The sign is the MD5 of the combined entries with a fixed secret string appended. A body
        // parameter added without a matching list entry is therefore not covered by the sign.
        params.addBodyParameter("sign", MD5Utils.MD5(Utils.spellComparator(list)+"YOUR_APP_SECRET"));
        // Shown before sending; both callbacks close it.
        loadingDialog.show();
        helper.doCommandHttpJson(params, URL_WORKER_STATEMENT);
    }

}
