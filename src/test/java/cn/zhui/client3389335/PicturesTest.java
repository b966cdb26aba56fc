/*
 * Robolectric tests that drive the picture features end to end against a stub server started
 * before each test. A row of the pictures menu can lead to a picture viewer, a preview dialog, a
 * picture strip, an album or a photo picker. tapMenuRow builds the menu screen, waits for its list
 * and clicks a row. started waits for the intent that the click launched and pops it, and each
 * test then builds the target activity from that intent. Shared state is the stub's request log,
 * read by count, and Robolectric's record of the latest dialog and toast.
 */
package cn.zhui.client3389335;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Gallery;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import cn.zhui.client3389335.component.LayoutImageView;
import cn.zhui.client3389335.server.StubServer;
import cn.zhui.client3389335.view.MListView;
import cn.zhui.client3389335.view.WeShopAlbumView;
import unnamed.ActionItem;

@RunWith(RobolectricTestRunner.class)
public class PicturesTest {
	@Before
	public void server() throws Exception {
		// Runs before every test so that each screen built in the test finds the stub server
		// answering and recording requests.
		StubServer.start();
	}

	/** Opens the pictures menu (the launcher's tab "图片") and taps the row. */
	private static BaseActivity tapMenuRow(int row) {
		// BaseActivity reads the item from the "ActionItem" extra; action type 1 with this ListID
		// gives the list screen of the pictures menu.
		ActionItem menu = new ActionItem();
		menu.actionType = 1;
		menu.actionParam = "&ListID=pictures";
		BaseActivity home = Robolectric.buildActivity(BaseActivity.class, new Intent().putExtra("ActionItem", menu)).setup().get();
		// The list is filled from the stub server after setup, so a click before the adapter
		// exists would find no rows.
		Ui.idleUntil(() -> home.content.getChildCount() > 0
				&& MListView.getAdapter((MListView) home.content.getChildAt(0)) != null);
		ListView rows = MListView.getListView((MListView) home.content.getChildAt(0));
		// Builds a fresh row view and clicks it, so the test relies on the click listener that the
		// adapter sets on each row rather than on ListView item clicks.
		rows.getAdapter().getView(row, null, rows).performClick();
		return home;
	}

	private static Intent started(Activity activity) {
		// Peeks first so that waiting does not consume the intent; getNextStartedActivity then
		// pops it, and a later call sees only intents started after it.
		Ui.idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
		return shadowOf(activity).getNextStartedActivity();
	}

	/**
	 * Builds the viewer directly with a SourceID extra, skipping the menu.
	 */
	private static ImageViewerActivity viewer(String sourceId) {
		return Robolectric.buildActivity(ImageViewerActivity.class,
				new Intent().putExtra("SourceID", sourceId)).setup().get();
	}

	@Test
	public void viewerShowsThePictureWithProgressAndToggledControls() {
		BaseActivity home = tapMenuRow(2);
		// This row asks for confirmation in a dialog before it opens the viewer; the positive
		// button confirms.
		Ui.idleUntil(() -> ShadowAlertDialog.getLatestDialog() != null);
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Intent intent = started(home);
		assertEquals("3-1", intent.getStringExtra("SourceID"));
		ImageViewerActivity viewer = Robolectric.buildActivity(ImageViewerActivity.class, intent).setup().get();
		// Only a prefix is checked because the w= parameter is followed by a width value.
		assertTrue(shadowOf(viewer.webView).getLastLoadedUrl().contains("/weshop/picture/WsPicture.png?SourceID=3-1&w="));
		shadowOf(viewer.webView).getWebChromeClient().onProgressChanged(viewer.webView, 50);
		// onProgressChanged(50) must show as 5000 on a progress bar in the window, a factor of 100
		// on the reported percentage.
		assertEquals(5000, progress(viewer.getWindow().getDecorView()));
		// A touch-down on the page hides the controls and a click shows them again, so the two
		// together toggle them.
		viewer.webView.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 5, 5, 0));
		assertEquals(View.GONE, viewer.controls.view.getVisibility());
		viewer.webView.performClick();
		assertEquals(View.VISIBLE, viewer.controls.view.getVisibility());
	}

	/**
	 * Searches the tree depth first and returns the progress of the first bar above zero, or 0 if
	 * there is none; bars at zero are skipped so that an idle bar earlier in the tree cannot hide
	 * the one that moved.
	 */
	private static int progress(View view) {
		if (view instanceof ProgressBar && ((ProgressBar) view).getProgress() > 0) {
			return ((ProgressBar) view).getProgress();
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			int p = progress(((ViewGroup) view).getChildAt(i));
			if (p > 0) {
				return p;
			}
		}
		return 0;
	}

	@Test
	public void viewerActionsGoHomeReloadAndClose() {
		ImageViewerActivity viewer = viewer("4-2");
		// The controls are a ViewGroup whose child 1 is the action list and whose child 0 is the
		// close button clicked below.
		ListView actions = (ListView) ((ViewGroup) viewer.controls.view).getChildAt(1);
		View home = actions.getAdapter().getView(0, null, actions);
		assertEquals("首页", ((TextView) home.findViewById(R.id.comment_user_name)).getText().toString());
		home.performClick();
		Intent main = shadowOf(viewer).getNextStartedActivity();
		// Exact equality also checks that no other flag is set on the intent that goes home.
		assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP, main.getFlags());
		// The reload row must cause exactly one more request for this SourceID, so the count is
		// taken before the click.
		int before = count("SourceID=4-2");
		actions.getAdapter().getView(1, null, actions).performClick();
		// The reload ends on a local file: page whose URL ends in viewer_picture.
		Ui.idleUntil(() -> shadowOf(viewer.webView).getLastLoadedUrl().startsWith("file:"));
		assertEquals(before + 1, count("SourceID=4-2"));
		assertTrue(shadowOf(viewer.webView).getLastLoadedUrl().endsWith("viewer_picture"));
		((ViewGroup) viewer.controls.view).getChildAt(0).performClick();
		assertTrue(viewer.isFinishing());
	}

	@Test
	public void viewerToastsLoadErrors() {
		ImageViewerActivity viewer = viewer("bad");
		// Feeds the error straight to the shadowed client; the toast is a fixed prefix followed by
		// the description.
		shadowOf(viewer.webView).getWebViewClient().onReceivedError(viewer.webView, -2, "net::ERR_FAILED", "x");
		assertEquals("网页加载出错: net::ERR_FAILED", ShadowToast.getTextOfLatestToast());
		ListView actions = (ListView) ((ViewGroup) viewer.controls.view).getChildAt(1);
		// Reloading the id "bad" gets an HTTP 404 from the stub, which is toasted with the same
		// prefix.
		actions.getAdapter().getView(1, null, actions).performClick();
		Ui.idleUntil(() -> ShadowToast.getTextOfLatestToast().startsWith("网页加载出错: HTTP 404"));
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("网页加载出错: HTTP 404"));
	}

	@Test
	public void previewButtonOpensTheViewerAndCloses() {
		Intent intent = started(tapMenuRow(3));
		ImageViewDialogActivity preview = Robolectric.buildActivity(ImageViewDialogActivity.class, intent).setup().get();
		// The open button is the second child of the first view in the content frame.
		View button = ((ViewGroup) ((ViewGroup) preview.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1);
		button.performClick();
		Intent next = shadowOf(preview).getNextStartedActivity();
		assertEquals(ImageViewerActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("3-2", next.getStringExtra("SourceID"));
		// The preview starts the viewer for its own SourceID and finishes itself.
		assertTrue(preview.isFinishing());
	}

	@Test
	public void pictureStripOpensTheTappedPicture() {
		Intent intent = started(tapMenuRow(0));
		// Row 0 yields an action of type 200002, which BaseActivity shows as a LayoutImageView
		// strip.
		assertEquals(200002, ((ActionItem) intent.getSerializableExtra("ActionItem")).actionType);
		BaseActivity screen = Robolectric.buildActivity(BaseActivity.class, intent).setup().get();
		LayoutImageView strip = (LayoutImageView) screen.content.getChildAt(0);
		// The three children of the strip are rows of pictures; the taps checked below fit ids
		// numbered row by row, three per row: row 1, column 1 gives 1*3+1+1 = 5, so "9-5".
		ViewGroup middle = (ViewGroup) strip.getChildAt(1);
		middle.getChildAt(1).performClick();
		assertEquals("9-5", shadowOf(screen).getNextStartedActivity().getStringExtra("SourceID"));
		((ViewGroup) strip.getChildAt(2)).getChildAt(2).performClick();
		assertEquals("9-9", shadowOf(screen).getNextStartedActivity().getStringExtra("SourceID"));
		((ViewGroup) strip.getChildAt(0)).getChildAt(0).performClick();
		assertEquals("9-1", shadowOf(screen).getNextStartedActivity().getStringExtra("SourceID"));
	}

	@Test
	public void albumCountsThePictureShown() {
		Intent intent = started(tapMenuRow(1));
		// Row 1 starts the album with a list of five pictures in the "piclist" extra.
		assertEquals(5, intent.getStringArrayExtra("piclist").length);
		AlbumActivity album = Robolectric.buildActivity(AlbumActivity.class, intent).setup().get();
		TextView counter = album.findViewById(R.id.album_counter);
		// The counter shows the 1-based position over the total, so selecting index 2 must show
		// 2+1 = 3, i.e. "3/5".
		assertEquals("1/5", counter.getText().toString());
		Gallery gallery = album.findViewById(R.id.album_gallery);
		gallery.setSelection(2);
		// The selection change reaches the counter through the main looper, so the test waits for
		// it.
		Ui.idleUntil(() -> "3/5".equals(counter.getText().toString()));
		assertEquals("3/5", counter.getText().toString());
		assertTrue(!album.popupWindow.isTouchable());
		// A list whose first entry is empty must still give the gallery a selected view.
		Intent gap = new Intent().putExtra("piclist", new String[] { "", intent.getStringArrayExtra("piclist")[0] });
		Gallery shown = Robolectric.buildActivity(AlbumActivity.class, gap).setup().get().findViewById(R.id.album_gallery);
		assertTrue(shown.getSelectedView() != null);
	}

	private static BaseActivity picker() {
		ActionItem item = new ActionItem();
		// Action type 2604 makes BaseActivity show a WeShopAlbumView photo picker.
		item.actionType = 2604;
		return Robolectric.buildActivity(BaseActivity.class, new Intent().putExtra("ActionItem", item)).setup().get();
	}

	@Test
	public void photoPickerTakesCameraAndGalleryPhotosAndRemovesATappedOne() {
		// A mounted storage state lets the camera start, and the two MediaStore rows give the
		// gallery grid photos to choose.
		ShadowEnvironment.setExternalStorageState("mounted");
		for (String name : new String[] { "a.jpg", "b.jpg" }) {
			ContentValues photo = new ContentValues();
			photo.put(MediaStore.Images.Media.DISPLAY_NAME, name);
			RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, photo);
		}
		BaseActivity activity = picker();
		WeShopAlbumView view = (WeShopAlbumView) activity.content.getChildAt(0);
		TextView count = WeShopAlbumView.getCountText(view);
		((ViewGroup) view.getChildAt(0)).getChildAt(2).performClick();
		Intent camera = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		// A RESULT_OK with no data counts as one taken photo, so the counter goes to "1/9".
		shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, null);
		assertEquals("1/9", count.getText().toString());
		GridView gallery = (GridView) view.getChildAt(2);
		// Choosing gallery item 1 adds a second photo and marks index 1 as checked.
		gallery.performItemClick(null, 1, 1);
		assertEquals("2/9", count.getText().toString());
		assertTrue(WeShopAlbumView.getGallery(view).checked.get(1));
		GridView photos = (GridView) view.getChildAt(1);
		// Tapping the second chosen photo removes it; the count falls back to "1/9" and the
		// gallery clears index 1, so the two grids stay in step.
		photos.getAdapter().getView(1, null, photos).performClick();
		assertEquals("1/9", count.getText().toString());
		assertTrue(!WeShopAlbumView.getGallery(view).checked.get(1));
	}

	@Test
	public void cameraSaysWhenStorageIsMissing() {
		// With storage "removed" the camera button shows an alert whose message ends with that
		// state string.
		ShadowEnvironment.setExternalStorageState("removed");
		WeShopAlbumView view = (WeShopAlbumView) picker().content.getChildAt(0);
		((ViewGroup) view.getChildAt(0)).getChildAt(2).performClick();
		assertEquals("存储卡不可用：removed", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}

	/**
	 * Counts requests that contain the text anywhere, unlike Ui.count, which matches only request
	 * starts.
	 */
	private static int count(String part) {
		return (int) StubServer.requests.stream().filter(r -> r.contains(part)).count();
	}
}
