/*
 * Lists coupon items on the order-submit screen, one text row each. The row layout is inflated
 * once and its text view is kept in an OrderSubmitItemHolder set as the row's tag; recycled rows
 * reuse that holder. Type 1 fills a template with the coupon's limit and price, type 3 fills one
 * with its price, and type 0 shows a fixed string from the context's resources.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.zhui.client3389335.view.WeShopOrderSubmitView;

import java.util.ArrayList;

public final class OrderSubmitAdapter extends BaseAdapter {
	private ArrayList items;
	private LayoutInflater inflater;
	private Context context;
	private WeShopOrderSubmitView submitView;

	public OrderSubmitAdapter(WeShopOrderSubmitView paramWeShopOrderSubmitView,
			Context paramContext, ArrayList paramArrayList) {
		this.submitView = paramWeShopOrderSubmitView;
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

	public final View getView(int paramInt, View paramView,
			ViewGroup paramViewGroup) {
		// Every element must be a CouponItem, or this cast throws.
		CouponItem localCouponItem = (CouponItem) this.items.get(paramInt);
		OrderSubmitItemHolder orderSubmitItemHolder;
		if (paramView == null) {
			orderSubmitItemHolder = new OrderSubmitItemHolder(this.submitView);
			paramView = this.inflater.inflate(2130903075, null);
			orderSubmitItemHolder.textView = ((TextView) paramView
					.findViewById(2131361976));
			paramView.setTag(orderSubmitItemHolder);
		} else {
			orderSubmitItemHolder = (OrderSubmitItemHolder) paramView.getTag();
		}

		// Looked up again on each bind, so the holder points at this row's view for both new and
		// reused rows.
		orderSubmitItemHolder.textView = ((TextView) paramView
				.findViewById(2131361976));
		// Templates come from the submit view's resources. A type outside 0, 1 and 3 leaves the
		// text as the row last had it.
		if (localCouponItem.type == 1) {
			orderSubmitItemHolder.textView.setText(String.format(
					this.submitView.getResources().getString(2131165673),
					localCouponItem.limit.value, localCouponItem.price.value));
		} else if (localCouponItem.type == 3) {
			orderSubmitItemHolder.textView.setText(String.format(
					this.submitView.getResources().getString(2131165674),
					localCouponItem.price.value));
		} else if (localCouponItem.type == 0) {
			orderSubmitItemHolder.textView.setText(this.context.getResources()
					.getString(2131165677));
		}
		return paramView;
	}
}
