package com.ixsario.amaster.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.ixsario.amaster.command.MyApplication;
import com.ixsario.amaster.jpush.JpushUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class Utils {

	public static boolean isEmpty(String str) {
		return str == null || str.length() == 0;
	}

	public static void showToast(Context context, String msg) {
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}

	public static void closeDialog(Dialog dialog) {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}

	public static String URLDecoderdecode(String str) {
		try {
			return URLDecoder.decode(str, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			return str;
		}
	}

	/** 当前时间戳（秒） */
	public static String getData() {
		return String.valueOf(System.currentTimeMillis() / 1000);
	}

	/** 参数按名+值排序后拼接，用于签名 */
	public static String spellComparator(List<String> list) {
		List<String> sorted = new ArrayList<String>(list);
		Collections.sort(sorted);
		StringBuilder sb = new StringBuilder();
		for (String s : sorted) {
			sb.append(s);
		}
		return sb.toString();
	}

	/** 时间戳（秒）转 yyyy-MM-dd HH:mm */
	public static String getTimeStr(String time) {
		if (isEmpty(time)) {
			return "";
		}
		return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(Long.parseLong(time) * 1000));
	}

	public static boolean isValidPhoneNum(String phone) {
		return phone != null && phone.matches("1[3-9]\\d{9}");
	}

	public static void setTranslucentStatus(Activity activity, boolean on) {
		if (on) {
			activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		} else {
			activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		}
	}

	/** 文字 start 到 end 之间显示为 colorRes 的颜色 */
	public static void doubleColorText(Context context, TextView textView, String text, int colorRes, int start, int end) {
		SpannableStringBuilder builder = new SpannableStringBuilder(text);
		builder.setSpan(new ForegroundColorSpan(context.getResources().getColor(colorRes)), start, end,
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		textView.setText(builder);
	}

	public static void callPhone(Context context, String phone) {
		Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
		context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
	}

	public static void callPage(Context context, String phone) {
		callPhone(context, phone);
	}

	public static String getSharedPreferences(Context context, String key) {
		return context.getSharedPreferences("xiangxiu", Context.MODE_PRIVATE).getString(key, "");
	}

	public static void getUnionID(Context context) {
		MyApplication.unionID = getSharedPreferences(context, "unionID");
	}

	public static void getCityid(Context context) {
		MyApplication.cityid = getSharedPreferences(context, "cityid");
	}

	public static void getManagerID(Context context) {
		MyApplication.ManagerID = getSharedPreferences(context, "ManagerID");
	}

	public static void getCharacter(Context context) {
		MyApplication.character = getSharedPreferences(context, "character");
	}

	/** 设置推送别名：工人为手机号，管家为登录返回的 alias */
	public static void setAlias(Context context) {
		String key = "worker".equals(getSharedPreferences(context, "character")) ? "strPhone" : "alias";
		new JpushUtil(context).setAlias(getSharedPreferences(context, key));
	}
}
