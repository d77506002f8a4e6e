/*
 * Turns a city plus an address into a LatLng with a GeoCoder. The constructor creates the GeoCoder
 * and registers the inner listener. getGeoCoder starts an asynchronous lookup, and its outcome
 * arrives later in that listener, which either shows a failure toast or hands the coordinate to
 * the BaiDuGeoCodeListener. destroy releases the GeoCoder at the end of the owner's lifecycle.
 */
package com.ixsario.amaster.baidumap;

import android.content.Context;
import android.widget.Toast;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;

public class BaiDuGeoCode {

    private GeoCoder mSearch = null;
    /**
     * Holds the last coordinate received from either callback; each successful result overwrites
     * it.
     */
    private LatLng latLng;
    private Context context;
    private BaiDuGeoCodeListener baiDuGeoCodeListener;

    public BaiDuGeoCode(Context context, BaiDuGeoCodeListener baiDuGeoCodeListener) {
        mSearch = GeoCoder.newInstance();
        this.context = context;
        this.baiDuGeoCodeListener = baiDuGeoCodeListener;
        mSearch.setOnGetGeoCodeResultListener(new MyOnGetGeoCoderResultListener());
    }

    /**
     * Returns at once; the coordinate comes back through MyOnGetGeoCoderResultListener, not as a
     * return value.
     */
    public void getGeoCoder(String city, String address) {
        mSearch.geocode(new GeoCodeOption().city(city).address(address));
    }

    /** Releases the geocoder; called when its screen is destroyed. */
    public void destroy() {
        mSearch.destroy();
    }

    public interface BaiDuGeoCodeListener {

        void geoCodeResult(LatLng latLng);

    }


    class MyOnGetGeoCoderResultListener implements OnGetGeoCoderResultListener {


        @Override
        public void onGetGeoCodeResult(GeoCodeResult result) {
            // On a null result or any error code only the toast appears, and the caller's listener
            // is not called, so callers receive no failure callback.
            if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
                Toast.makeText(context, "抱歉，未能找到结果", Toast.LENGTH_LONG).show();
            } else {
                latLng = result.getLocation();
                baiDuGeoCodeListener.geoCodeResult(latLng);
            }
        }

        @Override
        public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
            // Reverse-geocode results are forwarded through the same geoCodeResult callback as
            // forward ones.
            if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
                Toast.makeText(context, "抱歉，未能找到结果", Toast.LENGTH_LONG).show();
            } else {
                latLng = result.getLocation();
                baiDuGeoCodeListener.geoCodeResult(latLng);
            }
        }
    }
}
