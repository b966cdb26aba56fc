/*
 * Checks native and web module pages and person pages. Each is opened in BaseActivity from an
 * ActionItem whose type, source id and parameter pick the page, with StubServer started before
 * each test. Pages load from the server, so tests pass Ui.idleUntil a condition on the loaded
 * views or dialogs before asserting. An action that a page dispatches is read back as the
 * ActionItem extra of the next started intent. Request counts are compared with a count taken
 * before the step. A retried error is recognised only when a dialog that is not the earlier
 * instance appears.
 */
package cn.zhui.client3389335;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.Spinner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import cn.zhui.client3389335.component.ModulePageLayout;
import cn.zhui.client3389335.server.StubServer;
import cn.zhui.client3389335.view.ModulePageView;
import cn.zhui.client3389335.view.PersonDetailPageView;
import unnamed.ActionItem;
import unnamed.ModuleListLayout;
import unnamed.ModuleGridLayout;

@RunWith(RobolectricTestRunner.class)
public class ModuleTest {
	@Before
	public void server() throws Exception {
		StubServer.start();
	}

	/**
	 * For type 501 the sourceId picks the module. Person pages, type 200009, take hpUid in the
	 * parameter and an empty source.
	 */
	private static BaseActivity open(int type, String source, String param) {
		ActionItem item = new ActionItem();
		item.actionType = type;
		item.sourceId = source;
		item.actionParam = param;
		return Robolectric.buildActivity(BaseActivity.class, new Intent().putExtra("ActionItem", item)).setup().get();
	}

	private static ActionItem next(Activity activity) {
		// peek is used for the wait so that the intent is not consumed; the following get then
		// takes it. A later call of next therefore sees only a later start.
		Ui.idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
		return (ActionItem) shadowOf(activity).getNextStartedActivity().getSerializableExtra("ActionItem");
	}

	/** Opens the person page of the action and gives the name that its title bar shows. */
	static String personName(ActionItem item) {
		// The title is read only after the page's web view has received its data; by then the
		// header must already hold the person's name.
		BaseActivity page = Robolectric.buildActivity(BaseActivity.class, new Intent().putExtra("ActionItem", item)).setup().get();
		PersonDetailPageView view = (PersonDetailPageView) page.content.getChildAt(0);
		Ui.idleUntil(() -> shadowOf(view.webView).getLastLoadDataWithBaseURL() != null);
		return page.header.titleView.getText().toString();
	}

	private static int calls(String part) {
		// A substring match over every request recorded since the server started. Callers
		// therefore use differences or known totals.
		return (int) StubServer.requests.stream().filter(r -> r.contains(part)).count();
	}

	@Test
	public void aNativeModulePageShowsItsModulesAndItemsDispatch() {
		// ContentTest.tab gives the BaseActivity for the tab labelled 模块 of a freshly set up main.
		BaseActivity activity = ContentTest.tab(Robolectric.buildActivity(main.class).setup(), "模块");
		Ui.idleUntil(() -> activity.content.getChildAt(0) instanceof ModulePageView
				&& ModulePageView.getRenderer((ModulePageView) activity.content.getChildAt(0)).getChildCount() > 0);
		ModulePageView view = (ModulePageView) activity.content.getChildAt(0);
		ModulePageLayout layout = ModulePageView.getRenderer(view);
		// The background image arrives after the modules; a BitmapDrawable shows that it has been
		// set.
		Ui.idleUntil(() -> ModulePageView.getContentLayout(view).getBackground() instanceof BitmapDrawable);
		assertTrue(ModulePageView.getContentLayout(view).getBackground() instanceof BitmapDrawable);
		// The renderer's children are used by index. Child 1 is a list of two people, and clicking
		// position 1 dispatches &hpUid=8. Child 3 is a grid of pages, and item 0 dispatches type
		// 501. Child 5 is a row whose second child is a spinner.
		AdapterView<?> people = ((ModuleListLayout) layout.getChildAt(1)).listView;
		assertEquals(2, people.getCount());
		people.performItemClick(null, 1, 1);
		assertEquals("&hpUid=8", next(activity).actionParam);
		AdapterView<?> pages = ((ModuleGridLayout) layout.getChildAt(3)).gridView;
		pages.performItemClick(null, 0, 0);
		assertEquals(501, next(activity).actionType);
		Spinner spinner = (Spinner) ((android.view.ViewGroup) layout.getChildAt(5)).getChildAt(1);
		// Item state 0 is true before selection. Choosing spinner position 1 must make both state
		// 0 and state 1 false.
		assertEquals(true, ModulePageLayout.getItemStates(layout).get(0));
		spinner.getOnItemSelectedListener().onItemSelected(spinner, null, 1, 1);
		assertEquals(false, ModulePageLayout.getItemStates(layout).get(0));
		assertEquals(false, ModulePageLayout.getItemStates(layout).get(1));
	}

	@Test
	public void linksOfAWebModulePageGoToTheSystemTheWebViewOrAnActionGroup() {
		BaseActivity activity = open(501, "2", "");
		ModulePageView view = (ModulePageView) activity.content.getChildAt(0);
		WebView web = ModulePageView.getWebView(view);
		Ui.idleUntil(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
		// The HTML is loaded with app.server as its base URL, so relative links resolve against
		// the server.
		assertEquals(System.getProperty("app.server"), shadowOf(web).getLastLoadDataWithBaseURL().baseUrl);
		assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("网页模块"));
		WebViewClient client = shadowOf(web).getWebViewClient();
		client.onPageFinished(web, "");
		assertFalse(ModulePageView.isLoading(view));
		assertTrue(client.shouldOverrideUrlLoading(web, "tel:10086"));
		assertEquals("tel:10086", shadowOf(activity).getNextStartedActivity().getDataString());
		assertFalse(client.shouldOverrideUrlLoading(web, System.getProperty("app.server") + "/page/more.html"));
		assertTrue(client.shouldOverrideUrlLoading(web, "zhui://actiongroup/5"));
		assertEquals("&hpUid=8", next(activity).actionParam);
		boolean[] cancelled = { false };
		// The handler is subclassed only to record cancel; the page must cancel a load that has an
		// SSL error, here with a null error.
		client.onReceivedSslError(web, new SslErrorHandler() {
			@Override
			public void cancel() {
				cancelled[0] = true;
			}
		}, null);
		assertTrue(cancelled[0]);
	}

	@Test
	public void aDownloadAsksFirstYesDownloadsNoCloses() {
		BaseActivity activity = open(501, "2", "");
		WebView web = ModulePageView.getWebView((ModulePageView) activity.content.getChildAt(0));
		String file = System.getProperty("app.server") + "/files/app.apk";
		// Starting an apk download asks first; the positive button then starts ACTION_VIEW on the
		// file URL. A second download with an empty MIME type also asks, and the negative button
		// closes the dialog without starting anything.
		shadowOf(web).getDownloadListener().onDownloadStart(file, "", "", "application/vnd.android.package-archive", 1);
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("要下载这个文件吗？", shadowOf(ask).getMessage().toString());
		ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Ui.idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
		Intent download = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, download.getAction());
		assertEquals(file, download.getDataString());
		shadowOf(web).getDownloadListener().onDownloadStart(file, "", "", "", 1);
		AlertDialog again = ShadowAlertDialog.getLatestAlertDialog();
		again.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		Ui.idleUntil(() -> !again.isShowing());
		assertFalse(again.isShowing());
		assertEquals(null, shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void moduleErrorsOfferRetryWhichLoadsAgainOrClose() {
		// Source 90 gives the 模块不存在 dialog with two items. Item 1 retries, which makes one more
		// SourceID=90 request and a new dialog with the same title.
		BaseActivity failed = open(501, "90", "");
		Ui.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& "模块不存在".equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle())));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(2, shadowOf(dialog).getItems().length);
		int before = calls("SourceID=90");
		shadowOf(dialog).clickOnItem(1);
		Ui.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != dialog
				&& "模块不存在".equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle())));
		assertEquals(before + 1, calls("SourceID=90"));
		// This result code together with RESULT_OK also reloads the module, bringing the count to
		// before + 2.
		failed.onActivityResult(60234, Activity.RESULT_OK, null);
		Ui.idleUntil(() -> calls("SourceID=90") == before + 2);
		assertEquals(before + 2, calls("SourceID=90"));
		// Source x gives an error dialog whose message starts with HTTP 500. The positive button
		// retries, making the second request, and the negative button finishes the activity.
		BaseActivity broken = open(501, "x", "");
		Ui.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()).startsWith("HTTP 500"));
		AlertDialog error = ShadowAlertDialog.getLatestAlertDialog();
		error.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Ui.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != error
				&& String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()).startsWith("HTTP 500"));
		assertEquals(2, calls("SourceID=x"));
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		Ui.idleUntil(() -> broken.isFinishing());
		assertTrue(broken.isFinishing());
	}

	@Test
	public void aPersonPageShowsThePersonAndReloads() throws Exception {
		BaseActivity activity = open(200009, "", "&hpUid=7");
		PersonDetailPageView view = (PersonDetailPageView) activity.content.getChildAt(0);
		Ui.idleUntil(() -> shadowOf(view.webView).getLastLoadDataWithBaseURL() != null);
		// The page for person 7 must load data containing 用户7的主页 and put 张三 in the header.
		assertTrue(shadowOf(view.webView).getLastLoadDataWithBaseURL().data.contains("用户7的主页"));
		assertEquals("张三", activity.header.titleView.getText().toString());
		// The title is cleared and onResume is called directly; the header must hold the name
		// again afterwards.
		activity.header.titleView.setText("");
		activity.onResume();
		assertEquals("张三", activity.header.titleView.getText().toString());
		int before = calls("hpUid=7");
		// The same result code used on module pages makes exactly one more hpUid=7 request.
		activity.onActivityResult(60234, Activity.RESULT_OK, null);
		Ui.idleUntil(() -> calls("hpUid=7") > before);
		assertEquals(before + 1, calls("hpUid=7"));
	}

	@Test
	public void personErrorsOfferRetryWhichLoadsAgainOrClose() {
		// hpUid 90 gives the 没有这个人 dialog, and item 1 retries (two requests). hpUid x gives HTTP
		// 500: the positive button retries (two requests) and the negative button finishes the
		// page.
		open(200009, "", "&hpUid=90");
		Ui.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& "没有这个人".equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle())));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("没有这个人", shadowOf(dialog).getTitle().toString());
		shadowOf(dialog).clickOnItem(1);
		Ui.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != dialog
				&& "没有这个人".equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle())));
		assertEquals(2, calls("hpUid=90"));
		BaseActivity broken = open(200009, "", "&hpUid=x");
		Ui.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()).startsWith("HTTP 500"));
		AlertDialog error = ShadowAlertDialog.getLatestAlertDialog();
		error.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Ui.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != error
				&& String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()).startsWith("HTTP 500"));
		assertEquals(2, calls("hpUid=x"));
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		Ui.idleUntil(() -> broken.isFinishing());
		assertTrue(broken.isFinishing());
	}
}
