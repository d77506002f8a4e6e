/*
 * Draws a driving route on a BaiduMap. setData must be called before addToMap or zoomToSpan. Both
 * of those rebuild the point list from the route's steps: addToMap draws a polyline with start and
 * end markers, and zoomToSpan fits the map view to the same points.
 */
package com.ixsario.amaster.baidumap;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.ixsario.amaster.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 在地图上画出一条驾车路线：经过各步骤的折线，起点和终点各一个标记
 */
public class DrivingRouteOverlay {

    private BaiduMap mBaiduMap;
    private DrivingRouteLine routeLine;

    public DrivingRouteOverlay(BaiduMap baiduMap) {
        this.mBaiduMap = baiduMap;
    }

    public void setData(DrivingRouteLine routeLine) {
        this.routeLine = routeLine;
    }

    public void addToMap() {
        List<LatLng> points = getPoints();
        // The colour is ARGB: alpha AA makes the orange line partly transparent, and it is drawn
        // 10 wide.
        mBaiduMap.addOverlay(new PolylineOptions().points(points).width(10).color(0xAAFF6600));
        // The start marker goes on the first waypoint of the first step and the end marker on the
        // last waypoint of the last step; a route with no waypoints throws
        // IndexOutOfBoundsException here.
        UtilBaiDuMapSearch.addImage(points.get(0), mBaiduMap, R.drawable.images_start, "起点");
        UtilBaiDuMapSearch.addImage(points.get(points.size() - 1), mBaiduMap, R.drawable.img_address_icon, "终点");
    }

    /**
     * 缩放地图，使整条路线都在视野内
     */
    public void zoomToSpan() {
        // The bounds grow to cover every waypoint, so a route of one point gives a single-point
        // area.
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (LatLng point : getPoints()) {
            builder.include(point);
        }
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngBounds(builder.build()));
    }

    private List<LatLng> getPoints() {
        List<LatLng> points = new ArrayList<>();
        // A null routeLine, meaning setData was never called, throws NullPointerException; the
        // waypoints of the steps are joined in step order.
        for (DrivingRouteLine.DrivingStep step : routeLine.getAllStep()) {
            points.addAll(step.getWayPoints());
        }
        return points;
    }
}
