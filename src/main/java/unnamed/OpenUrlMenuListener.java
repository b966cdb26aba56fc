/*
 * Menu item that opens the content view's web address in whatever app handles a view intent, such
 * as a browser. It does nothing when no address is set.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.MenuItem;

import cn.zhui.client3389335.view.ContentShowView;

public final class OpenUrlMenuListener implements MenuItem.OnMenuItemClickListener {

	public OpenUrlMenuListener(ContentShowView contentShowView) {
		this.view = contentShowView;
	}

	private ContentShowView view;

	@Override
	public boolean onMenuItemClick(MenuItem item) {
		if (view.webUrl != null) {
			Intent openinbrowser = new Intent(Intent.ACTION_VIEW);
			openinbrowser.setData(Uri.parse(view.webUrl));
			view.context.startActivity(openinbrowser);
		}
		return false;
	}
}
