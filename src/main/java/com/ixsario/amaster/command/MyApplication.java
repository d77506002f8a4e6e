/*
 * Application class that sets up JPush, the WeChat API and Baidu location when the process starts,
 * and holds static state for the whole app: ids, role, current position and the list of open
 * activities. Screens add themselves through addActivity in onCreate, and AppExit finishes all of
 * them and kills the process.
 */
package com.ixsario.amaster.command;

import android.app.Activity;
import android.app.Application;

import cn.jpush.android.api.JPushInterface;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.model.LatLng;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.LinkedList;
import java.util.List;

public class MyApplication extends Application {
	private static final String WX_APP_ID = "YOUR_WECHAT_APP_ID";

	/**
	 * Static fields start empty and are filled by other screens; they live only as long as the
	 * process.
	 */
	public static String ManagerID = "";
	public static String unionID = "";
	public static String cityid = "";
	/** "worker" 或 "manager" */
	public static String character = "";
	/** 当前位置 */
	public static LatLng latLng;
	public static IWXAPI api;

	/**
	 * Holds strong references to each added activity until AppExit clears the list; nothing
	 * removes an entry before that.
	 */
	private static List<Activity> activities = new LinkedList<Activity>();
	private LocationClient locationClient;

	@Override
	public void onCreate() {
		super.onCreate();
		JPushInterface.init(this);
		// The WeChat API object is created and registered with the app id before any screen can
		// use api.
		api = WXAPIFactory.createWXAPI(this, WX_APP_ID);
		api.registerApp(WX_APP_ID);

		locationClient = new LocationClient(this);
		locationClient.registerLocationListener(new BDLocationListener() {
			@Override
			public void onReceiveLocation(BDLocation location) {
				if (location != null) {
					// Replaced on each fix; stays null until the first fix arrives, so readers
					// must check for null.
					latLng = new LatLng(location.getLatitude(), location.getLongitude());
				}
			}
		});
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);
		option.setCoorType("bd09ll");
		// A fix is requested every 10 seconds, in Baidu's bd09ll latitude/longitude system, with
		// GPS allowed.
		option.setScanSpan(10 * 1000);
		locationClient.setLocOption(option);
		locationClient.start();
	}

	public static void addActivity(Activity activity) {
		activities.add(activity);
	}

	/** 关闭所有界面并退出 */
	public static void AppExit() {
		for (Activity activity : activities) {
			if (!activity.isFinishing()) {
				activity.finish();
			}
		}
		activities.clear();
		// Killing the process after finishing the activities also resets all the static fields
		// above for the next launch.
		android.os.Process.killProcess(android.os.Process.myPid());
	}
}
