package unnamed;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

/**
 * HTML mode's page loads: every link loads in the page, images show once it has loaded, and a
 * failed load is told.
 */
final class HtmlWebViewClient extends WebViewClient {
	private final HtmlModeInitializer initializer;

	HtmlWebViewClient(HtmlModeInitializer initializer) {
		this.initializer = initializer;
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		// Records the URL as each load starts, before it has finished or failed.
		initializer.owner.parent.currentUrl = url;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		// Network images are let through once the page has loaded.
		view.getSettings().setBlockNetworkImage(false);
	}

	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		// The error text is kept on the activity and also shown as a toast.
		initializer.owner.parent.statusText = description;
		Toast.makeText(initializer.owner.parent, description, Toast.LENGTH_LONG).show();
	}
}
