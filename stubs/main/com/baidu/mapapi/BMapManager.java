package com.baidu.mapapi;

import android.content.Context;

/**
 * Stand-in for Baidu's map SDK (com.baidu.mapapi), which no registry serves: the map engine. It
 * checks no key and reaches no server; it keeps the listener the app registers, which is where the
 * SDK reports its warnings.
 */
public class BMapManager {
	public MKGeneralListener listener;

	public BMapManager(Context context) {
	}

	public boolean init(String key, MKGeneralListener listener) {
		this.listener = listener;
		return true;
	}
}
