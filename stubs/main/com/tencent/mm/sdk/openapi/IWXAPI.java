// Stand-in for WeChat's SDK (com.tencent.mm.sdk.openapi), which no registry serves: it keeps what
// the app sends so that a run can show it.
package com.tencent.mm.sdk.openapi;

import android.util.Log;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** WeChat's API object. */
public class IWXAPI {
	/** The requests sent, in order. */
	public final List<SendMessageToWX.Req> sent = new CopyOnWriteArrayList<SendMessageToWX.Req>();

	public boolean sendReq(SendMessageToWX.Req req) {
		sent.add(req);
		Log.i("WeChat", "scene " + req.scene + ": " + req.message.title + " " + req.message.description + " "
				+ ((WXWebpageObject) req.message.mediaObject).webpageUrl);
		// This stub always answers true; WeChat's SDK answers false when the request fails its
		// argument check or cannot be sent.
		return true;
	}
}
