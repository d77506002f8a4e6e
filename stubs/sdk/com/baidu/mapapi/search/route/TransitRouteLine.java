// Stand-in for the Baidu SDK: a small working replacement written from the app's calls.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.RouteStep;

public class TransitRouteLine extends RouteLine<RouteStep> {
	/** About 20 km/h with stops. */
	TransitRouteLine(LatLng start, LatLng end) {
		super(start, end, 5.5, "乘车");
	}

	@Override
	protected RouteStep newStep() {
		return new RouteStep();
	}
}
