package com.baidu.mapapi;

import android.content.Context;

/**
 * Stand-in for Baidu's map SDK (com.baidu.mapapi), which no registry serves: the map engine. It
 * checks no key and reaches no server.
 */
public class BMapManager {
	public BMapManager(Context context) {
	}

	/**
	 * Nothing here ever calls the listener; Baidu's SDK reports network and key-check problems to
	 * it.
	 */
	public boolean init(String key, MKGeneralListener listener) {
		return true;
	}
}
