/*
 * Robolectric tests for the article reader that a BaseActivity shows for an ActionItem of type
 * 401, or that the launcher's "阅读" tab shows. Each test starts the stub server and opens the
 * reader. It then drives the ContentShowView through its more button, options menu, WebView
 * client, tool menu, dragged tool button and share button. Page HTML is read back from the WebView
 * shadow's last loadDataWithBaseURL call. The recorded request paths show which query parameters
 * each action sent. Most steps first wait for an expected marker in that HTML, so assertions never
 * run against a page still loading.
 */
package cn.zhui.client3389335;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import com.tencent.mm.sdk.openapi.SendMessageToWX;

import cn.zhui.client3389335.server.StubServer;
import cn.zhui.client3389335.view.ContentShowView;
import unnamed.ActionItem;

@RunWith(RobolectricTestRunner.class)
public class ContentTest {
	@Before
	public void server() throws Exception {
		StubServer.start();
	}

	/** The launcher, then the tab of that title. */
	static BaseActivity tab(ActivityController<main> home, String title) {
		main activity = home.get();
		// The tab bar is only searched once the launcher's content area has a child, so its tabs
		// exist before they are looked for.
		Ui.idleUntil(() -> activity.content.getChildCount() > 0);
		// The bar is taken as child index 2 of the content's parent LinearLayout, so this depends
		// on that layout keeping its order.
		LinearLayout bar = (LinearLayout) ((LinearLayout) activity.content.getParent()).getChildAt(2);
		for (int i = 0; i < bar.getChildCount(); i++) {
			// Each tab's label is found by the view tag "mText", and every tab whose label equals
			// the title is clicked, since the loop does not stop at the first match.
			if (title.equals(((TextView) bar.getChildAt(i).findViewWithTag("mText")).getText().toString())) {
				bar.getChildAt(i).performClick();
			}
		}
		// The launcher itself is returned, so the tab's screen is read from the same
		// activity.content.
		return activity;
	}

	private static ContentShowView reader(BaseActivity activity, String shows) {
		// Both conditions must hold, so an earlier page's HTML or a content child that is not yet
		// a reader does not end the wait.
		Ui.idleUntil(() -> activity.content.getChildAt(0) instanceof ContentShowView && html(activity).contains(shows));
		// The whole HTML is the failure message, so a failed check shows what was actually loaded.
		assertTrue(html(activity), html(activity).contains(shows));
		return (ContentShowView) activity.content.getChildAt(0);
	}

	private static String html(BaseActivity activity) {
		View view = activity.content.getChildAt(0);
		// Returns "" instead of casting, so callers' contains checks simply fail while the reader
		// is not yet shown.
		if (!(view instanceof ContentShowView)) {
			return "";
		}
		// Only the most recent loadDataWithBaseURL is seen, so an appended page must arrive as one
		// string that still holds the earlier page.
		var data = shadowOf(((ContentShowView) view).webView).getLastLoadDataWithBaseURL();
		return data == null ? "" : data.data;
	}

	private static BaseActivity open(String param) {
		// setup() runs the activity through create, start and resume, so the intent's ActionItem
		// is handled at once.
		return Robolectric.buildActivity(BaseActivity.class, new Intent().putExtra("ActionItem", item(param))).setup().get();
	}

	private static String lastContentCall() {
		String last = "";
		// Keeps the last recorded WsContentShow request, or "" if there was none; for example,
		// requests for page 1, an image, then page 2 give the page 2 request.
		for (String request : StubServer.requests) {
			last = request.startsWith("/weshop/content/WsContentShow") ? request : last;
		}
		return last;
	}

	@Test
	public void readsAContentPageAndAppendsTheNext() {
		BaseActivity activity = tab(Robolectric.buildActivity(main.class).setup(), "阅读");
		ContentShowView view = reader(activity, "文章1 第1页");
		assertEquals("文章1", activity.header.titleView.getText().toString());
		assertEquals(View.VISIBLE, view.moreButton.getVisibility());
		// The more button appends page 2: page 1 must remain in the HTML, the request asks for
		// CurrentPage=2, and the button is then expected to be hidden.
		view.moreButton.performClick();
		reader(activity, "文章1 第2页");
		assertTrue(html(activity).contains("文章1 第1页"));
		assertTrue(lastContentCall().contains("&CurrentPage=2"));
		assertEquals(View.GONE, view.moreButton.getVisibility());
	}

	@Test
	public void optionsAreKeptAndReloadPageOneWithTheSettingSent() {
		ContentShowView view = reader(open("&ArticleID=1"), "第1页");
		RoboMenu menu = new RoboMenu(view.context);
		// The menu is filled by calling onPrepareOptionsMenu directly on a RoboMenu, and six items
		// are expected.
		view.context.onPrepareOptionsMenu(menu);
		assertEquals(6, menu.size());
		// Night mode must reach both the request (NightMode=1) and the stored setting, and the
		// first item's title must flip to its "off" wording.
		menu.findMenuItem("夜间模式").click();
		Ui.idleUntil(() -> lastContentCall().contains("&NightMode=1"));
		assertTrue(view.settings.getBoolean("NightMode", false));
		assertEquals("关闭夜间模式", menu.getItem(0).getTitle().toString());
		// The reloaded page must carry the dark background style, not just the request flag.
		reader(view.context, "background:#111");
		menu.findMenuItem("优化排版：开").click();
		Ui.idleUntil(() -> lastContentCall().contains("&NoOptimize=1"));
		reader(view.context, "原网站导航");
		menu.findMenuItem("隐藏图片").click();
		Ui.idleUntil(() -> lastContentCall().contains("&ShowImg=0"));
		assertEquals("显示图片", menu.getItem(2).getTitle().toString());
		menu.findMenuItem("字号").click();
		// Index 2 picks the third size in the dialog, which must be sent as TextSize=large.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
		Ui.idleUntil(() -> lastContentCall().contains("&TextSize=large"));
		reader(view.context, "font-size:22px");
		// The trailing "&" makes sure a setting change reloads page 1 exactly, so for instance
		// CurrentPage=10 would not pass.
		assertTrue(lastContentCall().contains("&CurrentPage=1&"));
		assertFalse(html(view.context).contains("<img"));
		menu.findMenuItem("在浏览器中打开原网页").click();
		Intent browser = shadowOf(view.context).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		assertTrue(browser.getDataString().endsWith("/article/1"));
		menu.findMenuItem("关闭菜单").click();
	}

	@Test
	public void linksGoOnTheHistoryWithBackForwardRefreshAndTheToolButton() {
		ActivityController<BaseActivity> controller = Robolectric.buildActivity(BaseActivity.class,
				new Intent().putExtra("ActionItem", item("&ArticleID=1"))).setup();
		BaseActivity activity = controller.get();
		ContentShowView view = reader(activity, "文章1 第1页");
		// The greedy leading ".*" with (?s) matching across newlines makes this take the last href
		// in the page; for example, href="a" … href="b" yields "b".
		String link = html(activity).replaceAll("(?s).*href=\"([^\"]+)\".*", "$1");
		// Calling the WebView client's shouldOverrideUrlLoading acts as a tapped link without
		// rendering anything.
		shadowOf(view.webView).getWebViewClient().shouldOverrideUrlLoading(view.webView, link);
		reader(activity, "文章2 第1页");
		// Tool menu children 0, 1 and 2 act as back, forward and refresh; the refresh must send
		// Refresh=1 and show the server's "第2次抓取" marker.
		view.menu.getChildAt(0).performClick();
		reader(activity, "文章1 第1页");
		view.menu.getChildAt(1).performClick();
		reader(activity, "文章2 第1页");
		view.menu.getChildAt(2).performClick();
		reader(activity, "第2次抓取");
		assertTrue(lastContentCall().contains("&Refresh=1"));
		// Clearing the title and then pausing and resuming shows that resume sets the title again
		// from the current page.
		activity.header.titleView.setText("");
		controller.pause().resume();
		assertEquals("文章2", activity.header.titleView.getText().toString());
		// Request code 60234 with RESULT_OK must reload the WebView exactly once.
		activity.onActivityResult(60234, android.app.Activity.RESULT_OK, null);
		assertEquals(1, shadowOf(view.webView).getReloadInvocations());
		// Dragging from y=300 to y=250 must raise the tool button by 50 pixels, clamped at 0 (top
		// 120 gives 70, top 30 gives 0), and the menu follows its top.
		int top = view.toolButton.getTop();
		touch(view.toolButton, MotionEvent.ACTION_DOWN, 300);
		touch(view.toolButton, MotionEvent.ACTION_MOVE, 250);
		touch(view.toolButton, MotionEvent.ACTION_UP, 250);
		assertEquals(Math.max(0, top - 50), view.toolButton.getTop());
		assertEquals(view.toolButton.getTop(), view.menu.getTop());
		assertEquals(2, view.historyback.size());
		// A press and release at the same y counts as a tap, which goes back to article 1.
		touch(view.toolButton, MotionEvent.ACTION_DOWN, 250);
		touch(view.toolButton, MotionEvent.ACTION_UP, 250);
		reader(activity, "文章1 第1页");
		assertFalse(activity.isFinishing());
		// Back with no earlier page left must finish the activity.
		view.menu.getChildAt(0).performClick();
		assertTrue(activity.isFinishing());
	}

	private static void touch(View view, int action, float y) {
		// downTime 0, x=10 and metaState 0; only the action and y vary between calls.
		view.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, 10, y, 0));
	}

	private static ActionItem item(String param) {
		ActionItem item = new ActionItem();
		// Action type 401 makes the BaseActivity show the reader; the image URL is built from the
		// app.server system property.
		item.actionType = 401;
		item.actionParam = param;
		item.image = System.getProperty("app.server") + "/img/3c6ea0.png";
		return item;
	}

	@Test
	public void sharesThePageToAWeChatChatOrTheTimeline() throws Exception {
		BaseActivity activity = Robolectric.buildActivity(BaseActivity.class,
				new Intent().putExtra("ActionItem", item("&ArticleID=3"))).setup().get();
		ContentShowView view = reader(activity, "文章3 第1页");
		String page = System.getProperty("app.server") + "/article/4";
		// Moving on to article 4 checks that sharing uses the current page's title and URL, while
		// the ActionItem extra keeps the page that was first opened (&ArticleID=3).
		shadowOf(view.webView).getWebViewClient().shouldOverrideUrlLoading(view.webView, page);
		reader(activity, "文章4 第1页");
		view.shareButton.performClick();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals("文章4", intent.getStringExtra("Title"));
		assertEquals("&ArticleID=3", ((ActionItem) intent.getSerializableExtra("ActionItem")).actionParam);
		// Recorded sends are cleared so that index scene in the loop is the request made by that
		// pass.
		MyApplication.wxApi.sent.clear();
		// A fresh ShareActivity is built from the same intent on each pass; child 1 + scene of its
		// root is clicked, so child 1 sends scene 0 and child 2 sends scene 1.
		for (int scene = 0; scene < 2; scene++) {
			ShareActivity share = Robolectric.buildActivity(ShareActivity.class, intent).setup().get();
			LinearLayout root = (LinearLayout) ((android.view.ViewGroup) share.findViewById(android.R.id.content)).getChildAt(0);
			root.getChildAt(1 + scene).performClick();
			// A final copy of the expected count, so the lambda below can capture it.
			int sent = scene + 1;
			Ui.idleUntil(() -> MyApplication.wxApi.sent.size() == sent);
			SendMessageToWX.Req req = MyApplication.wxApi.sent.get(scene);
			assertEquals(scene, req.scene);
			assertEquals("文章4", req.message.title);
			assertEquals(page, req.message.mediaObject.webpageUrl);
			assertNotNull(req.message.thumbData);
			assertTrue(share.isFinishing());
		}
	}

	@Test
	public void aFailedStatusOffersItsActionsAndRetryLoadsAgain() {
		BaseActivity activity = open("&ArticleID=90");
		// ArticleID=90 must produce a dialog titled "文章已删除" with two items.
		Ui.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& "文章已删除".equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle())));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("文章已删除", shadowOf(dialog).getTitle().toString());
		assertEquals(2, shadowOf(dialog).getItems().length);
		// The number of requests for this article before the retry; choosing item 1 must add
		// exactly one more request.
		int calls = (int) StubServer.requests.stream().filter(r -> r.contains("ArticleID=90")).count();
		shadowOf(dialog).clickOnItem(1);
		// The retry shows a new dialog, and its item 0 must open the launcher.
		Ui.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != dialog);
		assertEquals(calls + 1, StubServer.requests.stream().filter(r -> r.contains("ArticleID=90")).count());
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		assertEquals(main.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		// ArticleID=91 must produce a dialog with a single item.
		open("&ArticleID=91");
		Ui.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getItems().length == 1);
		assertEquals(1, shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getItems().length);
	}

	@Test
	public void anExceptionShowsItsMessage() {
		open("&ArticleID=x");
		// A non-numeric ID makes the server fail, and the toast must start with the HTTP 500
		// status text.
		Ui.idleUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("HTTP 500"));
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("HTTP 500"));
	}
}
