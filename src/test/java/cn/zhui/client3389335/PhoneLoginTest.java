/*
 * Robolectric tests for phone login and the launcher's personal centre, against StubServer with
 * LoginRoutes, which records each code it sends by phone number. They cover sending a code and its
 * countdown, phone and code validation, logging in from the centre, the login's two links, the
 * sign-in count and entries, and an expired token. Login state lives in static MyApplication
 * fields, so it is reset before each test. Each login screen opened through open is recorded and
 * torn down after the test. loginAs logs in over HTTP without the screen, for tests that only need
 * a logged-in user.
 */
package cn.zhui.client3389335;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import cn.zhui.client3389335.server.LoginRoutes;
import cn.zhui.client3389335.server.StubServer;
import cn.zhui.client3389335.view.ContentShowView;
import cn.zhui.client3389335.view.WeShopPersonalCenterView;
import unnamed.ActionItem;

@RunWith(RobolectricTestRunner.class)
public class PhoneLoginTest {
	/**
	 * Base URL returned by StubServer.start; get prefixes every path with it.
	 */
	private String base;

	@Before
	public void server() throws Exception {
		base = StubServer.start();
		// Static fields survive from test to test, so each test starts as a guest.
		MyApplication.loginToken = "";
		MyApplication.isLoggedIn = false;
	}

	/** Closes the login screens, so that their running countdowns update no window. */
	@After
	public void closeLogins() {
		for (ActivityController<BaseActivity> controller : logins) {
			// Pause, stop, destroy follows the lifecycle order in reverse.
			controller.pause().stop().destroy();
		}
	}

	private final List<ActivityController<BaseActivity>> logins = new ArrayList<>();

	private BaseActivity open(Intent intent) {
		// setup runs the full lifecycle before the controller is recorded for teardown.
		logins.add(Robolectric.buildActivity(BaseActivity.class, intent).setup());
		return logins.get(logins.size() - 1).get();
	}

	/** The login screen as AppUtils.checkLogin opens it. */
	private BaseActivity login() {
		ActionItem item = new ActionItem();
		// The action has only a type and no parameter.
		item.actionType = 200001;
		return open(new Intent().putExtra("ActionItem", item));
	}

	private static void type(BaseActivity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	private static String toast() {
		// String.valueOf turns a missing toast into "null", so the equals checks in the tests
		// never hit a null.
		return String.valueOf(ShadowToast.getTextOfLatestToast());
	}

	/** Opens the launcher's tab of that title. */
	static void openTab(main home, String title) {
		// The tab bar is the third child (index 2) of the content's parent. This retries the wait
		// up to four times until at least three tabs exist, and then goes on regardless.
		for (int i = 0; i < 4 && ((ViewGroup) ((ViewGroup) home.content.getParent()).getChildAt(2)).getChildCount() < 3; i++) {
			Ui.idleUntil(() -> ((ViewGroup) ((ViewGroup) home.content.getParent()).getChildAt(2)).getChildCount() > 2);
		}
		ViewGroup tabs = (ViewGroup) ((ViewGroup) home.content.getParent()).getChildAt(2);
		for (int i = 0; i < tabs.getChildCount(); i++) {
			// Each tab's title is the text view tagged "mText"; every tab with a matching title is
			// clicked.
			if (title.equals(((TextView) tabs.getChildAt(i).findViewWithTag("mText")).getText().toString())) {
				tabs.getChildAt(i).performClick();
			}
		}
	}

	/** Opens the launcher's 我的 tab and waits for the personal centre. */
	static WeShopPersonalCenterView centre(main home) {
		openTab(home, "我的");
		// Up to four waits for the centre to replace the content's first child; after that the
		// cast fails if it still hasn't.
		for (int i = 0; i < 4 && !(home.content.getChildAt(0) instanceof WeShopPersonalCenterView); i++) {
			Ui.idleUntil(() -> home.content.getChildAt(0) instanceof WeShopPersonalCenterView);
		}
		return (WeShopPersonalCenterView) home.content.getChildAt(0);
	}

	static View row(WeShopPersonalCenterView view, int position) {
		ListView list = view.findViewById(R.id.pc_list);
		return list.getAdapter().getView(position, null, list);
	}

	/** Logs in on the login screen with the code sent to the phone. */
	static void logIn(BaseActivity activity, String phone) {
		type(activity, R.id.login_phone, phone);
		activity.findViewById(R.id.login_send_code).performClick();
		// The code is read back from what the stub recorded for this phone, so the wait must end
		// before it is typed.
		Ui.idleUntil(() -> LoginRoutes.sms.containsKey(phone));
		type(activity, R.id.login_code, LoginRoutes.sms.get(phone));
		activity.findViewById(R.id.login_submit).performClick();
		// A successful login finishes the screen.
		Ui.idleUntil(activity::isFinishing);
	}

	/** Logs in through the server as the login screen does. */
	private void loginAs(String phone) throws Exception {
		get("/weshop/login/WsUserLoginSendPhoneCode.json?phone=" + phone);
		// The token is cut from the JSON text by a regex. For {"Token":"abc"} it yields abc; if
		// there is no Token, the whole answer is kept.
		String answer = get("/weshop/login/WsUserLoginByPhone.json?phone=" + phone + "&code=" + LoginRoutes.sms.get(phone));
		MyApplication.loginToken = answer.replaceAll(".*\"Token\":\"([^\"]+)\".*", "$1");
		MyApplication.isLoggedIn = true;
	}

	private String get(String path) throws Exception {
		// try-with-resources closes the stream; the body is decoded as UTF-8.
		try (InputStream in = new URL(base + path).openStream()) {
			return new String(in.readAllBytes(), "UTF-8");
		}
	}

	@Test
	public void sendingACodeReachesThePhoneAndCountsDown() {
		BaseActivity activity = login();
		type(activity, R.id.login_phone, "13800000001");
		TextView button = activity.findViewById(R.id.login_send_code);
		button.performClick();
		// The wait covers both the stub receiving the code and the button starting its 60-second
		// countdown.
		Ui.idleUntil(() -> LoginRoutes.sms.containsKey("13800000001") && button.getText().toString().startsWith("60"));
		assertEquals("60秒后重发", button.getText().toString());
		assertFalse(button.isEnabled());
		assertTrue(LoginRoutes.sms.containsKey("13800000001"));
	}

	@Test
	public void emptyShortAndRefusedPhonesShowTheirMessages() {
		BaseActivity activity = login();
		activity.findViewById(R.id.login_send_code).performClick();
		// An empty phone is rejected at once with a toast, before any request.
		assertEquals("请输入手机号码", toast());
		type(activity, R.id.login_phone, "1380000");
		activity.findViewById(R.id.login_send_code).performClick();
		assertEquals("请输入11位手机号码", toast());
		// This number has 11 digits and passes the length check, so the refusal comes back
		// asynchronously as a dialog.
		type(activity, R.id.login_phone, "23800000001");
		activity.findViewById(R.id.login_send_code).performClick();
		Ui.idleUntil(() -> ShadowAlertDialog.getLatestDialog() != null);
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertEquals("该号码无法接收短信", shadowOf(dialog).getMessage().toString());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Ui.idleUntil(() -> !dialog.isShowing());
		assertFalse(dialog.isShowing());
	}

	@Test
	public void aGuestSigningInLogsInWithTheSentCodeAndTheCentreShowsTheUser() {
		ActivityController<main> controller = Robolectric.buildActivity(main.class).setup();
		WeShopPersonalCenterView centre = centre(controller.get());
		assertEquals("未登录", ((TextView) row(centre, 0).findViewById(R.id.pc_name)).getText().toString());
		// As a guest, the sign button starts the login screen rather than signing in.
		centre.findViewById(R.id.pc_sign).performClick();
		BaseActivity activity = open(shadowOf(controller.get()).getNextStartedActivity());
		logIn(activity, "13800000002");
		assertTrue(activity.isFinishing());
		assertEquals(BaseActivity.RESULT_OK, shadowOf(activity).getResultCode());
		assertEquals("登录成功", toast());
		assertTrue(MyApplication.isLoggedIn && MyApplication.loginToken.length() > 0);
		// Restarting the launcher makes the centre reload, and only then does row 0 show the new
		// user's phone.
		controller.pause().stop().restart().start().resume();
		Ui.idleUntil(() -> "13800000002".equals(((TextView) row(centre, 0).findViewById(R.id.pc_phone)).getText().toString()));
		assertEquals("13800000002", ((TextView) row(centre, 0).findViewById(R.id.pc_phone)).getText().toString());
		assertEquals(View.GONE, centre.findViewById(R.id.pc_loading).getVisibility());
	}

	@Test
	public void aWrongCodeShowsTheMessage() {
		BaseActivity activity = login();
		type(activity, R.id.login_phone, "13800000003");
		// No code was sent for this phone, so any code submitted is refused with a toast and the
		// screen stays open.
		type(activity, R.id.login_code, "000000x");
		activity.findViewById(R.id.login_submit).performClick();
		Ui.idleUntil(() -> "验证码错误".equals(toast()));
		assertEquals("验证码错误", toast());
		assertFalse(activity.isFinishing());
	}

	/** Taps the login's link and waits for its page: its title, then its text. */
	private String linkPage(BaseActivity activity, int link) {
		activity.findViewById(link).performClick();
		BaseActivity page = open(shadowOf(activity).getNextStartedActivity());
		ContentShowView reader = (ContentShowView) page.content.getChildAt(0);
		// The page loads its text into the web view asynchronously; the returned string is the
		// title, a space, then the loaded HTML.
		Ui.idleUntil(() -> shadowOf(reader.webView).getLastLoadDataWithBaseURL() != null);
		return page.header.titleView.getText() + " " + shadowOf(reader.webView).getLastLoadDataWithBaseURL().data;
	}

	@Test
	public void theLinksOpenTheirPagesOrSayTheyAreMissing() {
		BaseActivity activity = login();
		assertTrue(linkPage(activity, R.id.login_first_link).matches("用户协议 .*<h2>用户协议</h2><p>注册即表示.*"));
		assertTrue(linkPage(activity, R.id.login_second_link).matches("帮助中心 .*<h2>帮助中心</h2><p>如何下单.*"));
		// With the second link's ID emptied, the tap shows the "not open" toast and opens no page.
		MyApplication.secondLinkId = "";
		activity.findViewById(R.id.login_second_link).performClick();
		assertEquals("暂未开放", toast());
	}

	@Test
	public void signingInShowsTheNewCountAndEntriesOpenTheirScreens() throws Exception {
		// The user is logged in over HTTP, so the centre opens already logged in, with a count of
		// 0.
		loginAs("13800000004");
		WeShopPersonalCenterView centre = centre(Robolectric.buildActivity(main.class).setup().get());
		TextView count = centre.findViewById(R.id.pc_sign_count);
		assertEquals("累计签到(天) 0", count.getText().toString());
		centre.findViewById(R.id.pc_sign).performClick();
		// Signing in raises the count from 0 to 1 and changes the button's text.
		Ui.idleUntil(() -> count.getText().toString().endsWith("1"));
		assertEquals("累计签到(天) 1", count.getText().toString());
		assertEquals("今日已签到", ((TextView) centre.findViewById(R.id.pc_sign)).getText().toString());
		LinearLayout entry = row(centre, 1).findViewById(R.id.pc_entry1);
		assertEquals("好友动态", ((TextView) entry.findViewById(R.id.pc_entry1_title)).getText().toString());
		entry.performClick();
		BaseActivity host = (BaseActivity) centre.getContext();
		Intent feed = shadowOf(host).getNextStartedActivity();
		// The first entry, 好友动态, starts action type 200402, and its page lists three posts from
		// the stub.
		assertEquals(200402, ((ActionItem) feed.getSerializableExtra("ActionItem")).actionType);
		BaseActivity activity = Robolectric.buildActivity(BaseActivity.class, feed).setup().get();
		// The feed's list is the first child of the page's root group.
		Ui.idleUntil(() -> ((ListView) ((ViewGroup) activity.content.getChildAt(0)).getChildAt(0)).getCount() == 3);
		ListView posts = (ListView) ((ViewGroup) activity.content.getChildAt(0)).getChildAt(0);
		View text = posts.getAdapter().getView(1, null, posts);
		assertEquals("周末一起去爬山吗？", ((TextView) text.findViewById(R.id.fd_content)).getText().toString());
		assertEquals("评论 7", ((TextView) text.findViewById(R.id.fd_comments)).getText().toString());
		assertTrue(posts.getAdapter().getView(0, null, posts).findViewById(R.id.fd_images) != null);
	}

	@Test
	public void aFailedStatusShowsItsMessage() {
		// The stub rejects this token, so opening 我的 shows the expired-login toast.
		MyApplication.loginToken = "expired";
		openTab(Robolectric.buildActivity(main.class).setup().get(), "我的");
		Ui.idleUntil(() -> "登录已失效，请重新登录".equals(toast()));
		assertEquals("登录已失效，请重新登录", toast());
	}
}
