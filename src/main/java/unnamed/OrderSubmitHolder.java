/*
 * Runs on a worker thread and sends the order id, coupon index, points flag and current quantity
 * to the server. On success it records them in the shared SubmitParams, then posts the result to
 * the main thread.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import cn.zhui.client3389335.view.WeShopOrderSubmitView;

/**
 * Asks the server to recompute the order with a coupon, points and quantity, then shows the new
 * total on the UI thread (OrderSubmitTotalUpdater).
 */
final class OrderSubmitHolder implements Runnable {
	final OrderSubmitChangeListener view;
	private final int couponIndex;
	private final boolean usePoints;

	OrderSubmitHolder(OrderSubmitChangeListener view, int couponIndex, boolean usePoints) {
		this.view = view;
		this.couponIndex = couponIndex;
		this.usePoints = usePoints;
	}

	public void run() {
		WeShopOrderSubmitView v = view.submitView;
		WeShopOrderSubmitView.SubmitParams params = WeShopOrderSubmitView.getSubmitParams(v);
		// The quantity is read once, so the value sent and the value stored as computed are always
		// the same.
		int quantity = params.quantity;
		try {
			// For coupon 2, points on and quantity 3 the query ends
			// "&CouponIndex=2&UsePoints=1&BuyCount=3".
			OrderSubmitResult2 result = ApiClient.computeOrder(WeShopOrderSubmitView.getHostActivity(v),
					"OrderID=" + WeShopOrderSubmitView.getOrderInfo(v).orderId + "&CouponIndex=" + couponIndex
							+ "&UsePoints=" + (usePoints ? 1 : 0) + "&BuyCount=" + quantity);
			if (result.status.success) {
				params.couponIndex = couponIndex;
				params.usePoints = usePoints;
				params.computedQuantity = quantity;
			}
			// The result is posted even when its status failed; only a thrown exception skips it
			// and shows the exception's message instead.
			new Handler(Looper.getMainLooper()).post(new OrderSubmitTotalUpdater(this, result));
		} catch (Exception e) {
			ActionDispatcher.showError(WeShopOrderSubmitView.getHostActivity(v), e.getMessage(), null);
		}
	}
}
