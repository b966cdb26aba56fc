/*
 * Caches the views of one cart row. A row fills only one set: titleView, priceView and
 * quantityInput for the named form, the rest for the product form. The adapter tests which fields
 * are null.
 */
package unnamed;

import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zhui.client3389335.view.WeShopOrderCartView;

public final class OrderCartItemHolder {
	TextView titleView;
	TextView priceView;
	TextView countView;
	TextView specView;
	TextView detailView;
	TextView tagView;
	TextView noteView;
	TextView actionView;
	TextView giftView;
	TextView nameView;
	EditText quantityInput;
	LinearLayout giftLayout;
	RelativeLayout giftContainer;
	RelativeLayout actionContainer;

	OrderCartItemHolder(WeShopOrderCartView view) {
	}
}
