/*
 * Posted to the UI handler when the fetched detail reports failure; it shows the status message
 * from the stored detail, using the page's host activity.
 */
package unnamed;

import cn.zhui.client3389335.view.WeShopOrderDetailPage;

final class OrderDetailUpdater implements Runnable {
	private OrderDetailLoader loader;

	OrderDetailUpdater(OrderDetailLoader paramOrderDetailLoader) {
		this.loader = paramOrderDetailLoader;
	}

	public final void run() {
		WeShopOrderDetailPage.showError(this.loader.page,
				WeShopOrderDetailPage.getHostActivity(this.loader.page),
				WeShopOrderDetailPage.getDetail(this.loader.page).status.message);
	}
}
