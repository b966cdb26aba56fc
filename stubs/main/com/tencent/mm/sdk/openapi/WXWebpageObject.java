// Stand-in for WeChat's SDK (com.tencent.mm.sdk.openapi), which no registry serves.
package com.tencent.mm.sdk.openapi;

/** A web page shared to WeChat. */
public class WXWebpageObject {
	public String webpageUrl;
}
