/*
 * Shows a module page, either as HTML in a WebView or as native modules in a scrolling
 * ModulePageLayout. ModulePageLoader fetches the page on a worker thread, and showPage posts
 * ModulePageContentUpdater to the UI thread to fill the view. The host activity's showInfoCallback
 * and reloadable hooks are pointed at this view, and a failure dialog swaps in a retry callback.
 * The static accessors give those helper classes the view's state.
 */
package cn.zhui.client3389335.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Handler;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import cn.zhui.client3389335.BaseActivity;
import cn.zhui.client3389335.component.ModulePageLayout;
import unnamed.ActionItem;
import unnamed.ActionResult;
import unnamed.LoadingDialog;
import unnamed.ModulePage;
import unnamed.ModulePageContentUpdater;
import unnamed.ModulePageDownloadListener;
import unnamed.ModulePageItemClickListener;
import unnamed.ModulePageLoader;
import unnamed.ModulePageRefreshCallback;
import unnamed.ModulePageReloadCallback;
import unnamed.ModulePageRetryCallback;
import unnamed.ModulePageWebViewClient;

/**
 * A module page (a module action; its SourceID names the page): its HTML in a WebView, or its
 * native modules.
 */
public class ModulePageView extends RelativeLayout {
	private final BaseActivity activity;
	private final ActionItem item;
	private ModulePage page;
	private final ScrollView contentLayout;
	private final ModulePageLayout renderer;
	private final WebView webView;
	/**
	 * Volatile because the worker thread and the UI thread both read and set it.
	 */
	private volatile boolean loading;
	private final ModulePageLoader loader = new ModulePageLoader(this);
	private final Handler handler = new Handler();
	/**
	 * A second handler on the constructing thread, handed out through getErrorHandler.
	 */
	private final Handler errorHandler = new Handler();
	private final Dialog progressDialog;

	public ModulePageView(BaseActivity activity, ActionItem item) {
		super(activity);
		this.activity = activity;
		this.item = item;
		contentLayout = new ScrollView(activity);
		renderer = new ModulePageLayout(activity);
		contentLayout.addView(renderer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		addView(contentLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		CookieSyncManager.createInstance(activity);
		webView = new WebView(activity);
		// Starts hidden, so the native layout is what shows at first.
		webView.setVisibility(GONE);
		webView.setWebViewClient(new ModulePageWebViewClient(this));
		webView.setDownloadListener(new ModulePageDownloadListener(this));
		addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		// Created before reload is called, since reload shows it.
		progressDialog = LoadingDialog.create(activity);
		activity.showInfoCallback = new ModulePageRefreshCallback(this);
		activity.reloadable = new ModulePageReloadCallback(this);
		reload(this);
	}

	/** Loads the page again on a worker thread. */
	public static void reload(ModulePageView v) {
		// The dialog is shown on the calling thread before the worker starts; each reload runs the
		// same loader on a new thread.
		v.progressDialog.show();
		new Thread(v.loader).start();
	}

	/** Offers a failed status's actions, then Retry unless hidden; a later reload by the host retries too. */
	public void showResultDialog(Activity activity, ActionResult result) {
		CharSequence[] items = ContentShowView.choices(activity, result);
		new AlertDialog.Builder(activity).setTitle(result.message)
				.setItems(items, new ModulePageItemClickListener(this, result, activity, items)).show();
		// After a failure, the host's next reload goes through the retry callback instead of the
		// normal reload callback.
		this.activity.reloadable = new ModulePageRetryCallback(this);
	}

	/** Shows the page loaded; called on the worker thread. */
	public static void showPage(ModulePageView v) {
		// The worker may not touch views, so the update runs through the handler on the thread
		// that built the view.
		v.handler.post(new ModulePageContentUpdater(v));
	}

	public static void refreshLayout(ModulePageView v) {
		// Lays the renderer out again after its contents change, then redraws this view.
		v.renderer.requestLayout();
		v.invalidate();
	}

	public static ModulePage getPage(ModulePageView v) {
		return v.page;
	}

	public static void setPage(ModulePageView v, ModulePage page) {
		v.page = page;
	}

	public static ScrollView getContentLayout(ModulePageView v) {
		return v.contentLayout;
	}

	public static ModulePageLayout getRenderer(ModulePageView v) {
		return v.renderer;
	}

	public static WebView getWebView(ModulePageView v) {
		return v.webView;
	}

	public static BaseActivity getActivity(ModulePageView v) {
		return v.activity;
	}

	public static boolean isLoading(ModulePageView v) {
		return v.loading;
	}

	public static void setLoading(ModulePageView v, boolean loading) {
		v.loading = loading;
	}

	public static Runnable getLoader(ModulePageView v) {
		return v.loader;
	}

	/**
	 * The action's sourceId names the page; its parameters come from actionParam.
	 */
	public static String getModuleId(ModulePageView v) {
		return v.item.sourceId;
	}

	public static String getModuleArgs(ModulePageView v) {
		return v.item.actionParam;
	}

	public static Handler getHandler(ModulePageView v) {
		return v.handler;
	}

	public static Handler getErrorHandler(ModulePageView v) {
		return v.errorHandler;
	}

	public static Dialog getProgressDialog(ModulePageView v) {
		return v.progressDialog;
	}
}
