/*
 * Caches a submit coupon row's text view so reused rows skip the lookup.
 */
package unnamed;

import android.widget.TextView;

import cn.zhui.client3389335.view.WeShopOrderSubmitView;

public final class OrderSubmitItemHolder {
	TextView textView;

	OrderSubmitItemHolder(WeShopOrderSubmitView view) {
	}
}
