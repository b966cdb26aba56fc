/*
 * List adapter for an order's detail page, backed by OrderDetailData.items. Each item becomes one
 * of two row kinds. An item without a product shows the order's amounts and charges. An item with
 * a product shows its image, name, note, description, price, quantity and up to two action
 * buttons. Rows reuse convertView through a holder read from its tag, and a fresh row is inflated
 * when there is no view or no tag. Clicks on the row and on each button go to listener classes
 * that receive this adapter and the item.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client3389335.BaseActivity;
import cn.zhui.client3389335.R;
import cn.zhui.client3389335.view.WeShopOrderDetailPage;

public final class OrderDetailAdapter extends BaseAdapter {
	BaseActivity activity;
	private LayoutInflater inflater;
	private OrderDetailData data;

	public OrderDetailAdapter(WeShopOrderDetailPage weShopOrderDetailPage,
			BaseActivity context, OrderDetailData orderDetailData) {
		this.activity = context;
		// The layout inflater comes from the activity's system service and is used for both row
		// layouts.
		this.inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.data = orderDetailData;
	}

	@Override
	public final int getCount() {
		return this.data.items.size();
	}

	@Override
	public final Object getItem(int position) {
		return this.data.items.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		// A null item returns convertView unchanged, which may itself be null.
		OrderItem item = (OrderItem) this.data.items.get(position);
		if (item == null) {
			return convertView;
		}

		// a row without a product shows the order totals
		if (item.product == null) {
			OrderSummaryHolder holder = null;
			// A recycled view without a tag is not reused; a new summary layout is inflated and
			// its five text fields are looked up.
			if ((convertView == null) || (convertView.getTag() == null)) {
				holder = new OrderSummaryHolder(this);
				convertView = this.inflater.inflate(
						2130903210,
						null);

				holder.totalText = ((TextView) convertView
						.findViewById(R.id.order_detail_summary_total));
				holder.payableText = ((TextView) convertView
						.findViewById(R.id.order_detail_summary_payable));
				holder.paidText = ((TextView) convertView
						.findViewById(R.id.order_detail_summary_paid));
				holder.balanceText = ((TextView) convertView
						.findViewById(R.id.order_detail_summary_balance));
				holder.feeText = ((TextView) convertView
						.findViewById(R.id.order_detail_summary_fee));
			} else {
				holder = (OrderSummaryHolder) convertView.getTag();
			}

			// The totals row takes all its text from the order-wide data, not from the item, so
			// every summary row shows the same values.
			holder.totalText.setText(this.data.amounts.total);
			holder.payableText.setText(this.data.amounts.payable);
			holder.paidText.setText(this.data.amounts.paid);

			holder.balanceText.setText(this.data.charges.balance);
			holder.feeText.setText(this.data.charges.fee);

		} else {
			OrderItemHolder itemHolder = null;
			if ((convertView == null) || (convertView.getTag() == null)) {
				itemHolder = new OrderItemHolder(this);
				convertView = this.inflater.inflate(
						2130903209, null);
				itemHolder.icon = ((ImageView) convertView
						.findViewById(R.id.order_detail_item_icon));

				itemHolder.noteText = ((TextView) convertView
						.findViewById(R.id.order_detail_item_note));
				itemHolder.nameText = ((TextView) convertView
						.findViewById(R.id.order_detail_item_name));
				itemHolder.descText = ((TextView) convertView
						.findViewById(R.id.order_detail_item_desc));
				itemHolder.priceText = ((TextView) convertView
						.findViewById(R.id.order_item_paid));
				itemHolder.quantityText = ((TextView) convertView
						.findViewById(R.id.order_item_quantity));
				itemHolder.firstActionButton = ((TextView) convertView
						.findViewById(R.id.order_item_ext_btn1));
				itemHolder.secondActionButton = ((TextView) convertView
						.findViewById(R.id.order_item_ext_btn2));
			} else {
				itemHolder = (OrderItemHolder) convertView.getTag();
			}
			// The product image is loaded through the activity's image loader, with the URL built
			// by ApiClient.buildImageUrl from the item's imageUrl and two zero arguments.
			activity.imageLoader.loadImage(activity,
					ApiClient.buildImageUrl(activity, item.imageUrl, 0, 0), itemHolder.icon, 0, 0, 0, null, 0);

			// The description line is hidden when its text is null or empty, so the row shrinks
			// instead of showing a blank line.
			if ((item.description != null) && (!item.description.equals(""))) {
				itemHolder.descText.setVisibility(View.VISIBLE);
				itemHolder.descText.setText(item.description);
			} else {
				itemHolder.descText.setVisibility(View.GONE);
			}
			itemHolder.nameText.setText(item.name);
			itemHolder.noteText.setText(item.note);
			itemHolder.priceText.setText(item.price.format());
			// The quantity text is a resource string with the item's quantity appended directly,
			// with no separator.
			itemHolder.quantityText.setText(activity
					.getString(2131165553)
					+ item.quantity);
			// Null actions hide both buttons. Otherwise action 0 drives the first button and
			// action 1 the second, and each button is hidden when its index is missing or its
			// entry is null.
			if (item.actions == null) {
				itemHolder.firstActionButton.setVisibility(View.GONE);
				itemHolder.secondActionButton.setVisibility(View.GONE);
			} else {
				if ((item.actions.size() > 0) && (item.actions.get(0) != null)) {
					itemHolder.firstActionButton.setVisibility(View.VISIBLE);
					itemHolder.firstActionButton.setText(((ActionItem) item.actions.get(0)).title);
					// Types 244 and 245 get one background and text colour, and every other type
					// gets a second background with white text.
					if ((((ActionItem) item.actions.get(0)).actionType == 244)
							|| (((ActionItem) item.actions.get(0)).actionType == 245)) {
						itemHolder
								.firstActionButton
								.setBackgroundResource(2130837549);
						itemHolder.firstActionButton.setTextColor(activity.getResources()
								.getColor(2131230817));
					} else {
						itemHolder
								.firstActionButton
								.setBackgroundResource(2130837565);
						itemHolder.firstActionButton.setTextColor(Color.WHITE);
					}
					itemHolder.firstActionButton.setOnClickListener(new OrderFirstActionClickListener(this, item));

				} else {
					itemHolder.firstActionButton.setVisibility(View.GONE);
				}
				// The second button follows the same rules as the first at index 1, so an actions
				// list of size 1 shows only the first button.
				if ((item.actions.size() > 1) && (item.actions.get(1) != null)) {
					itemHolder.secondActionButton.setVisibility(View.VISIBLE);
					itemHolder.secondActionButton.setText(((ActionItem) item.actions.get(1)).title);
					if ((((ActionItem) item.actions.get(1)).actionType == 244)
							|| (((ActionItem) item.actions.get(1)).actionType == 245)) {
						itemHolder
								.secondActionButton
								.setBackgroundResource(2130837549);
						itemHolder.secondActionButton.setTextColor(activity.getResources()
								.getColor(2131230817));
					} else {
						itemHolder
								.secondActionButton
								.setBackgroundResource(2130837565);
						itemHolder.secondActionButton.setTextColor(Color.WHITE);
					}
					itemHolder.secondActionButton.setOnClickListener(new OrderSecondActionClickListener(this,
							item));

				} else {
					itemHolder.secondActionButton.setVisibility(View.GONE);
				}
			}
			// The whole row opens the item through OrderItemClickListener; this listener is set on
			// item rows only, not on the totals row.
			convertView.setOnClickListener(new OrderItemClickListener(this, item));
		}
		return convertView;
	}
}
