/*
 * Home screen for the manager role. It shows the first announcement at the top and routes taps on
 * its entries to the order, worker, material and notice screens. initView injects the views and
 * creates the HTTP helper and loading dialog. getNotice then posts a signed
 * manager.announcement.first request, and successCallback parses the reply into noticeEntity so
 * that setView can fill or hide the header. noticeEntity is shared between that callback and the
 * notice-detail tap, and the back key needs two presses within two seconds to exit the app.
 */
package com.ixsario.amaster.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixsario.amaster.R;
import com.ixsario.amaster.command.MyApplication;
import com.ixsario.amaster.entity.NoticeEntity;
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

import org.json.JSONObject;

public class AreaManagerActivity extends Activity implements View.OnClickListener, HttpUtilHelper.HttpUtilHelperCallback {

    /**
     * Request tag passed back to successCallback, used to choose the parser for the announcement
     * reply.
     */
    private static final int URL_PUBLIC_ANNOUNCEMENT_FIRST = 0;

    @ViewInject(R.id.ll_back)
    private LinearLayout ll_back;
    @ViewInject(R.id.tv_title)
       private TextView tv_title;

    @ViewInject(R.id.tv_gg_title)
    private TextView tv_gg_title;
    @ViewInject(R.id.tv_gg_content)
    private TextView tv_gg_content;
    @ViewInject(R.id.tv_gg_time)
    private TextView tv_gg_time;

    @ViewInject(R.id.rl_manager_home)
    private RelativeLayout rl_manager_home;

    /**
     * Name+value strings for the request sign; cleared before each build.
     */
    private List<String> list = new ArrayList<String>();
    private HttpUtilHelper helper;

    private RequestParams params;

    private LoadingDialog loadingDialog;
    private NoticeEntity noticeEntity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manager_home);
        MyApplication.addActivity(this);



        // The translucent status bar is applied only on KitKat (API 19) and newer; the tint
        // manager below colours the area behind it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) Utils.setTranslucentStatus(this, true);
        //创建状态栏的管理实例
        SystemBarTintManager tintManager = new SystemBarTintManager(this);
        //激活状态栏设置
        tintManager.setStatusBarTintEnabled(true);
        //通知栏背景颜色
        tintManager.setStatusBarTintResource(R.color.text_orange);
        initView();
    }

    private void initView() {

        // Injection must run before any @ViewInject field is touched; every view access below
        // depends on it.
        ViewUtils.inject(this);
        tv_title.setText(this.getString(R.string.app_name));
        // The back control is hidden on this screen; leaving goes through the double-press
        // handling in onKeyDown.
        ll_back.setVisibility(View.INVISIBLE);

        helper=new HttpUtilHelper(this,this);
        loadingDialog=new LoadingDialog(this);

        Utils.getManagerID(this);
        // getNotice sends whatever MyApplication.ManagerID holds at this point, so it is called
        // after Utils.getManagerID(this).
        getNotice();
        Utils.setAlias(getApplicationContext());


    }

    /*
    * 初始化顶部数据
    * */
    public void setView(NoticeEntity noticeEntity){

        // A null entity hides the header block, and INVISIBLE keeps its space in the layout;
        // otherwise the title, content and formatted publish time are filled in.
        if(noticeEntity!=null) {
            rl_manager_home.setVisibility(View.VISIBLE);
            tv_gg_title.setText(noticeEntity.title);
            tv_gg_content.setText(noticeEntity.content);
            tv_gg_time.setText(Utils.getTimeStr(noticeEntity.publishtime));
        }else  rl_manager_home.setVisibility(View.INVISIBLE);



    }



    @Override
    public void onClick(View v) {
        Intent intent=null;
        switch (v.getId()) {

            case R.id.ll_manager_xwxd://新维修单
                intent=new Intent(this,NewOrderListActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_manager_ypwxd://已派维修单
                intent=new Intent(this,SendOrderListActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_manager_grlb://工人列表
                intent=new Intent(this,WorkerListActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_manager_clckj://材料参考
                intent=new Intent(this,MaterialReferenceActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_more_str://更多
                intent=new Intent(this,NoticeListActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_gg_detail:
                intent=new Intent(this,NoticeDetailActivity.class);
                // Passes the id of the announcement last loaded into noticeEntity, which is the
                // one shown in the header.
                intent.putExtra("noticeID",noticeEntity.id);
                startActivity(intent);
                break;
            default:
                break;
        }

    }
    /**
     * 双击退出
     */
    private long exitTime = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Trace: exitTime starts at 0, so the first press always shows the hint and records
            // the time. A second press 1500 ms later falls within 2000 ms and exits, while one
            // 2500 ms later shows the hint again.
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                Toast.makeText(AreaManagerActivity.this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                exitTime = System.currentTimeMillis();
            } else {

                MyApplication.AppExit();
            }
            // Returning true consumes the back press, so the default handling never finishes the
            // activity.
            return true;
        }
        // Other keys, and back events that are not ACTION_DOWN, fall through to the default
        // handling.
        return super.onKeyDown(keyCode, event);
    }


    public void getNotice() {
        list.clear();
        params=new RequestParams();
        String timestamp = Utils.getData();
        params.addBodyParameter("api", Utils.URLDecoderdecode("manager.announcement.first"));
        params.addBodyParameter("timestamp", Utils.URLDecoderdecode(timestamp));
        params.addBodyParameter("ManagerID", Utils.URLDecoderdecode(MyApplication.ManagerID));

        // The sign covers these three name+value pairs using raw values, with the timestamp sent
        // above.
        list.add("api"+"manager.announcement.first");
        list.add("timestamp"+timestamp);
        list.add("ManagerID" + MyApplication.ManagerID);
        params.addBodyParameter("sign", MD5Utils.MD5(Utils.spellComparator(list)
                + "APP_SECRET_PLACEHOLDER"));
        // The dialog is closed in both successCallback and errorCallback, which receive this
        // request's result.
        loadingDialog.show();

        helper.doCommandHttpJson(params, URL_PUBLIC_ANNOUNCEMENT_FIRST);

    }

    @Override
    public void successCallback(int tag, String result) {
        // Closed before parsing, so a malformed reply that is caught below still dismisses the
        // dialog.
        Utils.closeDialog(loadingDialog);
        try {
            JSONObject obj = new JSONObject(result);
            int code = obj.getInt("code");
            // A non-zero code shows the server's message and leaves the header as it was.
            if (code != 0)
                Utils.showToast(AreaManagerActivity.this, obj.getString("message"));

            else {
                switch (tag) {
                    case URL_PUBLIC_ANNOUNCEMENT_FIRST:
                        noticeEntity = UtilJSONHelper.getSingleBean(
                                obj.getString("data"), NoticeEntity.class);
                        //初始化顶部的信息
                        setView(noticeEntity);

                        break;
                    default:
                        break;
                }

            }

        } catch (Exception e) {
            // JSON errors, including a missing code, message or data field, only print a stack
            // trace, and the header is not updated.
            e.printStackTrace();
        }


    }
    @Override
    public void errorCallback(int tag) {
        Utils.showToast(this, "服务器连接异常，请检查网络是否连接正常");
        Utils.closeDialog(loadingDialog);
    }



}
