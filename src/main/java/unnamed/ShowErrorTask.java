package unnamed;

import android.widget.Toast;

/**
 * Tells the user that the in-app browser could not load a page, with the web view's reason.
 */
final class ShowErrorTask implements Runnable {
	private final InnerWebViewClient client;
	private final String description;

	ShowErrorTask(InnerWebViewClient client, String description) {
		this.client = client;
		this.description = description;
	}

	/**
	 * Runs on the UI thread, where a Toast must be made; the long duration leaves time to read the
	 * reason.
	 */
	public void run() {
		Toast.makeText(client.webView.context, description, Toast.LENGTH_LONG).show();
	}
}
