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
import unnamed.ActionItem;

@RunWith(RobolectricTestRunner.class)
public class CouponTest {
	@Before
	public void server() throws Exception {
		StubServer.start();
		CouponRoutes.reset(25);
	}

	/** Opens the home's tab of that title and returns what it started, if anything. */
	private static Intent tab(main home, String title) {
		Ui.idleUntil(() -> home.content.getChildCount() > 0);
		View tabs = ((android.view.ViewGroup) home.content.getParent()).getChildAt(2);
		tabs.findViewWithTag("mText");
		for (int i = 0; i < ((android.view.ViewGroup) tabs).getChildCount(); i++) {
			View tab = ((android.view.ViewGroup) tabs).getChildAt(i);
			if (title.equals(((TextView) tab.findViewWithTag("mText")).getText().toString())) {
				tab.performClick();
			}
		}
		return shadowOf(home).getNextStartedActivity();
	}

	private static MyCouponActivity open(String title) {
		Intent intent = tab(Robolectric.buildActivity(main.class).setup().get(), title);
		return Robolectric.buildActivity(MyCouponActivity.class, intent).setup().get();
	}

	private static ListView rows(MyCouponActivity a, int count) {
		ListView list = MyCouponActivity.getListView(a);
		Ui.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == count);
		assertEquals(count, list.getAdapter() == null ? 0 : list.getAdapter().getCount());
		return list;
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void myCouponsLoadPageByPageAndATapOpensTheCouponsAction() {
		MyCouponActivity a = open("我的优惠券");
		ListView list = rows(a, 21);
		assertFalse(MyCouponActivity.getListView(a).lastPage);
		View row = list.getAdapter().getView(2, null, list);
		assertEquals("优惠券2", text(row, R.id.coupon_title));
		assertEquals("¥6", text(row, R.id.coupon_price));
		assertEquals("满60元可用", text(row, R.id.item_info));
		list.getOnItemClickListener().onItemClick(list, row, 2, 2);
		ActionItem next = (ActionItem) shadowOf(a).getNextStartedActivity().getSerializableExtra("ActionItem");
		assertEquals("&ListID=3", next.actionParam);
		shadowOf(list).populateItems();
		list.getAdapter().getView(20, null, list);
		list.setSelection(20);
		shadowOf(list).populateItems();
		rows(a, 26);
		assertTrue(MyCouponActivity.getListView(a).lastPage);
		assertEquals("有效期：长期有效", text(list.getAdapter().getView(4, null, list), R.id.coupon_validity));
	}

	@Test
	public void availableCouponsShowOffersWhoseButtonsAcceptOrReject() {
		MyCouponActivity a = open("领优惠券");
		ListView list = rows(a, 29);
		View gift = list.getAdapter().getView(1, null, list);
		assertEquals("好友赠送的礼品券", text(gift, R.id.coupon_title));
		assertEquals(View.GONE, gift.findViewById(R.id.coupon_price).getVisibility());
		View off = list.getAdapter().getView(2, gift, list);
		assertEquals(View.VISIBLE, off.findViewById(R.id.coupon_price).getVisibility());
		assertEquals("¥20", text(off, R.id.coupon_price));
		assertEquals("满200元可用", text(off, R.id.item_hint));
		assertEquals("数量：1/5", text(off, R.id.item_info));
		assertEquals("满200减20", text(off, R.id.coupon_note));
		assertEquals("", text(list.getAdapter().getView(3, off, list), R.id.coupon_note));
		list.getAdapter().getView(2, null, list).findViewById(R.id.coupon_use).performClick();
		Ui.idleUntil(() -> "好友赠送的满减券".equals(title(a, 3)));
		assertEquals("好友赠送的满减券", title(a, 3));
		assertEquals(null, list.getAdapter().getView(3, null, list).findViewById(R.id.coupon_use));
		list.getAdapter().getView(1, null, list).findViewById(R.id.coupon_detail).performClick();
		AlertDialog detail = (AlertDialog) ShadowDialog.getLatestDialog();
		detail.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		rows(a, 28);
		assertEquals("好友赠送的折扣券", title(a, 1));
	}

	private static String title(MyCouponActivity a, int row) {
		return text(MyCouponActivity.getListView(a).getAdapter().getView(row, null, null), R.id.coupon_title);
	}

	@Test
	public void aRedeemedCodeShowsItsCouponOnceAndEmptyOrRefusedCodesDont() {
		MyCouponActivity a = open("我的优惠券");
		rows(a, 21);
		Dialog redeem = redeem(a, "");
		assertFalse(redeem.isShowing());
		assertFalse(StubServer.requests.stream().anyMatch(r -> r.contains("WsDrawCoupon")));
		redeem(a, "WELCOME10");
		Ui.idleUntil(() -> ShadowDialog.getLatestDialog() != redeem && ShadowDialog.getLatestDialog().isShowing());
		Dialog drawn = ShadowDialog.getLatestDialog();
		assertEquals("新人券", text(drawn.findViewById(R.id.coupon_body), R.id.coupon_title));
		drawn.findViewById(R.id.coupon_ok).performClick();
		ListView list = MyCouponActivity.getListView(a);
		Ui.idleUntil(() -> MyCouponActivity.getPageCount(a) == 2 && "新人券".equals(
				text(list.getAdapter().getView(1, null, list), R.id.coupon_title)));
		assertEquals("新人券", text(list.getAdapter().getView(1, null, list), R.id.coupon_title));
		redeem(a, "WELCOME10");
		Ui.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("兑换码无效或已使用", ShadowToast.getTextOfLatestToast());
		assertFalse(MyCouponActivity.getProgressDialog(a).isShowing());
	}

	private static Dialog redeem(MyCouponActivity a, String code) {
		a.findViewById(R.id.coupon_redeem).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.coupon_code)).setText(code);
		dialog.findViewById(R.id.coupon_ok).performClick();
		return dialog;
	}

	@Test
	public void anEmptyListSaysSoAndBothReloadsLoadAgain() throws Exception {
		CouponRoutes.reset(0);
		MyCouponActivity a = open("我的优惠券");
		View empty = MyCouponActivity.getEmptyView(a);
		Ui.idleUntil(() -> empty.getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, MyCouponActivity.getListView(a).getVisibility());
		CouponRoutes.reset(3);
		empty.performClick();
		rows(a, 4);
		assertEquals(View.GONE, empty.getVisibility());
		CouponRoutes.reset(5);
		a.findViewById(R.id.coupon_reload).performClick();
		rows(a, 6);
	}

	@Test
	public void usableCouponsForAnOrderAreListedInTheTabOrTheirOwnScreen() {
		main home = Robolectric.buildActivity(main.class).setup().get();
		assertEquals(null, tab(home, "订单可用券"));
		Ui.idleUntil(() -> home.content.getChildAt(0) instanceof MListView
				&& MListView.getAdapter((MListView) home.content.getChildAt(0)) != null);
		ListView list = MListView.getListView((MListView) home.content.getChildAt(0));
		assertEquals(16, list.getAdapter().getCount());
		ActionItem item = new ActionItem();
		item.actionType = 272;
		item.actionParam = "&Total=50";
		unnamed.ActionDispatcher.dispatch(home, item, null);
		Ui.idleUntil(() -> shadowOf(home).peekNextStartedActivity() != null);
		BaseActivity screen = Robolectric.buildActivity(BaseActivity.class,
				shadowOf(home).getNextStartedActivity()).setup().get();
		assertEquals(13, MListView.getListView((MListView) screen.content.getChildAt(0)).getAdapter().getCount());
	}
}
