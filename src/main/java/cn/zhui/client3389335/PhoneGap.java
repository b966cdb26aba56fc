package cn.zhui.client3389335;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.concurrent.CountDownLatch;

import cn.zhui.client3389335.view.InnerWebView;
import unnamed.AdvCheckRunnable;
import unnamed.AdvFadeOutRunnable;
import unnamed.AdvInfo;
import unnamed.ApiClient;
import unnamed.HeaderLayout;
import unnamed.PreferenceHelper;

/**
 * A web page in the app (intent extra "url"), shown in an InnerWebView under a title bar, with
 * the splash advertisement over it while the page loads.
 */
public class PhoneGap extends Activity {
	/**
	 * Static and replaced in each onCreate, so a newer instance's latches replace an older one's.
	 */
	private static CountDownLatch loadLatch;
	private static CountDownLatch closeLatch;
	public final Handler handler = new Handler();
	public LinearLayout advLayout;
	public ImageView advImage;
	/** The ad's settings; null when the server has none. */
	public AdvInfo advInfo;
	private FrameLayout container;
	private HeaderLayout header;
	private InnerWebView webView;
	private PreferenceHelper preferences;
	private boolean advShown;
	private Runnable hideRunnable;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Each latch is released by one countDown.
		loadLatch = new CountDownLatch(1);
		closeLatch = new CountDownLatch(1);
		hideRunnable = new AdvFadeOutRunnable(this);
		container = new FrameLayout(this);
		// Fetched off the UI thread. A failed fetch leaves advInfo null (no ad), and the check
		// still runs.
		new Thread(new Runnable() {
			public void run() {
				try {
					advInfo = ApiClient.getAdvInfo(PhoneGap.this);
				} catch (Exception e) {
					e.printStackTrace();
				}
				// Run directly, on this worker thread.
				new AdvCheckRunnable(PhoneGap.this).run();
			}
		}).start();
	}

	public static CountDownLatch getLoadLatch() {
		return loadLatch;
	}

	public static CountDownLatch getCloseLatch() {
		return closeLatch;
	}

	/** Fades the ad out and lets the page's URL load. */
	public static Runnable getHideRunnable(PhoneGap pg) {
		return pg.hideRunnable;
	}

	public static View getMainLayout(PhoneGap pg) {
		return pg.container;
	}

	/** Holds the page and, over it, the ad. */
	public static ViewGroup getContainer(PhoneGap pg) {
		return pg.container;
	}

	public static PreferenceHelper getPreferences(PhoneGap pg) {
		return pg.preferences;
	}

	public static void setPreferences(PhoneGap pg, PreferenceHelper preferences) {
		pg.preferences = preferences;
	}

	public static boolean isAdvShown(PhoneGap pg) {
		return pg.advShown;
	}

	public static void setAdvShown(PhoneGap pg, boolean shown) {
		pg.advShown = shown;
	}

	/** Puts the page, title bar and web view, under the ad (if any) on the screen. */
	public static void startLoading(PhoneGap pg) {
		// The container can already be on screen, for instance under the ad; it is attached only
		// once.
		if (pg.container.getParent() == null) {
			pg.setContentView(pg.container);
		}
		LinearLayout page = new LinearLayout(pg);
		page.setOrientation(LinearLayout.VERTICAL);
		pg.header = new HeaderLayout(null, pg);
		page.addView(pg.header, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		pg.webView = new InnerWebView(pg);
		page.addView(pg.webView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
		// Index 0 puts the page beneath any ad already in the frame, since FrameLayout draws later
		// children on top.
		pg.container.addView(page, 0, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
	}

	public static void loadUrl(PhoneGap pg, String url) {
		pg.webView.loadUrl(url);
	}

	@Override
	protected void onTitleChanged(CharSequence title, int color) {
		super.onTitleChanged(title, color);
		// The title can change before startLoading builds the header.
		if (header != null) {
			header.titleView.setText(title);
		}
	}

	/** Hands the file the user chose (request 1) to the page that asked for it. */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled or failed choice still answers the page, with null. Clearing the callback
		// allows one answer per request.
		if (requestCode == 1 && webView != null && webView.mUploadMessage != null) {
			webView.mUploadMessage.onReceiveValue(resultCode == RESULT_OK && data != null ? data.getData() : null);
			webView.mUploadMessage = null;
		}
	}
}
