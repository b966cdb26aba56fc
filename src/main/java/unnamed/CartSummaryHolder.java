/*
 * Caches a coupon row's text view so a reused row can skip the view lookup; the constructor
 * argument is not kept.
 */
package unnamed;

import android.widget.TextView;

import cn.zhui.client3389335.view.WeShopOrderCartView;

public final class CartSummaryHolder {
	TextView textView;

	CartSummaryHolder(WeShopOrderCartView paramWeShopOrderCartView) {
	}
}
