/*
 * Robolectric tests for the launcher main and for list screens opened with action type 1 and a
 * ListID, both shown through MListView. list waits until the first content child is an MListView
 * with an adapter. Request counts from the stub server show when a page, a list or the home was
 * fetched. A test that replaces the home route keeps the original in the home field, and
 * restoreHome puts it back after every test. awaitPage watches the server's count and the live
 * threads' stacks, so a page can be fetched while the main looper is held.
 */
package cn.zhui.client3389335;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import android.app.AlertDialog;

import cn.zhui.client3389335.component.AlertDialogActivity;
import cn.zhui.client3389335.server.StubServer;
import cn.zhui.client3389335.view.MListView;
import unnamed.ActionDispatcher;
import unnamed.ActionItem;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
	/** The home's route, while a test replaces it. */
	private StubServer.Route home;

	@Before
	public void server() throws Exception {
		StubServer.start();
	}

	@After
	public void restoreHome() {
		// Only a test that replaced the route sets this field, so the others leave the route
		// untouched.
		if (home != null) {
			StubServer.route("/weshop/home/WsHome", home);
		}
	}

	private static MListView list(BaseActivity activity) {
		Ui.idleUntil(() -> activity.content.getChildCount() > 0
				&& MListView.getAdapter((MListView) activity.content.getChildAt(0)) != null);
		return (MListView) activity.content.getChildAt(0);
	}

	private static BaseActivity open(String param) {
		ActionItem item = new ActionItem();
		// Action type 1 makes the BaseActivity show a list screen for the ListID given in param.
		item.actionType = 1;
		item.actionParam = param;
		Intent intent = new Intent().putExtra("ActionItem", item);
		return Robolectric.buildActivity(BaseActivity.class, intent).setup().get();
	}

	@Test
	public void homeShowsRootItemsAndTheFirstItemsScreen() {
		main activity = Robolectric.buildActivity(main.class).setup().get();
		MListView first = list(activity);
		// The first root item's list shows 20 rows; the tab bar is child index 2 of the content's
		// parent.
		assertEquals(20, MListView.getListView(first).getAdapter().getCount());
		LinearLayout tabs = (LinearLayout) activity.content.getParent();
		LinearLayout bar = (LinearLayout) tabs.getChildAt(2);
		assertEquals("推荐", ((TextView) bar.getChildAt(1).findViewWithTag("mText")).getText().toString());
		// The second tab, "推荐", replaces the screen with a 15-row list that is already on its last
		// page.
		bar.getChildAt(1).performClick();
		MListView second = list(activity);
		assertEquals("推荐", activity.header.titleView.getText().toString());
		assertEquals(15, MListView.getListView(second).getAdapter().getCount());
		assertTrue(MListView.getListView(second).isLastPage);
	}

	@Test
	public void scrollingToTheEndLoadsPagesUntilTheLast() throws InterruptedException {
		MListView view = list(open("&ListID=3"));
		ListView rows = MListView.getListView(view);
		// Request count before scrolling; each pass must add exactly one request.
		int asked = Ui.count("/weshop/list/WsActionList");
		for (int expected : new int[] { 40, 45 }) {
			int page = MListView.getCurrentPage(view) + 1;
			// onScroll is called with the first visible row 0 and the visible and total counts
			// both equal to the row count, which reads as scrolled to the end; the pages fill 20
			// to 40, then 45 rows.
			MListView.getAdapterConfig(view).onScroll(rows, 0, rows.getCount(), rows.getCount());
			// Prefix increment, so the wait covers the request this pass just made.
			awaitPage(++asked);
			// A layout while the page is in but not yet added asks for no other page.
			MListView.getAdapterConfig(view).onScroll(rows, 0, rows.getCount(), rows.getCount());
			// The current page is raised once per loaded page, and the second onScroll must not
			// raise it again.
			assertEquals(page, MListView.getCurrentPage(view));
			Ui.idleUntil(() -> rows.getCount() == expected);
			assertEquals(expected, rows.getCount());
		}
		assertTrue(MListView.getListView(view).isLastPage);
		// At the last page a scroll to the end asks for nothing more, so the page stays at 3.
		MListView.getAdapterConfig(view).onScroll(rows, 0, 45, 45);
		assertEquals(3, MListView.getCurrentPage(view));
	}

	@Test
	public void tappingARowDispatchesItsActionAndAResultRefreshesTheList() {
		BaseActivity activity = open("&ListID=1");
		ListView rows = MListView.getListView(list(activity));
		View row = rows.getAdapter().getView(2, null, rows);
		assertEquals("第3项", ((TextView) row.findViewById(R.id.mlistitem_title)).getText().toString());
		row.performClick();
		Intent next = shadowOf(activity).getNextStartedActivity();
		ActionItem item = (ActionItem) next.getSerializableExtra("ActionItem");
		assertEquals("&ListID=2", item.actionParam);
		// The mask checks only the NO_HISTORY bit, whatever other flags the intent has.
		assertEquals(Intent.FLAG_ACTIVITY_NO_HISTORY, next.getFlags() & Intent.FLAG_ACTIVITY_NO_HISTORY);
		int before = Ui.count("/weshop/list/WsActionList");
		ActionItem argue = new ActionItem();
		argue.actionType = ActionDispatcher.ARGUE;
		ActionDispatcher.dispatch(activity, argue, null);
		// The ARGUE action starts an activity for a result; returning request code 60235 must
		// fetch the list one more time.
		shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), 60235, null);
		Ui.idleUntil(() -> Ui.count("/weshop/list/WsActionList") > before);
		assertEquals(before + 1, Ui.count("/weshop/list/WsActionList"));
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void rowIconsAreCachedAndFallBackToTheDefaultImage() {
		// Native graphics decode real bitmaps, so icon widths can be compared.
		Ui.loadNativeGraphics();
		// Download count for the icon URL before the screen opens.
		int before = Ui.count("/img/3c9a3c");
		BaseActivity activity = open("&ListID=1");
		ListView rows = MListView.getListView(list(activity));
		ImageView loaded = rows.getAdapter().getView(0, null, rows).findViewById(R.id.mListItem_Icon);
		ImageView same = rows.getAdapter().getView(6, null, rows).findViewById(R.id.mListItem_Icon);
		ImageView missing = rows.getAdapter().getView(4, null, rows).findViewById(R.id.mListItem_Icon);
		// Rows 0 and 6 load an 8-pixel icon, and row 4, whose icon is missing, falls back to the
		// 48-pixel default image.
		Ui.idleUntil(() -> width(loaded) == 8 && width(same) == 8 && width(missing) == 48);
		assertEquals(8, width(loaded));
		// Rows that ask for one URL at once share its one download, so none decodes a file being written.
		assertEquals(8, width(same));
		assertTrue(Ui.count("/img/3c9a3c") <= before + 1);
		assertEquals(48, width(missing));
		// Row 2's icon is checked without waiting, so it must come from the cache.
		ImageView again = rows.getAdapter().getView(2, null, rows).findViewById(R.id.mListItem_Icon);
		assertEquals(8, width(again));
	}

	private static int width(ImageView view) {
		// -1 when the view holds no bitmap drawable yet.
		return view.getDrawable() instanceof BitmapDrawable
				? ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth() : -1;
	}

	@Test
	public void failedListsShowTheServersMessageOrTheError() {
		// ListID=90 must show the server's message as a toast; a non-numeric ID must show the HTTP
		// 500 error.
		open("&ListID=90");
		Ui.idleUntil(() -> "列表暂不可用".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("列表暂不可用", ShadowToast.getTextOfLatestToast());
		open("&ListID=x");
		Ui.idleUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("HTTP 500"));
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("HTTP 500"));
	}

	@Test
	public void aStatusWithActionsOpensTheAlertWhoseButtonGoesHome() throws Exception {
		// The home route is replaced by a failed status "请先登录" with one action carrying UIControl
		// 7, and the original route is kept for restoreHome.
		home = StubServer.route("/weshop/home/WsHome", q -> new JSONObject().put("StatusInfo",
				StubServer.status(false, "请先登录").put("Actions", new JSONArray().put(
						StubServer.action(100, "回到首页", "").put("UIControl", 7)))));
		main home = Robolectric.buildActivity(main.class).setup().get();
		// The alert is started for a result, so it is first found with peek and then taken with
		// get.
		Ui.idleUntil(() -> shadowOf(home).peekNextStartedActivityForResult() != null);
		Intent alert = shadowOf(home).getNextStartedActivity();
		assertEquals(7, alert.getIntExtra("UIControl", 0));
		// The alert activity shows an AlertDialog; its positive button must start main without a
		// reload and finish the alert.
		AlertDialogActivity dialog = Robolectric.buildActivity(AlertDialogActivity.class, alert).setup().get();
		AlertDialog shown = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		shown.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Ui.idleUntil(() -> shadowOf(dialog).peekNextStartedActivity() != null);
		Intent next = shadowOf(dialog).getNextStartedActivity();
		assertEquals(main.class.getName(), next.getComponent().getClassName());
		assertFalse(next.getBooleanExtra("RELOAD", true));
		assertTrue(dialog.isFinishing());
		// A second alert from the same intent must finish when Back is pressed on its dialog.
		AlertDialogActivity again = Robolectric.buildActivity(AlertDialogActivity.class, alert).setup().get();
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(again.isFinishing());
	}

	@Test
	public void reloadOnMainLoadsHomeAgain() {
		ActivityController<main> controller = Robolectric.buildActivity(main.class).setup();
		list(controller.get());
		int before = Ui.count("/weshop/home/WsHome");
		// A new intent with RELOAD true must fetch the home once more, while a plain new intent
		// must not fetch it.
		controller.newIntent(new Intent(controller.get(), main.class).putExtra("RELOAD", true));
		Ui.idleUntil(() -> Ui.count("/weshop/home/WsHome") > before);
		assertEquals(before + 1, Ui.count("/weshop/home/WsHome"));
		controller.newIntent(new Intent(controller.get(), main.class));
		assertEquals(before + 1, Ui.count("/weshop/home/WsHome"));
	}

	/** Waits, without running the main looper, until the server had the calls and no worker loads a page. */
	private static void awaitPage(int calls) throws InterruptedException {
		// Loops until the server has the expected number of calls and no thread has a stack frame
		// of a class nested in MListView, sleeping 10 ms per turn; the main looper never runs, so
		// the fetched page stays unposted.
		while (Ui.count("/weshop/list/WsActionList") < calls || Thread.getAllStackTraces().values().stream()
				.anyMatch(stack -> Arrays.stream(stack).anyMatch(
						frame -> frame.getClassName().startsWith(MListView.class.getName() + "$")))) {
			Thread.sleep(10);
		}
	}

}
