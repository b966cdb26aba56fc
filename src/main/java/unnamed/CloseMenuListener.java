/*
 * Menu item that closes the activity's options menu; returning false leaves the click unconsumed,
 * so normal menu processing goes on.
 */
package unnamed;

import android.view.MenuItem;

import cn.zhui.client3389335.view.ContentShowView;

public final class CloseMenuListener implements MenuItem.OnMenuItemClickListener {

	private ContentShowView view;

	public CloseMenuListener(ContentShowView contentShowView) {
		this.view = contentShowView;
	}

	@Override
	public boolean onMenuItemClick(MenuItem item) {
		view.context.closeOptionsMenu();
		return false;
	}
}
