// Stand-in for the Baidu SDK: a small working replacement written from the app's calls.
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A route planned from its two ends, with no road network: first along the meridian of the start
 * to the latitude of the end, then along that parallel to the end; one step for each leg.
 */
public abstract class RouteLine<T extends RouteStep> {
	private int distance;
	private int duration;
	private final List<T> steps = new ArrayList<T>();

	protected abstract T newStep();

	/** speed in metres a second; verb names the way of travel, e.g. 行驶. */
	protected RouteLine(LatLng start, LatLng end, double speed, String verb) {
		LatLng corner = new LatLng(end.latitude, start.longitude);
		addStep(start, corner, end.latitude >= start.latitude ? "北" : "南", verb);
		addStep(corner, end, end.longitude >= start.longitude ? "东" : "西", verb);
		if (steps.isEmpty()) {
			addStep(start, end, "", verb);
		}
		steps.get(steps.size() - 1).instructions += "，到达终点";
		duration = (int) Math.round(distance / speed);
	}

	private void addStep(LatLng from, LatLng to, String direction, String verb) {
		int metres = (int) Math.round(DistanceUtil.getDistance(from, to));
		if (metres == 0 && !direction.isEmpty()) {
			return;
		}
		T step = newStep();
		step.instructions = (steps.isEmpty() ? "从起点" : "") + (direction.isEmpty() ? "" : "向" + direction)
				+ verb + (metres < 1000 ? metres + "米" : metres / 100 / 10.0 + "公里");
		step.wayPoints = Arrays.asList(from, to);
		steps.add(step);
		distance += metres;
	}

	/** In metres. */
	public int getDistance() {
		return distance;
	}

	/** In seconds. */
	public int getDuration() {
		return duration;
	}

	public List<T> getAllStep() {
		return steps;
	}
}
