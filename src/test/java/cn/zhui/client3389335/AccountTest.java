/*
 * Robolectric tests of the account screens against a stub server, driving the views as a user
 * would and waiting on toasts or finishing. Each test starts the server and clears the static
 * login string and token, because those would otherwise carry over between tests. The helper next
 * checks the intent an activity started and then opens it. The helper account sets up a logged-in
 * user through HTTP, without going through the UI.
 */
package cn.zhui.client3389335;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.util.Arrays;
import java.util.List;

import cn.zhui.client3389335.server.StubServer;
import unnamed.AppConfig;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {
	private String base;

	@Before
	public void server() throws Exception {
		// The returned base URL is what get builds its requests on.
		base = StubServer.start();
		AppConfig.loginString = "";
		MyApplication.loginToken = "";
	}

	private static <T extends Activity> T open(Class<T> type, Intent intent) {
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** Starts the activity that the given one asked for. */
	private static <T extends Activity> T next(Activity from, Class<T> type) {
		// Taking the intent removes it, so the following call sees the one started after it.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		// Every screen reached this way must be started with isExtends set to true.
		assertTrue(intent.getBooleanExtra("isExtends", false));
		return open(type, intent);
	}

	private static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	private static String toast() {
		// A missing toast reads as "null" rather than failing.
		return String.valueOf(ShadowToast.getTextOfLatestToast());
	}

	private static AlertDialog dialog() {
		return (AlertDialog) ShadowAlertDialog.getLatestDialog();
	}

	/** Presses the button of the dialog shown last. */
	private static void press(int button) {
		AlertDialog dialog = dialog();
		dialog.getButton(button).performClick();
		// Waiting for the dialog to close makes sure the button's effects have happened before the
		// test goes on.
		Ui.idleUntil(() -> !dialog.isShowing());
	}

	private static SharedPreferences login(Activity activity) {
		// Mode 0 is MODE_PRIVATE, the same preferences file that RegTask writes.
		return activity.getSharedPreferences("login", 0);
	}

	private String get(String path) throws Exception {
		try (InputStream in = new URL(base + path).openStream()) {
			return new String(in.readAllBytes(), "UTF-8");
		}
	}

	/** Logs in on the user-name login screen as the user does. */
	private static LoginActivity logIn(String name, String password) {
		LoginActivity activity = open(LoginActivity.class, new Intent());
		type(activity, R.id.login_username, name);
		type(activity, R.id.login_password, password);
		activity.findViewById(R.id.login_button).performClick();
		return activity;
	}

	/** Registers the account at the server and logs the app in with it. */
	private void account(Activity activity, String name, String password) throws Exception {
		// The values are not encoded, so callers pass plain letters.
		String answer = get("/passport/UserReg.json?u=" + name + "&p=" + password + "&rp=" + password + "&m=");
		// The pattern keeps only the LoginStr value; an answer containing "LoginStr":"abc" yields
		// abc.
		AppConfig.loginString = answer.replaceAll(".*\"LoginStr\":\"([^\"]+)\".*", "$1");
		// The name is the one the account screen shows after reopening.
		login(activity).edit().putString("username", name).commit();
	}

	@Test
	public void theUserInfoOffersLoginAndTheLoginStoresTheLoginString() {
		main home = Robolectric.buildActivity(main.class).setup().get();
		PhoneLoginTest.row(PhoneLoginTest.centre(home), 2).findViewById(R.id.pc_entry1).performClick();
		Intent intent = shadowOf(home).getNextStartedActivity();
		UserInfoActivity info = open(UserInfoActivity.class, intent);
		// Opening the info screen starts nothing by itself.
		assertNull(shadowOf(info).peekNextStartedActivity());
		assertEquals("您还没有登录，现在登录或注册？", ((TextView) info.findViewById(R.id.userinfo_name)).getText().toString());
		info.findViewById(R.id.userinfo_login).performClick();
		// The positive button of the logged-out dialog leads to the login screen.
		press(AlertDialog.BUTTON_POSITIVE);
		LoginActivity activity = next(info, LoginActivity.class);
		int before = Ui.count("/passport/UserLogin");
		// A blank name must not reach the server; the request count below rises by exactly one,
		// which covers only the second click.
		type(activity, R.id.login_username, " ");
		type(activity, R.id.login_password, "123456");
		activity.findViewById(R.id.login_button).performClick();
		type(activity, R.id.login_username, "demo");
		activity.findViewById(R.id.login_button).performClick();
		Ui.idleUntil(activity::isFinishing);
		assertEquals(before + 1, Ui.count("/passport/UserLogin"));
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		assertTrue(AppConfig.loginString.length() > 0);
		// The login string in memory and the stored one must be the same.
		assertEquals(AppConfig.loginString, login(activity).getString("loginstr", ""));
		assertEquals("demo", login(activity).getString("username", ""));
	}

	@Test
	public void aRefusedLoginShowsTheMessage() {
		LoginActivity activity = logIn("demo", "wrong");
		Ui.idleUntil(() -> "用户名或密码错误".equals(toast()));
		assertEquals("用户名或密码错误", toast());
		// A refused login leaves the screen open for another try.
		assertFalse(activity.isFinishing());
	}

	@Test
	public void registeringChecksTheFormThenLogsIn() {
		UserInfoActivity info = open(UserInfoActivity.class, new Intent());
		info.findViewById(R.id.userinfo_login).performClick();
		// The neutral button leads to registration, and the info screen finishes as it opens.
		press(AlertDialog.BUTTON_NEUTRAL);
		RegActivity activity = next(info, RegActivity.class);
		assertTrue(info.isFinishing());
		type(activity, R.id.account, "newbie");
		type(activity, R.id.password, "abc");
		// The mismatching confirmation must be refused with its own message.
		type(activity, R.id.repassword, "abd");
		activity.findViewById(R.id.btn_reg_commit).performClick();
		Ui.idleUntil(() -> "两次输入的密码不一致".equals(toast()));
		assertEquals("两次输入的密码不一致", toast());
		type(activity, R.id.repassword, "abc");
		activity.findViewById(R.id.btn_reg_commit).performClick();
		// The corrected form goes through RegTask, which finishes the screen and stores the name.
		Ui.idleUntil(activity::isFinishing);
		assertTrue(AppConfig.loginString.length() > 0);
		assertEquals("newbie", login(activity).getString("username", ""));
	}

	@Test
	public void theAccountMenuOpensItsFourScreens() throws Exception {
		UserInfoActivity info = open(UserInfoActivity.class, new Intent());
		account(info, "menu", "pw");
		// The screen is reopened because it reads the login state only when it is built.
		info = open(UserInfoActivity.class, new Intent());
		assertEquals("当前账号：menu", ((TextView) info.findViewById(R.id.userinfo_name)).getText().toString());
		info.findViewById(R.id.userinfo_account).performClick();
		press(AlertDialog.BUTTON_POSITIVE);
		ManageAccountActivity menu = next(info, ManageAccountActivity.class);
		ListView rows = menu.accountList;
		assertEquals(4, rows.getCount());
		List<Class<? extends Activity>> screens = Arrays.asList(ChangeUsernameActivity.class, ChangePasswordActivity.class, LoginActivity.class,
				UserInfoActivity.class);
		for (int i = 0; i < 4; i++) {
			// Row i must start the screen at index i of the list above.
			rows.performItemClick(null, i, i);
			next(menu, screens.get(i));
		}
	}

	@Test
	public void changingThePasswordChecksTheOldOneAndTheNewOneWorks() throws Exception {
		ChangePasswordActivity activity = open(ChangePasswordActivity.class, new Intent());
		account(activity, "pwuser", "old");
		// The changepassword_username field takes the old password; a wrong one must be refused.
		type(activity, R.id.changepassword_username, "bad");
		type(activity, R.id.changepassword_password, "new");
		activity.findViewById(R.id.changepassword_button).performClick();
		Ui.idleUntil(() -> "原密码错误".equals(toast()));
		assertEquals("原密码错误", toast());
		type(activity, R.id.changepassword_username, "old");
		activity.findViewById(R.id.changepassword_button).performClick();
		Ui.idleUntil(() -> "密码已修改".equals(toast()));
		assertTrue(activity.isFinishing());
		// Logging in with the new password shows the server changed it.
		LoginActivity login = logIn("pwuser", "new");
		Ui.idleUntil(login::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
	}

	@Test
	public void changingTheUserNameRenamesTheAccount() throws Exception {
		ChangeUsernameActivity activity = open(ChangeUsernameActivity.class, new Intent());
		account(activity, "before", "pw");
		type(activity, R.id.changeusername_name, "after");
		type(activity, R.id.changeusername_password, "pw");
		activity.findViewById(R.id.changeusername_button).performClick();
		Ui.idleUntil(() -> "用户名已修改".equals(toast()));
		assertTrue(activity.isFinishing());
		assertEquals("用户名已修改", toast());
		UserInfoActivity info = open(UserInfoActivity.class, new Intent());
		assertEquals("当前账号：after", ((TextView) info.findViewById(R.id.userinfo_name)).getText().toString());
		// Logging in under the new name shows the server renamed the account.
		LoginActivity login = logIn("after", "pw");
		Ui.idleUntil(login::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
	}

	@Test
	public void loggingOutClearsTheLoginAndThePushState() throws Exception {
		UserInfoActivity info = open(UserInfoActivity.class, new Intent());
		account(info, "leaver", "pw");
		// Push state is planted in the default preferences so the test can check that logout
		// clears it.
		info.getSharedPreferences("cn.zhui.client3389335_preferences", 0).edit().putString("TSID", "t1")
				.putBoolean("haveSend", true).commit();
		info = open(UserInfoActivity.class, new Intent());
		info.findViewById(R.id.userinfo_login).performClick();
		assertEquals("确定要退出当前账号吗？", shadowOf(dialog()).getMessage().toString());
		press(AlertDialog.BUTTON_POSITIVE);
		assertTrue(info.isFinishing());
		// Logout finishes the screen with result code 1.
		assertEquals(1, shadowOf(info).getResultCode());
		assertEquals("", AppConfig.loginString);
		// The default "x" makes sure the name is overwritten with an empty string, not just
		// removed.
		assertEquals("", login(info).getString("username", "x"));
		SharedPreferences push = info.getSharedPreferences("cn.zhui.client3389335_preferences", 0);
		assertEquals("", push.getString("TSID", "x"));
		assertFalse(push.getBoolean("haveSend", true));
		info = open(UserInfoActivity.class, new Intent());
		// After logout, the reopened screen offers login again.
		assertEquals("登录", ((TextView) info.findViewById(R.id.userinfo_login)).getText().toString());
	}
}
