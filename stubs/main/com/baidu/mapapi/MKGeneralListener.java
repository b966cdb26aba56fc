package com.baidu.mapapi;

/**
 * Stand-in for Baidu's map SDK (com.baidu.mapapi), which no registry serves: the listener of the
 * SDK's warnings about the network and the key check.
 */
public interface MKGeneralListener {
	void onGetNetworkState(int state);

	void onGetPermissionState(int state);
}
