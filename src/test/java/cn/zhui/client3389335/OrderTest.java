/*
 * Robolectric tests for the order screens against a local StubServer: the order list and its
 * status filters, the order detail with its line buttons, filing a dispute, package logistics, and
 * failed loads. Each test first buys through the CartTest helpers, then marks orders paid or
 * shipped in the stub's routes, and only then opens a screen by action type. Screens are read
 * through the list helper, which waits for the page to be added to the activity's content. Intents
 * are read through started, which consumes them.
 */
package cn.zhui.client3389335;

import static cn.zhui.client3389335.CartTest.await;
import static cn.zhui.client3389335.CartTest.buy;
import static cn.zhui.client3389335.CartTest.open;
import static cn.zhui.client3389335.CartTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import cn.zhui.client3389335.server.CartRoutes;
import cn.zhui.client3389335.server.OrderRoutes;
import cn.zhui.client3389335.server.StubServer;
import cn.zhui.client3389335.view.WeShopLogisticView;
import cn.zhui.client3389335.view.WeShopMyOrderView;
import cn.zhui.client3389335.view.WeShopOrderDetailPage;
import unnamed.ActionDispatcher;
import unnamed.ActionItem;

@RunWith(RobolectricTestRunner.class)
public class OrderTest {
	@Before
	public void server() throws Exception {
		StubServer.start();
		// The tests refer to orders by ID 1 and 2 right after buying, so the routes' cart and
		// order state must be cleared before each test.
		CartRoutes.reset();
	}

	/** Order 1: a cup, paid and shipped; order 2: another cup, unpaid. */
	private static void orders() {
		// The order is buy, mark paid, ship; shipping comes after payment here, and the logistics
		// and dispute buttons the detail tests use appear on order 1.
		buy(4, 1);
		CartRoutes.markPaid(1);
		OrderRoutes.ship(1);
		buy(4, 1);
	}

	private static ListView list(BaseActivity activity) {
		// The page is added asynchronously, so the wait must come first; indexing an empty content
		// group would return null.
		await(() -> activity.content.getChildCount() > 0);
		// The page's list is the second child (index 1) of its root group; this holds only for the
		// list and detail pages these tests open.
		return (ListView) ((ViewGroup) activity.content.getChildAt(0)).getChildAt(1);
	}

	private static Intent started(BaseActivity activity) {
		// peekNextStartedActivity leaves the intent in place for the wait, and
		// getNextStartedActivity then removes it. Successive calls therefore return successive
		// intents, as the detail test relies on.
		await(() -> shadowOf(activity).peekNextStartedActivity() != null);
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void myOrdersShowTheOrdersOfAStateOrItsHint() {
		buy(4, 1);
		buy(5, 2);
		CartRoutes.markPaid(1);
		// The launcher's first screen is built through its full lifecycle so that its entries load
		// from the stub.
		main home = Robolectric.buildActivity(main.class).setup().get();
		await(() -> texts(home).contains("我的订单"));
		((View) text(home.getWindow().getDecorView(), "我的订单").getParent()).performClick();
		// The wait needs both conditions, because the list can exist before its rows arrive.
		await(() -> home.content.getChildAt(0) instanceof WeShopMyOrderView && list(home).getCount() == 2);
		// Row 0 is order 2, the newer and unpaid one. Its summary names the cup and 等2种, so the
		// second buy's order holds both items.
		assertTrue(((TextView) list(home).getAdapter().getView(0, null, list(home))).getText().toString()
				.startsWith("订单2 待付款\n保温杯 等2种 ¥69.50"));
		// Order 1 was marked paid, so filtering by status 3 leaves only the unpaid order 2.
		BaseActivity unpaid = open(ActionDispatcher.MY_ORDERS, "&Status=3");
		assertEquals(1, list(unpaid).getCount());
		// The row is clicked through the list with a null view; the detail intent must carry the
		// order detail extra.
		list(unpaid).performItemClick(null, 0, 0);
		Intent detail = started(unpaid);
		assertTrue(detail.hasExtra("OrderDetailInfo"));
		// No order has reached status 6, so the page shows its hint text instead of rows, found
		// here by the substring 没有.
		BaseActivity done = open(ActionDispatcher.MY_ORDERS, "&Status=6");
		await(() -> done.content.getChildCount() > 0);
		assertEquals("没有已完成的订单", text(done.content, "没有").getText().toString());
	}

	/**
	 * Joins every text view of the window with a '|' after each one. Contains checks then match a
	 * whole label and never run across two neighbours.
	 */
	private static String texts(BaseActivity activity) {
		StringBuilder all = new StringBuilder();
		for (TextView text : CartTest.texts(activity.getWindow().getDecorView())) {
			all.append(text.getText()).append('|');
		}
		return all.toString();
	}

	@Test
	public void theDetailShowsLinesAmountsAndRunsItsButtons() {
		orders();
		BaseActivity activity = open(ActionDispatcher.ORDER_DETAIL, "&OrderID=1");
		ListView rows = list(activity);
		// Row 0 is the order's single line, built directly from the adapter; row 1 is the summary.
		View line = rows.getAdapter().getView(0, null, rows);
		assertEquals("保温杯", text(line, "保温杯").getText().toString());
		assertEquals("数量：1", text(line, "数量").getText().toString());
		assertEquals("¥45.50", text(line, "¥").getText().toString());
		assertEquals("评价", text(line, "评价").getText().toString());
		View summary = rows.getAdapter().getView(1, null, rows);
		// One cup at ¥45.50 with quantity 1 gives a payable amount of ¥45.50.
		assertEquals("应付: ¥45.50", text(summary, "应付").getText().toString());
		// Each button starts its own intent, and started consumes them in order: buy again gives
		// BUY, the line gives the item, and the logistics button gives LogisticInfo.
		text(line, "再次购买").performClick();
		assertEquals(ActionDispatcher.BUY, ((ActionItem) started(activity).getSerializableExtra("ActionItem")).actionType);
		line.performClick();
		// Clicking the line itself opens item 4, the item bought in orders().
		assertEquals("&ItemID=4", ((ActionItem) started(activity).getSerializableExtra("ActionItem")).actionParam);
		text(activity.content, "查看物流").performClick();
		assertTrue(started(activity).hasExtra("LogisticInfo"));
	}

	@Test
	public void aDisputeThatWentThroughReloadsTheDetail() {
		orders();
		BaseActivity activity = open(ActionDispatcher.ORDER_DETAIL, "&OrderID=1");
		// Order 1 is paid and shipped, which is why it offers the dispute button.
		await(() -> texts(activity).contains("申请维权"));
		TextView argue = text(activity.content, "申请维权");
		argue.performClick();
		// Right after the click, the detail's second action is disabled, so it can't be tapped
		// twice while the dispute screen is open.
		assertTrue(!WeShopOrderDetailPage.getDetail((WeShopOrderDetailPage) activity.content.getChildAt(0)).actions.get(1).enabled);
		Intent intent = shadowOf(activity).getNextStartedActivityForResult().intent;
		// The dispute screen is built from the exact intent the detail started for a result.
		WeShopArgueActivity screen = Robolectric.buildActivity(WeShopArgueActivity.class, intent).setup().get();
		WeShopArgueActivity.getMessageInput(screen).setText("商品破损");
		text(screen.getWindow().getDecorView(), "提交维权").performClick();
		await(screen::isFinishing);
		// A submitted dispute finishes the screen with result code 60235, and that code is passed
		// back to the detail next.
		assertEquals(60235, shadowOf(screen).getResultCode());
		// Feeding the result back makes the detail reload, and the new status text then appears.
		shadowOf(activity).receiveResult(intent, 60235, null);
		await(() -> texts(activity).contains("维权中"));
		assertTrue(texts(activity), texts(activity).contains("订单1 维权中"));
	}

	@Test
	public void aRefusedDisputeShowsTheMessageAndBackCloses() {
		orders();
		ActionItem item = new ActionItem();
		item.actionType = ActionDispatcher.ARGUE;
		// Order 2 is unpaid, and the stub refuses a dispute on it with a toast.
		item.actionParam = "&OrderID=2";
		WeShopArgueActivity screen = Robolectric.buildActivity(WeShopArgueActivity.class,
				new Intent().putExtra("ActionItem", item)).setup().get();
		WeShopArgueActivity.getMessageInput(screen).setText("不想要了");
		text(screen.getWindow().getDecorView(), "提交维权").performClick();
		await(() -> "该订单不能申请维权".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("该订单不能申请维权", ShadowToast.getTextOfLatestToast());
		// Replaces the dispute route with one that throws and keeps the previous route. It is put
		// back right after the wait, before the assertions run.
		StubServer.Route old = StubServer.route("/weshop/order/WsOrderArgue", q -> { throw new Exception("down"); });
		text(screen.getWindow().getDecorView(), "提交维权").performClick();
		await(() -> "网络错误，请重试".equals(ShadowToast.getTextOfLatestToast()));
		StubServer.route("/weshop/order/WsOrderArgue", old);
		assertEquals("网络错误，请重试", ShadowToast.getTextOfLatestToast());
		// After a failed request, the progress dialog must be closed.
		assertTrue(!WeShopArgueActivity.getProgressDialog(screen).isShowing());
		text(screen.getWindow().getDecorView(), "取消").performClick();
		assertTrue(screen.isFinishing());
	}

	@Test
	public void logisticsShowTheSelectedPackageAndATabLoadsItsOwn() {
		// The order is made from the second buy. It carries both items, one per package, which is
		// why two package tabs exist.
		buy(4, 1);
		buy(5, 1);
		CartRoutes.markPaid(2);
		OrderRoutes.ship(2);
		// Package=1 selects the first package, the cup, whose tracking number ends in SF1000201.
		BaseActivity activity = open(ActionDispatcher.LOGISTIC, "&OrderID=2&Package=1");
		await(() -> activity.content.getChildCount() > 0);
		WeShopLogisticView view = (WeShopLogisticView) activity.content.getChildAt(0);
		assertTrue(text(view, "顺丰速运").getText().toString().endsWith("SF1000201"));
		assertTrue(texts(activity).contains("商家已发货：保温杯"));
		// Tapping the second tab loads that package's own tracking. The wait is on the notebook's
		// text because the load is asynchronous.
		text(WeShopLogisticView.getTabContainer(view), "包裹2").performClick();
		await(() -> texts(activity).contains("商家已发货：笔记本"));
		assertTrue(text(view, "顺丰速运").getText().toString().endsWith("SF1000202"));
		assertTrue(text(WeShopLogisticView.getTabContainer(view), "包裹2").isSelected());
	}

	@Test
	public void failedLoadsShowTheirMessage() {
		orders();
		// Order 99 was never made, so the detail's load fails with a toast and shows no page.
		open(ActionDispatcher.ORDER_DETAIL, "&OrderID=99");
		await(() -> "订单不存在".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("订单不存在", ShadowToast.getTextOfLatestToast());
		BaseActivity activity = open(ActionDispatcher.ORDER_DETAIL, "&OrderID=1");
		await(() -> texts(activity).contains("申请维权"));
		text(activity.content, "申请维权").performClick();
		// Clearing the routes after the dispute click removes order 1. The reload triggered by the
		// result then fails, and this failure appears as an alert dialog rather than a toast.
		CartRoutes.reset();
		shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, 60235, null);
		await(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& "订单不存在".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("订单不存在", shadowOf(dialog).getMessage().toString());
		// The positive button closes the dialog; the wait allows the dismissal to be processed.
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		await(() -> !dialog.isShowing());
		assertTrue(!dialog.isShowing());
	}
}
