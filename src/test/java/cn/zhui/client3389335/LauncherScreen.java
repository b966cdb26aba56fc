/*
 * Builds one screen of the app under Robolectric, prints its visible view tree to standard output
 * and saves a PNG of it. show starts StubServer and gives the location service a last known GPS
 * fix before building the screen, because the screen can read it while it is being set up. It then
 * runs the main looper for a while so that loads can post their results. Only after that does it
 * print the tree, lay out the decor view at a fixed 480 by 800 pixels and draw it. print walks the
 * tree depth first.
 */
package cn.zhui.client3389335;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import cn.zhui.client3389335.server.StubServer;
import unnamed.ActionItem;

/** Run by {@link Launcher}: shows one screen, prints its views and saves a PNG of it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LauncherScreen {
	@Test
	public void show() throws Exception {
		StubServer.start();
		// The device's place (Robolectric's location services), around which nearby shops are found.
		Location here = new Location(LocationManager.GPS_PROVIDER);
		here.setLatitude(31.212);
		here.setLongitude(121.4065);
		shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
				.setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
		Ui.loadNativeGraphics();
		String target = System.getProperty("launch.target", "main");
		Activity activity;
		// A target made of digits, optionally followed by a colon and text, is an action. For
		// example, "1:&ListID=3" gives type 1 with parameter "&ListID=3", and "12" gives type 12
		// with an empty parameter. "main" does not match, so it is loaded below as the class
		// cn.zhui.client3389335.main.
		if (target.matches("\\d+(:.*)?")) {
			// An action: its type, then after a colon its parameter, shown in the host of actions.
			ActionItem item = new ActionItem();
			item.actionType = Integer.parseInt(target.split(":")[0]);
			item.actionParam = target.indexOf(':') < 0 ? "" : target.substring(target.indexOf(':') + 1);
			activity = Robolectric.buildActivity(BaseActivity.class,
					new Intent().putExtra("ActionItem", item)).setup().get();
		} else {
			Class<?> type = Class.forName("cn.zhui.client3389335." + target);
			activity = Robolectric.buildActivity(type.asSubclass(Activity.class)).setup().get();
		}
		// Thirty rounds of a 100 ms sleep, each followed by running the looper, give background
		// work about three seconds to post to the main thread before the tree is read.
		for (int i = 0; i < 30; i++) {
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idle();
		}
		View root = activity.getWindow().getDecorView();
		print(root, "");
		// The decor view is measured and laid out at exactly the bitmap's size, so the drawing
		// fills the 480 by 800 image.
		root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, 480, 800);
		Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		// The path is relative to the working directory the command runs in.
		File file = new File("target/screen.png");
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("screen saved to " + file.getAbsolutePath());
	}

	private static void print(View view, String indent) {
		// A view that is INVISIBLE or GONE is left out together with its whole subtree.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		// A view whose id is not positive prints no id name. Any TextView, including its
		// subclasses, prints its text in quotes. Each child level is indented two more spaces.
		String id = view.getId() > 0 ? " #" + view.getResources().getResourceEntryName(view.getId()) : "";
		String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
		System.out.println(indent + view.getClass().getSimpleName() + id + text);
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				print(group.getChildAt(i), indent + "  ");
			}
		}
	}
}
