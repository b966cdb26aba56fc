/*
 * Reload callback that reloads the page currently loaded in the content view's web view.
 */
package unnamed;

import cn.zhui.client3389335.view.ContentShowView;

public final class ReloadCallback implements Reloadable {

	public ReloadCallback(ContentShowView contentShowView) {
		this.view = contentShowView;
	}


	private ContentShowView view;


	@Override
	public void onReload() {
		view.webView.reload();
	}
}
