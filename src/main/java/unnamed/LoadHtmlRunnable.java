/*
 * Puts the content view's built HTML into its web view as UTF-8 with network images blocked; the
 * web client unblocks them when the page finishes. Any exception is caught and ignored.
 */
package unnamed;

import cn.zhui.client3389335.view.ContentShowView;

public final class LoadHtmlRunnable implements Runnable {

	public LoadHtmlRunnable(ContentShowView view) {
		this.view = view;
	}
private ContentShowView view;
	
	@Override
	public void run() {
		try {
			view.webView.getSettings().setBlockNetworkImage(true);
			ApiClient.log("ZhuiDebug", "ReadyLoadData");
			view.webView.loadDataWithBaseURL("", view.getHtml(),
					"text/html", "utf-8", "");
			ApiClient.log("ZhuiDebug", "StartLoadData");
		} catch (Exception e) {
		}
	}
}
