package cn.zhui.client3389335;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import org.robolectric.shadows.ShadowAlertDialog;

import java.nio.ByteBuffer;

import java.util.function.BooleanSupplier;

/** Test helper: runs the main looper until the app shows what a test waits for. */
public final class Ui {
	/**
	 * Runs the main looper for at most 600 rounds of 50 ms, about 30 seconds. It does not fail if
	 * the condition never holds, so callers assert after it. The last idle runs what the final
	 * round queued.
	 */
	public static void idleUntil(BooleanSupplier condition) {
		for (int i = 0; i < 600 && !condition.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(50);
			} catch (InterruptedException e) {
				throw new IllegalStateException(e);
			}
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The first view of the type in the tree under view; null for none. */
	public static <T extends View> T find(View view, Class<T> type) {
		// Depth-first and pre-order: the view itself counts, and the first match in child order
		// wins.
		if (type.isInstance(view)) {
			return type.cast(view);
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			T found = find(((ViewGroup) view).getChildAt(i), type);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** The last call that reached the server replacement on the path. */
	public static String lastRequest(String path) {
		// Matches by path prefix and keeps the latest one; null if none matched.
		String last = null;
		for (String request : cn.zhui.client3389335.server.StubServer.requests) {
			last = request.startsWith(path) ? request : last;
		}
		return last;
	}

	/** How many calls reached the server replacement on the path. */
	public static int count(String path) {
		return (int) cn.zhui.client3389335.server.StubServer.requests.stream().filter(r -> r.startsWith(path)).count();
	}

	/** The message of the alert dialog that the app shows, once it shows. */
	public static String dialogMessage() {
		idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& ShadowAlertDialog.getLatestAlertDialog().isShowing());
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	/**
	 * Under native graphics, loads the graphics library on the test's thread, before the app's
	 * workers decode images (a first load on a worker thread aborts the JVM).
	 */
	public static void loadNativeGraphics() {
		Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888).copyPixelsToBuffer(ByteBuffer.allocate(4));
	}
}
