// Stand-in for WeChat's SDK (com.tencent.mm.sdk.openapi), which no registry serves.
package com.tencent.mm.sdk.openapi;

/** What a WeChat message shows: title, text, thumbnail and its object. */
public class WXMediaMessage {
	/**
	 * This field is final and holds only a web page here; in WeChat's SDK it takes any media
	 * object and can be set after construction.
	 */
	public final WXWebpageObject mediaObject;
	public String title;
	public String description;
	public byte[] thumbData;

	public WXMediaMessage(WXWebpageObject mediaObject) {
		this.mediaObject = mediaObject;
	}
}
