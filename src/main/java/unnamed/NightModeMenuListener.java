/*
 * Menu item that flips the stored NightMode preference, relabels itself, and reloads content from
 * page 1 on a new thread.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.MenuItem;

import cn.zhui.client3389335.R;
import cn.zhui.client3389335.view.ContentShowView;

public final class NightModeMenuListener implements MenuItem.OnMenuItemClickListener {

	public NightModeMenuListener(ContentShowView contentShowView) {
		this.view = contentShowView;
	}

	private ContentShowView view;

	@Override
	public boolean onMenuItemClick(MenuItem item) {
		SharedPreferences settings = view.context
				.getSharedPreferences("htmlshow", Context.MODE_PRIVATE);
		SharedPreferences.Editor settingseditor = settings.edit();
		final boolean NightMode = settings.getBoolean("NightMode", false);
		settingseditor.putBoolean("NightMode", !NightMode);
		settingseditor.commit();
		// After night mode is turned on, the label offers turning it off, and the reverse.
		String str = (!NightMode) ? view.context
				.getString(R.string.option_nightmode_off) : view.context
				.getString(R.string.option_nightmode_on);
		item.setTitle(str);
		view.CurrentPage = 1;
		new Thread(view.loadContent).start();
		return false;
	}
}
