// Stand-in for the Baidu SDK: a small working replacement written from the app's calls.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.RouteStep;

public class WalkingRouteLine extends RouteLine<RouteStep> {
	/** About 5 km/h. */
	WalkingRouteLine(LatLng start, LatLng end) {
		super(start, end, 1.4, "步行");
	}

	@Override
	protected RouteStep newStep() {
		return new RouteStep();
	}
}
