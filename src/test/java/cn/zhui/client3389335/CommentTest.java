/*
 * Robolectric tests for the comment list: paging, pictures, approvals, the "mine" filter, posting,
 * replying, deleting and the login detours, run against StubServer. Before each test the stub
 * server starts and a login token unique to that test is set, so comments the stub ties to that
 * token count as the user's own only inside that test. Other people's comments are seeded with
 * direct HTTP calls to WsCommentAdd.json using Token=other, and stub routes are swapped in and out
 * to force failures. Rows are rebuilt through the adapter, so views fetched earlier keep their old
 * content.
 */
package cn.zhui.client3389335;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;

import cn.zhui.client3389335.server.StubServer;
import cn.zhui.client3389335.view.WeShopCommentListView;
import unnamed.ActionItem;

@RunWith(RobolectricTestRunner.class)
public class CommentTest {
	/**
	 * Base URL returned by StubServer.start, used to seed comments over plain HTTP outside the
	 * app.
	 */
	private String base;

	@Before
	public void server() throws Exception {
		base = StubServer.start();
		MyApplication.isLoggedIn = true;
		// nanoTime makes the token differ between tests, so "my" comments of one test never match
		// another's.
		MyApplication.loginToken = "t" + System.nanoTime();
	}

	private static BaseActivity open(int type, String param) {
		ActionItem item = new ActionItem();
		item.actionType = type;
		item.actionParam = param;
		return Robolectric.buildActivity(BaseActivity.class, new Intent().putExtra("ActionItem", item)).setup().get();
	}

	/**
	 * Polls until the ListView's count equals rows, then asserts it so a timeout fails with both
	 * numbers.
	 */
	private static WeShopCommentListView comments(BaseActivity activity, int rows) {
		WeShopCommentListView view = (WeShopCommentListView) activity.content.getChildAt(0);
		Ui.idleUntil(() -> WeShopCommentListView.getListView(view).getCount() == rows);
		assertEquals(rows, WeShopCommentListView.getListView(view).getCount());
		return view;
	}

	/**
	 * Built with a null convertView, so it reflects the adapter's data at the moment of the call.
	 */
	private static View row(WeShopCommentListView view, int position) {
		ListView list = WeShopCommentListView.getListView(view);
		return list.getAdapter().getView(position, null, list);
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	/** Clicks the view of the list's screen that shows the text. */
	private static void click(View root, String text) {
		View found = find(root, text);
		assertNotNull(text, found);
		while (!found.hasOnClickListeners()) {
			found = (View) found.getParent();
		}
		found.performClick();
	}

	/**
	 * Depth first; returns the first view in layout order whose text equals text exactly, or null
	 * when none does.
	 */
	private static View find(View view, String text) {
		if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
			return view;
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			View found = find(((ViewGroup) view).getChildAt(i), text);
			if (found != null) {
				return found;
			}
		}
		return null;
	}


	/**
	 * Typing then pressing "发送" is the same path a user takes, so the app's own login and token
	 * checks run.
	 */
	private static void post(WeShopCommentListView view, String text) {
		WeShopCommentListView.getReplyInput(view).setText(text);
		click(view, "发送");
	}

	@Test
	public void commentsLoadTwentyAPage() {
		// Type 8001 with target 1 gives a first page of 20.
		WeShopCommentListView view = comments(open(8001, "&TargetID=1&CommentID=0"), 20);
		View first = row(view, 0);
		// Changing the data only affects rows built afterwards; row 1 is rebuilt and, without a
		// URL, hides its avatar.
		WeShopCommentListView.getComments(view).get(1).avatarUrl = null;
		assertEquals(View.GONE, row(view, 1).findViewById(R.id.comment_avatar).getVisibility());
		StubServer.Route old = StubServer.route("/weshop/item/WsCommentList", q -> busy());
		// With the route answering a failed status, a refresh shows the server's message "忙" in a
		// dialog.
		click(view, "刷新");
		assertEquals("忙", Ui.dialogMessage());
		StubServer.route("/weshop/item/WsCommentList", old);
		// first was built before the failed refresh, so these checks read the row as page one drew
		// it.
		assertEquals("读者2", text(first, R.id.comment_user_name));
		assertEquals("第1条评论", text(first, R.id.comment_content));
		// Times are shown as yyyy-MM-dd HH:mm.
		assertTrue(text(first, R.id.comment_time).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d"));
		assertEquals(View.VISIBLE, first.findViewById(R.id.comment_reply).getVisibility());
		assertEquals(View.GONE, first.findViewById(R.id.comment_approval).getVisibility());
		ListView list = WeShopCommentListView.getListView(view);
		// Visible rows 0 to 20 of 20 reach the end and load page 2; 5 more rows make 25 and mark
		// the last page.
		WeShopCommentListView.getAdapterConfig(view).onScroll(list, 0, 20, 20);
		Ui.idleUntil(() -> list.getCount() == 25);
		assertEquals(25, list.getCount());
		assertTrue(WeShopCommentListView.getListView(view).isLastPage);
		// At the last page a further scroll to the end must not fetch, so the page index stays 2.
		WeShopCommentListView.getAdapterConfig(view).onScroll(list, 0, 25, 25);
		assertEquals(2, WeShopCommentListView.getPageIndex(view));
		assertEquals(View.GONE, first.findViewById(R.id.comment_pictures).getVisibility());
	}

	@Test
	public void itemCommentsShowApprovalsAndATappedPictureLoadsInTheViewer() throws Exception {
		// Type 222 lists the comments of item 7: two rows, with approvals instead of a reply
		// button.
		BaseActivity activity = open(222, "&TargetID=7&CommentID=0");
		View item = row(comments(activity, 2), 0);
		assertTrue(text(item, R.id.comment_approval_count).matches("赞 \\d+"));
		assertEquals(View.GONE, item.findViewById(R.id.comment_reply).getVisibility());
		((ViewGroup) ((ViewGroup) item.findViewById(R.id.comment_pictures)).getChildAt(0)).getChildAt(1).performClick();
		Intent viewer = shadowOf(activity).getNextStartedActivity();
		assertEquals("7-2", viewer.getStringExtra("SourceID"));
		WebView picture = Robolectric.buildActivity(ImageViewerActivity.class, viewer).setup().get().webView;
		// Opens a real connection to the URL the viewer loaded and checks that the stub serves it
		// as a PNG.
		HttpURLConnection loaded = (HttpURLConnection) new URL(shadowOf(picture).getLastLoadedUrl()).openConnection();
		assertEquals("image/png", loaded.getContentType());
	}

	/**
	 * Answer with a failed StatusInfo carrying "忙", built by the stub's own status helper.
	 */
	private static JSONObject busy() throws Exception {
		return new JSONObject().put("StatusInfo", StubServer.status(false, "忙"));
	}

	@Test
	public void aRefreshShowsItemCommentsAfterAFailedLoad() {
		// The first load fails and shows "忙"; after the route is restored, "刷新" must load the two
		// comments.
		StubServer.Route old = StubServer.route("/weshop/item/WsItemCommentList", q -> busy());
		BaseActivity activity = open(222, "&TargetID=7&CommentID=0");
		assertEquals("忙", Ui.dialogMessage());
		StubServer.route("/weshop/item/WsItemCommentList", old);
		click(activity.content, "刷新");
		comments(activity, 2);
	}

	@Test
	public void aFailedStatusOrAnErrorShowsItsMessageUntilOk() {
		open(8001, "&TargetID=90&CommentID=0");
		// Target 90 answers with a failed status whose message goes into a dialog; OK closes it.
		assertEquals("评论暂不可用", Ui.dialogMessage());
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Ui.idleUntil(() -> !dialog.isShowing());
		assertFalse(dialog.isShowing());
		// A target of "x" makes the stub fail with HTTP 500, and that status starts the dialog's
		// message.
		open(8001, "&TargetID=x&CommentID=0");
		assertTrue(Ui.dialogMessage().startsWith("HTTP 500"));
	}

	@Test
	public void refreshAndAResultOf222LoadPageOneAgain() throws Exception {
		BaseActivity activity = open(8001, "&TargetID=2&CommentID=0");
		WeShopCommentListView view = comments(activity, 0);
		// Seeded by another token after the list loaded, so it appears only after "刷新".
		new URL(base + "/weshop/item/WsCommentAdd.json?TargetID=2&Content=hello&Token=other").openStream().close();
		click(view, "刷新");
		Ui.idleUntil(() -> WeShopCommentListView.getListView(view).getCount() == 1);
		assertEquals("hello", text(row(view, 0), R.id.comment_content));
		MyApplication.isLoggedIn = false;
		// RESULT_OK and 222 are both results that make the list reload page one when the login
		// screen returns.
		for (int result : new int[] { BaseActivity.RESULT_OK, 222 }) {
			new URL(base + "/weshop/item/WsCommentAdd.json?TargetID=2&Content=r" + result + "&Token=other").openStream().close();
			// Logged out, posting starts the login screen instead of sending, so "x" never reaches
			// the server.
			post(view, "x");
			Intent login = shadowOf(activity).getNextStartedActivity();
			int rows = WeShopCommentListView.getListView(view).getCount();
			shadowOf(activity).receiveResult(login, result, null);
			// The reload adds exactly one row, the comment seeded for this round, which comes
			// first.
			Ui.idleUntil(() -> WeShopCommentListView.getListView(view).getCount() == rows + 1);
			assertEquals("r" + result, text(row(view, 0), R.id.comment_content));
		}
	}

	@Test
	public void theFilterShowsMyCommentsOnlyOrSaysThereAreNone() throws Exception {
		new URL(base + "/weshop/item/WsCommentAdd.json?TargetID=4&Content=theirs&Token=other").openStream().close();
		WeShopCommentListView view = comments(open(8001, "&TargetID=4&CommentID=0"), 1);
		WeShopCommentListView.getFilterIcon(view).performClick();
		Ui.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("您还没有发表过评论", ShadowToast.getTextOfLatestToast());
		// The filter adds "&self=1" to the list request; with no own comments the app toasts
		// instead of showing rows.
		assertTrue(Ui.lastRequest("/weshop/item/WsCommentList").contains("&self=1"));
		assertFalse(ShadowDialog.getLatestDialog().isShowing());

		// This tap switches the filter off again before posting, so the list holds both comments.
		WeShopCommentListView.getFilterIcon(view).performClick();
		post(view, "mine");
		Ui.idleUntil(() -> WeShopCommentListView.getListView(view).getCount() == 2);
		// With the filter on only the post under this test's token remains, and the icon switches
		// to the "mine" drawable.
		WeShopCommentListView.getFilterIcon(view).performClick();
		Ui.idleUntil(() -> WeShopCommentListView.getListView(view).getCount() == 1);
		assertEquals("mine", text(row(view, 0), R.id.comment_content));
		assertEquals(R.drawable.comment_filter_mine,
				shadowOf(WeShopCommentListView.getFilterIcon(view).getDrawable()).getCreatedFromResId());
	}

	@Test
	public void postAndReplyPutTheNewCommentFirst() throws Exception {
		new URL(base + "/weshop/item/WsCommentAdd.json?TargetID=3&Content=hi&Token=other").openStream().close();
		WeShopCommentListView view = comments(open(8001, "&TargetID=3&CommentID=0"), 1);
		String name = text(row(view, 0), R.id.comment_user_name);
		assertEquals(View.GONE, row(view, 0).findViewById(R.id.comment_delete).getVisibility());
		// Tapping reply puts "@name:" into the input, and the later post sends the reply as its
		// own comment.
		row(view, 0).findViewById(R.id.comment_reply).performClick();
		String reply = WeShopCommentListView.getReplyInput(view).getText().toString();
		assertEquals("@" + name + ":", reply);
		post(view, reply + "同意");
		Ui.idleUntil(() -> WeShopCommentListView.getListView(view).getCount() == 2);
		View first = row(view, 0);
		assertEquals("@" + name + ":同意", text(first, R.id.comment_content));
		// The new comment belongs to this test's token, so its delete button shows while the
		// seeded one hides it.
		assertEquals(View.VISIBLE, first.findViewById(R.id.comment_delete).getVisibility());
		assertEquals("", WeShopCommentListView.getReplyInput(view).getText().toString());
		String sent = Ui.lastRequest("/weshop/item/WsCommentAdd");
		// The reply target id is the name minus its first two characters; for "读者2" that is "2".
		assertTrue(sent, sent.contains("ReplyUserID=" + name.substring(2)));
		post(view, "plain");
		Ui.idleUntil(() -> WeShopCommentListView.getListView(view).getCount() == 3);
		sent = Ui.lastRequest("/weshop/item/WsCommentAdd");
		// A post with no "@name:" prefix sends ReplyUserID 0.
		assertTrue(sent, sent.contains("ReplyUserID=0&"));
		// Posting puts the new comment first without loading another page, so the index stays 1.
		assertEquals(1, WeShopCommentListView.getPageIndex(view));
	}

	@Test
	public void aRefusedPostShowsTheServersMessage() {
		WeShopCommentListView view = comments(open(8001, "&TargetID=5&CommentID=0"), 0);
		// With an empty token the stub refuses the post and its message is shown in a dialog.
		MyApplication.loginToken = "";
		post(view, "hi");
		assertEquals("请先登录", Ui.dialogMessage());
	}

	@Test
	public void deletingMyCommentRemovesItsRowOrShowsTheRefusal() {
		WeShopCommentListView view = comments(open(8001, "&TargetID=6&CommentID=0"), 0);
		post(view, "one");
		Ui.idleUntil(() -> WeShopCommentListView.getListView(view).getCount() == 1);
		post(view, "two");
		Ui.idleUntil(() -> WeShopCommentListView.getListView(view).getCount() == 2);
		int before = Ui.count("/weshop/item/WsCommentDelete");
		// Newest first, so row 0 is "two"; one delete request is sent and "one" remains.
		row(view, 0).findViewById(R.id.comment_delete).performClick();
		Ui.idleUntil(() -> WeShopCommentListView.getListView(view).getCount() == 1);
		assertEquals("one", text(row(view, 0), R.id.comment_content));
		assertEquals(before + 1, Ui.count("/weshop/item/WsCommentDelete"));
		// A different token no longer owns "one", so the server's refusal shows and the row stays.
		MyApplication.loginToken = "someone-else";
		row(view, 0).findViewById(R.id.comment_delete).performClick();
		assertEquals("只能删除自己的评论", Ui.dialogMessage());
		assertEquals(1, WeShopCommentListView.getListView(view).getCount());
	}

	@Test
	public void deletingMyCommentScrolledOutOfViewRemovesIt() throws Exception {
		for (int i = 0; i < 8; i++) {
			// Seeded with this test's own token, so every seeded comment shows a delete button.
			new URL(base + "/weshop/item/WsCommentAdd.json?TargetID=8&Content=c" + i + "&Token=" + MyApplication.loginToken).openStream().close();
		}
		WeShopCommentListView view = comments(open(8001, "&TargetID=8&CommentID=0"), 8);
		// Newest first puts c0 at row 7; it is deleted even though the list was never laid out to
		// show it.
		row(view, 7).findViewById(R.id.comment_delete).performClick();
		Ui.idleUntil(() -> WeShopCommentListView.getListView(view).getCount() == 7);
		// The remaining rows keep their order, so the last row becomes c1.
		assertEquals("c1", text(row(view, 6), R.id.comment_content));
	}

	@Test
	public void approvingAnItemCommentCountsIt() {
		MyApplication.isLoggedIn = false;
		BaseActivity activity = open(222, "&TargetID=7&CommentID=0");
		WeShopCommentListView view = comments(activity, 2);
		// Logged out, approving starts the login screen with type 200001 and leaves the loading
		// dialog closed.
		row(view, 1).findViewById(R.id.comment_approval).performClick();
		ActionItem login = (ActionItem) shadowOf(activity).getNextStartedActivity().getSerializableExtra("ActionItem");
		assertEquals(200001, login.actionType);
		assertFalse(WeShopCommentListView.getLoadingDialog(view).isShowing());
		MyApplication.isLoggedIn = true;
		View row = row(view, 1);
		// substring(2) drops the "赞 " prefix; a count of 3 gives "赞 4".
		String after = "赞 " + (Integer.parseInt(text(row, R.id.comment_approval_count).substring(2)) + 1);
		row.findViewById(R.id.comment_approval).performClick();
		Ui.idleUntil(() -> "点赞成功".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(after, text(row, R.id.comment_approval_count));
		// A second approval of the same comment is refused with a toast and the count stays the
		// same.
		row.findViewById(R.id.comment_approval).performClick();
		Ui.idleUntil(() -> "您已经赞过了".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(after, text(row, R.id.comment_approval_count));
		assertFalse(WeShopCommentListView.getLoadingDialog(view).isShowing());
	}

	@Test
	public void tappingACommentersAvatarOpensTheirPage() {
		BaseActivity activity = open(8001, "&TargetID=1&CommentID=0");
		// Tapping the avatar opens the commenter's page as type 200009 with "&hpUid=101", which
		// ModuleTest resolves to "读者2".
		row(comments(activity, 20), 0).findViewById(R.id.comment_avatar).performClick();
		ActionItem item = (ActionItem) shadowOf(activity).getNextStartedActivity().getSerializableExtra("ActionItem");
		assertEquals(200009, item.actionType);
		assertEquals("&hpUid=101", item.actionParam);
		assertEquals("读者2", ModuleTest.personName(item));
	}
}
