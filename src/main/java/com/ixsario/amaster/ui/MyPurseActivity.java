/*
 * Wallet screen that only routes taps: onClick opens the wage detail screen, the billing screen or
 * the recharge screen, or closes this screen. The two income rows open the same
 * MenmberServiceActivity and differ only in the "type" extra, "1" or "2", which that screen uses
 * to pick its labels and sends with its wage request.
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
import com.ixsario.amaster.utils.SystemBarTintManager;
import com.ixsario.amaster.utils.Utils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

/**
 * 我的钱包
 */
public class MyPurseActivity extends Activity implements View.OnClickListener {
    @ViewInject(R.id.tv_title)
    private TextView tv_title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_purse);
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
        // The title view is injected here, so it is null until this call has run.
        ViewUtils.inject(this);
        tv_title.setText("我的钱包");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.ll_hyfw:
            // "1" selects member-service income in MenmberServiceActivity, and "2" below selects
            // cash income.
            Intent intent_vip = new Intent(this, MenmberServiceActivity.class);
            intent_vip.putExtra("type", "1");
            startActivity(intent_vip);
            break;
        case R.id.ll_qtfw:
            Intent intent_other = new Intent(this, MenmberServiceActivity.class);
            intent_other.putExtra("type", "2");
            startActivity(intent_other);
            break;
        case R.id.ll_js:
            startActivity(new Intent(this, BillingActivity.class));
            break;
        case R.id.tv_recharge:
            startActivity(new Intent(this, ChongZhiActivity.class));
            break;
        case R.id.ll_back:
            finish();
            break;
        default:
            break;
        }
    }
}
