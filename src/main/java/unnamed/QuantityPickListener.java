/*
 * Confirm handler for a quantity dialog: it closes the dialog, copies the range picker's value
 * into the submit view's params and shows that value in the quantity label through a format
 * string.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import cn.zhui.client3389335.component.MyRange;
import cn.zhui.client3389335.view.WeShopOrderSubmitView;

public final class QuantityPickListener implements View.OnClickListener {

	private Dialog dialog;
	private WeShopOrderSubmitView submitView;
	private MyRange range;

	public QuantityPickListener(WeShopOrderSubmitView view, Dialog dialog,
			MyRange range) {
		this.submitView = view;
		this.dialog = dialog;
		this.range = range;
	}

	@Override
	public final void onClick(View v) {
		this.dialog.dismiss();
		// The same picker value goes to the params and, boxed as an Integer for String.format, to
		// the label.
		WeShopOrderSubmitView.getSubmitParams(this.submitView).quantity = range.getValue();
		WeShopOrderSubmitView.getQuantityText(this.submitView).setText(
				String.format(submitView.getResources().getString(2131165681),
						Integer.valueOf(range.getValue())));
	}
}
