/*
 * Applies a submit result to the submit view on whatever thread runs it. On success it stores the
 * result, then replaces the coupon discount and then the points discount. Each replacement reverts
 * the old amount, stores the parsed new one, applies it, and rewrites the total text. On failure
 * it only shows the status message.
 */
package unnamed;

import cn.zhui.client3389335.view.WeShopOrderSubmitView;

final class OrderSubmitTotalUpdater implements Runnable {
	private OrderSubmitHolder owner;
	private OrderSubmitResult2 result;

	OrderSubmitTotalUpdater(OrderSubmitHolder owner, OrderSubmitResult2 result) {
		this.owner = owner;
		this.result = result;
	}

	public final void run() {
		if (this.result.status.success) {
			WeShopOrderSubmitView.setSubmitResult(this.owner.view.submitView, this.result);
			// The coupon step needs a positive cart count and a non-empty amount string; otherwise
			// the old coupon discount stays as it was.
			if ((this.result.cart.count > 0)
					&& (this.result.cart.coupon != null)
					&& (this.result.cart.coupon.amount != null)
					&& (!this.result.cart.coupon.amount.equals(""))) {

				// The revert reads the discount still stored, so the order revert, set, apply
				// matters: setting first would revert the new amount instead of the old one.
				WeShopOrderSubmitView.revertDiscount(this.owner.view.submitView,
						WeShopOrderSubmitView.getCouponDiscount(this.owner.view.submitView));

				WeShopOrderSubmitView.setCouponDiscount(
						this.owner.view.submitView,
						Double.parseDouble(this.result.cart.coupon.amount));

				WeShopOrderSubmitView.applyDiscount(this.owner.view.submitView,
						WeShopOrderSubmitView.getCouponDiscount(this.owner.view.submitView));

				// The total shows the currency symbol and two decimals; for example, 85 becomes
				// the symbol followed by 85.00.
				WeShopOrderSubmitView.getTotalView(this.owner.view.submitView).setText(
						WeShopOrderSubmitView.getCurrencySymbol(this.owner.view.submitView)
								+ String.format(
										"%.2f",
										new Object[] { Double
												.valueOf(WeShopOrderSubmitView
														.getTotalAmount(this.owner.view.submitView)) }));
			}

			if ((this.result.points != null)
					&& (this.result.points.item != null)) {
				// An empty points amount ends the run here and leaves the points discount as it
				// was. The amount must not be null at this point.
				if (this.result.points.item.amount.equals("")) {
					return;
				}
				WeShopOrderSubmitView.revertDiscount(this.owner.view.submitView,
						WeShopOrderSubmitView.getPointsDiscount(this.owner.view.submitView));

				WeShopOrderSubmitView.setPointsDiscount(
						this.owner.view.submitView,
						Double.parseDouble(this.result.points.item.amount));

				WeShopOrderSubmitView.applyDiscount(this.owner.view.submitView,
						WeShopOrderSubmitView.getPointsDiscount(this.owner.view.submitView));

				WeShopOrderSubmitView.getTotalView(this.owner.view.submitView).setText(
						WeShopOrderSubmitView.getCurrencySymbol(this.owner.view.submitView)
								+ String.format(
										"%.2f",
										new Object[] { Double
												.valueOf(WeShopOrderSubmitView
														.getTotalAmount(this.owner.view.submitView)) }));
			}
		} else {
			WeShopOrderSubmitView.showError(this.owner.view.submitView,
					WeShopOrderSubmitView.getHostActivity(this.owner.view.submitView),
					this.result.status.message);
		}
	}
}
