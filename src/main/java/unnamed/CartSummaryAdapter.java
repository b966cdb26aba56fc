/*
 * Adapts a list of coupon items to a list view, one line of text per coupon. getView inflates a
 * single row layout and keeps its text view in a CartSummaryHolder stored as the row's tag. When
 * the list hands back a recycled row, that holder is reused. The text depends on the coupon type:
 * types 1 and 3 fill string templates from the cart view's resources, and type 0 shows a fixed
 * string.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.zhui.client3389335.view.WeShopOrderCartView;

import java.util.ArrayList;

public final class CartSummaryAdapter extends BaseAdapter {
	private ArrayList items;
	private LayoutInflater inflater;
	private Context context;
	private WeShopOrderCartView cartView;

	public CartSummaryAdapter(WeShopOrderCartView paramWeShopOrderCartView, Context paramContext, ArrayList paramArrayList) {
		this.cartView = paramWeShopOrderCartView;
		this.items = paramArrayList;
		this.context = paramContext;
		this.inflater = LayoutInflater.from(this.context);
	}

	public final int getCount() {
		return this.items.size();
	}

	public final Object getItem(int paramInt) {
		return this.items.get(paramInt);
	}

	public final long getItemId(int paramInt) {
		return paramInt;
	}

	public final View getView(int paramInt, View paramView, ViewGroup paramViewGroup) {
		// Every element must be a CouponItem, or this cast throws.
		CouponItem localCouponItem = (CouponItem) this.items.get(paramInt);
		CartSummaryHolder cartSummaryItemHolder;
		if (paramView == null) {
			cartSummaryItemHolder = new CartSummaryHolder(this.cartView);
			paramView = this.inflater.inflate(2130903075, null);
			cartSummaryItemHolder.textView = ((TextView) paramView.findViewById(2131361976));

			paramView.setTag(cartSummaryItemHolder);
		} else {
			cartSummaryItemHolder = (CartSummaryHolder) paramView.getTag();
		}

		// The text view is looked up again on every bind, so the holder's field points at this
		// row's view whether the row is new or reused.
		cartSummaryItemHolder.textView = ((TextView) paramView.findViewById(2131361976));
		// A type other than 0, 1 or 3 sets no text, so a reused row keeps the text it showed last.
		if (localCouponItem.type == 1) {
			cartSummaryItemHolder.textView.setText(String.format(this.cartView.getResources().getString(2131165673), localCouponItem.limit.value, localCouponItem.price.value));
		} else if (localCouponItem.type == 3) {
			cartSummaryItemHolder.textView.setText(String.format(this.cartView.getResources().getString(2131165674), localCouponItem.price.value));
		} else if (localCouponItem.type == 0) {
			cartSummaryItemHolder.textView.setText(this.context.getResources().getString(2131165677));
		}
		return paramView;
	}
}
