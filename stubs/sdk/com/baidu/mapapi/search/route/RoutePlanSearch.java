// Stand-in for the Baidu SDK: a small working replacement written from the app's calls.
package com.baidu.mapapi.search.route;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.SearchResult;

import java.util.Collections;

/** Plans a route from the two points alone and answers later on the main thread. */
public class RoutePlanSearch {
	private final Handler handler = new Handler(Looper.getMainLooper());
	private OnGetRoutePlanResultListener listener;

	public static RoutePlanSearch newInstance() {
		return new RoutePlanSearch();
	}

	public void setOnGetRoutePlanResultListener(OnGetRoutePlanResultListener listener) {
		this.listener = listener;
	}

	/** Drops answers not yet delivered and the listener. */
	public void destroy() {
		handler.removeCallbacksAndMessages(null);
		listener = null;
	}

	public void drivingSearch(DrivingRoutePlanOption option) {
		final DrivingRouteResult result = new DrivingRouteResult();
		if (found(result, option.from, option.to)) {
			result.routeLines = Collections.singletonList(new DrivingRouteLine(option.from.location, option.to.location));
		}
		handler.post(() -> listener.onGetDrivingRouteResult(result));
	}

	public void transitSearch(TransitRoutePlanOption option) {
		final TransitRouteResult result = new TransitRouteResult();
		if (found(result, option.from, option.to)) {
			result.routeLines = Collections.singletonList(new TransitRouteLine(option.from.location, option.to.location));
		}
		handler.post(() -> listener.onGetTransitRouteResult(result));
	}

	public void walkingSearch(WalkingRoutePlanOption option) {
		final WalkingRouteResult result = new WalkingRouteResult();
		if (found(result, option.from, option.to)) {
			result.routeLines = Collections.singletonList(new WalkingRouteLine(option.from.location, option.to.location));
		}
		handler.post(() -> listener.onGetWalkingRouteResult(result));
	}

	/** Both ends need a point; otherwise the result stays an error. */
	private static boolean found(SearchResult result, PlanNode from, PlanNode to) {
		if (from == null || to == null || from.location == null || to.location == null) {
			return false;
		}
		result.error = SearchResult.ERRORNO.NO_ERROR;
		return true;
	}
}
