/*
 * Tests for the in-app web page (PhoneGap) and for HtmlModeActivity against the stub server.
 * Before each test the server starts and WebRoutes.adv is set to an ad with an image. openPage
 * dispatches a WEB_PAGE action from a BaseActivity and builds PhoneGap from the intent that the
 * dispatch started. While the ad layer is up the web view has loaded nothing; the page loads once
 * the ad fades, is tapped or is touched away. The web and chrome clients are driven directly
 * through Robolectric shadows, and click and exits handle dialogs and quitting.
 */
package cn.zhui.client3389335;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;
import java.time.Duration;

import cn.zhui.client3389335.server.StubServer;
import cn.zhui.client3389335.server.WebRoutes;
import cn.zhui.client3389335.view.InnerWebView;
import unnamed.ActionDispatcher;
import unnamed.ActionItem;

@RunWith(RobolectricTestRunner.class)
public class WebTest {
	/**
	 * The stub server's base URL, returned by StubServer.start and used to build every page and ad
	 * URL.
	 */
	private String base;

	@Before
	public void server() throws Exception {
		base = StubServer.start();
		// Every test starts with an ad set up unless it replaces WebRoutes.adv or sets it to null.
		WebRoutes.adv = WebRoutes.ad(base + "/img/e05a00.png", 0, true);
	}

	/** Opens the web page of the launcher's root item "网页" as the dispatcher does. */
	private PhoneGap openPage() {
		ActionItem item = new ActionItem();
		item.actionType = ActionDispatcher.WEB_PAGE;
		item.actionParam = base + "/page/home.html";
		BaseActivity from = Robolectric.buildActivity(BaseActivity.class).setup().get();
		// The dispatch only starts an intent, which is popped from the shadow and used to build
		// the page.
		ActionDispatcher.dispatch(from, item, null);
		Intent intent = shadowOf(from).getNextStartedActivity();
		return Robolectric.buildActivity(PhoneGap.class, intent).setup().get();
	}

	/** The page's web view, found among its screen's views; null until the page is put up. */
	private static InnerWebView webView(PhoneGap page) {
		// Returns the first InnerWebView under the decor view.
		return Ui.find(page.getWindow().getDecorView(), InnerWebView.class);
	}

	private static String loaded(PhoneGap page) {
		// Waits for both the web view and a loaded URL, since the load can come after the ad.
		Ui.idleUntil(() -> webView(page) != null && shadowOf(webView(page)).getLastLoadedUrl() != null);
		return shadowOf(webView(page)).getLastLoadedUrl();
	}

	private static PhoneGap adShown(PhoneGap page) {
		Ui.idleUntil(() -> PhoneGap.isAdvShown(page) && webView(page) != null);
		assertEquals(View.VISIBLE, page.advLayout.getVisibility());
		return page;
	}

	@Test
	public void theAdShowsOverThePageFadesThenThePageLoadsAndOnlyOncePerInterval() {
		PhoneGap page = adShown(openPage());
		// The ad image was decoded from the stub server, and its width is checked.
		assertEquals(192, ((BitmapDrawable) page.advImage.getDrawable()).getBitmap().getWidth());
		// No URL has been loaded while the ad is showing.
		assertNull(shadowOf(webView(page)).getLastLoadedUrl());
		// Three seconds of main-looper time let the ad fade, after which the page loads and the
		// layer is GONE.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertEquals(base + "/page/home.html", loaded(page));
		assertEquals(View.GONE, page.advLayout.getVisibility());
		PhoneGap again = openPage();
		assertEquals(base + "/page/home.html", loaded(again));
		// A second page opened within the interval loads at once and builds no ad layer.
		assertNull(again.advLayout);
	}

	@Test
	public void tappingTheAdRunsItsActionAndATouchOnTheLayerClosesIt() {
		PhoneGap page = adShown(openPage());
		page.advImage.performClick();
		ActionItem item = (ActionItem) shadowOf(page).getNextStartedActivity().getSerializableExtra("ActionItem");
		assertEquals("&ListID=3", item.actionParam);
		assertEquals(base + "/page/home.html", loaded(page));
		// Clearing the "login" preferences, where LastAdvPopupDate is kept, lets the ad show
		// again.
		RuntimeEnvironment.getApplication().getSharedPreferences("login", 0).edit().clear().commit();
		PhoneGap second = adShown(openPage());
		// A touch-down anywhere on the layer closes it and the page then loads.
		second.advLayout.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
		assertEquals(View.GONE, second.advLayout.getVisibility());
		assertEquals(base + "/page/home.html", loaded(second));
	}

	@Test
	public void aFailedAdImageLeavesNoLayerOverThePage() throws Exception {
		WebRoutes.adv = WebRoutes.ad(base + "/img/missing.png", 0, false);
		PhoneGap page = openPage();
		assertEquals(base + "/page/home.html", loaded(page));
		assertEquals(View.GONE, page.advLayout.getVisibility());
		// An ad whose image fails leaves no popup date stored, so it does not count against the
		// interval.
		assertNull(RuntimeEnvironment.getApplication().getSharedPreferences("login", 0).getString("LastAdvPopupDate", null));
	}

	@Test
	public void theInAppPageKeepsHistoryShowsTitlesAndRunsLinks() {
		WebRoutes.adv = null;
		PhoneGap page = openPage();
		loaded(page);
		InnerWebView web = webView(page);
		WebViewClient client = shadowOf(web).getWebViewClient();
		// Two visits are reported but only one entry is kept in historyback, so the Jump.aspx
		// address is not recorded.
		client.doUpdateVisitedHistory(web, base + "/page/more.html", false);
		client.doUpdateVisitedHistory(web, base + "/Jump.aspx?to=1", false);
		assertEquals(1, web.historyback.size());
		assertFalse(client.shouldOverrideUrlLoading(web, base + "/page/more.html"));
		assertTrue(client.shouldOverrideUrlLoading(web, "zhui://actiongroup/1"));
		Ui.idleUntil(() -> shadowOf(page).peekNextStartedActivity() != null);
		ActionItem item = (ActionItem) shadowOf(page).getNextStartedActivity().getSerializableExtra("ActionItem");
		assertEquals("&ListID=1", item.actionParam);
		// With OrgTitle cleared, the title after onPageFinished is the start page URL, not the URL
		// of the page that finished.
		web.OrgTitle = null;
		client.onPageFinished(web, base + "/page/more.html");
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(base + "/page/home.html", page.getTitle().toString());
		// The error description is toasted as it stands.
		client.onReceivedError(web, -2, "无法连接", base + "/page/x.html");
		Ui.idleUntil(() -> "无法连接".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("无法连接", ShadowToast.getTextOfLatestToast());
		// An unknown action group is still taken over and answered with a toast.
		assertTrue(client.shouldOverrideUrlLoading(web, "zhui://actiongroup/9"));
		Ui.idleUntil(() -> "没有这组操作".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("没有这组操作", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void theInAppPageChoosesFilesAlertsAsksForLocationAndDownloads() {
		WebRoutes.adv = null;
		PhoneGap page = openPage();
		loaded(page);
		InnerWebView web = webView(page);
		MyWebChromeClient chrome = (MyWebChromeClient) shadowOf(web).getWebChromeClient();
		Uri[] chosen = new Uri[1];
		// The chooser is started for a result with the title for pictures; the returned data URI
		// goes to the callback and mUploadMessage is cleared.
		chrome.openFileChooser((ValueCallback<Uri>) uri -> chosen[0] = uri, "image/*");
		Intent chooser = shadowOf(page).getNextStartedActivityForResult().intent;
		assertEquals("选择图片", chooser.getStringExtra(Intent.EXTRA_TITLE));
		shadowOf(page).receiveResult(chooser, android.app.Activity.RESULT_OK, new Intent().setData(Uri.parse("content://f/1")));
		assertEquals("content://f/1", chosen[0].toString());
		assertNull(web.mUploadMessage);
		// A JsResult with an empty listener is enough for the alert to show its message.
		JsResult result = new JsResult(done -> {
		});
		chrome.onJsAlert(web, base, "你好", result);
		assertEquals("你好", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		boolean[] allowed = new boolean[1];
		// The location prompt is an alert dialog, and its positive button grants access through
		// the callback.
		chrome.onGeolocationPermissionsShowPrompt(base, (origin, allow, retain) -> allowed[0] = allow);
		click(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_POSITIVE);
		assertTrue(allowed[0]);
		shadowOf(web).getDownloadListener().onDownloadStart(base + "/f.apk", "", "", "", 1);
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(page.getString(R.string.app_download), shadowOf(ask).getMessage().toString());
		// The download dialog is built on the page activity itself.
		assertEquals(page, ((android.content.ContextWrapper) ask.getContext()).getBaseContext());
		click(ask, AlertDialog.BUTTON_POSITIVE);
		// Confirming starts an activity whose data is the download URL.
		assertEquals(base + "/f.apk", shadowOf(page).getNextStartedActivity().getDataString());
	}

	private static HtmlModeActivity htmlMode() {
		HtmlModeActivity activity = Robolectric.buildActivity(HtmlModeActivity.class).setup().get();
		// Waits for the web view and the toolbar icon, both of which arrive after setup.
		Ui.idleUntil(() -> activity.webView != null && HtmlModeActivity.isIconLoaded(activity));
		return activity;
	}

	private static void touch(View view, int action, int y) {
		// A synthetic event at x 5 and the given y, dispatched straight to the view.
		view.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, 5, y, 0));
	}

	@Test
	public void htmlModeLoadsItsStartPageWithTheBridgeAndToolbar() {
		HtmlModeActivity activity = htmlMode();
		assertEquals(base + "/page/home.html", shadowOf(activity.webView).getLastLoadedUrl());
		JavascriptInterface bridge = (JavascriptInterface) shadowOf(activity.webView).getJavascriptInterface("zhuievent");
		// The bridge is registered under "zhuievent"; its action call starts an activity that
		// carries the parameter as ActionParam.
		bridge.action(1, "&ListID=2", "第2项");
		Ui.idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
		assertEquals("&ListID=2", shadowOf(activity).getNextStartedActivity().getStringExtra("ActionParam"));
		activity.findViewById(R.id.mb_iv_refresh).performClick();
		assertEquals(1, shadowOf(activity.webView).getReloadInvocations());
		assertEquals(View.GONE, activity.findViewById(R.id.mb_iv_push).getVisibility());
		View right = activity.findViewById(R.id.mb_iv_right);
		// A tap on the right handle collapses the top panel and shows the collapsed tab.
		touch(right, MotionEvent.ACTION_DOWN, 10);
		touch(right, MotionEvent.ACTION_UP, 10);
		assertEquals(View.GONE, HtmlModeActivity.getTopPanel(activity).getVisibility());
		assertEquals(View.VISIBLE, HtmlModeActivity.getCollapsedTab(activity).getVisibility());
		// Touching the page brings back the bottom panel.
		touch(activity.webView, MotionEvent.ACTION_DOWN, 100);
		assertEquals(View.VISIBLE, HtmlModeActivity.getBottomPanel(activity).getVisibility());
		touch(right, MotionEvent.ACTION_DOWN, 10);
		// Dragging the right handle 50 pixels down (10 to 60) opens the top panel again.
		touch(right, MotionEvent.ACTION_MOVE, 60);
		touch(right, MotionEvent.ACTION_UP, 60);
		assertEquals(View.VISIBLE, HtmlModeActivity.getTopPanel(activity).getVisibility());
		View left = activity.findViewById(R.id.mb_iv_left);
		int top = left.getTop();
		// Dragging the left handle up from 300 to 250 moves both it and the bottom panel 50 pixels
		// up, so both tops equal top - 50.
		touch(left, MotionEvent.ACTION_DOWN, 300);
		touch(left, MotionEvent.ACTION_MOVE, 250);
		touch(left, MotionEvent.ACTION_UP, 250);
		assertEquals(top - 50, left.getTop());
		assertEquals(top - 50, HtmlModeActivity.getBottomPanel(activity).getTop());
		shadowOf(activity.webView).setCanGoBack(true);
		// A tap on the left handle goes back once when the page has history.
		touch(left, MotionEvent.ACTION_DOWN, 300);
		touch(left, MotionEvent.ACTION_UP, 300);
		assertEquals(1, shadowOf(activity.webView).getGoBackInvocations());
	}

	@Test
	public void htmlModeUploadsFilesAndShowsTheHintIconUntilItFades() {
		HtmlModeActivity activity = htmlMode();
		View hint = HtmlModeActivity.getHintView(activity);
		assertEquals(View.VISIBLE, hint.getVisibility());
		Ui.idleUntil(() -> {
			// Each pass advances the main looper five seconds and then checks whether the hint has
			// faded.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
			return hint.getVisibility() == View.GONE;
		});
		assertEquals(View.GONE, hint.getVisibility());
		// The hint still answers a click after fading and starts ListID=3.
		hint.performClick();
		assertEquals("&ListID=3", shadowOf(activity).getNextStartedActivity().getStringExtra("ActionParam"));
		Uri[] chosen = new Uri[1];
		((MyWebChromeClient) shadowOf(activity.webView).getWebChromeClient()).openFileChooser(
				(ValueCallback<Uri>) uri -> chosen[0] = uri);
		Intent chooser = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals("选择文件", chooser.getStringExtra(Intent.EXTRA_TITLE));
		// A cancelled choice passes null to the callback and clears the stored callback.
		shadowOf(activity).receiveResult(chooser, android.app.Activity.RESULT_CANCELED, null);
		assertNull(chosen[0]);
		assertNull(HtmlModeActivity.getFileCallback(activity));
	}

	@Test
	public void htmlModeAsksBeforeItQuits() {
		HtmlModeActivity activity = htmlMode();
		View left = activity.findViewById(R.id.mb_iv_left);
		// A tap on the left handle with no page history asks whether to quit, instead of going
		// back.
		touch(left, MotionEvent.ACTION_DOWN, 300);
		touch(left, MotionEvent.ACTION_UP, 300);
		shadowOf(Looper.getMainLooper()).idle();
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(activity.getString(2131165375), shadowOf(ask).getMessage().toString());
		// The negative button closes every dialog and the activity stays open.
		click(ask, AlertDialog.BUTTON_NEGATIVE);
		assertTrue(ShadowAlertDialog.getShownDialogs().stream().noneMatch(d -> d.isShowing()));
		assertFalse(activity.isFinishing());
		activity.findViewById(R.id.mb_iv_menu).performClick();
		// The menu button brings the question up again, and its positive button calls
		// System.exit(0).
		exits(() -> click(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_POSITIVE));
		assertTrue(activity.isFinishing());
	}

	static void click(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		// Idling lets work that the click posted to the main looper run before the test checks the
		// result.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Runs what quits the app, stopping its System.exit(0). */
	static void exits(Runnable quit) {
		SecurityManager before = System.getSecurityManager();
		// checkExit turns the exit into a SecurityException carrying its status, and the empty
		// checkPermission lets every other check pass, so the old manager can be put back.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}

			@Override
			public void checkPermission(Permission permission) {
			}
		});
		try {
			quit.run();
			// If quit returns without exiting, the test fails; the AssertionError is not a
			// SecurityException, so the catch below does not swallow it.
			fail("no exit");
		} catch (SecurityException e) {
			assertEquals("exit 0", e.getMessage());
		} finally {
			// Put back in finally so later tests run under the previous security manager.
			System.setSecurityManager(before);
		}
	}
}
