package unnamed;

import cn.zhui.client3389335.view.WeShopLogisticView;

/**
 * Shows the tracking of the tab the user chose, or the server's message.
 */
final class LogisticResultRunnable implements Runnable {
	private final LogisticFetchRunnable fetch;
	private final LogisticResult result;

	LogisticResultRunnable(LogisticFetchRunnable fetch, LogisticResult result) {
		this.fetch = fetch;
		this.result = result;
	}

	public void run() {
		// On failure the view keeps its earlier tracking, and the error goes to the shared handler
		// with its status.
		if (result.status.success) {
			fetch.parent.view.showResult(result);
		} else {
			ActionDispatcher.showError(WeShopLogisticView.getActivity(fetch.parent.view), result.status.message,
					result.status);
		}
	}
}
