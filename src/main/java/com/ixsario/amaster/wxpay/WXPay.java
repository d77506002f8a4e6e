/*
 * Copies a WxPayEntity into a WeChat PayReq and sends it through the shared MyApplication.api.
 * isWxPay lets callers check the installed WeChat's supported API level beforehand.
 */
package com.ixsario.amaster.wxpay;

import android.annotation.SuppressLint;

import com.ixsario.amaster.command.MyApplication;
import com.tencent.mm.sdk.modelpay.PayReq;

@SuppressLint("DefaultLocale")
public class WXPay {
	
	public void myWxPay(WxPayEntity wxPayEntity) {
		PayReq request = new PayReq();
		request.appId = wxPayEntity.appid;
		request.partnerId = wxPayEntity.partnerId;
		request.prepayId = wxPayEntity.prepayId;
		request.nonceStr = wxPayEntity.noncestr;
		request.timeStamp = wxPayEntity.timeStamp;
		// The package value is fixed here rather than read from the entity.
		request.packageValue = "Sign=WXPay";
		request.sign = wxPayEntity.sign;
		request.extData = "app data"; // optional
		// 在支付之前，如果应用没有注册到微信，应该先调用IWXMsg.registerApp将应用注册到微信
		MyApplication.api.sendReq(request);
	}
	
	/**判断已安装的微信版本是否支持支付*/
	public boolean isWxPay(){
		int wxSdkVersion = MyApplication.api.getWXAppSupportAPI();
		// Returns true only when the reported support level is at least this fixed threshold.
		if (wxSdkVersion >= 570425345) {
			return true;
		}else{
			return false;
		}
	}

}
