/*
 * Info callback that asks the content view's activity to show the content info stored by the last
 * content load.
 */
package unnamed;

import cn.zhui.client3389335.view.ContentShowView;

public final class ContentInfoCallback implements ShowInfoCallback {
	private ContentShowView view;

	public ContentInfoCallback(ContentShowView contentShowView) {
		this.view = contentShowView;
	}

	@Override
	public void onShowInfo() {
		view.context.showContentInfo(view.contentshowInfo);
	}
}
