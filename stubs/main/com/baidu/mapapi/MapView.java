package com.baidu.mapapi;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

/**
 * Stand-in for Baidu's map SDK (com.baidu.mapapi), which no registry serves: the map view. It
 * draws no map; it keeps its zoom level, whether it is paused, and saves and restores its zoom.
 */
public class MapView extends View {
	private int zoom = 12;
	private boolean paused;

	public MapView(Context context) {
		super(context);
		setBackgroundColor(0xFFDDE8D0);
	}

	public int getZoomLevel() {
		return zoom;
	}

	public void setZoom(int zoom) {
		this.zoom = zoom;
	}

	public boolean isPaused() {
		return paused;
	}

	public void onPause() {
		paused = true;
	}

	public void onResume() {
		paused = false;
	}

	public void onSaveInstanceState(Bundle state) {
		state.putInt("MapZoom", zoom);
	}

	public void onRestoreInstanceState(Bundle state) {
		zoom = state.getInt("MapZoom", zoom);
	}
}
