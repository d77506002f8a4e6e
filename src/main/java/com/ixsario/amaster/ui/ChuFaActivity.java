/*
 * Shows a departure reminder for an order. On creation it plays a bundled sound and fills in the
 * item, address and optional remark from an ExtraEntity passed in the intent. Confirming starts
 * LoadAddressService with the order's oid, stops the sound and closes the screen; back only closes
 * it. The MediaPlayer field is created in inintView and released in onDestroy.
 */
package com.ixsario.amaster.ui;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixsario.amaster.R;
import com.ixsario.amaster.command.MyApplication;
import com.ixsario.amaster.entity.ExtraEntity;
import com.ixsario.amaster.service.LoadAddressService;
import com.ixsario.amaster.utils.SystemBarTintManager;
import com.ixsario.amaster.utils.Utils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.io.IOException;

/**
 * 出发提醒界面
 */
public class ChuFaActivity extends Activity {

    @ViewInject(R.id.ll_back)
    private LinearLayout ll_back;
    @ViewInject(R.id.tv_title)
    private TextView tv_title;// 顶部标题
    @ViewInject(R.id.tv_chufa_weixiu)
    private TextView tv_chufa_weixiu;// 订单内容
    @ViewInject(R.id.tv_chufa_beizhu)
    private TextView tv_chufa_beizhu;// 订单内容备注
    @ViewInject(R.id.tv_chufa_address)
    private TextView tv_chufa_address;// 地址
    /**
     * Created in inintView and released in onDestroy; the confirm button also stops it.
     */
    private MediaPlayer player;

    /**
     * Null when the intent carries no "extraEntity"; the texts then stay as laid out and
     * confirming starts no service.
     */
    private ExtraEntity extraEntity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApplication.addActivity(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Utils.setTranslucentStatus(this, true);
        }
        SystemBarTintManager tintManager = new SystemBarTintManager(this);
        tintManager.setStatusBarTintEnabled(true);
        tintManager.setStatusBarTintResource(R.color.text_orange);
        setContentView(R.layout.activity_chufa);
        inintView();
    }

    private void inintView() {
        ViewUtils.inject(this);
        // 加载声音
        player = MediaPlayer.create(this, R.raw.sfdstx);
        try {
            player.prepare();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Playback starts as soon as the screen is built, before the order texts are filled in.
        player.start();
        ll_back.setVisibility(View.VISIBLE);
        tv_title.setText("");
        // Read under the key "extraEntity"; the extra must be a Serializable ExtraEntity or the
        // cast fails.
        extraEntity = (ExtraEntity) getIntent().getSerializableExtra("extraEntity");
        if (extraEntity != null) {
            tv_chufa_weixiu.setText("【" + extraEntity.item + "】");
            tv_chufa_address.setText(extraEntity.address);
            // An empty remark hides its line entirely instead of showing empty brackets.
            if (Utils.isEmpty(extraEntity.remark)) {
                tv_chufa_beizhu.setVisibility(View.GONE);
            } else {
                tv_chufa_beizhu.setText("【备注:" + extraEntity.remark + "】");
                tv_chufa_beizhu.setVisibility(View.VISIBLE);
            }
        }
    }

    public void onClick(View view) {
        switch (view.getId()) {
        case R.id.btn_chufa_yes:
            // The oid reaches LoadAddressService only when an order was passed in; the screen
            // closes either way.
            if (extraEntity != null) {
                Intent intent = new Intent(this, LoadAddressService.class);
                intent.putExtra("oid", extraEntity.oid);
                startService(intent);
            }
            player.stop();
            finish();
            break;
        // Back closes without stopping the sound; the release in onDestroy ends playback.
        case R.id.ll_back:
            finish();
            break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        player.release();// 离开提醒界面时停止并释放提示音
    }
}
