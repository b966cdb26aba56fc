package unnamed;

import android.view.View;

/**
 * HTML mode's refresh button: loads the page again.
 */
final class HtmlRefreshClickListener implements View.OnClickListener {
	private final HtmlModeInitializer initializer;

	HtmlRefreshClickListener(HtmlModeInitializer initializer) {
		this.initializer = initializer;
	}

	public void onClick(View view) {
		// Reloads the page now shown, not the start URL.
		initializer.owner.parent.webView.reload();
	}
}
