/*
 * Builds the cart screen in code: an empty message, a list that takes the remaining height, and a
 * bottom bar with the total and a checkout button. setData fills these from a CartResult and can
 * run again at any time. change sends a quantity update or a removal on a background thread,
 * fetches the whole cart anew and posts setData back through the handler, then refreshes the
 * activity's cart badge. addBadge creates that badge on the cart entry and stores it on the
 * activity so later changes update it.
 */
package cn.zhui.client3389335.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.zhui.client3389335.BaseActivity;
import cn.zhui.client3389335.R;
import unnamed.ActionDispatcher;
import unnamed.ActionResult;
import unnamed.ApiClient;
import unnamed.CartCountTask;
import unnamed.CartItem;
import unnamed.CartListAdapter;
import unnamed.CartResult;

/**
 * The cart: its lines, whose quantity can change and which can be removed, the total and the
 * checkout button. After a change the cart loads again and the cart badge follows.
 */
public class WeShopCartView extends LinearLayout {
	private BaseActivity activity;
	private CartResult cart;
	private final ListView listView;
	private final TextView emptyText;
	private final TextView totalText;
	private final TextView checkoutButton;
	private final Handler handler = new Handler();

	public WeShopCartView(Context context) {
		super(context);
		setOrientation(VERTICAL);
		emptyText = new TextView(context);
		emptyText.setText(R.string.cart_empty);
		emptyText.setGravity(Gravity.CENTER);
		// Padding values here and below are raw pixels, as setPadding takes them.
		emptyText.setPadding(0, 48, 0, 48);
		addView(emptyText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		listView = new ListView(context);
		// Height 0 with weight 1 gives the list whatever height the empty text and the bar leave.
		addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
		LinearLayout bar = new LinearLayout(context);
		bar.setGravity(Gravity.CENTER_VERTICAL);
		bar.setPadding(16, 8, 16, 8);
		totalText = new TextView(context);
		bar.addView(totalText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
		checkoutButton = new TextView(context);
		checkoutButton.setText(R.string.cart_checkout);
		checkoutButton.setTextColor(Color.WHITE);
		checkoutButton.setBackgroundColor(getResources().getColor(R.color.cart_button));
		checkoutButton.setPadding(24, 12, 24, 12);
		bar.addView(checkoutButton);
		addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}

	/** Shows the cart. */
	public void setData(BaseActivity activity, CartResult cart) {
		this.activity = activity;
		this.cart = cart;
		boolean empty = cart.items.isEmpty();
		// The empty text and checkout button swap: with no items only the message shows, otherwise
		// only the button.
		emptyText.setVisibility(empty ? VISIBLE : GONE);
		checkoutButton.setVisibility(empty ? GONE : VISIBLE);
		// Symbol and total are joined by string concatenation before formatting, e.g. "$" and 12.5
		// give "$12.5".
		totalText.setText(getResources().getString(R.string.cart_total, cart.currencySymbol + cart.total));
		listView.setAdapter(new CartListAdapter(this, activity, cart.items, cart.currencySymbol));
		// The listener reads the fields at click time, so it acts on whatever cart the latest
		// setData stored.
		checkoutButton.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				ActionDispatcher.dispatch(WeShopCartView.this.activity, WeShopCartView.this.cart.action, null);
			}
		});
	}

	public void delete(CartItem item) {
		// Removal is a change to quantity 0, which change sends as a delete.
		change(item, 0);
	}

	public void setQuantity(CartItem item, int quantity) {
		// Zero or negative quantities are ignored here, so only delete can send 0.
		if (quantity > 0) {
			change(item, quantity);
		}
	}

	/** Sends the change (quantity 0 removes the line), then loads and shows the cart again. */
	private void change(final CartItem item, final int quantity) {
		new Thread(new Runnable() {
			public void run() {
				try {
					ActionResult result = quantity == 0 ? ApiClient.deleteFromCart(activity, item.skuId)
							: ApiClient.updateCart(activity, item.skuId, quantity);
					// On a refused change the error is shown and the cart is not reloaded, so the
					// screen keeps its old contents.
					if (!result.success) {
						ActionDispatcher.showError(activity, result.message, result);
						return;
					}
					// The whole cart is fetched again, still on the worker thread, so the lines
					// and total shown come from the fetched result rather than from a local edit.
					final CartResult again = ApiClient.fetchCart(activity);
					// Views may only be touched on the UI thread, so the redraw and the badge
					// update are posted to the handler.
					handler.post(new Runnable() {
						public void run() {
							setData(activity, again);
							new CartCountTask(activity, activity.cartBadge, null, false).execute();
						}
					});
				} catch (Exception e) {
					// Any exception, from either call, ends in the same network-error message.
					ActionDispatcher.showError(activity, activity.getString(R.string.network_error), null);
				}
			}
		}).start();
	}

	/** Puts the cart badge on the entry of an action that opens the cart, and fills it. */
	public static void addBadge(BaseActivity activity, LinearLayout entry, int actionType) {
		// Only cart actions get a badge; any other type leaves the entry unchanged.
		if (actionType != ActionDispatcher.CART) {
			return;
		}
		TextView badge = new TextView(activity);
		badge.setTextColor(Color.WHITE);
		badge.setTextSize(10);
		badge.setPadding(8, 0, 8, 0);
		badge.setBackgroundColor(activity.getResources().getColor(R.color.cart_badge));
		// The badge starts hidden and is handed to CartCountTask below.
		badge.setVisibility(GONE);
		entry.addView(badge, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		// Stored on the activity so change can refresh this same badge after each edit; a second
		// cart entry would replace the stored badge.
		activity.cartBadge = badge;
		new CartCountTask(activity, badge, null, false).execute();
	}
}
