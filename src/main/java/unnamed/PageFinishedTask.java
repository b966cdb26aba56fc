package unnamed;

/**
 * Shows the title of the page the in-app browser finished loading as its screen's title.
 */
final class PageFinishedTask implements Runnable {
	private final InnerWebViewClient client;

	PageFinishedTask(InnerWebViewClient client) {
		this.client = client;
	}

	public void run() {
		// OrgTitle is read when this runs, not when the task was made.
		client.webView.context.setTitle(client.webView.OrgTitle);
	}
}
