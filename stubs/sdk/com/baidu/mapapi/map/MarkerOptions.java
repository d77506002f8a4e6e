// Stand-in for the Baidu SDK: a small working replacement written from the app's calls.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class MarkerOptions extends OverlayOptions {
	BitmapDescriptor icon;
	LatLng position;

	public MarkerOptions icon(BitmapDescriptor icon) {
		this.icon = icon;
		return this;
	}

	public MarkerOptions position(LatLng position) {
		this.position = position;
		return this;
	}

	/** Markers on this map never move by touch. */
	public MarkerOptions draggable(boolean draggable) {
		return this;
	}

	/** The map is drawn flat. */
	public MarkerOptions perspective(boolean perspective) {
		return this;
	}

	/** Titles are not drawn. */
	public MarkerOptions title(String title) {
		return this;
	}
}
