/*
 * Menu item that toggles the stored ShowImg preference, relabels itself, and reloads content from
 * page 1 on a new thread.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.MenuItem;

import cn.zhui.client3389335.R;
import cn.zhui.client3389335.view.ContentShowView;

public final class ShowImageMenuListener implements MenuItem.OnMenuItemClickListener {

	public ShowImageMenuListener(ContentShowView contentShowView) {
		this.view = contentShowView;
	}

	private ContentShowView view;

	@Override
	public boolean onMenuItemClick(MenuItem item) {
		SharedPreferences settings = view.context
				.getSharedPreferences("htmlshow", Context.MODE_PRIVATE);
		SharedPreferences.Editor settingseditor = settings.edit();
		// ShowImg defaults to 1, so the first click stores 0. Value 0 takes the showimg label and
		// value 1 the hideimg label.
		int ShowImg = (settings.getInt("ShowImg", 1) + 1) % 2;
		settingseditor.putInt("ShowImg", ShowImg);
		settingseditor.commit();
		String str = (ShowImg == 0) ? view.context.getString(R.string.showimg)
				: view.context.getString(R.string.hideimg);

		item.setTitle(str);
		view.CurrentPage = 1;
		new Thread(view.loadContent).start();
		return false;
	}
}
