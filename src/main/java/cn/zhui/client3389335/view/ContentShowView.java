/*
 * Shows a content action's pages in a WebView. LoadContentRunnable fetches each page on a worker
 * thread, and the activity's showInfoCallback and reloadable hooks feed results and reload
 * requests back here. Links tapped in the page go through open, which pushes them on historyback;
 * back and forward move entries between the two stacks and read the page again from page 1. The
 * More button loads the next page, which showPage appends to webcontent, and getHtml wraps
 * everything read so far in the page style.
 */
package cn.zhui.client3389335.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.view.Menu;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.Stack;

import cn.zhui.client3389335.BaseActivity;
import cn.zhui.client3389335.R;
import unnamed.ActionChoiceListener;
import unnamed.ActionItem;
import unnamed.ActionResult;
import unnamed.BackButtonListener;
import unnamed.CloseMenuListener;
import unnamed.ContentInfoCallback;
import unnamed.ContentShowInfo;
import unnamed.ForwardClickListener;
import unnamed.LoadContentRunnable;
import unnamed.LoadingDialog;
import unnamed.NightModeMenuListener;
import unnamed.NoOptimizeMenuListener;
import unnamed.OpenUrlMenuListener;
import unnamed.RefreshClickListener;
import unnamed.ReloadCallback;
import unnamed.ShareClickListener;
import unnamed.ShowDialogRunnable;
import unnamed.ShowImageMenuListener;
import unnamed.TextSizeMenuListener;
import unnamed.WebViewTouchListener;

/**
 * The content reader: a content action's pages as HTML, later pages appended, with a history of
 * the links followed, a draggable tool bar and the reader's options menu.
 */
public class ContentShowView extends RelativeLayout {
	public final BaseActivity context;
	public final ActionItem actionInfo;
	/**
	 * A single runnable instance; each load starts it on a new thread.
	 */
	public final Runnable loadContent = new LoadContentRunnable(this);
	/** The pages followed; the top is the page shown ("" is the action's own page). */
	public final Stack<String> historyback = new Stack<String>();
	/**
	 * Pages left by back; open clears it, so forward only replays pages after the one shown.
	 */
	private final Stack<String> historyforward = new Stack<String>();
	public ContentShowInfo contentshowInfo;
	public Menu mMenu;
	public String OrgURL = "";
	public String webUrl;
	public boolean loading;
	public int screenwidth;
	public int screenHeight;
	/**
	 * 1-based page of the current address; show resets it to 1 and the More button raises it.
	 */
	public int CurrentPage = 1;
	/**
	 * Holds the HTML of every page appended by showPage; getHtml wraps it into a document.
	 */
	public StringBuilder webcontent = new StringBuilder();
	public final SharedPreferences settings;
	public boolean NightMode;
	public String url = "";
	public String NavID = "";
	public String Refresh = "0";
	public final Dialog progressDialog;
	public final Handler mHandler = new Handler();
	public final WebView webView;
	public AlertDialog dialog;
	public int webviewtool_y;
	public boolean canscroll;
	public boolean change;
	/** The tool bar, which moves with the draggable tool button. */
	public final LinearLayout menu;
	public final Button toolButton;
	public final Button shareButton;
	public final Button moreButton;

	public ContentShowView(BaseActivity context, ActionItem item) {
		super(context);
		this.context = context;
		this.actionInfo = item;
		settings = context.getSharedPreferences("htmlshow", Context.MODE_PRIVATE);
		screenwidth = context.getResources().getDisplayMetrics().widthPixels;
		screenHeight = context.getResources().getDisplayMetrics().heightPixels;
		// Seeds the history with the action's own page (url starts empty), so that page is the
		// bottom entry.
		historyback.push(url);
		webView = new WebView(context);
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String address) {
				// Lets images load from the network once the page has finished.
				view.getSettings().setBlockNetworkImage(false);
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String address) {
				// Returning true keeps the WebView from navigating on its own; the link goes
				// through this view's history and loader instead.
				open(address);
				return true;
			}
		});
		addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		toolButton = button(R.string.content_back);
		toolButton.setOnTouchListener(new WebViewTouchListener(this));
		LayoutParams toolParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		toolParams.addRule(ALIGN_PARENT_BOTTOM);
		addView(toolButton, toolParams);
		menu = new LinearLayout(context);
		menu.setBackgroundColor(0xCC333333);
		menu.addView(button(R.string.content_back_page), new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
		menu.addView(button(R.string.content_forward), new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
		menu.addView(button(R.string.content_refresh), new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
		shareButton = button(R.string.content_share);
		menu.addView(shareButton, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
		moreButton = button(R.string.content_more);
		menu.addView(moreButton, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
		// Back, forward and refresh are found by child index, so these three must stay the first
		// buttons added to the bar.
		menu.getChildAt(0).setOnClickListener(new BackButtonListener(this));
		menu.getChildAt(1).setOnClickListener(new ForwardClickListener(this));
		menu.getChildAt(2).setOnClickListener(new RefreshClickListener(this));
		// Sharing stays off until showPage has a page's share info.
		shareButton.setEnabled(false);
		// Shown only when a loaded page reports more pages.
		moreButton.setVisibility(GONE);
		moreButton.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// Moves to the next page without touching url or the history; showPage appends
				// that page to what is shown.
				CurrentPage++;
				load();
			}
		});
		LayoutParams menuParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		menuParams.addRule(ALIGN_PARENT_BOTTOM);
		// RIGHT_OF needs the tool button's id, which button() assigns with generateViewId.
		menuParams.addRule(RIGHT_OF, toolButton.getId());
		addView(menu, menuParams);
		// The activity delivers load results and reload requests through these hooks.
		context.showInfoCallback = new ContentInfoCallback(this);
		context.reloadable = new ReloadCallback(this);
		// Must exist before load is called, since load shows it.
		progressDialog = LoadingDialog.create(context);
		load();
	}

	private Button button(int text) {
		Button button = new Button(getContext());
		// A generated id lets RelativeLayout rules refer to the button.
		button.setId(generateViewId());
		button.setText(text);
		return button;
	}

	/** Loads the current page on a worker thread. */
	private void load() {
		// Shown on the calling thread before the worker starts.
		progressDialog.show();
		new Thread(loadContent).start();
	}

	/** Follows a link of the page: it is read from its first page and goes onto the history. */
	void open(String address) {
		// A new link drops the forward history, as a browser does.
		historyforward.clear();
		historyback.push(address);
		show(address);
	}

	private void show(String address) {
		url = address;
		// Every change of address reads its first page again.
		CurrentPage = 1;
		load();
	}

	public void back() {
		// Moves the shown page onto the forward stack and shows the entry beneath it.
		historyforward.push(historyback.pop());
		show(historyback.peek());
	}

	public void forward() {
		// Does nothing when back has left no pages.
		if (!historyforward.isEmpty()) {
			historyback.push(historyforward.pop());
			show(historyback.peek());
		}
	}

	/** Loads the page shown again from page 1, and has the server fetch it anew. */
	public void refresh() {
		// The flag is set before show, so the load that show starts already sees "1".
		Refresh = "1";
		show(url);
	}

	/** The page in the page's style, all its pages read so far. */
	public String getHtml() {
		// With no info loaded yet, the style is empty.
		String style = contentshowInfo == null ? "" : contentshowInfo.style;
		return "<html><head><meta charset=\"utf-8\"><style>" + style + "</style></head><body>" + webcontent
				+ "</body></html>";
	}

	/** Shows the page loaded: appends it, then loads the whole into the WebView. */
	public void showPage(ContentShowInfo info) {
		// Appends rather than replaces, so page 2 follows page 1 in webcontent.
		webcontent.append(info.html);
		webUrl = info.webUrl;
		OrgURL = info.orgUrl;
		// Example: page 2 of 3 shows More; page 3 of 3 hides it.
		moreButton.setVisibility(info.currentPage < info.pageCount ? VISIBLE : GONE);
		shareButton.setEnabled(true);
		// A new listener for each page, carrying that page's share info.
		shareButton.setOnClickListener(new ShareClickListener(this, actionInfo, info.shareInfo));
		context.showContentInfo(info);
	}

	/** The reader's options: each is kept in the settings and reloads the page. */
	public void reloadMenu(boolean hasOriginal) {
		// Needs mMenu to be set first; the menu is rebuilt from scratch so the labels follow the
		// current settings.
		mMenu.clear();
		// Each label names the change a tap makes: with night mode on, the entry turns it off.
		// Defaults are night mode off, NoOptimize 0 and ShowImg 1.
		mMenu.add(settings.getBoolean("NightMode", false) ? R.string.option_nightmode_off : R.string.option_nightmode_on)
				.setOnMenuItemClickListener(new NightModeMenuListener(this));
		mMenu.add(settings.getInt("NoOptimize", 0) == 0 ? R.string.option_optimize : R.string.option_no_optimize)
				.setOnMenuItemClickListener(new NoOptimizeMenuListener(this));
		mMenu.add(settings.getInt("ShowImg", 1) == 0 ? R.string.showimg : R.string.hideimg)
				.setOnMenuItemClickListener(new ShowImageMenuListener(this));
		mMenu.add(R.string.input_txtsize).setOnMenuItemClickListener(new TextSizeMenuListener(this));
		// The open-original entry appears only when the caller says an original address exists.
		if (hasOriginal) {
			mMenu.add(R.string.option_open_url).setOnMenuItemClickListener(new OpenUrlMenuListener(this));
		}
		mMenu.add(R.string.option_close_menu).setOnMenuItemClickListener(new CloseMenuListener(this));
	}

	/**
	 * Offers a failed status's actions, then Retry unless hidden. Called on the worker thread, so it
	 * posts the dialog.
	 */
	public void GetActionDialog(Context context, ActionResult result) {
		// The listener gets the same array, so a tapped position maps back to an action or to
		// Retry.
		CharSequence[] array = choices(context, result);
		AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle(result.message)
				.setItems(array, new ActionChoiceListener(this, result, context, array));
		// mHandler was created on the thread that built the view, so the dialog is shown there and
		// not on the worker.
		mHandler.post(new ShowDialogRunnable(this, builder));
	}

	/** The choices of a failed status: its actions' titles, then Retry unless hidden. */
	public static CharSequence[] choices(Context context, ActionResult result) {
		// A null action list becomes an empty list and stays set on the result, so later lookups
		// by position see the same list.
		if (result.actions == null) {
			result.actions = new ArrayList<ActionItem>();
		}
		ArrayList<CharSequence> items = new ArrayList<CharSequence>();
		for (ActionItem action : result.actions) {
			items.add(action.title);
		}
		// Example: two actions with Retry not hidden give three items, with Retry at index 2; with
		// Retry hidden, two.
		if (!result.hideRetry) {
			items.add(context.getString(R.string.msgRetry));
		}
		return items.toArray(new CharSequence[0]);
	}
}
