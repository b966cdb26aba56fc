package unnamed;

import cn.zhui.client3389335.view.WeShopOrderDetailPage;

final class OrderDetailActivityResultTask implements Runnable {
	private OrderDetailActivityResultHandler handler;
	private int requestCode;

	OrderDetailActivityResultTask(OrderDetailActivityResultHandler paramOrderDetailActivityResultHandler, int paramInt) {
		this.handler = paramOrderDetailActivityResultHandler;
		this.requestCode = paramInt;
	}

	public final void run() {
		// Reloads only when the code is 60235; the handler passes 60234, so this never fires from
		// it.
		if (this.requestCode == 60235)
			new Thread(WeShopOrderDetailPage.getLoadTask(this.handler.page)).start();
	}
}
