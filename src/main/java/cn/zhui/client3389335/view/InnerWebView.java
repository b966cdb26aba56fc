package cn.zhui.client3389335.view;

import android.app.Activity;
import android.net.Uri;
import android.os.Handler;
import android.webkit.CookieSyncManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import java.util.Stack;

import unnamed.DownloadConfirmListener;
import unnamed.HistoryEntry;
import unnamed.InnerChromeClient;
import unnamed.InnerWebViewClient;

/**
 * The app's in-app browser: a WebView whose links go through the app's URL actions, with file
 * choosers, script alerts, geolocation prompts and downloads asked first.
 */
public class InnerWebView extends WebView {
	/** The activity that shows the view: dialogs, choosers and started screens use it. */
	public final Activity context;
	/** The page's file chooser callback until the activity delivers the choice. */
	public ValueCallback<Uri> mUploadMessage;
	/**
	 * Bound to the looper of the thread that builds the view.
	 */
	public final Handler mHandler = new Handler();
	/** The pages visited, latest on top. */
	public final Stack<HistoryEntry> historyback = new Stack<HistoryEntry>();
	/** The title of the page last loaded. */
	public String OrgTitle = "";

	public InnerWebView(Activity context) {
		super(context);
		this.context = context;
		// The cookie sync singleton has to exist before CookieSyncManager.getInstance() is used.
		CookieSyncManager.createInstance(context);
		getSettings().setJavaScriptEnabled(true);
		getSettings().setDomStorageEnabled(true);
		// Network images start blocked, so a page's text can show before its pictures.
		getSettings().setBlockNetworkImage(true);
		setWebViewClient(new InnerWebViewClient(this));
		setWebChromeClient(new InnerChromeClient(this, new WebChromeClient()));
		setDownloadListener(new DownloadConfirmListener(this));
	}
}
