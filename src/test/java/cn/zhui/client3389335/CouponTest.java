/*
 * Robolectric tests for the coupon screens. Each test starts the stub server and resets the coupon
 * routes to 25 coupons. The coupons screen is opened the way the app opens it: the COUPONS action
 * is dispatched, the started intent is captured, and MyCouponActivity is built from it. Tests then
 * wait on the list adapter's row count and check row contents, accept and reject buttons, code
 * redemption and reloads. In these tests the adapter holds one row more than the count given to
 * CouponRoutes.reset (3 gives 4, 5 gives 6, 25 gives 26).
 */
package cn.zhui.client3389335;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.zhui.client3389335.server.CouponRoutes;
import cn.zhui.client3389335.server.StubServer;
import cn.zhui.client3389335.view.MListView;
import unnamed.ActionDispatcher;
import unnamed.ActionItem;

@RunWith(RobolectricTestRunner.class)
public class CouponTest {
	@Before
	public void server() throws Exception {
		StubServer.start();
		// Reset for every test, so coupons redeemed or accepted in one test do not change another
		// test's row counts.
		CouponRoutes.reset(25);
	}

	private static ActionItem action(int type, String param) {
		ActionItem item = new ActionItem();
		item.actionType = type;
		item.actionParam = param;
		return item;
	}

	/** Opens the coupons screen as the app does for the action. */
	private static MyCouponActivity open(String param) {
		BaseActivity from = Robolectric.buildActivity(BaseActivity.class).setup().get();
		// The null third argument is passed as is, and the intent this dispatch starts is the one
		// the screen is built from.
		ActionDispatcher.dispatch(from, action(ActionDispatcher.COUPONS, param), null);
		Intent intent = shadowOf(from).getNextStartedActivity();
		return Robolectric.buildActivity(MyCouponActivity.class, intent).setup().get();
	}

	private static ListView rows(MyCouponActivity a, int count) {
		ListView list = MyCouponActivity.getListView(a);
		// Waits for the exact count; the assertion reads a null adapter as 0, so a failure reports
		// a number rather than throwing a NullPointerException.
		Ui.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == count);
		assertEquals(count, list.getAdapter() == null ? 0 : list.getAdapter().getCount());
		return list;
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void myCouponsLoadPageByPageAndATapOpensTheCouponsAction() {
		MyCouponActivity a = open("");
		// The first page shows 21 of the 26 rows, so the list must not be on its last page yet.
		ListView list = rows(a, 21);
		assertFalse(MyCouponActivity.getListView(a).lastPage);
		View row = list.getAdapter().getView(2, null, list);
		assertEquals("优惠券2", text(row, R.id.coupon_title));
		assertEquals("¥6", text(row, R.id.coupon_price));
		assertEquals("满60元可用", text(row, R.id.comment_gender));
		// Clicking position 2 must start an activity whose ActionItem carries &ListID=3.
		list.getOnItemClickListener().onItemClick(list, row, 2, 2);
		ActionItem next = (ActionItem) shadowOf(a).getNextStartedActivity().getSerializableExtra("ActionItem");
		assertEquals("&ListID=3", next.actionParam);
		// Laying out every row scrolls the list to its end, which loads page 2 on a worker thread;
		// no further layout may run until its rows are posted, or the list sees them unannounced.
		shadowOf(list).populateItems();
		// After page 2 the list holds 26 rows and must be flagged as on its last page.
		rows(a, 26);
		assertTrue(MyCouponActivity.getListView(a).lastPage);
		assertEquals("有效期：长期有效", text(list.getAdapter().getView(4, null, list), R.id.coupon_validity));
	}

	@Test
	public void availableCouponsShowOffersWhoseButtonsAcceptOrReject() {
		// ft=-2 lists the offers, 29 rows in total.
		MyCouponActivity a = open("&ft=-2");
		ListView list = rows(a, 29);
		View gift = list.getAdapter().getView(1, null, list);
		assertEquals("好友赠送的礼品券", text(gift, R.id.coupon_title));
		assertEquals(View.GONE, gift.findViewById(R.id.coupon_price).getVisibility());
		// Row 2 is built on row 1's view, so the adapter must make the price visible again on a
		// reused view; row 3 built on row 2's view must clear the note to "".
		View off = list.getAdapter().getView(2, gift, list);
		assertEquals(View.VISIBLE, off.findViewById(R.id.coupon_price).getVisibility());
		assertEquals("¥20", text(off, R.id.coupon_price));
		assertEquals("满200元可用", text(off, R.id.item_hint));
		assertEquals("数量：1/5", text(off, R.id.comment_gender));
		assertEquals("满200减20", text(off, R.id.coupon_note));
		assertEquals("", text(list.getAdapter().getView(3, off, list), R.id.coupon_note));
		// Accepting the offer in row 2 changes what row 3 shows, and the new row 3 has no accept
		// button, so findViewById returns null.
		list.getAdapter().getView(2, null, list).findViewById(R.id.coupon_use).performClick();
		Ui.idleUntil(() -> "好友赠送的满减券".equals(title(a, 3)));
		assertEquals("好友赠送的满减券", title(a, 3));
		assertEquals(null, list.getAdapter().getView(3, null, list).findViewById(R.id.coupon_use));
		// Rejecting row 1 through the detail dialog's negative button removes it: 29 rows become
		// 28.
		list.getAdapter().getView(1, null, list).findViewById(R.id.coupon_detail).performClick();
		AlertDialog detail = (AlertDialog) ShadowDialog.getLatestDialog();
		detail.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		rows(a, 28);
		assertEquals("好友赠送的折扣券", title(a, 1));
	}

	private static String title(MyCouponActivity a, int row) {
		// The row is built with no convertView and no parent, so it always reflects the adapter's
		// current data.
		return text(MyCouponActivity.getListView(a).getAdapter().getView(row, null, null), R.id.coupon_title);
	}

	@Test
	public void aRedeemedCodeShowsItsCouponOnceAndEmptyOrRefusedCodesDont() {
		MyCouponActivity a = open("");
		rows(a, 21);
		// An empty code closes the dialog without sending any WsDrawCoupon request.
		Dialog redeem = redeem(a, "");
		assertFalse(redeem.isShowing());
		assertFalse(StubServer.requests.stream().anyMatch(r -> r.contains("WsDrawCoupon")));
		redeem(a, "WELCOME10");
		// The wait needs a different, showing dialog that contains the drawn coupon's body, not
		// just any new dialog.
		Ui.idleUntil(() -> ShadowDialog.getLatestDialog() != redeem && ShadowDialog.getLatestDialog().isShowing()
				&& ShadowDialog.getLatestDialog().findViewById(R.id.coupon_body) != null);
		Dialog drawn = ShadowDialog.getLatestDialog();
		assertEquals("新人券", text(drawn.findViewById(R.id.coupon_body), R.id.coupon_title));
		// Confirming the drawn coupon reloads the list: the page count must reach 2 and row 1 must
		// show the new coupon.
		drawn.findViewById(R.id.coupon_ok).performClick();
		ListView list = MyCouponActivity.getListView(a);
		Ui.idleUntil(() -> MyCouponActivity.getPageCount(a) == 2 && "新人券".equals(
				text(list.getAdapter().getView(1, null, list), R.id.coupon_title)));
		assertEquals("新人券", text(list.getAdapter().getView(1, null, list), R.id.coupon_title));
		// A code that was already used must show the server's refusal toast and dismiss the
		// progress dialog.
		redeem(a, "WELCOME10");
		Ui.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("兑换码无效或已使用", ShadowToast.getTextOfLatestToast());
		assertFalse(MyCouponActivity.getProgressDialog(a).isShowing());
		// The redeem route is replaced with one that throws, and the returned old route is put
		// back right after the wait.
		StubServer.Route old = StubServer.route("/weshop/coupon/WsDrawCoupon", q -> { throw new Exception("down"); });
		redeem(a, "WELCOME10");
		Ui.idleUntil(() -> "网络错误，请重试".equals(ShadowToast.getTextOfLatestToast()));
		StubServer.route("/weshop/coupon/WsDrawCoupon", old);
		assertEquals("网络错误，请重试", ShadowToast.getTextOfLatestToast());
		assertFalse(MyCouponActivity.getProgressDialog(a).isShowing());
	}

	private static Dialog redeem(MyCouponActivity a, String code) {
		// Opens the redeem dialog, types the code and confirms; the returned dialog is the input
		// dialog, not any dialog shown afterwards.
		a.findViewById(R.id.coupon_redeem).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.coupon_code)).setText(code);
		dialog.findViewById(R.id.coupon_ok).performClick();
		return dialog;
	}

	@Test
	public void anEmptyListSaysSoAndBothReloadsLoadAgain() throws Exception {
		// With no coupons the empty view must be shown and the list hidden.
		CouponRoutes.reset(0);
		MyCouponActivity a = open("");
		View empty = MyCouponActivity.getEmptyView(a);
		Ui.idleUntil(() -> empty.getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, MyCouponActivity.getListView(a).getVisibility());
		CouponRoutes.reset(3);
		// Tapping the empty view loads again: 3 coupons give 4 rows, and the empty view is hidden.
		empty.performClick();
		rows(a, 4);
		assertEquals(View.GONE, empty.getVisibility());
		CouponRoutes.reset(5);
		// The reload button loads again as well: 5 coupons give 6 rows.
		a.findViewById(R.id.coupon_reload).performClick();
		rows(a, 6);
	}

	@Test
	public void usableCouponsForAnOrderAreListedInPlaceOrInTheirOwnScreen() {
		// Opened as a screen's own ActionItem, the order-coupons action fills the activity's
		// content with an MListView; Total=100 gives 16 rows.
		Intent tab = new Intent().putExtra("ActionItem", action(ActionDispatcher.ORDER_COUPONS, "&Total=100"));
		BaseActivity home = Robolectric.buildActivity(BaseActivity.class, tab).setup().get();
		Ui.idleUntil(() -> home.content.getChildAt(0) instanceof MListView
				&& MListView.getAdapter((MListView) home.content.getChildAt(0)) != null);
		ListView list = MListView.getListView((MListView) home.content.getChildAt(0));
		assertEquals(16, list.getAdapter().getCount());
		// Dispatching the same action from that activity starts a new screen instead; Total=50
		// gives 13 rows there.
		ActionDispatcher.dispatch(home, action(ActionDispatcher.ORDER_COUPONS, "&Total=50"), null);
		Ui.idleUntil(() -> shadowOf(home).peekNextStartedActivity() != null);
		BaseActivity screen = Robolectric.buildActivity(BaseActivity.class,
				shadowOf(home).getNextStartedActivity()).setup().get();
		assertEquals(13, MListView.getListView((MListView) screen.content.getChildAt(0)).getAdapter().getCount());
	}
}
