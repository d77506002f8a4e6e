/*
 * Runs an Alipay payment. It appends the signature to the order string, calls the SDK's PayTask on
 * a new thread, and then checks the returned status on the UI thread, either opening
 * WXPayEntryActivity or showing a failure toast.
 */
package com.ixsario.amaster.alipay;

import android.app.Activity;
import android.content.Intent;

import com.alipay.sdk.app.PayTask;
import com.ixsario.amaster.utils.Utils;
import com.ixsario.amaster.wxapi.WXPayEntryActivity;

/**
 * 支付宝支付：在子线程调起支付，结果回到主线程显示
 */
public class MyAlipay {
	private static final String RESULT_SUCCESS = "9000";
	private Activity activity;

	public MyAlipay(Activity activity) {
		this.activity = activity;
	}

	public void pay(String orderInfo, String key) {
		// The signature and the RSA sign type are appended as quoted values after the order
		// parameters.
		final String payInfo = orderInfo + "&sign=\"" + key + "\"&sign_type=\"RSA\"";
		new Thread(new Runnable() {
			@Override
			public void run() {
				// PayTask.pay blocks until the payment ends, which is why it runs on this worker
				// thread and not on the UI thread.
				final String result = new PayTask(activity).pay(payInfo, true);
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// Success is detected only by the substring resultStatus={9000} in the raw
						// result; any other status counts as a failure.
						if (result.contains("resultStatus={" + RESULT_SUCCESS + "}")) {
							activity.startActivity(new Intent(activity, WXPayEntryActivity.class));
						} else {
							Utils.showToast(activity, "支付失败");
						}
					}
				});
			}
		}).start();
	}
}
