/*
 * Robolectric tests for the goods detail view that a BaseActivity shows for action type 9001 with
 * an ItemID. Each test starts the stub server, keeps its base URL and logs in with a fresh token.
 * open builds the activity, stores it in the activity field and waits for the parsed detail.
 * clicked and swipe use that field, so open must run before them. The tests cover the gallery and
 * side-menu swipe, the tabs, links to other screens, buying a SKU through to the order cart's
 * coupon dialog, the status line, and posting, answering and deleting replies.
 */
package cn.zhui.client3389335;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.net.URL;
import java.util.List;

import cn.zhui.client3389335.server.CartRoutes;
import cn.zhui.client3389335.server.StubServer;
import cn.zhui.client3389335.view.WeShopDetailPageView;
import unnamed.ActionDispatcher;
import unnamed.ActionItem;

@RunWith(RobolectricTestRunner.class)
public class DetailTest {
	/**
	 * Base URL returned by StubServer.start, used to post a comment directly by URL.
	 */
	private String base;
	private BaseActivity activity;

	@Before
	public void server() throws Exception {
		base = StubServer.start();
		MyApplication.isLoggedIn = true;
		// A token unique to each test, so comments posted in earlier tests are not counted as this
		// test's own when deleting.
		MyApplication.loginToken = "d" + System.nanoTime();
	}

	private WeShopDetailPageView open(long item) {
		ActionItem action = new ActionItem();
		action.actionType = 9001;
		action.actionParam = "&ItemID=" + item;
		activity = Robolectric.buildActivity(BaseActivity.class, new Intent().putExtra("ActionItem", action)).setup().get();
		WeShopDetailPageView view = (WeShopDetailPageView) activity.content.getChildAt(0);
		// Waits until the view holds parsed detail data, so every test starts from a filled page.
		Ui.idleUntil(() -> WeShopDetailPageView.getDetail(view) != null);
		return view;
	}

	private ActionItem clicked(View view, int id) {
		view.findViewById(id).performClick();
		// peek does not consume the started intent, so the get that follows still returns it.
		Ui.idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
		Intent next = shadowOf(activity).getNextStartedActivity();
		return (ActionItem) next.getSerializableExtra("ActionItem");
	}

	/** A swipe to the right by half the screen, below the title bar and gallery: it opens the side menu. */
	private void swipe() {
		// Both events share one time, and the finger moves from x=10 to x=10 plus half the screen
		// width at y=400; for a width of 480 it ends at x=250.
		long now = SystemClock.uptimeMillis();
		activity.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 400, 0));
		activity.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10 + activity.screenWidth / 2, 400, 0));
	}

	private static View row(WeShopDetailPageView view, int position) {
		ListView list = WeShopDetailPageView.getReplyListView(view);
		// Builds a fresh row with no convertView on each call, so it shows the adapter's current
		// data.
		return list.getAdapter().getView(position, null, list);
	}

	private static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	private static int replies(WeShopDetailPageView view) {
		return WeShopDetailPageView.getReplyListView(view).getAdapter().getCount();
	}

	private static void reply(WeShopDetailPageView view, String text) {
		WeShopDetailPageView.getReplyInput(view).setText(text);
		view.findViewById(R.id.detail_reply_send).performClick();
	}

	@Test
	public void theGalleryHoldsTheSideMenuAndTheTabsSwitch() {
		WeShopDetailPageView view = open(8);
		assertEquals("帆布包 8", text(view, R.id.detail_title));
		assertEquals(3, WeShopDetailPageView.getGallery(view).getAdapter().getCount());
		activity.setRootItems(new java.util.ArrayList<>());
		// With the gallery on picture 1 the swipe must not open the side menu; only on picture 0
		// does the overlay become visible.
		WeShopDetailPageView.getGallery(view).setSelection(1);
		swipe();
		assertEquals(View.GONE, activity.overlay.getVisibility());
		WeShopDetailPageView.getGallery(view).setSelection(0);
		swipe();
		assertEquals(View.VISIBLE, activity.overlay.getVisibility());
		// The shop and replies tabs switch which panel is visible.
		view.findViewById(R.id.detail_tab_shop).performClick();
		assertEquals(View.VISIBLE, view.findViewById(R.id.detail_shop_tab).getVisibility());
		assertEquals(View.GONE, view.findViewById(R.id.detail_replies_tab).getVisibility());
		view.findViewById(R.id.detail_tab_replies).performClick();
		assertEquals(View.VISIBLE, view.findViewById(R.id.detail_replies_tab).getVisibility());
	}

	@Test
	public void allPicturesOpenThePicturesScreen() {
		WeShopDetailPageView view = open(8);
		view.findViewById(R.id.detail_pictures).performClick();
		Intent next = shadowOf(activity).getNextStartedActivity();
		// Action type 200002 is expected, with the three pictures passed as a serialized list; the
		// second has sourceId "8-2".
		assertEquals(200002, ((ActionItem) next.getSerializableExtra("ActionItem")).actionType);
		List<?> pictures = (List<?>) next.getSerializableExtra("Pictures");
		assertEquals(3, pictures.size());
		assertEquals("8-2", ((unnamed.ImageItem) pictures.get(1)).sourceId);
	}

	@Test
	public void peopleShopAndLinksOpenTheirScreens() {
		WeShopDetailPageView view = open(8);
		ActionItem owner = clicked(view, R.id.detail_shop_owner);
		assertEquals("&hpUid=301", owner.actionParam);
		assertEquals("店主 阿明", ModuleTest.personName(owner));
		assertEquals("&hpUid=302", clicked(view, R.id.detail_shop_contact).actionParam);
		// The shop name opens a screen that is built and checked for the shop's name.
		view.findViewById(R.id.detail_shop_name).performClick();
		Ui.idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
		BaseActivity shop = Robolectric.buildActivity(BaseActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
		assertEquals("餐饮3号店", text(shop.content, R.id.around_detail_name));
		assertEquals(222, clicked(view, R.id.detail_link1).actionType);
		assertEquals("&ListID=2", clicked(view, R.id.detail_link2).actionParam);
		assertEquals("&ListID=1", clicked(view, R.id.detail_link3).actionParam);
		assertEquals("&TargetID=5008&CommentID=0", clicked(view, R.id.detail_shop_action).actionParam);
		// Once logged out, the message button is expected to give action type 200001, the same
		// type the buy button gives below.
		MyApplication.isLoggedIn = false;
		assertEquals(200001, clicked(view, R.id.detail_message).actionType);
	}

	@Test
	public void buyingAPromotedSkuOpensOrderConfirmAndTheOrderCartOffersItsGroupsCoupons() {
		CartRoutes.reset();
		WeShopDetailPageView view = open(8);
		view.findViewById(R.id.detail_buy).performClick();
		// The SKU panel opens with its arrow turned 180 degrees.
		assertEquals(View.VISIBLE, WeShopDetailPageView.getSkuPanel(view).getVisibility());
		assertEquals(180f, WeShopDetailPageView.getArrowView(view).getRotation(), 0);
		// A negative height means the LayoutParams hold MATCH_PARENT or WRAP_CONTENT again, so the
		// panel has finished opening.
		Ui.idleUntil(() -> WeShopDetailPageView.getSkuPanel(view).getLayoutParams().height < 0);
		// View id 73 is clicked, and the buy action below must carry SkuID=73.
		view.findViewById(73).performClick();
		// Child 2 of the count picker is its plus button; one click raises the count from 1 to 2,
		// giving BuyCount=2.
		TextView plus = (TextView) ((android.view.ViewGroup) WeShopDetailPageView.getCountPicker(view)).getChildAt(2);
		plus.performClick();
		MyApplication.isLoggedIn = false;
		assertEquals(200001, clicked(view, R.id.detail_buy).actionType);
		MyApplication.isLoggedIn = true;
		ActionItem buy = clicked(view, R.id.detail_buy);
		assertEquals(230, buy.actionType);
		assertEquals("&ItemID=8&SkuID=73&BuyCount=2", buy.actionParam);
		// The order-confirm screen built from the buy action must show content before the cart is
		// opened.
		BaseActivity confirm = Robolectric.buildActivity(BaseActivity.class, new Intent().putExtra("ActionItem", buy)).setup().get();
		CartTest.await(() -> confirm.content.getChildCount() > 0);
		BaseActivity cart = CartTest.open(ActionDispatcher.CART, "");
		CartTest.await(() -> cart.content.getChildCount() > 0);
		CartTest.text(cart.content, "去结算").performClick();
		BaseActivity orderCart = Robolectric.buildActivity(BaseActivity.class, shadowOf(cart).getNextStartedActivity()).setup().get();
		CartTest.await(() -> CartTest.texts(orderCart.content).size() > 5);
		((View) CartTest.text(orderCart.content, "10元优惠").getParent()).performClick();
		assertEquals("选择优惠", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
	}

	@Test
	public void theShopsStatusLineComesFromTheBackgroundRequest() {
		WeShopDetailPageView view = open(8);
		// The status line is filled later, so it is waited on and must read "评价", a number and
		// "条".
		Ui.idleUntil(() -> text(view, R.id.detail_status).length() > 0);
		assertTrue(text(view, R.id.detail_status).matches("评价 \\d+ 条"));
	}

	@Test
	public void repliesArePostedAnsweredOpenedAndDeleted() throws Exception {
		// Posts a comment under another token before the page opens, so item 11 starts with one
		// reply that is not the test user's.
		new URL(base + "/weshop/item/WsCommentAdd.json?TargetID=11&Content=nice&Token=other").openStream().close();
		WeShopDetailPageView view = open(11);
		assertEquals(1, replies(view));
		String name = text(row(view, 0), R.id.comment_user_name);
		assertEquals("nice", text(row(view, 0), R.id.comment_content));
		// Dropping the first two characters of the shown user name must give the id that the
		// avatar's hpUid carries.
		assertEquals("&hpUid=" + name.substring(2), clicked(row(view, 0), R.id.comment_avatar).actionParam);
		row(view, 0).findViewById(R.id.comment_reply).performClick();
		// The reply button pre-fills the input with "@name:".
		assertEquals("@" + name + ":", WeShopDetailPageView.getReplyInput(view).getText().toString());
		reply(view, "@" + name + ":谢谢");
		Ui.idleUntil(() -> replies(view) == 2);
		// The new reply is row 0, so the newest reply is listed first.
		assertEquals("@" + name + ":谢谢", text(row(view, 0), R.id.comment_content));
		String sent = Ui.lastRequest("/weshop/item/WsCommentAdd");
		// The trailing "&" ties the request to TargetID 11 exactly, and the request must also
		// carry the user id being answered.
		assertTrue(sent, sent.contains("TargetID=11&") && sent.contains("ReplyUserID=" + name.substring(2)));
		String token = MyApplication.loginToken;
		// Deleting with another token must show a dialog instead of sending anything; with the
		// real token restored, the delete removes the reply.
		MyApplication.loginToken = "someone-else";
		row(view, 0).findViewById(R.id.comment_delete).performClick();
		assertEquals("只能删除自己的评论", Ui.dialogMessage());
		MyApplication.loginToken = token;
		row(view, 0).findViewById(R.id.comment_delete).performClick();
		Ui.idleUntil(() -> replies(view) == 1);
		assertEquals("nice", text(row(view, 0), R.id.comment_content));
	}

	@Test
	public void deletingTheLastReplyShowsTheEmptyTextAndAFailedReplyItsMessage() {
		WeShopDetailPageView view = open(12);
		// Item 12 starts without replies, so the empty view is shown.
		assertEquals(View.VISIBLE, WeShopDetailPageView.getEmptyView(view).getVisibility());
		reply(view, "first");
		Ui.idleUntil(() -> replies(view) == 1);
		assertEquals(View.VISIBLE, WeShopDetailPageView.getCommentContainer(view).getVisibility());
		row(view, 0).findViewById(R.id.comment_delete).performClick();
		Ui.idleUntil(() -> replies(view) == 0);
		// Deleting the only reply hides the comment container and shows the empty text again.
		assertEquals(View.GONE, WeShopDetailPageView.getCommentContainer(view).getVisibility());
		assertEquals(View.VISIBLE, WeShopDetailPageView.getEmptyView(view).getVisibility());
		assertEquals("暂无评论", text(view, R.id.detail_empty_text));
		// With an empty token the reply is refused, and the dialog is checked without waiting.
		MyApplication.loginToken = "";
		reply(view, "second");
		assertEquals("请先登录", Ui.dialogMessage());
	}
}
