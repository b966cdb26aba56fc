/*
 * Menu item that toggles the stored NoOptimize preference, relabels itself, and reloads content
 * from page 1 on a new thread.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.MenuItem;

import cn.zhui.client3389335.R;
import cn.zhui.client3389335.view.ContentShowView;

public final class NoOptimizeMenuListener implements MenuItem.OnMenuItemClickListener {

	private ContentShowView view;

	public NoOptimizeMenuListener(ContentShowView contentShowView) {
		this.view = contentShowView;
	}

	@Override
	public boolean onMenuItemClick(MenuItem item) {
		SharedPreferences settings = view.context
				.getSharedPreferences("htmlshow", Context.MODE_PRIVATE);
		SharedPreferences.Editor settingseditor = settings.edit();
		// Adding one modulo two flips the value: 0 becomes 1 and 1 becomes 0. A missing key counts
		// as 0, so the first click stores 1.
		int noOptimize = (settings.getInt("NoOptimize", 0) + 1) % 2;
		settingseditor.putInt("NoOptimize", noOptimize);
		settingseditor.commit();
		String str = (noOptimize == 0) ? view.context
				.getString(R.string.option_optimize) : view.context
				.getString(R.string.option_no_optimize);
		item.setTitle(str);
		view.CurrentPage = 1;
		new Thread(view.loadContent).start();
		return false;
	}
}
