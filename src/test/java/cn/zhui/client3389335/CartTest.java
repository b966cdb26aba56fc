/*
 * Robolectric tests for the order confirmation page, the cart tab and the order cart screen, all
 * talking to StubServer. CartRoutes.reset runs before each test so cart lines bought in one test
 * do not show up in another. buy opens the BUY action, whose confirm page also puts the SKU in the
 * server's cart, so later screens in the same test see those lines. texts and text locate widgets
 * by their shown text instead of ids, and await repeats Ui.idleUntil for slow runs. The static
 * MyApplication.cartCount and the main activity's badge are checked against the lines bought.
 */
package cn.zhui.client3389335;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import cn.zhui.client3389335.server.CartRoutes;
import cn.zhui.client3389335.server.StubServer;
import cn.zhui.client3389335.view.WeShopCartView;
import cn.zhui.client3389335.view.WeShopOrderCartView;
import cn.zhui.client3389335.view.WeShopOrderSubmitView;
import unnamed.ActionDispatcher;
import unnamed.ActionItem;
import unnamed.CartItem;
import unnamed.OrderCartAdapter;

@RunWith(RobolectricTestRunner.class)
public class CartTest {
	@Before
	public void server() throws Exception {
		StubServer.start();
		// The badge test expects exactly the three items it buys, which holds only if the server's
		// cart is reset first.
		CartRoutes.reset();
	}

	/** Waits up to 30 s, for a busy machine. */
	static void await(BooleanSupplier condition) {
		// Each round is one full Ui.idleUntil wait; the loop leaves as soon as the condition is
		// true, so a fast pass costs one check.
		for (int i = 0; i < 6 && !condition.getAsBoolean(); i++) {
			Ui.idleUntil(condition);
		}
	}

	static BaseActivity open(int type, String param) {
		ActionItem item = new ActionItem();
		item.actionType = type;
		item.actionParam = param;
		return Robolectric.buildActivity(BaseActivity.class, new Intent().putExtra("ActionItem", item)).setup().get();
	}

	/** The detail page's buy: order confirm of the SKU, which goes into the cart. */
	static WeShopOrderSubmitView buy(int sku, int count) {
		// For buy(1, 2) the param is "&ItemID=7&SkuID=1&BuyCount=2"; the item id is fixed and only
		// the SKU and count vary.
		BaseActivity activity = open(ActionDispatcher.BUY, "&ItemID=7&SkuID=" + sku + "&BuyCount=" + count);
		// The page is added once the server answers, so content has no child before that.
		await(() -> activity.content.getChildCount() > 0);
		return (WeShopOrderSubmitView) activity.content.getChildAt(0);
	}

	/**
	 * Depth first, children in index order, so get(0) is the first TextView in layout order.
	 * CheckBox and EditText are TextView subclasses and are collected too.
	 */
	static List<TextView> texts(View view) {
		List<TextView> found = new ArrayList<TextView>();
		if (view instanceof TextView) {
			found.add((TextView) view);
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				found.addAll(texts(((ViewGroup) view).getChildAt(i)));
			}
		}
		return found;
	}

	/**
	 * Returns the first match in layout order, so a short prefix picks the earliest widget; with
	 * no match it throws an AssertionError that names the prefix.
	 */
	static TextView text(View view, String start) {
		for (TextView text : texts(view)) {
			if (text.getText().toString().startsWith(start)) {
				return text;
			}
		}
		throw new AssertionError("no text " + start);
	}

	/**
	 * The clicked row is built through getView so listeners that read the clicked view get a real
	 * row.
	 */
	private static void pick(int position) {
		ListView list = Ui.find(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView(), ListView.class);
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
	}

	@Test
	public void confirmShowsTheOrderAndRecomputesItsTotalWithCouponAndPoints() {
		WeShopOrderSubmitView view = buy(1, 2);
		assertEquals("纯棉T恤 白色 L  ¥59.00 x2", texts(view).get(0).getText().toString());
		TextView total = WeShopOrderSubmitView.getTotalView(view);
		// 59.00 x2 is 118.00, but the page shows 108.00 before any coupon or points, and the next
		// figures are built on that.
		assertEquals("¥108.00", total.getText().toString());
		text(view, "优惠券").performClick();
		pick(1);
		// Coupon 1 is 9.5折: 108.00 × 0.95 = 102.60.
		await(() -> total.getText().toString().equals("¥102.60"));
		assertEquals("优惠券: 9.5折", text(view, "优惠券").getText().toString());
		((CheckBox) text(view, "使用500积分")).setChecked(true);
		// Using the 500 points takes off 5.00 more: 102.60 − 5.00 = 97.60.
		await(() -> total.getText().toString().equals("¥97.60"));
		assertEquals("¥97.60", total.getText().toString());
		text(view, "优惠券").performClick();
		pick(0);
		// Coupon 0 needs an order of at least 200, so choosing it brings up a refusal dialog
		// instead of a new total.
		await(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().startsWith("订单满200"));
		AlertDialog failed = ShadowAlertDialog.getLatestAlertDialog();
		failed.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		await(() -> !failed.isShowing());
		assertTrue(!failed.isShowing());
		// After the refusal is dismissed the previous coupon and points stay in effect.
		assertEquals("¥97.60", total.getText().toString());
	}

	@Test
	public void theQuantityDialogChangesTheCountAndSubmitOpensPayment() {
		WeShopOrderSubmitView view = buy(4, 1);
		text(view, "数量: 1").performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		// The dialog's "+" raises the count by one; the change only reaches the page when "确定" is
		// pressed.
		text(dialog.getWindow().getDecorView(), "+").performClick();
		text(dialog.getWindow().getDecorView(), "确定").performClick();
		assertEquals("数量: 2", WeShopOrderSubmitView.getQuantityText(view).getText().toString());
		// The new total is fetched again: 45.50 × 2 = 91.00.
		await(() -> WeShopOrderSubmitView.getTotalView(view).getText().toString().equals("¥91.00"));
		assertEquals("¥91.00", WeShopOrderSubmitView.getTotalView(view).getText().toString());
		assertEquals("保温杯 500ml  ¥45.50 x2", texts(view).get(0).getText().toString());
		assertEquals("商品金额: ¥91.00", text(view, "商品金额").getText().toString());
		text(view, "数量").performClick();
		// Cancel closes the dialog and leaves the count at 2.
		text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "取消").performClick();
		await(() -> !ShadowDialog.getLatestDialog().isShowing());
		assertTrue(!ShadowDialog.getLatestDialog().isShowing());
		text(view, "提交订单").performClick();
		BaseActivity host = WeShopOrderSubmitView.getHostActivity(view);
		await(() -> shadowOf(host).peekNextStartedActivity() != null);
		Intent next = shadowOf(host).getNextStartedActivity();
		assertEquals(WeShopPayActivity.class.getName(), next.getComponent().getClassName());
		// The pay activity gets the order id the stub returns, 1 here, as the long extra "TID".
		assertEquals(1L, next.getLongExtra("TID", 0));
	}

	@Test
	public void theCartTabShowsTheLinesWithTheirBadgeAndChangesThem() {
		// Lines of 1 and 2 items, so the badge counts items and not lines: 1 + 2 = 3.
		buy(4, 1);
		buy(3, 2);
		main home = Robolectric.buildActivity(main.class).setup().get();
		await(() -> home.cartBadge != null && home.cartBadge.getVisibility() == View.VISIBLE);
		assertEquals("3", home.cartBadge.getText().toString());
		assertEquals(3, MyApplication.cartCount);
		((ViewGroup) home.cartBadge.getParent()).performClick();
		await(() -> home.content.getChildAt(0) instanceof WeShopCartView);
		// The cart view's child at index 1 is its ListView; rows are built fresh through getView
		// so they show the current data.
		ListView rows = (ListView) ((ViewGroup) home.content.getChildAt(0)).getChildAt(1);
		View row = rows.getAdapter().getView(0, null, rows);
		assertEquals("保温杯", text(row, "保温杯").getText().toString());
		assertEquals("容量:500ml", text(row, "容量").getText().toString());
		assertEquals("¥45.50", text(row, "¥").getText().toString());
		// "+" on 保温杯 takes it from 1 to 2, and the badge goes from 3 to 4.
		text(row, "+").performClick();
		await(() -> "4".equals(home.cartBadge.getText().toString()));
		assertEquals("x2", text(rows.getAdapter().getView(0, null, rows), "x").getText().toString());
		// Deleting row 1, the line of 2, takes the badge from 4 to 2 and leaves one line.
		text(rows.getAdapter().getView(1, null, rows), "删除").performClick();
		await(() -> "2".equals(home.cartBadge.getText().toString()));
		assertEquals(1, rows.getAdapter().getCount());
		text(rows.getAdapter().getView(0, null, rows), "删除").performClick();
		// With nothing left the badge hides and the empty-cart text shows.
		await(() -> home.cartBadge.getVisibility() == View.GONE);
		assertEquals(0, MyApplication.cartCount);
		assertEquals(View.VISIBLE, text(home.content, "购物车是空的").getVisibility());
	}

	@Test
	public void theOrderCartShowsGroupPromotionsAndConfirmsWithTheChoices() throws Exception {
		buy(1, 6);
		buy(3, 1);
		buy(5, 2);
		BaseActivity activity = open(ActionDispatcher.ORDER_CART, "");
		await(() -> texts(activity.content).size() > 5);
		View view = activity.content.getChildAt(0);
		assertEquals("10元优惠", text(view, "10元").getText().toString());
		assertEquals("9折优惠", text(view, "9折").getText().toString());
		assertEquals("1件  ", text(view, "1件").getText().toString());
		assertEquals(View.VISIBLE, text(view, "限购5件").getVisibility());
		// Only one line has a note shown, so the id is visible once while the other rows keep it
		// hidden.
		assertEquals(1, texts(view).stream().filter(t -> t.getId() == R.id.order_cart_note && t.getVisibility() == View.VISIBLE).count());
		// The first text starting with "2" is the quantity field of the SKU 5 line, bought with 2;
		// typing 4 changes the count sent at confirm.
		EditText quantity = (EditText) text(view, "2");
		quantity.setText("4");
		((View) text(view, "9折优惠").getParent()).performClick();
		// The promotion's parent row opens a choice list; option 1 is the gift choice checked
		// next.
		pick(1);
		assertEquals("选择赠品", text(activity.content, "选择").getText().toString());
		assertEquals("赠品 赠送鞋带一副", text(activity.content, "赠品 赠送鞋带").getText().toString());
		text(activity.content, "确认订单").performClick();
		await(() -> shadowOf(activity).peekNextStartedActivity() != null);
		Intent next = shadowOf(activity).getNextStartedActivity();
		ActionItem confirm = (ActionItem) next.getSerializableExtra("ActionItem");
		// Lines go as SKU:quantity in cart order, with the typed 4 for SKU 5; the chosen
		// promotions follow in "Coupons".
		assertEquals("&Cart=1&Lines=1:6,3:1,5:4&Coupons=1:0,2:1", confirm.actionParam);
		List<CartItem> lines = List.of(new CartItem(new JSONObject().put("Name", "a").put("Quantity", 2)),
				new CartItem(new JSONObject().put("Name", "b").put("Quantity", 3)));
		// A standalone adapter on two plain lines checks how reused rows bind their quantity
		// field.
		OrderCartAdapter adapter = new OrderCartAdapter((WeShopOrderCartView) view, new ArrayList(lines), activity);
		// Row 0's view is passed back as convertView for row 1, so the same EditText is bound
		// twice.
		EditText field = (EditText) adapter.getView(1, adapter.getView(0, null, null), null)
				.findViewById(R.id.order_cart_quantity);
		assertEquals("3", field.getText().toString());
		field.setText("7");
		assertEquals(2, lines.get(0).quantity);
		assertEquals(7, lines.get(1).quantity);
	}

	@Test
	public void failuresAndAnEmptyCartShowTheirMessage() throws Exception {
		// SKU 99 is unknown to the stub, which answers with the "not found or off sale" message
		// shown as a toast.
		open(ActionDispatcher.BUY, "&SkuID=99&BuyCount=1");
		await(() -> "商品不存在或已下架".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("商品不存在或已下架", ShadowToast.getTextOfLatestToast());
		BaseActivity empty = open(ActionDispatcher.CART, "");
		await(() -> empty.content.getChildCount() > 0);
		assertEquals(View.VISIBLE, text(empty.content, "购物车是空的").getVisibility());
		// The system property sends later requests to port 1 on localhost, which the stub does not
		// serve, so the cart load fails with the network error toast.
		System.setProperty("app.server", "http://127.0.0.1:1");
		open(ActionDispatcher.CART, "");
		await(() -> "网络错误，请重试".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("网络错误，请重试", ShadowToast.getTextOfLatestToast());
	}
}
