package cn.zhui.client3389335;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.concurrent.CountDownLatch;

import unnamed.FadeOutRunnable;
import unnamed.HtmlModeConfig;
import unnamed.HtmlModeHolder;
import unnamed.IconLoaderTask;

/**
 * HTML mode: the app as a web page from the server, with a toolbar (menu, refresh, account) in a
 * top panel, a back button by a bottom panel, both draggable and collapsible, and a hint icon.
 */
public class HtmlModeActivity extends Activity {
	/**
	 * Static and replaced in every onCreate, so getIconLatch returns the latch of the most
	 * recently created instance.
	 */
	private static CountDownLatch iconLatch = new CountDownLatch(1);
	public String statusText = "";
	public String currentUrl = "";
	/** The settings from the server. */
	public HtmlModeConfig config;
	public WebView webView;
	public final Handler handler = new Handler();
	private LinearLayout loginPanel;
	private ImageView accountButton, refreshButton, menuButton, rightButton, pushButton, leftButton;
	/**
	 * Set while a page waits for a chosen file, and cleared once it is answered.
	 */
	private ValueCallback fileCallback;
	/**
	 * One instance for the activity's life, so the same runnable can be both posted and removed.
	 */
	private final Runnable hideRunnable = new FadeOutRunnable(this);
	private int dragStartY;
	/** The finger is down on a drag button. */
	private boolean pressed;
	/** The button moved since the finger went down. */
	private boolean moved;
	private boolean iconLoaded;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.html_mode);
		// The new latch is made before the thread starts, so the thread sees it.
		iconLatch = new CountDownLatch(1);
		// The work runs on a new thread, not the UI thread.
		new Thread(new HtmlModeHolder(this)).start();
	}

	/** Loads the hint icon; it shows once loaded. */
	public void loadIcon() {
		// config and config.icon must be set before this is called.
		new IconLoaderTask(this, this, (ImageView) getHintView(this), config.icon.actions).execute(
				new String[] { config.icon.imageUrl });
	}

	/** Asks whether to quit the app; ok quits. */
	public static void confirmExit(HtmlModeActivity a, DialogInterface.OnClickListener ok,
			DialogInterface.OnClickListener cancel) {
		// The resource IDs are raw numbers tied to the generated R values; a change in resources
		// can shift them.
		new AlertDialog.Builder(a).setIcon(2130837672).setTitle(2131165224).setMessage(2131165375)
				.setPositiveButton(2131165221, ok).setNegativeButton(2131165222, cancel).show();
	}

	public static void setLoginPanel(HtmlModeActivity a, LinearLayout v) {
		a.loginPanel = v;
	}

	public static LinearLayout getLoginPanel(HtmlModeActivity a) {
		return a.loginPanel;
	}

	public static void setAccountButton(HtmlModeActivity a, ImageView v) {
		a.accountButton = v;
	}

	public static ImageView getAccountButton(HtmlModeActivity a) {
		return a.accountButton;
	}

	public static void setRefreshButton(HtmlModeActivity a, ImageView v) {
		a.refreshButton = v;
	}

	public static ImageView getRefreshButton(HtmlModeActivity a) {
		return a.refreshButton;
	}

	public static void setMenuButton(HtmlModeActivity a, ImageView v) {
		a.menuButton = v;
	}

	public static ImageView getMenuButton(HtmlModeActivity a) {
		return a.menuButton;
	}

	public static void setRightButton(HtmlModeActivity a, ImageView v) {
		a.rightButton = v;
	}

	public static ImageView getRightButton(HtmlModeActivity a) {
		return a.rightButton;
	}

	public static void setPushButton(HtmlModeActivity a, ImageView v) {
		a.pushButton = v;
	}

	public static ImageView getPushButton(HtmlModeActivity a) {
		return a.pushButton;
	}

	public static void setLeftButton(HtmlModeActivity a, ImageView v) {
		a.leftButton = v;
	}

	public static ImageView getLeftButton(HtmlModeActivity a) {
		return a.leftButton;
	}

	public static View getTopPanel(HtmlModeActivity a) {
		return a.findViewById(R.id.mb_top);
	}

	public static View getBottomPanel(HtmlModeActivity a) {
		return a.findViewById(R.id.mb_bottom);
	}

	/** The small tab that stands for the panels while they are collapsed. */
	public static View getCollapsedTab(HtmlModeActivity a) {
		return a.findViewById(R.id.mb_tab);
	}

	public static View getHintView(HtmlModeActivity a) {
		return a.findViewById(R.id.mb_iv_hint);
	}

	public static int getScreenHeight(HtmlModeActivity a) {
		// Zero until the window's first layout.
		return a.getWindow().getDecorView().getHeight();
	}

	public static int getDragStartY(HtmlModeActivity a) {
		return a.dragStartY;
	}

	public static void setDragStartY(HtmlModeActivity a, int y) {
		a.dragStartY = y;
	}

	/** Whether the button was dragged since the finger went down (not a tap). */
	public static boolean isMoved(HtmlModeActivity a) {
		return a.moved;
	}

	/** The finger went down on (true) or left (false) a drag button. */
	public static void setPressed(HtmlModeActivity a, boolean pressed) {
		a.pressed = pressed;
	}

	public static void setMoved(HtmlModeActivity a, boolean moved) {
		a.moved = moved;
	}

	/** A move drags the button only while the finger is down on it. */
	public static boolean isMoveEnabled(HtmlModeActivity a) {
		return a.pressed;
	}

	public static ValueCallback getFileCallback(HtmlModeActivity a) {
		return a.fileCallback;
	}

	public static void setFileCallback(HtmlModeActivity a, ValueCallback callback) {
		a.fileCallback = callback;
	}

	public static Runnable getHideRunnable(HtmlModeActivity a) {
		return a.hideRunnable;
	}

	public static CountDownLatch getIconLatch() {
		return iconLatch;
	}

	public static boolean isIconLoaded(HtmlModeActivity a) {
		return a.iconLoaded;
	}

	public static void setIconLoaded(HtmlModeActivity a, boolean loaded) {
		a.iconLoaded = loaded;
		// The hint view must exist, so this may only be called after setContentView.
		getHintView(a).setVisibility(loaded ? View.VISIBLE : View.GONE);
	}

	/** Hands the file the user chose (request 1) to the page that asked for it. */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request 1 is the file chooser. A cancel or a missing intent answers null, and the
		// callback is cleared so the page gets exactly one answer.
		if (requestCode == 1 && fileCallback != null) {
			fileCallback.onReceiveValue(resultCode == RESULT_OK && data != null ? data.getData() : null);
			fileCallback = null;
		}
	}
}
