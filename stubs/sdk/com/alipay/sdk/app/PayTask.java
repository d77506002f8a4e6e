// Stand-in for the Alipay SDK (billing). No Alipay is here, so every payment answers unpaid.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

	public PayTask(Activity activity) {
	}

	public String pay(String payInfo, boolean isShowPayLoading) {
		return "resultStatus={4000};memo={订单支付失败};result={}";
	}
}
