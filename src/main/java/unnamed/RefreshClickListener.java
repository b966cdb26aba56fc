/*
 * Refresh button handler that calls the content view's refresh method on each click.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3389335.view.ContentShowView;

public final class RefreshClickListener implements View.OnClickListener {
	private ContentShowView view;

	public RefreshClickListener(ContentShowView contentShowView) {
		this.view = contentShowView;
	}

	@Override
	public void onClick(View v) {
		view.refresh();
	}
}
