// Stand-in for the Baidu map SDK's Projection: Web Mercator (256-pixel tiles) at the map's zoom, the centre in the middle of the view.
package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;

public class Projection {
	final double size, centreX, centreY;
	final int width, height;

	Projection(LatLng centre, float zoom, int width, int height) {
		size = 256 * Math.pow(2, zoom);
		centreX = worldX(centre.longitude);
		centreY = worldY(centre.latitude);
		this.width = width;
		this.height = height;
	}

	private double worldX(double longitude) {
		return (longitude + 180) / 360 * size;
	}

	private double worldY(double latitude) {
		double phi = Math.toRadians(latitude);
		return (1 - Math.log(Math.tan(phi) + 1 / Math.cos(phi)) / Math.PI) / 2 * size;
	}

	public Point toScreenLocation(LatLng position) {
		return new Point((int) Math.round(worldX(position.longitude) - centreX + width / 2.0),
				(int) Math.round(worldY(position.latitude) - centreY + height / 2.0));
	}

	public LatLng fromScreenLocation(Point point) {
		double x = point.x - width / 2.0 + centreX;
		double y = point.y - height / 2.0 + centreY;
		double latitude = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y / size))));
		return new LatLng(latitude, x / size * 360 - 180);
	}
}
