package unnamed;

import android.view.View;

import cn.zhui.client3389335.HtmlModeActivity;

/**
 * HTML mode's back button: goes back in the page, or on its first page asks whether to quit.
 */
final class HtmlBackClickListener implements View.OnClickListener {
	final HtmlModeInitializer initializer;

	HtmlBackClickListener(HtmlModeInitializer initializer) {
		this.initializer = initializer;
	}

	public void onClick(View view) {
		HtmlModeActivity activity = initializer.owner.parent;
		// Each click checks the web view's own history, so back steps through earlier pages before
		// any exit prompt.
		if (activity.webView.canGoBack()) {
			activity.webView.goBack();
		} else {
			HtmlModeActivity.confirmExit(activity, new ExitDialogListener(this), null);
		}
	}
}
