/*
 * Plans driving, transit or walking routes between two LatLng points, and offers helpers that
 * place markers on or recentre a BaiduMap. chaXunLuXian registers the inner result listener and
 * starts one asynchronous search. The matching callback in MyOnGetRoutePlanResultListener then
 * either toasts and calls onClickErrorBaiDu, or passes the list of route lines to
 * onClickSuccessBaiDu as an Object. The two static helpers work on any BaiduMap and need no
 * instance. destroy releases the RoutePlanSearch at the end of the owner's life.
 */
package com.ixsario.amaster.baidumap;

import android.content.Context;
import android.widget.Toast;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.route.BikingRouteResult;
import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteLine;
import com.baidu.mapapi.search.route.TransitRoutePlanOption;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteLine;
import com.baidu.mapapi.search.route.WalkingRoutePlanOption;
import com.baidu.mapapi.search.route.WalkingRouteResult;

import java.util.List;

public class UtilBaiDuMapSearch {

    /**
     * Created once in the constructor and reused for every search until destroy.
     */
    private RoutePlanSearch mSearch;
    private Context context;
    private BaiDuOnClickListener baiDuOnClickListener;

    public UtilBaiDuMapSearch(Context context, BaiDuOnClickListener baiDuOnClickListener) {
        this.context = context;
        mSearch = RoutePlanSearch.newInstance();
        this.baiDuOnClickListener = baiDuOnClickListener;
    }

    /** Releases the route search; called when its screen is destroyed. */
    public void destroy() {
        mSearch.destroy();
    }

    /**
     * type selects the mode: 0 for driving, 1 for transit, 2 for walking; any other value starts
     * no search, so neither listener callback ever fires.
     */
    public void chaXunLuXian(int type, LatLng startLatLng, LatLng endLatLng) {

        // 公交路线检索所用的城市
        String strCity = "成都";

        // Set before the search starts so the result has a receiver; every call replaces the
        // previous listener with a fresh one.
        mSearch.setOnGetRoutePlanResultListener(new MyOnGetRoutePlanResultListener());

        // 配置路线规划起终点节点
        PlanNode stNode = PlanNode.withLocation(startLatLng);
        PlanNode enNode = PlanNode.withLocation(endLatLng);

        switch (type) {
            // 驾车
            case 0: {
                mSearch.drivingSearch((new DrivingRoutePlanOption())
                        .from(stNode).to(enNode));
                break;
            }
            // 公交
            case 1: {
                // A transit search also needs a city, which here is always the fixed strCity
                // wherever the two points lie.
                mSearch.transitSearch((new TransitRoutePlanOption())
                        .from(stNode).city(strCity).to(enNode));
                break;
            }
            // 步行
            case 2: {
                mSearch.walkingSearch((new WalkingRoutePlanOption())
                        .from(stNode).to(enNode));
                break;
            }
        }
    }

    /**
     * 在地图上添加标记
     */
    public static void addImage(LatLng latLng, BaiduMap mBaiduMap, int resourceId, String title) {
        // add marker overlay
        // The marker is fixed in place, not draggable, and its title comes from the caller.
        BitmapDescriptor bDescriptor = BitmapDescriptorFactory
                .fromResource(resourceId); //通过id找到资源图片
        // 通过LatLng来构造MarkerOption对象
        MarkerOptions markerOptions = new MarkerOptions().icon(bDescriptor).position(latLng)
                .draggable(false).perspective(true).title(title);
        // 添加覆盖物到百度Map地图上
        mBaiduMap.addOverlay(markerOptions);
    }

    /**
     * 以指定缩放级别把地图中心移到latLng
     */
    public static void setPotCenter(BaiduMap mBaiduMap, int zoom, LatLng latLng) {
        // The int zoom is widened to float for newLatLngZoom, and setMapStatus applies the change
        // at once rather than animating it.
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngZoom(latLng, zoom));
    }

    /**
     * onClickSuccessBaiDu receives a List of DrivingRouteLine, TransitRouteLine or
     * WalkingRouteLine depending on the search type, so the receiver must cast according to the
     * type it requested.
     */
    public interface BaiDuOnClickListener {

        void onClickErrorBaiDu();

        void onClickSuccessBaiDu(Object obj);
    }

    /**
     * Each callback first treats a null result or any error code as failure: it shows a short
     * toast, calls onClickErrorBaiDu and returns.
     */
    class MyOnGetRoutePlanResultListener implements OnGetRoutePlanResultListener {

        @Override
        public void onGetDrivingRouteResult(DrivingRouteResult result) {
            if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
                Toast.makeText(context, "抱歉，未找到结果", Toast.LENGTH_SHORT).show();
                baiDuOnClickListener.onClickErrorBaiDu();
                return;
            }
            if (result.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
                // 起终点或途经点地址有岐义
                Toast.makeText(context, "抱歉，未找到结果", Toast.LENGTH_SHORT).show();
                baiDuOnClickListener.onClickErrorBaiDu();
            } else if (result.error == SearchResult.ERRORNO.NO_ERROR) {
                // The whole list is handed over without choosing a line, so the receiver decides
                // which route to draw.
                List<DrivingRouteLine> lines = result.getRouteLines();
                baiDuOnClickListener.onClickSuccessBaiDu(lines);
            }
        }

        @Override
        public void onGetTransitRouteResult(TransitRouteResult result) {
            if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
                Toast.makeText(context, "抱歉，未找到结果", Toast.LENGTH_SHORT).show();
                baiDuOnClickListener.onClickErrorBaiDu();
                return;
            }
            if (result.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
                // 起终点或途经点地址有岐义
                Toast.makeText(context, "抱歉，未找到结果", Toast.LENGTH_SHORT).show();
                baiDuOnClickListener.onClickErrorBaiDu();
            } else if (result.error == SearchResult.ERRORNO.NO_ERROR) {
                List<TransitRouteLine> lines = result.getRouteLines();
                int distance = lines.get(0).getDistance();
                int duration = lines.get(0).getDuration();
                // Same handoff as for driving: the full transit list goes to onClickSuccessBaiDu.
                baiDuOnClickListener.onClickSuccessBaiDu(lines);
            }
        }

        @Override
        public void onGetWalkingRouteResult(WalkingRouteResult result) {
            if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
                Toast.makeText(context, "抱歉，未找到结果", Toast.LENGTH_SHORT).show();
                baiDuOnClickListener.onClickErrorBaiDu();
                return;
            }
            if (result.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
                // 起终点或途经点地址有岐义
                Toast.makeText(context, "抱歉，未找到结果", Toast.LENGTH_SHORT).show();
                baiDuOnClickListener.onClickErrorBaiDu();
            } else if (result.error == SearchResult.ERRORNO.NO_ERROR) {
                List<WalkingRouteLine> lines = result.getRouteLines();
                baiDuOnClickListener.onClickSuccessBaiDu(lines);
            }
        }

        /**
         * chaXunLuXian never issues a biking search, so no result from this class arrives here.
         */
        @Override
        public void onGetBikingRouteResult(BikingRouteResult result) {

        }
    }
}
