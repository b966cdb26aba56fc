/*
 * Checks the options menu, logging out, the update check, local settings with their background
 * service, the new-content alert and the exit dialog. The menu is reached the way the dispatcher
 * reaches it: ActionDispatcher.dispatch runs the OPTIONS action from a bare BaseActivity, and the
 * intent it starts builds OptionListActivity. Rows are found by their option_text and clicked, and
 * dialogs are answered through WebTest.click. OptionRoutes.latestVersion sets the version the
 * server reports as newest.
 */
package cn.zhui.client3389335;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.Vibrator;
import android.preference.Preference;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import cn.zhui.client3389335.server.OptionRoutes;
import cn.zhui.client3389335.server.StubServer;
import unnamed.ActionDispatcher;
import unnamed.ActionItem;

@RunWith(RobolectricTestRunner.class)
public class OptionsTest {
	@Before
	public void server() throws Exception {
		StubServer.start();
		// The static login fields and the offered version are reset, because tests such as logOut
		// change them. Each test starts logged out, with an empty token and 1.1 on offer.
		MyApplication.isLoggedIn = false;
		MyApplication.loginToken = "";
		OptionRoutes.latestVersion = "1.1";
	}

	/** Opens the launcher's root item "选项" as the dispatcher does. */
	private static OptionListActivity menu() {
		BaseActivity from = Robolectric.buildActivity(BaseActivity.class).setup().get();
		ActionItem item = new ActionItem();
		item.actionType = ActionDispatcher.OPTIONS;
		ActionDispatcher.dispatch(from, item, null);
		return Robolectric.buildActivity(OptionListActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
	}

	private static View row(OptionListActivity menu, String text) {
		// Each row view is built anew by the adapter rather than found on screen. The first match
		// is returned, and no match throws an AssertionError carrying the text.
		ListView list = menu.listView;
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			if (text.equals(((TextView) row.findViewById(R.id.option_text)).getText().toString())) {
				return row;
			}
		}
		throw new AssertionError(text);
	}

	@Test
	public void theMenuShowsItsRowsAndEachOpensItsJob() {
		OptionListActivity menu = menu();
		// Logged out, the menu has six rows; logOut expects seven once the user is logged in.
		assertEquals(6, menu.listView.getAdapter().getCount());
		ImageView icon = row(menu, "检查更新").findViewById(R.id.gallery_image);
		assertEquals(R.drawable.icon_menu2, shadowOf(icon.getDrawable()).getCreatedFromResId());
		row(menu, "设置").performClick();
		assertEquals(LocalSettingsActivity.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
		// 刷新首页 must start main with RELOAD true. 关于 must show current version 1.0.
		row(menu, "刷新首页").performClick();
		Intent home = shadowOf(menu).getNextStartedActivity();
		assertEquals(main.class.getName(), home.getComponent().getClassName());
		assertTrue(home.getBooleanExtra("RELOAD", false));
		row(menu, "关于").performClick();
		assertEquals("当前版本：1.0", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}

	/** Logs in on the login screen (我的 → 登录), or with a token the server never gave. */
	private static OptionListActivity logOut(boolean known) {
		// The flags and token t-2 are set first. With known set, PhoneLoginTest.logIn then runs on
		// a login screen, which is then torn down; otherwise the token the server never gave stays
		// in place.
		MyApplication.isLoggedIn = true;
		MyApplication.loginToken = "t-2";
		if (known) {
			ActionItem login = new ActionItem();
			login.actionType = ActionDispatcher.LOGIN;
			ActivityController<BaseActivity> screen = Robolectric.buildActivity(BaseActivity.class,
					new Intent().putExtra("ActionItem", login)).setup();
			PhoneLoginTest.logIn(screen.get(), "13800000011");
			screen.pause().stop().destroy();
		}
		OptionListActivity menu = menu();
		assertEquals(7, menu.listView.getAdapter().getCount());
		// 注销 asks for confirmation. After the positive answer, the test waits until the menu's
		// progress dialog has closed.
		row(menu, "注销").performClick();
		WebTest.click(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_POSITIVE);
		Ui.idleUntil(() -> !OptionListActivity.getProgressDialog(menu).isShowing());
		assertFalse(OptionListActivity.getProgressDialog(menu).isShowing());
		return menu;
	}

	@Test
	public void loggingOutAsksThenEndsTheSession() {
		OptionListActivity menu = logOut(true);
		// Success means logged out, result code 10099, the toast 已注销 and a finishing menu. Opening
		// 我的 on a new main then shows that the session is no longer valid.
		assertFalse(MyApplication.isLoggedIn);
		assertEquals(10099, shadowOf(menu).getResultCode());
		assertEquals("已注销", ShadowToast.getTextOfLatestToast());
		assertTrue(menu.isFinishing());
		PhoneLoginTest.openTab(Robolectric.buildActivity(main.class).setup().get(), "我的");
		Ui.idleUntil(() -> "登录已失效，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aRefusedLogOutSaysSoAndStays() {
		OptionListActivity menu = logOut(false);
		// With the unknown token the server refuses: the user stays logged in, the toast is 注销失败
		// and the menu stays open.
		assertTrue(MyApplication.isLoggedIn);
		assertEquals("注销失败", ShadowToast.getTextOfLatestToast());
		assertFalse(menu.isFinishing());
		// The logout route is swapped for one that throws, and route returns the old handler. It
		// is put back in finally, so later tests get the original. Both the refusal and the
		// failure show 注销失败, two toasts in all.
		StubServer.Route old = StubServer.route("/weshop/login/WsUserLogout", q -> {
			throw new Exception("down");
		});
		try {
			menu = logOut(false);
		} finally {
			StubServer.route("/weshop/login/WsUserLogout", old);
		}
		assertEquals(2, ShadowToast.shownToastCount());
		assertEquals("注销失败", ShadowToast.getTextOfLatestToast());
		assertFalse(menu.isFinishing());
	}

	private static OptionListActivity checkUpdate() {
		OptionListActivity menu = menu();
		row(menu, "检查更新").performClick();
		// The wait ends on whichever reply comes: a dialog for a newer version, or a toast
		// otherwise.
		Ui.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null || ShadowToast.getLatestToast() != null);
		return menu;
	}

	@Test
	public void aNewerVersionIsShownWithItsDownload() {
		OptionListActivity menu = checkUpdate();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// The message lists the current version, the latest version and the notes. The positive
		// button opens the 1.1 download. The request is matched by its AppID prefix and its
		// &Version=1.0 suffix.
		assertEquals("当前版本：1.0\n最新版本：1.1\n更新说明：修正了一些问题", shadowOf(dialog).getMessage().toString());
		WebTest.click(dialog, AlertDialog.BUTTON_POSITIVE);
		assertTrue(shadowOf(menu).getNextStartedActivity().getDataString().endsWith("/download/app-1.1.apk"));
		assertTrue(StubServer.requests.stream().anyMatch(r -> r.startsWith("/utility/Update.json?&AppID=3389335") && r.endsWith("&Version=1.0")));
	}

	@Test
	public void noUpdateOrAFailedCheckIsTold() {
		// Latest equal to current (1.0) gives 已是最新版本. A null latest makes the check fail with
		// 网络错误，请重试. Toasts are reset in between, or the wait in checkUpdate would end at once on
		// the earlier toast.
		OptionRoutes.latestVersion = "1.0";
		checkUpdate();
		assertEquals("已是最新版本", ShadowToast.getTextOfLatestToast());
		OptionRoutes.latestVersion = null;
		ShadowToast.reset();
		checkUpdate();
		assertEquals("网络错误，请重试", ShadowToast.getTextOfLatestToast());
	}

	private static void choose(LocalSettingsActivity settings, String key, Integer item) {
		ListView list = settings.getListView();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// Every row whose preference key matches is clicked. A null item is used for switches,
			// where the click itself changes the value. Otherwise the item is the index to pick in
			// the choice dialog.
			if (key.equals(((Preference) list.getAdapter().getItem(i)).getKey())) {
				list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
			}
		}
		if (item != null) {
			ListView choices = ShadowAlertDialog.getLatestAlertDialog().getListView();
			choices.performItemClick(choices.getAdapter().getView(item, null, choices), item, item);
			// The choice closes the dialog with a post to its window, which the test runs itself.
			ShadowAlertDialog.getLatestAlertDialog().dismiss();
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	@Test
	public void localSettingsSummariesShowTheChoicesAndRunTheService() {
		LocalSettingsActivity settings = Robolectric.buildActivity(LocalSettingsActivity.class).setup().get();
		Application app = RuntimeEnvironment.getApplication();
		// Notifications start off, and turning them on starts CheckNewService. Interval index 2
		// shows 30分钟, stores "30", and stops then restarts the service. Start time index 7 shows
		// 7点 and stores "7". Vibration is switched off. Turning notifications off again stops the
		// service.
		assertEquals("已关闭", settings.findPreference("bgnotification").getSummary().toString());
		choose(settings, "bgnotification", null);
		assertEquals("已开启", settings.findPreference("bgnotification").getSummary().toString());
		assertEquals(CheckNewService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
		choose(settings, "interval", 2);
		assertEquals("30分钟", settings.findPreference("interval").getSummary().toString());
		assertEquals(CheckNewService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
		assertEquals(CheckNewService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
		choose(settings, "starttime", 7);
		assertEquals("7点", settings.findPreference("starttime").getSummary().toString());
		choose(settings, "vibrate", null);
		assertEquals("已关闭", settings.findPreference("vibrate").getSummary().toString());
		// The settings are read back from the default preferences file, which is named after the
		// package.
		SharedPreferences stored = app.getSharedPreferences("cn.zhui.client3389335_preferences", 0);
		assertEquals("30", stored.getString("interval", ""));
		assertEquals("7", stored.getString("starttime", ""));
		assertFalse(stored.getBoolean("vibrate", true));
		choose(settings, "bgnotification", null);
		assertFalse(stored.getBoolean("bgnotification", true));
		assertEquals(CheckNewService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
	}

	@Test
	public void newContentIsToldAndOpenGoesToIt() {
		Application app = RuntimeEnvironment.getApplication();
		// Start hour 0 and end hour 23 are stored before the service runs. startCommand is called
		// with flags 0 and start id 1.
		app.getSharedPreferences("cn.zhui.client3389335_preferences", 0).edit().putString("starttime", "0")
				.putString("endtime", "23").commit();
		Robolectric.buildService(CheckNewService.class).create().startCommand(0, 1);
		Ui.idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
		Intent alert = shadowOf(app).getNextStartedActivity();
		// The service must start an activity from the application context and make the device
		// vibrate.
		assertTrue(shadowOf((Vibrator) app.getSystemService(Application.VIBRATOR_SERVICE)).isVibrating());
		AlarmAlert shown = Robolectric.buildActivity(AlarmAlert.class, alert).setup().get();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("推荐有新内容", shadowOf(dialog).getMessage().toString());
		// The positive button finishes the alert and starts main. Main, built from that intent,
		// then starts a screen with ActionParam &ListID=1.
		WebTest.click(dialog, AlertDialog.BUTTON_POSITIVE);
		assertTrue(shown.isFinishing());
		main home = Robolectric.buildActivity(main.class, shadowOf(shown).getNextStartedActivity()).setup().get();
		Intent opened = shadowOf(home).getNextStartedActivity();
		assertEquals("&ListID=1", opened.getStringExtra("ActionParam"));
		// The same alert intent, answered with the negative button, finishes without starting
		// anything.
		AlarmAlert again = Robolectric.buildActivity(AlarmAlert.class, alert).setup().get();
		WebTest.click(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_NEGATIVE);
		assertTrue(again.isFinishing());
		assertNull(shadowOf(again).getNextStartedActivity());
	}

	@Test
	public void quittingFromAnExitDialogClosesEveryActivity() {
		// Main is built first, so the exit can be seen to finish it as well as the menu.
		main home = Robolectric.buildActivity(main.class).setup().get();
		OptionListActivity menu = menu();
		row(menu, "退出").performClick();
		assertEquals(menu.getString(2131165375), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		// The positive click runs inside WebTest.exits. Afterwards both activities must be
		// finishing, and the menu's result must be -1, which is Activity.RESULT_OK.
		WebTest.exits(() -> WebTest.click(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_POSITIVE));
		assertTrue(home.isFinishing());
		assertTrue(menu.isFinishing());
		assertEquals(-1, shadowOf(menu).getResultCode());
	}
}
