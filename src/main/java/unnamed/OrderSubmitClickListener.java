/*
 * Submits the order by handing the order info's action to ActionDispatcher.dispatch with the
 * submit view's host activity; no checks are made here.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3389335.view.WeShopOrderSubmitView;

public final class OrderSubmitClickListener implements View.OnClickListener {

	private WeShopOrderSubmitView view;

	public OrderSubmitClickListener(WeShopOrderSubmitView view) {
		this.view = view;
	}

	@Override
	public final void onClick(View v) {
		ActionDispatcher.dispatch(WeShopOrderSubmitView.getHostActivity(this.view),
				WeShopOrderSubmitView.getOrderInfo(this.view).action, null);
	}
}
