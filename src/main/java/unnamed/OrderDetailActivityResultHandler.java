package unnamed;

import android.content.Intent;

import cn.zhui.client3389335.view.WeShopOrderDetailPage;

public final class OrderDetailActivityResultHandler implements ActivityResultListener {
	final WeShopOrderDetailPage page;

	public OrderDetailActivityResultHandler(WeShopOrderDetailPage paramWeShopOrderDetailPage) {
		this.page = paramWeShopOrderDetailPage;
	}

	/**
	 * Acts on the results of the screens the page opened (request 60234); the task reloads the
	 * detail when the result code says so.
	 */
	public final void onActivityResult(int paramInt1, int paramInt2, Intent paramIntent) {
		if (paramInt1 == ActionDispatcher.REQUEST)
			new Thread(new OrderDetailActivityResultTask(this, paramInt2)).start();
	}
}
