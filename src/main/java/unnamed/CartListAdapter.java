/*
 * Binds each cart line to a recycled row and routes the row's taps back to the cart view. Each
 * row's arrow carries its own action panel as its tag and toggles it. The delete, minus and plus
 * buttons each carry the line they act on and hand it to the cart view's delete or quantity
 * change, which is where the list itself changes.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import cn.zhui.client3389335.BaseActivity;
import cn.zhui.client3389335.R;
import cn.zhui.client3389335.view.WeShopCartView;

/**
 * The cart's rows: image, title, spec, price, quantity and stock state; the arrow shows or hides
 * the row's actions: fewer, more and delete.
 */
public class CartListAdapter extends BaseAdapter implements View.OnClickListener {
	private final WeShopCartView cartView;
	private final BaseActivity activity;
	private final List<CartItem> items;
	private final String currency;

	public CartListAdapter(WeShopCartView cartView, BaseActivity activity, List<CartItem> items, String currency) {
		this.cartView = cartView;
		this.activity = activity;
		this.items = items;
		this.currency = currency;
	}

	public int getCount() {
		return items.size();
	}

	public Object getItem(int position) {
		return items.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View view, ViewGroup parent) {
		CartItemHolder holder;
		// Views are looked up once per inflated row and kept in the holder stored in the tag;
		// recycled rows reuse that holder.
		if (view == null) {
			view = LayoutInflater.from(activity).inflate(R.layout.cart_item, parent, false);
			holder = new CartItemHolder(cartView);
			holder.itemImage = (ImageView) view.findViewById(R.id.cart_image);
			holder.titleText = (TextView) view.findViewById(R.id.cart_title);
			holder.subtitleText = (TextView) view.findViewById(R.id.cart_subtitle);
			holder.priceText = (TextView) view.findViewById(R.id.cart_price);
			holder.quantityText = (TextView) view.findViewById(R.id.cart_quantity);
			holder.stateText = (TextView) view.findViewById(R.id.cart_state);
			holder.arrowImage = (ImageView) view.findViewById(R.id.cart_arrow);
			holder.contentLayout = (LinearLayout) view.findViewById(R.id.cart_content);
			holder.actionLayout = (LinearLayout) view.findViewById(R.id.cart_actions);
			holder.countText = (TextView) view.findViewById(R.id.cart_count);
			holder.deleteText = (TextView) view.findViewById(R.id.cart_delete);
			view.setTag(holder);
		} else {
			holder = (CartItemHolder) view.getTag();
		}
		CartItem item = items.get(position);
		activity.imageLoader.loadImage(activity, item.image, holder.itemImage, activity.defaultImage, 0, 0, null, 0);
		holder.titleText.setText(item.title);
		holder.subtitleText.setText(item.specInfo.getDisplayText());
		// Price shows two decimals after the currency: with currency "$" and price 12.5 the text
		// is "$12.50".
		holder.priceText.setText(currency + String.format("%.2f", item.price));
		holder.quantityText.setText("x" + item.quantity);
		holder.stateText.setText(item.state);
		holder.countText.setText(String.valueOf(item.quantity));
		// The arrow's tag is reset on every bind so a recycled row toggles its own action panel.
		holder.arrowImage.setTag(holder.actionLayout);
		holder.arrowImage.setOnClickListener(this);
		// Tags are set on every bind, not only when inflating, so a recycled row's buttons act on
		// the line now shown rather than the one it showed before.
		for (View button : new View[] { holder.deleteText, view.findViewById(R.id.cart_minus),
				view.findViewById(R.id.cart_plus) }) {
			button.setTag(item);
			button.setOnClickListener(this);
		}
		return view;
	}

	public void onClick(View view) {
		if (view.getId() == R.id.cart_arrow) {
			View actions = (View) view.getTag();
			actions.setVisibility(actions.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
			return;
		}
		// Only the delete, minus and plus buttons reach this point, each tagged with its line, so
		// any id other than delete or minus is taken as plus.
		CartItem item = (CartItem) view.getTag();
		if (view.getId() == R.id.cart_delete) {
			cartView.delete(item);
		} else if (view.getId() == R.id.cart_minus) {
			// The new quantity is the current one less one: from 1 this asks for 0, and the cart
			// view decides what that means.
			cartView.setQuantity(item, item.quantity - 1);
		} else {
			cartView.setQuantity(item, item.quantity + 1);
		}
	}
}
