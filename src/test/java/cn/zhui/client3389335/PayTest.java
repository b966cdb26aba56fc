/*
 * Robolectric tests for the two payment screens, WeShopPayActivity for an order and
 * PaylistActivity for a pay list, against StubServer routes. dispatch builds an ActionItem, sends
 * it from a plain BaseActivity through ActionDispatcher, and hands the resulting intent to the
 * screen under test. The plug-in answers are posted straight to each screen's pay handler. The
 * helpers alert, next and answer wait with Ui.idleUntil, because requests and dialogs complete
 * asynchronously. Several tests swap or mark stub routes, and the last test restores its swapped
 * routes in a finally block.
 */
package cn.zhui.client3389335;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.os.Message;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.zhui.client3389335.server.CartRoutes;
import cn.zhui.client3389335.server.StubServer;
import unnamed.ActionDispatcher;
import unnamed.ActionItem;

@RunWith(RobolectricTestRunner.class)
public class PayTest {
	@Before
	public void server() throws Exception {
		StubServer.start();
	}

	/** Dispatches the action from a screen and returns the intent it started. */
	private static Intent dispatch(int type, String param, String payTypes) {
		// The source screen is a bare BaseActivity; only the activity it starts matters.
		BaseActivity from = Robolectric.buildActivity(BaseActivity.class).setup().get();
		ActionItem item = new ActionItem();
		item.actionType = type;
		item.actionParam = param;
		// The source ID 1002 and UI control 1 reach the server; the pay list test checks for
		// SourceID=1002 and UIControl=1 in the PayGet request.
		item.sourceId = "1002";
		item.uiControl = 1;
		// The comma list sets the pay options: "1,2,3,4,5" gives five rows, and "1,2" gives two.
		item.payTypeList = payTypes;
		ActionDispatcher.dispatch(from, item, null);
		Ui.idleUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
		return shadowOf(from).getNextStartedActivity();
	}

	private static ActivityController<WeShopPayActivity> payScreen(String tid) {
		// The toUID parameter goes into the action as well. The assertion checks that the screen
		// receives the TID parsed as a long, for example "1001" becomes 1001.
		Intent intent = dispatch(ActionDispatcher.PAY, "&TID=" + tid + "&toUID=7", "1,2,3,4,5");
		assertEquals(Long.parseLong(tid), intent.getLongExtra("TID", 0));
		return Robolectric.buildActivity(WeShopPayActivity.class, intent).setup();
	}

	/** Taps the pay option at that row. */
	private static void tap(Activity a, int row) {
		ListView list = a.findViewById(R.id.pay_options);
		list.getAdapter().getView(row, null, list).performClick();
	}

	private static String alert() {
		// A ProgressDialog is also an AlertDialog, so it is excluded; otherwise the wait could
		// stop at a loading spinner before the message dialog appears.
		Ui.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& ShadowAlertDialog.getLatestAlertDialog().isShowing()
				&& !(ShadowAlertDialog.getLatestAlertDialog() instanceof android.app.ProgressDialog));
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	private static Intent next(Activity a) {
		// The intent is consumed, so the next call waits for a newer one.
		Ui.idleUntil(() -> shadowOf(a).peekNextStartedActivity() != null);
		return shadowOf(a).getNextStartedActivity();
	}

	@Test
	public void thePayScreenOffersTheActionsPayTypesAndCancelShowsUnpaid() {
		WeShopPayActivity a = payScreen("1001").get();
		ListView list = a.findViewById(R.id.pay_options);
		// Five pay types give five rows, and row 4 is the fifth, labelled 全民付.
		assertEquals(5, list.getAdapter().getCount());
		assertEquals("全民付", ((TextView) list.getAdapter().getView(4, null, list).findViewById(R.id.label)).getText());
		a.findViewById(R.id.pay_cancel).performClick();
		assertEquals("确定取消支付吗？", alert());
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Ui.idleUntil(a::isFinishing);
		assertTrue(a.isFinishing());
		// The unpaid result screen is built from the intent the pay screen started, and its home
		// button then starts the launcher.
		BaseActivity result = Robolectric.buildActivity(BaseActivity.class, next(a)).setup().get();
		assertEquals("订单未支付", ((TextView) result.findViewById(R.id.pay_result)).getText().toString());
		result.findViewById(R.id.pay_result_home).performClick();
		assertEquals(main.class.getName(), next(result).getComponent().getClassName());
	}

	@Test
	public void theSecurePayPlugInPaysOnlyOnItsSuccessAnswer() {
		WeShopPayActivity a = payScreen("1001").get();
		tap(a, 0);
		// Row 0 first sends WsOrderPay with pay type 1, then shows the failure alert.
		assertEquals("订单支付失败", alert());
		assertTrue(StubServer.requests.stream().anyMatch(r -> r.startsWith("/weshop/order/WsOrderPay.json?TID=1001&TIDs=&PayType=1")));
		// The answer's out_trade_no T9 does not match order 1001, so the check fails. T1001
		// matches, and the screen finishes with buyok set.
		answer(a, "resultStatus={9000};memo={};result={out_trade_no=\"T9\"}");
		assertEquals("支付结果校验失败", alert());
		answer(a, "resultStatus={9000};memo={};result={out_trade_no=\"T1001\"}");
		assertTrue(a.isFinishing());
		assertTrue(next(a).getBooleanExtra("buyok", false));
	}

	/** A test's own call: the plug-in's answer; waits until the screen shows another dialog or finishes. */
	private static void answer(WeShopPayActivity a, String result) {
		// The dialog on screen now is kept, so the wait can tell when a different one appears,
		// compared by identity.
		AlertDialog shown = ShadowAlertDialog.getLatestAlertDialog();
		// Message what 1 carries the plug-in's result string as its obj.
		WeShopPayActivity.getPayHandler(a).sendMessage(Message.obtain(null, 1, result));
		Ui.idleUntil(() -> a.isFinishing() || ShadowAlertDialog.getLatestAlertDialog() != shown);
	}

	@Test
	public void withoutTheBankCardPlugInItAsksToInstallIt() {
		WeShopPayActivity a = payScreen("1001").get();
		tap(a, 1);
		assertEquals("需要安装支付插件，现在安装吗？", alert());
	}

	@Test
	public void aWebPaymentOpensThePayPageThenAsksTheServerWhetherItIsPaid() throws Exception {
		// A real order from the stub is used, because the test later marks that ID paid.
		String tid = order();
		ActivityController<WeShopPayActivity> c = payScreen(tid);
		WeShopPayActivity a = c.get();
		tap(a, 2);
		Intent page = next(a);
		assertEquals(PhoneGap.class.getName(), page.getComponent().getClassName());
		assertTrue(page.getStringExtra("url").endsWith("/pay/web?TID=" + tid + "&PayType=3"));
		// Pausing and resuming stands for returning from the web page, and that return is what
		// raises the "did you pay" question.
		c.pause().resume();
		assertEquals("您是否已完成支付？", alert());
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// The server still has the order unpaid, so the answer is a toast and the screen stays
		// open.
		Ui.idleUntil(() -> "订单尚未支付".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("订单尚未支付", ShadowToast.getTextOfLatestToast());
		CartRoutes.markPaid(Integer.parseInt(tid));
		// Once the order is marked paid, a cancelled result raises the question again, and this
		// time the answer leads to the result with buyok and code 60235.
		c.get().onActivityResult(0, Activity.RESULT_CANCELED, null);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Intent result = next(a);
		assertTrue(result.getBooleanExtra("buyok", false));
		assertEquals(60235, result.getIntExtra("ResultCode", 0));
	}

	/** An order made at order confirm, by the test's own call. */
	private static String order() throws Exception {
		// The \A delimiter makes next() return the whole response body; the stub's base URL comes
		// from the app.server system property.
		java.util.Scanner in = new java.util.Scanner(new java.net.URL(System.getProperty("app.server")
				+ "/weshop/order/WsOrderConfirm.json?SkuID=5&BuyCount=1").openStream(), "UTF-8").useDelimiter("\\A");
		return String.valueOf(new org.json.JSONObject(in.next()).getInt("OrderID"));
	}

	@Test
	public void umsPayDownloadsItsPlugInThenOpensItsPayScreen() {
		WeShopPayActivity a = payScreen("1002").get();
		tap(a, 4);
		// Row 4 first shows a prompt to fetch the plug-in, and confirming it downloads the
		// package.
		alert();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Intent install = next(a);
		assertEquals("application/vnd.android.package-archive", install.getType());
		// The install intent points at the downloaded file, which must be 4096 bytes long.
		assertEquals(4096, new java.io.File(install.getData().getPath()).length());
		PackageInfo plugin = new PackageInfo();
		plugin.packageName = "com.hxcr.umspay";
		// With the package registered in the shadow package manager, a second tap skips the
		// download and opens the plug-in's pay screen.
		shadowOf(a.getPackageManager()).installPackage(plugin);
		tap(a, 4);
		Intent ums = next(a);
		assertEquals("T1002|36.50|3389335", ums.getStringExtra("xml"));
	}

	@Test
	public void withNoNetworkTheSecurePayTellsSo() {
		WeShopPayActivity a = payScreen("1001").get();
		// No active network makes row 0 fail before any request, so the toast is checked without
		// waiting.
		shadowOf((ConnectivityManager) a.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		tap(a, 0);
		assertEquals("网络不可用，请检查网络", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void thePayListPaysWhatTheActionNamesAndFinishesWithItsUiControl() {
		PaylistActivity a = Robolectric.buildActivity(PaylistActivity.class,
				dispatch(ActionDispatcher.PAY_LIST, "", "1,2")).setup().get();
		tap(a, 0);
		assertEquals("订单支付失败", alert());
		// The pay list sends its request to PayGet with the action's source ID and UI control, and
		// ActionID=0 and an empty ZID.
		assertTrue(StubServer.requests.stream().anyMatch(r -> r.startsWith("/pay/PayGet.json?ActionID=0&SourceID=1002&ZID=&PayType=1&UIControl=1")));
		PaylistActivity.getPayHandler(a).sendMessage(Message.obtain(null, 1, "resultStatus={9000};memo={};result={T1002}"));
		Ui.idleUntil(a::isFinishing);
		// After the success answer, the list finishes with result code 1, the value of the
		// action's uiControl.
		assertEquals(1, shadowOf(a).getResultCode());
		PaylistActivity b = Robolectric.buildActivity(PaylistActivity.class,
				dispatch(ActionDispatcher.PAY_LIST, "", "1,2")).setup().get();
		tap(b, 1);
		assertEquals("需要安装支付插件，现在安装吗？", alert());
		// Request code 10 with pay_result cancel stands for the bank card plug-in's return, and
		// the screen answers it with the cancelled dialog.
		b.onActivityResult(10, Activity.RESULT_OK, new Intent().putExtra("pay_result", "cancel"));
		assertEquals("已取消支付", alert());
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Ui.idleUntil(b::isFinishing);
		assertTrue(b.isFinishing());
	}

	@Test
	public void thePayListsResultDialogShowsAnAnswerWithNothingToPayAndGoesOnOnlyOnSuccess() throws Exception {
		Intent intent = dispatch(ActionDispatcher.PAY_LIST, "", "1,2");
		ActionItem item = (ActionItem) intent.getSerializableExtra("ActionItem");
		// A changed copy of the action is put back into a copy of the intent, so both screens are
		// built from the same base intent.
		item.uiControl = 8;
		item.sourceId = "999";
		PaylistActivity refused = Robolectric.buildActivity(PaylistActivity.class,
				new Intent(intent).putExtra("ActionItem", item)).setup().get();
		tap(refused, 1);
		// Source 999 names no order, so the answer is shown in a dialog. Its button neither
		// finishes the screen nor starts anything.
		assertEquals("订单不存在", alert());
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		assertFalse(refused.isFinishing());
		assertEquals(null, shadowOf(refused).getNextStartedActivity());
		item.sourceId = order();
		// A real order that is already paid gives "账单已支付". Its button starts the launcher with
		// only FLAG_ACTIVITY_CLEAR_TOP set and RELOAD true.
		CartRoutes.markPaid(Integer.parseInt(item.sourceId));
		PaylistActivity paid = Robolectric.buildActivity(PaylistActivity.class,
				new Intent(intent).putExtra("ActionItem", item)).setup().get();
		tap(paid, 0);
		assertEquals("账单已支付", alert());
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Intent home = next(paid);
		assertEquals(main.class.getName(), home.getComponent().getClassName());
		assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, home.getFlags());
		assertTrue(home.getBooleanExtra("RELOAD", false));
	}

	@Test
	public void failedPayRequestsCloseTheirDialogsAndSaySo() {
		// Every pay request route is made to throw; the old routes are kept so that the finally
		// block can restore them.
		String[] paths = { "/weshop/order/WsOrderPay", "/weshop/order/WsOrderPayCheck", "/pay/PayGet", "/umspaysh/upload/QMJF" };
		StubServer.Route[] old = new StubServer.Route[paths.length];
		for (int i = 0; i < paths.length; i++) {
			old[i] = StubServer.route(paths[i], q -> { throw new Exception("down"); });
		}
		try {
			WeShopPayActivity a = payScreen("1001").get();
			tap(a, 2);
			// Toasts accumulate within the test, so each step waits for the count to grow by one:
			// 1 after the web pay, 2 after the check, 3 after the pay list.
			Ui.idleUntil(() -> ShadowToast.shownToastCount() == 1);
			assertEquals("网络不可用，请检查网络", ShadowToast.getTextOfLatestToast());
			// A failed request must leave no dialog showing.
			assertFalse(ShadowDialog.getLatestDialog().isShowing());
			a.onActivityResult(0, Activity.RESULT_CANCELED, null);
			ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
			Ui.idleUntil(() -> ShadowToast.shownToastCount() == 2);
			assertEquals("订单尚未支付", ShadowToast.getTextOfLatestToast());
			tap(a, 4);
			alert();
			ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
			// A failed plug-in download leaves its dialog showing but cancelable, and starts no
			// install.
			Ui.idleUntil(() -> shadowOf(ShadowDialog.getLatestDialog()).isCancelable());
			assertTrue(ShadowDialog.getLatestDialog().isShowing() && shadowOf(ShadowDialog.getLatestDialog()).isCancelable());
			assertEquals(null, shadowOf(a).getNextStartedActivity());
			PaylistActivity b = Robolectric.buildActivity(PaylistActivity.class,
					dispatch(ActionDispatcher.PAY_LIST, "", "1,2")).setup().get();
			tap(b, 1);
			Ui.idleUntil(() -> ShadowToast.shownToastCount() == 3);
			assertEquals("网络不可用，请检查网络", ShadowToast.getTextOfLatestToast());
			assertFalse(ShadowDialog.getLatestDialog().isShowing());
		} finally {
			for (int i = 0; i < paths.length; i++) {
				StubServer.route(paths[i], old[i]);
			}
		}
	}
}
