// Stand-in for the JPush SDK (a push service): the answer to an alias request.
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {
	void gotResult(int code, String alias, Set<String> tags);
}
