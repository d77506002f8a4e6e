// Stand-in for the Baidu SDK: a small working replacement written from the app's calls.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.baidu.mapapi.model.LatLng;

/** Draws no tiles: only the overlays, placed by the map's centre and zoom. */
public class MapView extends View {
	/** Pixels per degree of longitude at zoom 0 (one 256 px tile spans the world). */
	static final double PIXELS_PER_DEGREE = 256 / 360.0;
	private final BaiduMap map = new BaiduMap(this);
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setBackgroundColor(0xFFEAE6DC);
	}

	public BaiduMap getMap() {
		return map;
	}

	/** Lets go of the overlays drawn. */
	public void onDestroy() {
		map.overlays.clear();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		MapStatus status = map.getMapStatus();
		if (status.target == null) {
			return;
		}
		for (OverlayOptions overlay : map.overlays) {
			if (overlay instanceof PolylineOptions) {
				PolylineOptions line = (PolylineOptions) overlay;
				paint.setColor(line.color);
				paint.setStrokeWidth(line.width);
				for (int i = 1; i < line.points.size(); i++) {
					PointF from = toScreen(status, line.points.get(i - 1));
					PointF to = toScreen(status, line.points.get(i));
					canvas.drawLine(from.x, from.y, to.x, to.y, paint);
				}
			} else {
				MarkerOptions marker = (MarkerOptions) overlay;
				Drawable icon = getResources().getDrawable(marker.icon.resourceId);
				PointF point = toScreen(status, marker.position);
				int w = icon.getIntrinsicWidth() / 2;
				icon.setBounds((int) point.x - w, (int) point.y - icon.getIntrinsicHeight(), (int) point.x + w,
						(int) point.y);
				icon.draw(canvas);
			}
		}
	}

	private PointF toScreen(MapStatus status, LatLng point) {
		double scale = PIXELS_PER_DEGREE * Math.pow(2, status.zoom);
		return new PointF((float) (getWidth() / 2 + (point.longitude - status.target.longitude) * scale),
				(float) (getHeight() / 2 - (BaiduMap.mercator(point.latitude)
						- BaiduMap.mercator(status.target.latitude)) * scale));
	}
}
