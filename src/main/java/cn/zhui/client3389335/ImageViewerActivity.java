/*
 * Shows one picture full screen. Its URL is built from the "SourceID" extra and the display size,
 * then loaded into a zoomable WebView whose clients report errors and load progress. A bar with a
 * close button and a list of two actions, home and reload, lies over the top of the page. Controls
 * shows and hides that bar, and the touch and click listeners reach it through the public field.
 * getImageUrl gives other classes the loaded URL.
 */
package cn.zhui.client3389335;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.ArrayList;

import unnamed.ActionDispatcher;
import unnamed.ActionItem;
import unnamed.ApiClient;
import unnamed.ControlsClickListener;
import unnamed.ErrorWebViewClient;
import unnamed.FinishClickListener2;
import unnamed.ImageListAdapter;
import unnamed.ProgressChromeClient;
import unnamed.ViewerTouchFocusListener;
import unnamed.ViewerTouchListener;

/**
 * Shows one picture (extra "SourceID") full screen in a WebView, with its load progress, over
 * controls that a click shows and a touch hides: close, and the actions home and reload.
 */
public class ImageViewerActivity extends Activity {
	/** The bar of close button and actions over the picture. */
	public static final class Controls {
		final View view;

		Controls(View view) {
			this.view = view;
		}

		public void toggleControls() {
			// Flips between visible and gone, so two calls leave the bar as it was.
			view.setVisibility(view.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
		}

		public void hideControls() {
			view.setVisibility(View.GONE);
		}
	}

	public Controls controls;
	public WebView webView;
	private String imageUrl;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, so this comes first. It enables
		// the progress bar that the chrome client reports into.
		requestWindowFeature(Window.FEATURE_PROGRESS);
		FrameLayout frame = new FrameLayout(this);
		webView = new WebView(this);
		webView.getSettings().setBuiltInZoomControls(true);
		webView.setWebViewClient(new ErrorWebViewClient(this));
		webView.setWebChromeClient(new ProgressChromeClient(this));
		webView.setOnTouchListener(new ViewerTouchFocusListener(this));
		webView.setOnClickListener(new ControlsClickListener(this));
		frame.addView(webView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
		frame.setOnTouchListener(new ViewerTouchListener(this));
		LinearLayout bar = new LinearLayout(this);
		bar.setOrientation(LinearLayout.VERTICAL);
		// Mostly opaque black, so the bar stays readable over the picture.
		bar.setBackgroundColor(0xC0000000);
		Button close = new Button(this);
		close.setText(R.string.viewer_close);
		close.setOnClickListener(new FinishClickListener2(this));
		bar.addView(close, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		ListView actions = new ListView(this);
		ArrayList<ActionItem> items = new ArrayList<ActionItem>();
		// Only the type is set on each action; the title and other fields keep their defaults.
		items.add(action(ActionDispatcher.HOME));
		items.add(action(ActionDispatcher.RELOAD));
		actions.setAdapter(new ImageListAdapter(this, this, items));
		bar.addView(actions, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		// Added after the WebView, so the frame draws the bar on top of the picture.
		frame.addView(bar, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
		controls = new Controls(bar);
		setContentView(frame);
		int width = getResources().getDisplayMetrics().widthPixels;
		int height = getResources().getDisplayMetrics().heightPixels;
		// The server is asked for the picture at the display size, for example 1080 by 1920.
		imageUrl = ApiClient.getPictureUrl(this, getIntent().getStringExtra("SourceID"), width, height);
		webView.loadUrl(imageUrl);
	}

	private static ActionItem action(int type) {
		ActionItem item = new ActionItem();
		item.actionType = type;
		return item;
	}

	public static String getImageUrl(ImageViewerActivity v) {
		return v.imageUrl;
	}
}
