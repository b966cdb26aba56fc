package com.baidu.mapapi;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

/**
 * Stand-in for Baidu's map SDK (com.baidu.mapapi), which no registry serves: the map view. It
 * draws no map.
 */
public class MapView extends View {
	public MapView(Context context) {
		super(context);
		setBackgroundColor(0xFFDDE8D0);
	}

	public void onPause() {
	}

	public void onResume() {
	}

	public void onSaveInstanceState(Bundle state) {
	}

	public void onRestoreInstanceState(Bundle state) {
	}
}
