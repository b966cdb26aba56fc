/*
 * Binds cart lines to a list view in two row forms. Items with no name get a product row: count,
 * spec, optional note and status tags, and a group area that shows coupons or selectable entries,
 * read from the cart view's groupEntries and groupCoupons by the item's groupId. Named items get a
 * row with title, price and an editable quantity field. Each row keeps an OrderCartItemHolder as
 * its tag. A recycled row is swapped for a fresh one when its holder lacks the views the current
 * item needs. Listeners made here call back into the cart view through this adapter.
 */
package unnamed;

import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zhui.client3389335.BaseActivity;
import cn.zhui.client3389335.view.WeShopOrderCartView;

import java.util.ArrayList;
import java.util.List;

public final class OrderCartAdapter extends BaseAdapter {
	/**
	 * Position of the quantity field that should regain focus after a rebind. It starts at -1,
	 * which means none, and it is package-visible so other classes in the package can set it.
	 */
	int focusedPosition;
	private ArrayList items;
	private LayoutInflater inflater;
	private BaseActivity activity;
	/**
	 * Package-visible so the click listener built here can reach the cart view's group data
	 * through the adapter.
	 */
	final WeShopOrderCartView cartView;

	public OrderCartAdapter(WeShopOrderCartView paramWeShopOrderCartView,
			ArrayList paramArrayList, BaseActivity paramBaseActivity) {
		this.items = new ArrayList();
		this.focusedPosition = -1;
		this.cartView = paramWeShopOrderCartView;
		this.activity = paramBaseActivity;

		this.items = paramArrayList;
		this.inflater = LayoutInflater.from(this.activity);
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
		OrderCartItemHolder orderCartItemHolder;
		// With no recycled row, the layout that matches the item's form is inflated and its views
		// are cached.
		if (paramView == null) {
			if ((((CartItem) this.items.get(paramInt)).name == null)
					|| (equals(((CartItem) this.items.get(paramInt)).name))) {
				orderCartItemHolder = new OrderCartItemHolder(this.cartView);
				paramView = this.inflater.inflate(2130903204, null);
				orderCartItemHolder.nameView = ((TextView) paramView
						.findViewById(2131362479));
				orderCartItemHolder.countView = ((TextView) paramView
						.findViewById(2131362459));
				orderCartItemHolder.specView = ((TextView) paramView
						.findViewById(2131362306));
				orderCartItemHolder.detailView = ((TextView) paramView
						.findViewById(2131362480));

				paramView.findViewById(2131362471);

				paramView.findViewById(2131362472);

				orderCartItemHolder.tagView = ((TextView) paramView
						.findViewById(2131362477));
				orderCartItemHolder.noteView = ((TextView) paramView
						.findViewById(2131362478));

				orderCartItemHolder.giftLayout = ((LinearLayout) paramView
						.findViewById(2131362487));

				orderCartItemHolder.giftContainer = ((RelativeLayout) paramView
						.findViewById(2131362484));

				orderCartItemHolder.actionContainer = ((RelativeLayout) paramView
						.findViewById(2131362481));

				orderCartItemHolder.actionView = ((TextView) paramView
						.findViewById(2131362134));

				orderCartItemHolder.giftView = ((TextView) paramView
						.findViewById(2131362483));
			} else {
				orderCartItemHolder = new OrderCartItemHolder(this.cartView);
				paramView = this.inflater.inflate(2130903203, null);
				orderCartItemHolder.titleView = ((TextView) paramView
						.findViewById(2131362474));
				orderCartItemHolder.priceView = ((TextView) paramView
						.findViewById(2131362473));
				orderCartItemHolder.quantityInput = ((EditText) paramView
						.findViewById(2131362475));
			}

			paramView.setTag(orderCartItemHolder);
		} else {
			// A recycled row may be of the other form. Only its own form sets titleView or
			// nameView, so a null there shows a mismatch, and a fresh row is inflated and tagged
			// instead of binding into missing views.
			orderCartItemHolder = (OrderCartItemHolder) paramView.getTag();
			if (((CartItem) this.items.get(paramInt)).name != null) {
				if (orderCartItemHolder.titleView == null) {
					orderCartItemHolder = new OrderCartItemHolder(
							this.cartView);
					paramView = this.inflater.inflate(2130903203, null);
					orderCartItemHolder.titleView = ((TextView) paramView
							.findViewById(2131362474));
					orderCartItemHolder.priceView = ((TextView) paramView
							.findViewById(2131362473));
					orderCartItemHolder.quantityInput = ((EditText) paramView
							.findViewById(2131362475));

					paramView.setTag(orderCartItemHolder);
				}
			} else if (orderCartItemHolder.nameView == null) {
				orderCartItemHolder = new OrderCartItemHolder(this.cartView);
				paramView = this.inflater.inflate(2130903204, null);
				orderCartItemHolder.nameView = ((TextView) paramView
						.findViewById(2131362479));
				orderCartItemHolder.countView = ((TextView) paramView
						.findViewById(2131362459));
				orderCartItemHolder.specView = ((TextView) paramView
						.findViewById(2131362306));
				orderCartItemHolder.detailView = ((TextView) paramView
						.findViewById(2131362480));

				paramView.findViewById(2131362471);

				paramView.findViewById(2131362472);

				orderCartItemHolder.tagView = ((TextView) paramView
						.findViewById(2131362477));
				orderCartItemHolder.noteView = ((TextView) paramView
						.findViewById(2131362478));

				orderCartItemHolder.giftLayout = ((LinearLayout) paramView
						.findViewById(2131362487));

				orderCartItemHolder.giftContainer = ((RelativeLayout) paramView
						.findViewById(2131362484));

				orderCartItemHolder.actionContainer = ((RelativeLayout) paramView
						.findViewById(2131362481));

				orderCartItemHolder.actionView = ((TextView) paramView
						.findViewById(2131362134));

				orderCartItemHolder.giftView = ((TextView) paramView
						.findViewById(2131362483));

				paramView.setTag(orderCartItemHolder);
			}
		}
		// The fill step repeats the name test from the inflate step, which relies on the holder
		// now matching the item's form.
		CartItem cartItem = (CartItem) this.items.get(paramInt);
		if ((((CartItem) this.items.get(paramInt)).name == null)
				|| (equals(((CartItem) this.items.get(paramInt)).name))) {
			orderCartItemHolder.nameView.setText(cartItem.title);
			orderCartItemHolder.countView.setText(cartItem.quantity
					+ this.activity.getResources()
							.getString(2131165206)
					+ "  ");
			orderCartItemHolder.specView.setText(cartItem.spec);
			orderCartItemHolder.detailView
					.setText(cartItem.specInfo
							.getDisplayText());
			// The group area is shown, and giftView takes the label of the group's first entry. So
			// a grouped item needs a non-empty entry list under its groupId.
			if (cartItem.hasGroup) {
				int couponHandled = 0;
				orderCartItemHolder.actionContainer.setVisibility(View.VISIBLE);
				orderCartItemHolder.giftView.setText(((OrderCartEntry) ((ArrayList) this.cartView.groupEntries
						.get(Integer.valueOf(cartItem.groupId))).get(0)).label);

				orderCartItemHolder.giftLayout.setVisibility(View.VISIBLE);

				// When the group has coupons, the container is shown and each coupon is checked in
				// list order; disabled coupons are skipped.
				if (((ArrayList) this.cartView.groupCoupons.get(cartItem.groupId))
						.size() > 0) {
					orderCartItemHolder.giftContainer.setVisibility(View.VISIBLE);
					CouponItem localCouponItem;
					for (int j = 0; j < ((ArrayList) this.cartView.groupCoupons
							.get(cartItem.groupId)).size(); j++) {
						localCouponItem = (CouponItem) ((ArrayList) this.cartView.groupCoupons
								.get(cartItem.groupId)).get(j);
						if (!localCouponItem.enabled)
							continue;
						// The breaks leave only the switch, so the loop continues and the last
						// enabled coupon decides the action text and the selected index. For
						// example, an enabled type 3 listed after an enabled type 1 leaves the
						// type 3 price and index.
						switch (localCouponItem.type) {
						case 1:
							orderCartItemHolder.giftLayout.setVisibility(View.GONE);
							orderCartItemHolder.actionView
									.setText(localCouponItem.price.value
											+ this.activity.getResources()
													.getString(2131165675));
							// Types 1 and 3 hide the entry list and record the coupon's index as
							// the cart view's selection.
							WeShopOrderCartView.setSelectedCoupon(this.cartView,
									localCouponItem.index);
							couponHandled = 1;
							break;
						case 3:
							orderCartItemHolder.giftLayout.setVisibility(View.GONE);
							orderCartItemHolder.actionView
									.setText(localCouponItem.price.value
											+ this.activity.getResources()
													.getString(2131165676));
							WeShopOrderCartView.setSelectedCoupon(this.cartView,
									localCouponItem.index);
							couponHandled = 1;
							break;
						// Type 0 shows the group's entries in giftLayout and clears the selection
						// to -1.
						case 0:
							orderCartItemHolder.actionView.setText(this.activity.getResources()
									.getString(2131165678));
							orderCartItemHolder.giftLayout.setVisibility(View.VISIBLE);
							this.cartView.showGroupEntries((List) this.cartView.groupEntries
									.get(Integer.valueOf(cartItem.groupId)),
									orderCartItemHolder.giftLayout);

							WeShopOrderCartView.setSelectedCoupon(this.cartView, -1);
							couponHandled = 1;
							break;
						default:
							break;
						}
						// any enabled coupon counts as a selection, whatever its type
						couponHandled = 1;
					}
				} else {
						orderCartItemHolder.giftContainer.setVisibility(View.GONE);
				}
				// When no coupon was enabled, or there were none, the text depends on the entry
				// count. One entry or none gives a plain label; more lists the entries in
				// giftLayout.
				if (couponHandled == 0) {
					if (((ArrayList) this.cartView.groupEntries.get(cartItem.groupId))
							.size() <= 1)
						orderCartItemHolder.actionView
								.setText(this.activity.getResources()
										.getString(2131165663));
					else {
						orderCartItemHolder.actionView
								.setText(this.activity.getResources()
										.getString(2131165678));
						this.cartView.showGroupEntries((List) this.cartView.groupEntries
								.get(Integer.valueOf(cartItem.groupId)),
								orderCartItemHolder.giftLayout);
					}
				}
			} else {
				// Items outside a group hide all three group views, which a reused row might
				// otherwise still show.
				orderCartItemHolder.giftLayout.setVisibility(View.GONE);
				orderCartItemHolder.actionContainer.setVisibility(View.GONE);
				orderCartItemHolder.giftContainer.setVisibility(View.GONE);
			}
			// A noteFlag or statusFlag of 0 hides its tag; any other value shows the matching
			// text.
			if (cartItem.noteFlag == 0)
				orderCartItemHolder.noteView.setVisibility(View.GONE);
			else {
				orderCartItemHolder.noteView.setVisibility(View.VISIBLE);
				orderCartItemHolder.noteView.setText(cartItem.noteText);
			}
			if (cartItem.statusFlag == 0)
				orderCartItemHolder.tagView.setVisibility(View.GONE);
			else {
				orderCartItemHolder.tagView.setVisibility(View.VISIBLE);
				orderCartItemHolder.tagView.setText(cartItem.statusText);
			}
			// A new listener on each bind ties the click to this item and replaces the one a
			// reused row carried.
			orderCartItemHolder.giftContainer
					.setOnClickListener(new OrderCartGroupClickListener(this, cartItem));
		} else {
			orderCartItemHolder.titleView.setText(cartItem.name);
			// The price shows the cart view's currency symbol and two decimals; for example, 12.5
			// becomes the symbol followed by 12.50.
			orderCartItemHolder.priceView
					.setText(WeShopOrderCartView.getCurrencySymbol(this.cartView)
							+ String.format("%.2f",
									new Object[] { Double
											.valueOf(cartItem.price) }));
			// The touch listener is given this row's position.
			orderCartItemHolder.quantityInput
					.setOnTouchListener(new OrderCartQuantityTouchListener(this, paramInt));

			// The field's tag holds its watcher: a recycled field drops the previous item's watcher
			// before it shows this item's quantity.
			orderCartItemHolder.quantityInput
					.removeTextChangedListener((TextWatcher) orderCartItemHolder.quantityInput.getTag());
			// The text is set before the new watcher is attached, so filling the field reports no
			// change to this item's watcher.
			orderCartItemHolder.quantityInput.setText(String.valueOf(cartItem.quantity));
			OrderCartQuantityWatcher watcher = new OrderCartQuantityWatcher(this, cartItem);
			orderCartItemHolder.quantityInput.setTag(watcher);
			orderCartItemHolder.quantityInput.addTextChangedListener(watcher);

			// Focus is dropped on every bind and given back only to the row at focusedPosition, so
			// a reused field does not keep focus that belonged to another item.
			orderCartItemHolder.quantityInput.clearFocus();
			if ((this.focusedPosition != -1)
					&& (this.focusedPosition == paramInt)) {
				orderCartItemHolder.quantityInput.requestFocus();
			}
		}
		return paramView;
	}
}
