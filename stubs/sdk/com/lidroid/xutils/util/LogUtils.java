// Stand-in for xUtils 2's LogUtils (not served by any registry).
package com.lidroid.xutils.util;

import android.util.Log;

public class LogUtils {
	private static final String TAG = "amaster";

	public static void e(String msg) {
		Log.e(TAG, msg);
	}

	public static void w(String msg) {
		Log.w(TAG, msg);
	}
}
