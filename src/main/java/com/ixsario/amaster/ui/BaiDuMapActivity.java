/*
 * Shows a driving route on a map and, for users other than managers, lists the route's steps
 * beneath it. inintView parses the points extra into start, middle and end coordinates according
 * to MyApplication.character, then asks UtilBaiDuMapSearch for a route. The search answers through
 * onClickSuccessBaiDu or onClickErrorBaiDu: on success the first route is drawn and zoomed to, and
 * on failure the map centres on the current position. The search helper and map view are released
 * in onDestroy.
 */
package com.ixsario.amaster.ui;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.ixsario.amaster.R;
import com.ixsario.amaster.adapter.BaiduMapStepAdapter;
import com.ixsario.amaster.baidumap.DrivingRouteOverlay;
import com.ixsario.amaster.baidumap.UtilBaiDuMapSearch;
import com.ixsario.amaster.command.MyApplication;
import com.ixsario.amaster.utils.SystemBarTintManager;
import com.ixsario.amaster.utils.Utils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

public class BaiDuMapActivity extends Activity implements UtilBaiDuMapSearch.BaiDuOnClickListener{

    @ViewInject(R.id.map)
    private MapView mMapView;
    @ViewInject(R.id.ll_back)
    private LinearLayout ll_back;
    @ViewInject(R.id.tv_title)
       private TextView tv_title;

    @ViewInject(R.id.lv_baidu_map)
    private ListView lv_baidu_map;

    private BaiduMap mBaiduMap;

    private String points;
    private UtilBaiDuMapSearch utilbaiduMapSearch;
    /**
     * Built from the points extra; whether start and end are null decides which route query
     * inintView makes.
     */
    private LatLng startLatlng, endLatlng, centerLatlng;

    /**
     * Backing list for the step adapter; it is filled in place rather than replaced, so an
     * attached adapter sees new steps after notifyDataSetChanged.
     */
    private List<DrivingRouteLine.DrivingStep> drivingSteps = new ArrayList<>();
    private List<DrivingRouteLine> drivingRouteLines = new ArrayList<>();
    private BaiduMapStepAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApplication.addActivity(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) Utils.setTranslucentStatus(this, true);
        SystemBarTintManager tintManager = new SystemBarTintManager(this);
        tintManager.setStatusBarTintEnabled(true);
        tintManager.setStatusBarTintResource(R.color.text_orange);
        setContentView(R.layout.activity_baidu_map);
        inintView();
    }

    private void inintView() {
        ViewUtils.inject(this);
        ll_back.setVisibility(View.VISIBLE);
        tv_title.setText("订单详情");
        mBaiduMap = mMapView.getMap();
        utilbaiduMapSearch=new UtilBaiDuMapSearch(BaiDuMapActivity.this,BaiDuMapActivity.this);
        // Both parsing branches and onClickSuccessBaiDu compare MyApplication.character with role
        // strings, and they do so after this call.
        Utils.getCharacter(this);
        points=getIntent().getStringExtra("points");


        if(!Utils.isEmpty(points)){

                // Manager format traced: "104.0,30.6;104.1,30.7;104.2,30.8" splits into three
                // points, and each is given to LatLng as (second number, first number), that is
                // latitude then longitude.
                if(points.contains(";")&&points.contains(",")&&MyApplication.character.equals("manager")){

                    //格式：起点;途经点;终点，每个点为"经度,纬度"
                    String[] latLngs=points.split(";");
                    // Any other count leaves all three points null. String.split drops trailing
                    // empty strings, so "a;b;" yields only two parts.
                    if(latLngs.length==3){
                        if(latLngs[0].split(",").length==2)
                        startLatlng=new LatLng(Double.parseDouble(latLngs[0].split(",")[1]),Double.parseDouble(latLngs[0].split(",")[0]));
                        if(latLngs[1].split(",").length==2)
                        centerLatlng=new LatLng(Double.parseDouble(latLngs[1].split(",")[1]),Double.parseDouble(latLngs[1].split(",")[0]));
                        // With an end part of "," endLatlng stays null and the default destination
                        // below is used.
                        if(!latLngs[2].equals(","))//终点坐标为空时跳过
                            if(latLngs[2].split(",").length==2)
                        endLatlng=new LatLng(Double.parseDouble(latLngs[2].split(",")[1]),Double.parseDouble(latLngs[2].split(",")[0]));

                    }
                }else if(points.contains(",")&&MyApplication.character.equals("worker")){

                    // Worker format is a single "lng,lat" pair; the start comes from
                    // MyApplication.latLng rather than from the extra.
                    String[] latLngs=points.split(",");
                    startLatlng=MyApplication.latLng;
                    endLatlng=new LatLng(Double.parseDouble(latLngs[1]),Double.parseDouble(latLngs[0]));

                    // The adapter is attached now and is filled in place when the route arrives.
                    adapter=new BaiduMapStepAdapter(this,drivingSteps);
                    lv_baidu_map.setAdapter(adapter);
                }




            }

            // Search tag 0. Both ends are needed; otherwise the route runs from
            // MyApplication.latLng to a fixed destination.
            if(startLatlng!=null&&endLatlng!=null){
                utilbaiduMapSearch.chaXunLuXian(0, startLatlng, endLatlng);
            }else{
                //默认终点：成都
                utilbaiduMapSearch.chaXunLuXian(0, MyApplication.latLng,new LatLng(30.663834,104.085242));
            }

            //把中点画出来
            if(centerLatlng!=null)
                UtilBaiDuMapSearch.addImage(centerLatlng, mBaiduMap, R.drawable.images_person, "");


    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
        }
    }

    @Override
    public void onClickSuccessBaiDu(Object obj) {

       // Results are appended, and only the first route line in the list is drawn and used for the
       // steps.
       drivingRouteLines.addAll((List<DrivingRouteLine>) obj);
        DrivingRouteOverlay overlay = new DrivingRouteOverlay(mBaiduMap);
        overlay.setData(drivingRouteLines.get(0));
        overlay.addToMap();
        overlay.zoomToSpan();
        // Managers see only the drawn route; all other roles also get the step list.
        if(!MyApplication.character.equals("manager")){
            //显示路线的各个步骤
            DrivingRouteLine drivingRouteLine= drivingRouteLines.get(0);
            drivingSteps.addAll(drivingRouteLine.getAllStep());
            if(drivingSteps!=null&&drivingSteps.size()!=0){
               if(adapter!=null){
                   adapter.notifyDataSetChanged();
               }else{
                   adapter=new BaiduMapStepAdapter(this,drivingSteps);
                   lv_baidu_map.setAdapter(adapter);
               }
                lv_baidu_map.setVisibility(View.VISIBLE);

            }else  lv_baidu_map.setVisibility(View.GONE);

        }
    }

    @Override
    public void onClickErrorBaiDu() {
        // Zooms to level 18 around the current position, and the step list is hidden.
        UtilBaiDuMapSearch.setPotCenter(mBaiduMap, 18, MyApplication.latLng);
        lv_baidu_map.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the search helper before the map view's own teardown.
        utilbaiduMapSearch.destroy();
        mMapView.onDestroy();
    }

}
