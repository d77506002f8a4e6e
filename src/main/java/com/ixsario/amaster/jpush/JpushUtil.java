/*
 * Registers a JPush alias and, when the callback's result code is 0, saves the alias it returns
 * under the key "alias" in the "xiangxiu" preferences.
 */
package com.ixsario.amaster.jpush;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import java.util.Set;

public class JpushUtil {
	private final Context context;

	public JpushUtil(Context context) {
		// Keeps the application context, so the callback does not hold a reference to an Activity.
		this.context = context.getApplicationContext();
	}

	/** 设置推送别名，成功后保存为 "alias" */
	public void setAlias(final String alias) {
		JPushInterface.setAlias(context, alias, new TagAliasCallback() {
			@Override
			public void gotResult(int code, String alias, Set<String> tags) {
				if (code == 0) {
					context.getSharedPreferences("xiangxiu", Context.MODE_PRIVATE).edit().putString("alias", alias).commit();
				}
			}
		});
	}
}
