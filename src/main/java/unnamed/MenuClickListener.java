package unnamed;

import android.view.View;

import cn.zhui.client3389335.HtmlModeActivity;

/**
 * HTML mode's menu button: asks whether to quit the app.
 */
final class MenuClickListener implements View.OnClickListener {
	final HtmlModeInitializer initializer;

	MenuClickListener(HtmlModeInitializer initializer) {
		this.initializer = initializer;
	}

	public void onClick(View view) {
		// Unlike the back button, it asks to quit whatever page the web view shows.
		HtmlModeActivity.confirmExit(initializer.owner.parent, new ExitActivityListener(this), null);
	}
}
