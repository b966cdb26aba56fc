/*
 * Forward button handler that moves the content view forward in its navigation on each click by
 * calling its forward method.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3389335.view.ContentShowView;

public final class ForwardClickListener implements View.OnClickListener {
	private ContentShowView view;

	public ForwardClickListener(ContentShowView contentShowView) {
		this.view = contentShowView;
	}

	@Override
	public void onClick(View v) {
		view.forward();
	}
}
