package unnamed;

import cn.zhui.client3389335.view.WeShopDetailPageView;

/**
 * Shows the shop's status line that the detail's background request brought.
 */
final class ImageLoadedRunnable implements Runnable {
	private final ImageLoadRunnable parent;
	private final ApiResult result;

	ImageLoadedRunnable(ImageLoadRunnable parent, ApiResult result) {
		this.parent = parent;
		this.result = result;
	}

	@Override
	public void run() {
		// A null result leaves the status line as it was.
		if (result.data != null) {
			WeShopDetailPageView.getStatusView(parent.view).setText(result.data);
		}
	}
}
