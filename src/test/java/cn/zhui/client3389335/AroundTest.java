/*
 * Robolectric tests for the nearby-shops list and its shop detail screen, run against StubServer.
 * Before each test the stub server starts, the static login flag is set and a last-known GPS fix
 * is planted on the shadow LocationManager. Each test then opens BaseActivity with an ActionItem
 * extra and polls with Ui.idleUntil until the list reaches an expected row count. The detail
 * screen is reached through the started-activity queue of the list activity. @After clears the
 * static login flag so it does not leak into later tests.
 */
package cn.zhui.client3389335;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import cn.zhui.client3389335.server.StubServer;
import cn.zhui.client3389335.view.WeShopAroundView;
import unnamed.ActionItem;
import unnamed.ShopItem;

@RunWith(RobolectricTestRunner.class)
public class AroundTest {
	/**
	 * Request path of the shop list; Ui.count(SHOPS) counts stub requests to it, which lets the
	 * paging test see that a new fetch went out.
	 */
	private static final String SHOPS = "/weshop/shoploc/wsloclist";

	@Before
	public void server() throws Exception {
		StubServer.start();
		MyApplication.isLoggedIn = true;
		// Default fix near the stub's shops; the paging test finds these exact figures as
		// "Lat=31.212&Lng=121.4065" in its page-two request, and one test calls place again after
		// this to move far away.
		place(31.212, 121.4065);
	}

	/**
	 * Puts the fix on the GPS provider of the shadow LocationManager, so a later
	 * getLastKnownLocation(GPS_PROVIDER) in the app returns it; it must run before the activity is
	 * opened.
	 */
	private static void place(double lat, double lng) {
		Location location = new Location(LocationManager.GPS_PROVIDER);
		location.setLatitude(lat);
		location.setLongitude(lng);
		shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
				.setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
	}

	/**
	 * setup() runs create, start and resume before returning, so the content view already exists
	 * when a test reads content.getChildAt(0).
	 */
	private static BaseActivity open(int type, String sourceId) {
		ActionItem item = new ActionItem();
		item.actionType = type;
		item.sourceId = sourceId;
		return Robolectric.buildActivity(BaseActivity.class, new Intent().putExtra("ActionItem", item)).setup().get();
	}

	/**
	 * Waits for three things together: an adapter, exactly rows items and no load in progress, so
	 * a half-finished page cannot match. The assert afterwards makes a timeout fail with the two
	 * counts.
	 */
	private static WeShopAroundView around(BaseActivity activity, int rows) {
		WeShopAroundView view = (WeShopAroundView) activity.content.getChildAt(0);
		ListView list = WeShopAroundView.getShopListView(view);
		Ui.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == rows && !WeShopAroundView.isLoading(view));
		assertEquals(rows, list.getAdapter().getCount());
		return view;
	}

	private static String name(WeShopAroundView view, int row) {
		ListView list = WeShopAroundView.getShopListView(view);
		// getView with a null convertView inflates a fresh row from the adapter's current data
		// instead of reading a row left over from an earlier layout.
		return ((TextView) list.getAdapter().getView(row, null, list).findViewById(R.id.around_item_name)).getText().toString();
	}

	@After
	public void logOut() {
		MyApplication.isLoggedIn = false;
	}

	@Test
	public void listsTheNearestShopsTenAPageAndTheNextAtTheEnd() {
		BaseActivity activity = open(280, "");
		WeShopAroundView view = around(activity, 10);
		assertEquals("餐饮12号店", name(view, 0));
		assertEquals("附近商家", activity.header.titleView.getText().toString());
		View row = WeShopAroundView.getShopListView(view).getAdapter().getView(0, null, null);
		assertEquals("营业时间: 暂无", ((TextView) row.findViewById(R.id.address)).getText().toString());
		// Row 0 of the default page carries a discount, so its badge must be visible.
		assertEquals(View.VISIBLE, row.findViewById(R.id.around_item_discount).getVisibility());
		int asked = Ui.count(SHOPS);
		// First visible 5 plus visible count 5 equals the total of 10, so the list reports that
		// its last row is on screen, which is what asks for the next page.
		WeShopAroundView.getAdapterConfig(view).onScroll(null, 5, 5, 10);
		// Once the page's worker is done, a layout finds the rows the list was told of.
		for (int i = 0; i < 1000 && (Ui.count(SHOPS) == asked || Thread.getAllStackTraces().values().stream().anyMatch(
				s -> java.util.Arrays.stream(s).anyMatch(f -> f.getClassName().equals("unnamed.AroundFetchTask")))); i++) {
			// Sleeps 10 ms per round; with at most 1000 rounds the wait ends after about 10 s even
			// if no request or worker ever shows up.
			java.util.concurrent.locks.LockSupport.parkNanos(10_000_000L);
		}
		WeShopAroundView.getShopListView(view).layout(0, 0, 1, 1);
		around(activity, 20);
		// The second request must carry both the planted coordinates and the next page number.
		assertTrue(StubServer.requests.stream().anyMatch(r -> r.contains("Lat=31.212&Lng=121.4065") && r.contains("CurrentPage=2")));
	}

	@Test
	public void aCategoryReloadsPageOneOfThatCategory() {
		BaseActivity activity = open(280, "");
		WeShopAroundView view = around(activity, 10);
		WeShopAroundView.getCategoryText(view).performClick();
		// The category text's click opens an AlertDialog whose view is a ListView of categories;
		// the latest dialog is that one.
		ListView categories = (ListView) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
		categories.performItemClick(null, 2, 2);
		assertTrue(!WeShopAroundView.getCategoryDialog().isShowing());
		assertEquals("购物", WeShopAroundView.getCategoryText(view).getText().toString());
		// Picking a category replaces the list instead of appending, so the count drops from 10 to
		// the 8 shops of "购物".
		around(activity, 8);
		for (int i = 0; i < 8; i++) {
			assertTrue(name(view, i).startsWith("购物"));
		}
	}

	@Test
	public void aKeywordSearchesAndClearingTheBoxReloadsAll() {
		BaseActivity activity = open(280, "");
		WeShopAroundView view = around(activity, 10);
		TextView box = WeShopAroundView.getSearchEdit(view);
		box.performClick();
		box.setText("生活");
		// Action id 3 is EditorInfo.IME_ACTION_SEARCH, the same event the keyboard's search key
		// sends.
		box.onEditorAction(3);
		around(activity, 8);
		assertTrue(name(view, 7).startsWith("生活服务"));
		// No editor action follows; emptying the text alone is enough to bring back the unfiltered
		// first page.
		box.setText("");
		around(activity, 10);
		assertEquals("餐饮12号店", name(view, 0));
	}

	@Test
	public void aFailedFetchToastsItsErrorAndAnAnswerWithoutPagesLists() {
		// The old route is kept so it can be restored in finally and reused below to build a
		// normal answer.
		StubServer.Route old = StubServer.route(SHOPS, q -> {
			throw new Exception("down");
		});
		try {
			WeShopAroundView view = (WeShopAroundView) open(280, "").content.getChildAt(0);
			// A route that throws makes the stub answer with an HTTP 500, and the app puts that
			// status at the start of its toast.
			Ui.idleUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("HTTP 500"));
			assertTrue(ShadowToast.getTextOfLatestToast().startsWith("HTTP 500"));
			assertFalse(WeShopAroundView.isLoading(view));
			// The same answer with its "Page" key removed must still fill the list, so paging data
			// is optional in the reply.
			StubServer.route(SHOPS, q -> {
				org.json.JSONObject answer = (org.json.JSONObject) old.answer(q);
				answer.remove("Page");
				return answer;
			});
			assertEquals("餐饮12号店", name(around(open(280, ""), 10), 0));
		} finally {
			StubServer.route(SHOPS, old);
		}
	}

	@Test
	public void aShopFarFromAllShowsTheServersMessage() {
		// Runs after @Before, so this fix replaces the default one before the activity reads it.
		place(39.9, 116.4);
		WeShopAroundView view = (WeShopAroundView) open(280, "").content.getChildAt(0);
		Ui.idleUntil(() -> "附近50公里内没有商家".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("附近50公里内没有商家", ShadowToast.getTextOfLatestToast());
		assertFalse(WeShopAroundView.isLoading(view));
	}

	/**
	 * Opens the list, walks rows by name until the shop is found, taps it and builds the detail
	 * activity from the started intent. The ShopItem travels in the "AroundShopDetail" extra; peek
	 * waits without consuming the intent, and getNext then takes it.
	 */
	private static BaseActivity detail(String shop) {
		BaseActivity activity = open(280, "");
		WeShopAroundView view = around(activity, 10);
		int row = 0;
		while (!name(view, row).equals(shop)) {
			row++;
		}
		WeShopAroundView.getShopListView(view).performItemClick(null, row, row);
		Ui.idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(shop, ((ShopItem) next.getSerializableExtra("AroundShopDetail")).name);
		return Robolectric.buildActivity(BaseActivity.class, next).setup().get();
	}

	@Test
	public void aTappedShopOpensItsDetailAndPage() {
		BaseActivity shop = detail("餐饮12号店");
		assertEquals("餐饮12号店", shop.header.titleView.getText().toString());
		assertEquals("营业时间: 暂无", text(shop, R.id.around_detail_hours));
		assertEquals("南京路12号", text(shop, R.id.around_detail_address));
		assertEquals("021-600012", text(shop, R.id.around_detail_phone));
		assertEquals("满100减10", text(shop, R.id.around_detail_note));
		assertEquals("折", text(shop, R.id.around_detail_discount));
		assertTrue(shadowOf((android.webkit.WebView) shop.findViewById(R.id.around_detail_web)).getLastLoadedUrl()
				.endsWith("/weshop/shoploc/wslocpage.html?locId=12"));
	}

	@Test
	public void theShopsPageToastsErrorsShowsAlertsAndAsksBeforeDownloads() {
		BaseActivity shop = detail("餐饮12号店");
		WebView web = shop.findViewById(R.id.around_detail_web);
		// Error code -2 with its description; the client turns the description into a toast
		// prefixed with "网页加载出错: ".
		shadowOf(web).getWebViewClient().onReceivedError(web, -2, "无法连接", "http://x");
		Ui.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("网页加载出错: 无法连接", ShadowToast.getTextOfLatestToast());
		// false means the WebView loads ordinary http links itself instead of handing them to
		// another app.
		assertFalse(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://127.0.0.1/a.html"));
		// The JsResult's receiver ignores the reply; the test only checks that the alert's text
		// reaches a dialog.
		shadowOf(web).getWebChromeClient().onJsAlert(web, "", "你好", new JsResult(r -> { }));
		assertEquals("你好", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		shadowOf(web).getDownloadListener().onDownloadStart("http://127.0.0.1/a.apk", "", "", "", 1);
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("确定下载该文件吗？", shadowOf(ask).getMessage().toString());
		// The dialog's context wraps the detail activity, so it belongs to that window and not to
		// the application.
		assertEquals(shop, ((android.content.ContextWrapper) ask.getContext()).getBaseContext());
		ask.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		Ui.idleUntil(() -> !ask.isShowing());
		assertFalse(ask.isShowing());
	}

	private static String text(BaseActivity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void thePhoneOpensTheDiallerAndNoPhoneDoesNothing() {
		BaseActivity shop = detail("餐饮12号店");
		shop.findViewById(R.id.around_detail_phone).performClick();
		Intent dial = shadowOf(shop).getNextStartedActivity();
		// ACTION_DIAL only fills the dialler and needs no call permission; the number is passed as
		// a tel: URI.
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:021-600012", dial.getDataString());
		// This shop has no phone, so its field shows "暂无电话" and tapping it starts nothing.
		BaseActivity none = detail("购物10号店");
		assertEquals("暂无电话", text(none, R.id.around_detail_phone));
		none.findViewById(R.id.around_detail_phone).performClick();
		assertNull(shadowOf(none).getNextStartedActivity());
	}

	@Test
	public void notLoggedInOpensLoginFirst() {
		MyApplication.isLoggedIn = false;
		BaseActivity activity = open(280, "");
		WeShopAroundView.getShopListView(around(activity, 10)).performItemClick(null, 0, 0);
		Ui.idleUntil(() -> ShadowToast.showedToast("请先登录"));
		assertTrue(ShadowToast.showedToast("请先登录"));
		// The login screen is started for a result; its ActionItem carries type 200001.
		Intent login = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals(200001, ((ActionItem) login.getSerializableExtra("ActionItem")).actionType);
	}

	@Test
	public void anUnknownShopShowsTheError() {
		// Type 281 with source id "99" asks for one shop directly; the toast must equal string
		// resource 2131165199 and no detail screen may open.
		BaseActivity activity = open(281, "99");
		Ui.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals(activity.getString(2131165199), ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(activity).getNextStartedActivity());
	}
}
