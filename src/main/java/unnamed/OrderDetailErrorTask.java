/*
 * Posted to the page's UI handler when loading the detail throws; it passes the exception's
 * message and the host activity to the page's error display.
 */
package unnamed;

import cn.zhui.client3389335.view.WeShopOrderDetailPage;

final class OrderDetailErrorTask implements Runnable {
	private OrderDetailLoader loader;
	private Exception error;

	OrderDetailErrorTask(OrderDetailLoader paramOrderDetailLoader,
			Exception paramException) {
		this.loader = paramOrderDetailLoader;
		this.error = paramException;
	}

	public final void run() {
		WeShopOrderDetailPage.showError(this.loader.page,
				WeShopOrderDetailPage.getHostActivity(this.loader.page),
				this.error.getMessage());
	}
}
