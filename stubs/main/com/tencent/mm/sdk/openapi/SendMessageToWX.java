// Stand-in for WeChat's SDK (com.tencent.mm.sdk.openapi), which no registry serves.
package com.tencent.mm.sdk.openapi;

/** A message sent to WeChat. */
public final class SendMessageToWX {
	public static class Req {
		public String transaction;
		public WXMediaMessage message;
		/** 0 a chat, 1 the timeline. */
		public int scene;
	}
}
