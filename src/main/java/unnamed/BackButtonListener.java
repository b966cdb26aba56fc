/*
 * Back button handler that steps back through the content view's history while more than one entry
 * remains, and otherwise finishes the activity.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3389335.view.ContentShowView;

public final class BackButtonListener implements View.OnClickListener {
	private ContentShowView view;

	public BackButtonListener(ContentShowView contentShowView) {
		this.view = contentShowView;
	}

	@Override
	public void onClick(View v) {
		if (view.historyback.size() > 1) {
			view.back();
		} else {
			view.context.finish();
		}
	}
}
