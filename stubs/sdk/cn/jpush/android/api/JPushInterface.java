// Stand-in for the JPush SDK (a push service): keeps the alias and push state on this device; pushes
// arrive as the ACTION_MESSAGE_RECEIVED broadcast that the real service sends.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
	public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
	public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
	public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";

	private static final String PREFS = "jpush";

	public static void init(Context context) {
		context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean("stopped", false).apply();
	}

	public static void resumePush(Context context) {
		init(context);
	}

	public static void setAlias(Context context, String alias, TagAliasCallback callback) {
		context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString("alias", alias).apply();
		callback.gotResult(0, alias, null);
	}
}
