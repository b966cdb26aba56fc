/*
 * Loads the order detail off the UI thread and reports the outcome. The fetched detail is stored
 * on the page before its status is read. A failed status posts OrderDetailUpdater to the UI
 * handler, success calls onDetailLoaded on this same thread, and any exception posts
 * OrderDetailErrorTask.
 */
package unnamed;

import cn.zhui.client3389335.view.WeShopOrderDetailPage;

public final class OrderDetailLoader implements Runnable {
	final WeShopOrderDetailPage page;

	public OrderDetailLoader(WeShopOrderDetailPage paramWeShopOrderDetailPage) {
		this.page = paramWeShopOrderDetailPage;
	}

	public final void run() {
		try {
			WeShopOrderDetailPage.setDetail(this.page, ApiClient.fetchOrderDetail(WeShopOrderDetailPage.getHostActivity(this.page), WeShopOrderDetailPage.getHostActivity(this.page).pageInfo.id));
			if (!WeShopOrderDetailPage.getDetail(this.page).status.success) {
				WeShopOrderDetailPage.getUiHandler(this.page).post(new OrderDetailUpdater(this));
			} else {
				this.page.onDetailLoaded();
			}
		} catch (Exception localException) {
			localException.printStackTrace();
			WeShopOrderDetailPage.getUiHandler(this.page).post(new OrderDetailErrorTask(this, localException));
		}
	}
}
