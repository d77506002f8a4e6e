// Stand-in for the Baidu SDK: a small working replacement written from the app's calls.
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.LinkedHashMap;
import java.util.Map;

/** Resolves an address to the centre of the known city it names, answering later on the main thread. */
public class GeoCoder {
	private static final Map<String, LatLng> CITIES = new LinkedHashMap<String, LatLng>();

	static {
		CITIES.put("成都", new LatLng(30.663834, 104.085242));
		CITIES.put("重庆", new LatLng(29.563010, 106.551557));
		CITIES.put("北京", new LatLng(39.915119, 116.403963));
		CITIES.put("上海", new LatLng(31.230416, 121.473701));
		CITIES.put("广州", new LatLng(23.129110, 113.264385));
		CITIES.put("深圳", new LatLng(22.543099, 114.057868));
		CITIES.put("杭州", new LatLng(30.274085, 120.155070));
		CITIES.put("武汉", new LatLng(30.592849, 114.305539));
		CITIES.put("西安", new LatLng(34.341568, 108.940175));
		CITIES.put("南京", new LatLng(32.060255, 118.796877));
	}

	private final Handler handler = new Handler(Looper.getMainLooper());
	private OnGetGeoCoderResultListener listener;

	public static GeoCoder newInstance() {
		return new GeoCoder();
	}

	public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
		this.listener = listener;
	}

	/** Drops answers not yet delivered and the listener. */
	public void destroy() {
		handler.removeCallbacksAndMessages(null);
		listener = null;
	}

	/** The address is searched before the city; a text naming no known city is not found. */
	public void geocode(GeoCodeOption option) {
		final GeoCodeResult result = new GeoCodeResult();
		for (String text : new String[] {option.address, option.city}) {
			for (Map.Entry<String, LatLng> city : CITIES.entrySet()) {
				if (result.location == null && text != null && text.contains(city.getKey())) {
					result.location = city.getValue();
					result.error = SearchResult.ERRORNO.NO_ERROR;
				}
			}
		}
		handler.post(() -> listener.onGetGeoCodeResult(result));
	}
}
