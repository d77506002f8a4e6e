// Stand-in for the Baidu SDK: a small working replacement written from the app's calls.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLngBounds;

import java.util.ArrayList;
import java.util.List;

/** The map of one MapView: its overlays and its status (centre and zoom). */
public class BaiduMap {
	private static final float MIN_ZOOM = 3, MAX_ZOOM = 21;
	final List<OverlayOptions> overlays = new ArrayList<OverlayOptions>();
	private final MapView view;
	private MapStatus status = new MapStatus(null, 12);

	BaiduMap(MapView view) {
		this.view = view;
	}

	public void addOverlay(OverlayOptions options) {
		overlays.add(options);
		view.invalidate();
	}

	public MapStatus getMapStatus() {
		return status;
	}

	/** An update without a centre (no position known yet) leaves the map as it is. */
	public void setMapStatus(MapStatusUpdate update) {
		if (update.target == null) {
			return;
		}
		float zoom = update.bounds == null ? update.zoom : fitZoom(update.bounds);
		status = new MapStatus(update.target, Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom)));
		view.invalidate();
	}

	/** The largest whole zoom at which the bounds fit the view (256 px before it is laid out). */
	private float fitZoom(LatLngBounds bounds) {
		double width = view.getWidth() > 0 ? view.getWidth() : 256;
		double height = view.getHeight() > 0 ? view.getHeight() : 256;
		double dx = (bounds.northeast.longitude - bounds.southwest.longitude) * MapView.PIXELS_PER_DEGREE;
		double dy = (mercator(bounds.northeast.latitude) - mercator(bounds.southwest.latitude))
				* MapView.PIXELS_PER_DEGREE;
		return (float) Math.floor(Math.min(log2(width / dx), log2(height / dy)));
	}

	private static double log2(double value) {
		return Math.log(value) / Math.log(2);
	}

	/** Latitude on the Mercator projection, in degrees. */
	static double mercator(double latitude) {
		return Math.toDegrees(Math.log(Math.tan(Math.PI / 4 + Math.toRadians(latitude) / 2)));
	}
}
