// Stand-in for the Baidu SDK: a small working replacement written from the app's calls.
package com.baidu.location;

public interface BDLocationListener {
	void onReceiveLocation(BDLocation location);
}
