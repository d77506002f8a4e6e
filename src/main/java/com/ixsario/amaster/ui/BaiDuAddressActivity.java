/*
 * Shows a customer's address on a Baidu map. onCreate registers the activity with MyApplication,
 * tints the status bar, and sets the layout; initView then injects the views, parses the "points"
 * extra, and centres a zoom-18 map on that point with a marker. onClick handles the back view, and
 * onDestroy passes the destroy on to the MapView.
 */
package com.ixsario.amaster.ui;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.ixsario.amaster.R;
import com.ixsario.amaster.baidumap.UtilBaiDuMapSearch;
import com.ixsario.amaster.command.MyApplication;
import com.ixsario.amaster.utils.SystemBarTintManager;
import com.ixsario.amaster.utils.Utils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

/**
 * 客户地址：地图以 "points" 中的坐标（格式 "纬度,经度"）为中心，并在该处加一个标记
 */
public class BaiDuAddressActivity extends Activity {

    @ViewInject(R.id.map)
    private MapView mMapView;
    @ViewInject(R.id.ll_back)
    private LinearLayout ll_back;
    @ViewInject(R.id.tv_title)
    private TextView tv_title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered so that MyApplication.AppExit can finish this screen along with the others.
        MyApplication.addActivity(this);
        // Translucent status is set only on KitKat and later; the tint manager then colours the
        // bar area orange.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) Utils.setTranslucentStatus(this, true);
        SystemBarTintManager tintManager = new SystemBarTintManager(this);
        tintManager.setStatusBarTintEnabled(true);
        tintManager.setStatusBarTintResource(R.color.text_orange);
        setContentView(R.layout.activity_baiduaddress);
        initView();
    }

    private void initView() {
        // Injection must come after setContentView, because the annotated fields are looked up in
        // the content layout.
        ViewUtils.inject(this);
        ll_back.setVisibility(View.VISIBLE);
        tv_title.setText("客户地址");
        BaiduMap mBaiduMap = mMapView.getMap();
        // For "31.23,121.47" the latitude is 31.23 and the longitude 121.47. A missing extra
        // throws NullPointerException, a value without a comma throws
        // ArrayIndexOutOfBoundsException, and text that is not a number throws
        // NumberFormatException.
        String[] latLng = getIntent().getStringExtra("points").split(",");
        LatLng point = new LatLng(Double.parseDouble(latLng[0]), Double.parseDouble(latLng[1]));
        UtilBaiDuMapSearch.setPotCenter(mBaiduMap, 18, point);
        // The marker has an empty title and uses the same address icon as the route end marker.
        UtilBaiDuMapSearch.addImage(point, mBaiduMap, R.drawable.img_address_icon, "");
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The MapView needs its lifecycle forwarded so that it can release its map resources when
        // the screen closes.
        mMapView.onDestroy();
    }
}
