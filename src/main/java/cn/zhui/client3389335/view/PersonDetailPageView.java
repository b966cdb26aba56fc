/*
 * Shows one person's page in a WebView. PersonDetailLoader runs on a worker thread, and render
 * posts the HTML load and the title update to the UI thread. The host activity's showInfoCallback
 * and reloadable hooks point at this view, and a failed status offers its actions through a
 * dialog. The static accessors give the helper classes the view's state.
 */
package cn.zhui.client3389335.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Handler;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import cn.zhui.client3389335.BaseActivity;
import unnamed.ActionItem;
import unnamed.ActionResult;
import unnamed.AppConfig;
import unnamed.LoadingDialog;
import unnamed.PersonDetail;
import unnamed.PersonDetailItemClickListener;
import unnamed.PersonDetailLoader;
import unnamed.PersonDetailRefreshCallback;
import unnamed.PersonDetailReloadCallback;

/**
 * A person's page (action 200009, "&hpUid=" names the person): the page's HTML, the person's name
 * in the title bar.
 */
public class PersonDetailPageView extends RelativeLayout {
	private final BaseActivity activity;
	private final ActionItem request;
	private PersonDetail detail;
	/**
	 * Volatile because the worker thread and the UI thread both read and set it.
	 */
	private volatile boolean loading;
	private final PersonDetailLoader loader = new PersonDetailLoader(this);
	private final Handler handler = new Handler();
	private final Dialog progressDialog;
	public final WebView webView;

	public PersonDetailPageView(BaseActivity activity, ActionItem request) {
		super(activity);
		this.activity = activity;
		this.request = request;
		webView = new WebView(activity);
		addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		// Created before load is called, since load shows it.
		progressDialog = LoadingDialog.create(activity);
		activity.showInfoCallback = new PersonDetailRefreshCallback(this);
		activity.reloadable = new PersonDetailReloadCallback(this);
		load(this, activity);
	}

	/** Loads the page on a worker thread. */
	public static void load(PersonDetailPageView v, Activity activity) {
		// Shown before the worker starts; each call runs the same loader on a new thread.
		v.progressDialog.show();
		new Thread(v.loader).start();
	}

	/** Shows the page's HTML and the person's name; called on the worker thread. */
	public static void render(final PersonDetailPageView v, final Activity activity, final String content) {
		v.handler.post(new Runnable() {
			public void run() {
				// The base URL from AppConfig lets relative links and images in the HTML resolve;
				// the empty history URL is passed last.
				v.webView.loadDataWithBaseURL(AppConfig.getBaseUrl(activity, ""), content, "text/html", "utf-8", "");
				// detail is read when this runnable runs, so it must be set before render is
				// called for the title to match the page.
				v.activity.showDetail(v.detail);
			}
		});
	}

	/** Offers a failed status's actions, then Retry unless hidden. */
	public void showResultDialog(Activity activity, ActionResult result) {
		// Uses the shared choice list, so a position maps to an action or to Retry the same way as
		// on the other pages.
		CharSequence[] items = ContentShowView.choices(activity, result);
		new AlertDialog.Builder(activity).setTitle(result.message)
				.setItems(items, new PersonDetailItemClickListener(this, result, activity)).show();
	}

	public static BaseActivity getActivity(PersonDetailPageView v) {
		return v.activity;
	}

	public static boolean isLoading(PersonDetailPageView v) {
		return v.loading;
	}

	public static void setLoading(PersonDetailPageView v, boolean loading) {
		v.loading = loading;
	}

	public static PersonDetail getDetail(PersonDetailPageView v) {
		return v.detail;
	}

	public static void setDetail(PersonDetailPageView v, PersonDetail detail) {
		v.detail = detail;
	}

	public static ActionItem getRequest(PersonDetailPageView v) {
		return v.request;
	}

	public static Handler getHandler(PersonDetailPageView v) {
		return v.handler;
	}

	public static Dialog getProgressDialog(PersonDetailPageView v) {
		return v.progressDialog;
	}

	public static Runnable getLoader(PersonDetailPageView v) {
		return v.loader;
	}
}
