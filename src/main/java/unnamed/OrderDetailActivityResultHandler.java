package unnamed;

import android.content.Intent;

import cn.zhui.client3389335.view.WeShopOrderDetailPage;

public final class OrderDetailActivityResultHandler implements ActivityResultListener {
	final WeShopOrderDetailPage page;

	public OrderDetailActivityResultHandler(WeShopOrderDetailPage paramWeShopOrderDetailPage) {
		this.page = paramWeShopOrderDetailPage;
	}

	/**
	 * Acts only on result code 60234; the thread is created but never started, so its task does
	 * not run here.
	 */
	public final void onActivityResult(int paramInt1, int paramInt2, Intent paramIntent) {
		if (paramInt2 == 60234)
			new Thread(new OrderDetailActivityResultTask(this, paramInt2));
	}
}
