/*
 * Holds the order parameters that myWxPay reads to build a WeChat PayReq.
 */
package com.ixsario.amaster.wxpay;

public class WxPayEntity {
	public String appid;
	public String partnerId;
	public String prepayId;
	public String noncestr;
	public String timeStamp;
	public String strPackage;
	public String sign;
}
