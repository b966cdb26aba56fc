/*
 * Checks the media player, map card, shake, list-with-map screens and the map state callbacks,
 * each run as a Robolectric activity with StubServer started before every test. A screen is opened
 * in one of two ways. One is the way the menu opens it: a row of a list fetched from the server is
 * clicked, and the activity is built from the intent the click starts. The other builds
 * BaseActivity directly from an ActionItem of a chosen type and parameter, passed as the
 * "ActionItem" extra. Tests reach the inner views through static accessors of the activity and
 * view classes.
 */
package cn.zhui.client3389335;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import cn.zhui.client3389335.server.StubServer;
import cn.zhui.client3389335.view.CListMapView;
import cn.zhui.client3389335.view.CShakeView;
import cn.zhui.client3389335.view.MListView;
import unnamed.ActionItem;
import unnamed.GeneralListener;

@RunWith(RobolectricTestRunner.class)
public class MediaTest {
	@Before
	public void server() throws Exception {
		StubServer.start();
	}

	/** The intent the menu "发现" (a launcher tab) sends for its row. */
	private static Intent menuRow(int row) {
		// The host is built with action type 1 and the "media" list. It is ready only once the
		// first child of its content, an MListView, has an adapter. The row view is built fresh
		// through getView and clicked, and the intent that its click starts is returned rather
		// than launched. Row 0 yields the player intent carrying a "url" extra, and row 1 yields
		// the map card.
		ActionItem menu = new ActionItem();
		menu.actionType = 1;
		menu.actionParam = "&ListID=media";
		BaseActivity home = Robolectric.buildActivity(BaseActivity.class, new Intent().putExtra("ActionItem", menu)).setup().get();
		Ui.idleUntil(() -> home.content.getChildCount() > 0
				&& MListView.getAdapter((MListView) home.content.getChildAt(0)) != null);
		ListView rows = MListView.getListView((MListView) home.content.getChildAt(0));
		rows.getAdapter().getView(row, null, rows).performClick();
		return shadowOf(home).getNextStartedActivity();
	}

	private static ActivityController<BaseActivity> screen(int type, String param) {
		ActionItem item = new ActionItem();
		item.actionType = type;
		item.actionParam = param;
		return Robolectric.buildActivity(BaseActivity.class, new Intent().putExtra("ActionItem", item)).setup();
	}

	@Test
	public void playerPlaysShowsProgressPausesSeeksAndCloses() {
		Intent intent = menuRow(0);
		// Media info is registered for the intent's url before the player activity exists, so the
		// player can find it: a duration of 120000 ms (02:00) and no preparation delay.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(intent.getStringExtra("url")),
				new ShadowMediaPlayer.MediaInfo(120000, 0));
		MediaPlayerActivity player = Robolectric.buildActivity(MediaPlayerActivity.class, intent).setup().get();
		Ui.idleUntil(() -> MediaPlayerActivity.getPlayer(player).isPlaying());
		assertEquals(View.GONE, MediaPlayerActivity.getLoadingView(player).getVisibility());
		assertEquals("film", MediaPlayerActivity.getTitleText(player).getText().toString());
		shadowOf(MediaPlayerActivity.getPlayer(player)).setCurrentPosition(30000);
		Ui.idleUntil(() -> "00:30 / 02:00".equals(MediaPlayerActivity.getTimeText(player).getText().toString()));
		assertEquals("00:30 / 02:00", MediaPlayerActivity.getTimeText(player).getText().toString());
		// 30000 of 120000 ms is a quarter. A progress of 250 therefore means the bar counts 1000
		// steps.
		assertEquals(250, MediaPlayerActivity.getProgressBar(player).getProgress());
		MediaPlayerActivity.getPlayPauseButton(player).performClick();
		assertFalse(MediaPlayerActivity.getPlayer(player).isPlaying());
		assertEquals(2130837974, shadowOf(MediaPlayerActivity.getPlayPauseButton(player).getDrawable()).getCreatedFromResId());
		MediaPlayerActivity.getPlayPauseButton(player).performClick();
		assertTrue(MediaPlayerActivity.getPlayer(player).isPlaying());
		// The seek listener is called directly, as a user drag to 500 would call it. Half of 1000
		// steps maps to 60000 of 120000 ms, which is the 60 seconds checked below.
		shadowOf(MediaPlayerActivity.getProgressBar(player)).getOnSeekBarChangeListener()
				.onProgressChanged(MediaPlayerActivity.getProgressBar(player), 500, true);
		Ui.idleUntil(() -> MediaPlayerActivity.getPlayer(player).getCurrentPosition() >= 60000);
		assertEquals(60, MediaPlayerActivity.getPlayer(player).getCurrentPosition() / 1000);
		((android.view.ViewGroup) MediaPlayerActivity.getTitleText(player).getParent()).getChildAt(0).performClick();
		assertTrue(player.isFinishing());
	}

	@Test
	public void mapCardShowsThePlaceAndDialsItsPhone() {
		MapCardActivity card = Robolectric.buildActivity(MapCardActivity.class, menuRow(1)).setup().get();
		Ui.idleUntil(() -> MapCardActivity.getPhoneView(card).getText().length() > 0);
		assertEquals("老街咖啡", MapCardActivity.getTitleView(card).getText().toString());
		assertEquals("手冲咖啡与甜点", MapCardActivity.getSummaryView(card).getText().toString());
		assertEquals("中山路12号", MapCardActivity.getAddressView(card).getText().toString());
		assertEquals("老街咖啡", card.header.titleView.getText().toString());
		// The first child of content must span the full width of content.
		assertEquals(card.content.getWidth(), card.content.getChildAt(0).getWidth());
		MapCardActivity.getDialPanel(card).performClick();
		Intent dial = shadowOf(card).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:02112345678", dial.getDataString());
	}

	@Test
	public void mapCardOfAnUnknownPlaceSaysSo() {
		ActionItem item = new ActionItem();
		// Type 2702 with PlaceID 0, a place the server does not have, must end in the toast below.
		item.actionType = 2702;
		item.actionParam = "&PlaceID=0";
		Robolectric.buildActivity(MapCardActivity.class, new Intent().putExtra("ActionItem", item)).setup();
		Ui.idleUntil(() -> "没有这个商家".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("没有这个商家", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void shakePlaysItsEffectOnceAtATimeAndStopsWhenLeft() {
		SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
		// The accelerometer is added before the screen is built, so the shake view has a sensor to
		// listen on.
		Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		shadowOf(sensors).addSensor(accelerometer);
		ActivityController<BaseActivity> controller = screen(2703, "");
		CShakeView view = (CShakeView) controller.get().content.getChildAt(0);
		// Shake requests are counted from this baseline, not from zero, because the server's
		// record can hold earlier requests.
		int before = Ui.count("/weshop/shake/WsShake");
		// Two shakes in a row make only one request (before + 1). The shake sound plays and the
		// hint is hidden.
		shake(sensors, accelerometer);
		shake(sensors, accelerometer);
		assertTrue(shadowOf(CShakeView.getSoundPlayer(view).soundPool).wasResourcePlayed(R.raw.shake));
		assertEquals(View.INVISIBLE, CShakeView.getHintView(view).getVisibility());
		Ui.idleUntil(() -> CShakeView.getResultLayout(view).getVisibility() == View.VISIBLE);
		assertEquals(before + 1, Ui.count("/weshop/shake/WsShake"));
		TextView first = (TextView) typeView(view);
		assertTrue(first.getText().toString().startsWith("摇到了："));
		// A third shake, made while a result is shown, gives the old result view the out animation
		// and then leads to a second request.
		shake(sensors, accelerometer);
		assertEquals(CShakeView.getOutAnimation(view), first.getAnimation());
		Ui.idleUntil(() -> CShakeView.getResultLayout(view).getVisibility() == View.VISIBLE);
		assertEquals(before + 2, Ui.count("/weshop/shake/WsShake"));
		// Pausing must unregister the shake detector from the sensor manager.
		controller.pause();
		assertFalse(shadowOf(sensors).hasListener(CShakeView.getShakeDetector(view)));
	}

	private static void shake(SensorManager sensors, Sensor accelerometer) {
		// Each shake is one accelerometer event with x, y and z of 30, 5 and 9 and a fixed
		// timestamp of 1.
		shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accelerometer)
				.setValues(new float[] { 30, 5, 9 }).setTimestamp(1).build());
	}

	private static View typeView(CShakeView view) {
		// Result types 11, 12 and 18 each have their own view. Any other type, 19 among them,
		// falls to the type 19 view.
		switch (CShakeView.getResultType(view)) {
		case 11:
			return CShakeView.getType11View(view);
		case 12:
			return CShakeView.getType12View(view);
		case 18:
			return CShakeView.getType18View(view);
		default:
			return CShakeView.getType19View(view);
		}
	}

	@Test
	public void listWithMapKeepsItsMapAcrossPauseAndRestore() {
		// The screen of type 2704 for list 2 must still hold a CListMapView after a pause, a
		// resume and a full recreation.
		ActivityController<BaseActivity> controller = screen(2704, "&ListID=2");
		controller.pause();
		controller.resume();
		controller.recreate();
		assertTrue(controller.get().content.getChildAt(0) instanceof CListMapView);
	}

	@Test
	public void mapWarningsShowAToast() {
		String warning = RuntimeEnvironment.getApplication().getString(R.string.map_warning);
		// Network state 2 must show the map_warning string as a toast. permissionGranted is true
		// beforehand, and permission state 0 must clear it.
		new GeneralListener().onGetNetworkState(2);
		assertEquals(warning, ShadowToast.getTextOfLatestToast());
		assertTrue(MyApplication.instance.permissionGranted);
		new GeneralListener().onGetPermissionState(0);
		assertFalse(MyApplication.instance.permissionGranted);
	}

}
