/*
 * Runs on its own thread after the detail page's result handler matches its request code. It
 * starts the page's load task on a further new thread only when the stored result code matches.
 */
package unnamed;

import cn.zhui.client3389335.view.WeShopOrderDetailPage;

final class OrderDetailActivityResultTask implements Runnable {
	private OrderDetailActivityResultHandler handler;
	private int resultCode;

	OrderDetailActivityResultTask(OrderDetailActivityResultHandler paramOrderDetailActivityResultHandler, int paramInt) {
		this.handler = paramOrderDetailActivityResultHandler;
		this.resultCode = paramInt;
	}

	public final void run() {
		// Reloads only when the screen returned 60235 (a dispute went through).
		if (this.resultCode == 60235)
			new Thread(WeShopOrderDetailPage.getLoadTask(this.handler.page)).start();
	}
}
