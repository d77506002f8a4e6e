/*
 * Runs a background location loop that uploads the device's position for one order. onCreate
 * starts a location client that reports a fix about every 30 seconds to the inner listener.
 * onStartCommand stores the order id and makes sure MyApplication.unionID is filled. The listener
 * compares each usable fix with the previous one; when the move is over 20 metres,
 * sendWorkerLoacation posts a signed worker.location request through HttpUtilHelper, whose replies
 * only reach log-only callbacks. The order id, latest coordinates and previous point are fields
 * shared by these paths.
 */
package com.ixsario.amaster.service;

import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.util.Log;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.ixsario.amaster.command.MyApplication;
import com.ixsario.amaster.utils.HttpUtilHelper;
import com.ixsario.amaster.utils.MD5Utils;
import com.ixsario.amaster.utils.Utils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class LoadAddressService extends Service implements
                                               HttpUtilHelper.HttpUtilHelperCallback {
    private LocationClient mLocClient;
    private MyLocationListenner myListener;
    private HttpUtilHelper helper;
    private static final int URL_WORKER_LOCATION = 1;
    private String lng;

    private String lat;

    /**
     * Name+value strings fed into the sign; cleared at the start of each upload so pairs from an
     * earlier call never carry over.
     */
    private List<String> list = new ArrayList<String>();
    private RequestParams params;
    private String oid;

    //轨迹记录相关
    private LatLng preLatLng=null;//上一点，移动距离超过一定半径才上传
    /**
     * Metres between the last two usable fixes as measured by DistanceUtil; overwritten on every
     * usable fix.
     */
    private double distance=0;
    @Override
    public IBinder onBind(Intent arg0) {
        return null;
    }

    @Override
    public void onCreate() {

        super.onCreate();

        helper=new HttpUtilHelper(this,this);

        myListener = new MyLocationListenner();
        mLocClient = new LocationClient(this);
        mLocClient.registerLocationListener(myListener);
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);// 设置定位模式
        option.setCoorType("bd09ll");// 返回的定位结果是百度经纬度
        option.setOpenGps(true);//是否可以打开GPS
        // Scan span in milliseconds: 30 * 1000 = 30000, so a fix is delivered about every 30
        // seconds while the client runs.
        option.setScanSpan(30* 1000);
        mLocClient.setLocOption(option);
        mLocClient.start();


    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        mLocClient.stop();// 停止定位，不再上传位置

    }
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // Every start command replaces oid, so later uploads are tagged with the most recent
        // order; the listener reads this field on each fix.
        oid=intent.getStringExtra("oid");
         if(Utils.isEmpty(MyApplication.unionID)){

             //读取本地保存的unionID
             SharedPreferences pref = getSharedPreferences("xiangxiu", MODE_PRIVATE);
             // Falls back to an empty string when nothing was saved, and uploads then carry an
             // empty unionID.
             MyApplication.unionID= pref.getString("unionID","");

         }

        // Redelivered after the process is killed, so a restart still knows its oid.
        return START_REDELIVER_INTENT;
    }

    ////////////地址数据处理////////////////////
    /*
    * 人员位置上传
    * */
    private void sendWorkerLoacation(String unionID, String oid,String lng,String lat) {
        list.clear();
        params=new RequestParams();
        String timestamp = Utils.getData();
        params.addBodyParameter("api", Utils.URLDecoderdecode("worker.location"));
        params.addBodyParameter("timestamp", Utils.URLDecoderdecode(timestamp));
        params.addBodyParameter("unionID", Utils.URLDecoderdecode(unionID));
        params.addBodyParameter("oid", Utils.URLDecoderdecode(oid));
        params.addBodyParameter("lng", Utils.URLDecoderdecode(lng));
        params.addBodyParameter("lat", Utils.URLDecoderdecode(lat));

        // The sign covers exactly these six name+value pairs. It is built from the raw values,
        // while the body carries the URLDecoderdecode results. The body and the sign take the
        // same timestamp.
        list.add("api"+ "worker.location");
        list.add("timestamp"+timestamp);
        list.add("unionID" + unionID);
        list.add("oid"+oid);
        list.add("lng"+lng);
        list.add("lat"+lat);
        // The string Utils.spellComparator builds from the pairs, with a constant suffix appended,
        // is hashed by MD5Utils.MD5 and sent as the sign field.
        params.addBodyParameter("sign", MD5Utils.MD5(Utils.spellComparator(list)
                + "APP_SECRET_PLACEHOLDER"));
        // Tag URL_WORKER_LOCATION (1) is passed back to successCallback or errorCallback, which
        // here only log.
        helper.doCommandHttpJson(params, URL_WORKER_LOCATION);

    }

    @Override
    public void successCallback(int tag, String result) {

        Log.d("ixsario","successCallback");

    }

    @Override
    public void errorCallback(int tag) {
        Log.d("ixsario","errorCallback");
    }

    /**
     * 实现定位回调
     */
    class MyLocationListenner implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            if (location != null)
            {
                // Kept as strings by concatenating with an empty string; these fields are what
                // gets uploaded and what the invalid-fix test below compares.
                lat = "" + location.getLatitude();
                lng = "" + location.getLongitude();
                if(preLatLng==null){
                    //初始化
                    preLatLng=new LatLng(location.getLatitude(),location.getLongitude());
                }
                //排除无效定位结果
                if(!lat.equals("4.9E-324")&&!lng.equals("")){
                   LatLng latlng= new LatLng(location.getLatitude(),location.getLongitude());

                    distance = DistanceUtil.getDistance(preLatLng,latlng);
                    // The previous point moves on every usable fix, even when nothing is sent, so
                    // the 20 m test applies per interval: two 15 m steps 30 s apart each measure
                    // 15 and neither uploads.
                    preLatLng=latlng;
                    LogUtils.w(lat + ";" + lng+" distance:"+distance);
                    // Strictly greater than 20 metres: a 20.0 m move is logged and skipped, while
                    // a 25 m move is posted with the stored oid and MyApplication.unionID.
                    if(distance>20)
                    sendWorkerLoacation(MyApplication.unionID,oid,lng,lat);
                    else  LogUtils.e("距离太短，不上传");

                }

            }


        }

    }
}
