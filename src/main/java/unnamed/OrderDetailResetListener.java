/*
 * On a click, marks the detail's second action, at index 1, as disabled and then dispatches that
 * same action, so the dispatched item already carries the flag. It needs a loaded detail with at
 * least two actions.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3389335.view.WeShopOrderDetailPage;

public final class OrderDetailResetListener implements View.OnClickListener {
	private WeShopOrderDetailPage page;

	public OrderDetailResetListener(WeShopOrderDetailPage paramWeShopOrderDetailPage) {
		this.page = paramWeShopOrderDetailPage;
	}

	public final void onClick(View paramView) {
		((ActionItem) WeShopOrderDetailPage.getDetail(this.page).actions.get(1)).enabled = false;

		ActionDispatcher.dispatch(
				WeShopOrderDetailPage.getHostActivity(this.page),
				(ActionItem) WeShopOrderDetailPage.getDetail(this.page).actions.get(1),
				null);
	}
}
