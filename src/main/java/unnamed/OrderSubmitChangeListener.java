/*
 * Handles three changes on the order submit view: a coupon picked from the list, the points switch
 * toggled, or the quantity dialog closed. Each starts a background OrderSubmitHolder with the
 * coupon index and points choice to send. The value not being changed comes from the view's
 * SubmitParams, which the holder updates only when the server accepts the request.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;

import cn.zhui.client3389335.view.WeShopOrderSubmitView;

/**
 * Recomputes the order when the user picks a coupon, uses points or closes the quantity dialog.
 */
public final class OrderSubmitChangeListener implements AdapterView.OnItemClickListener,
		CompoundButton.OnCheckedChangeListener, DialogInterface.OnDismissListener {
	final WeShopOrderSubmitView submitView;

	public OrderSubmitChangeListener(WeShopOrderSubmitView submitView) {
		this.submitView = submitView;
	}

	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		WeShopOrderSubmitView.dismissDialog(submitView);
		recompute(((CouponItem) parent.getItemAtPosition(position)).index,
				WeShopOrderSubmitView.getSubmitParams(submitView).usePoints);
	}

	public void onCheckedChanged(CompoundButton button, boolean checked) {
		recompute(WeShopOrderSubmitView.getSubmitParams(submitView).couponIndex, checked);
	}

	public void onDismiss(DialogInterface dialog) {
		WeShopOrderSubmitView.SubmitParams params = WeShopOrderSubmitView.getSubmitParams(submitView);
		// Closing the dialog sends nothing when the quantity still equals the last one the server
		// computed.
		if (params.quantity != params.computedQuantity) {
			recompute(params.couponIndex, params.usePoints);
		}
	}

	private void recompute(int couponIndex, boolean usePoints) {
		new Thread(new OrderSubmitHolder(this, couponIndex, usePoints)).start();
	}
}
