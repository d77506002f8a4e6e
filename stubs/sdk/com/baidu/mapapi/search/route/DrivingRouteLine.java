// Stand-in for the Baidu SDK: a small working replacement written from the app's calls.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.RouteStep;

public class DrivingRouteLine extends RouteLine<DrivingRouteLine.DrivingStep> {
	/** About 30 km/h through town. */
	DrivingRouteLine(LatLng start, LatLng end) {
		super(start, end, 8.3, "行驶");
	}

	@Override
	protected DrivingStep newStep() {
		return new DrivingStep();
	}

	public static class DrivingStep extends RouteStep {
	}
}
