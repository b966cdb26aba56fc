/*
 * On a click, dispatches the stored action item through ActionDispatcher with the page's host
 * activity and a null third argument, as OrderDetailActionListener does.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3389335.view.WeShopOrderDetailPage;

public final class OrderDetailConfirmListener
		implements View.OnClickListener {
	private ActionItem item;
	private WeShopOrderDetailPage page;

	public OrderDetailConfirmListener(
			WeShopOrderDetailPage page,
			ActionItem item) {
		this.page = page;
		this.item = item;
	}

	public final void onClick(View paramView) {
		ActionDispatcher.dispatch(
				WeShopOrderDetailPage.getHostActivity(this.page),
				this.item, null);
	}
}
