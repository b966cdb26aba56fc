/*
 * On a click, hands the action item given at construction to ActionDispatcher, along with the
 * detail page's host activity and null as the third argument.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3389335.view.WeShopOrderDetailPage;

public final class OrderDetailActionListener
		implements View.OnClickListener {
	private ActionItem item;
	private WeShopOrderDetailPage page;

	public OrderDetailActionListener(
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
