/*
 * Binds home-page data into a sign-in count, a sign button and a list adapter, and handles sign-in
 * and reload. The sign button calls signIn, which either starts a PersonalCenterLoader thread for
 * a logged-in user or, for a guest, runs the login check and may mark the page for reload. While
 * the view is attached, a lifecycle callback watches for the bound activity resuming; if the
 * reload flag is set, it clears the flag and posts a PersonalCenterRefresher to the main-thread
 * handler. refresh shows the loading view, fetches page 1 with 20 entries on a worker thread,
 * rebinds on the main thread on success, and afterwards posts a PersonalCenterHider whether or not
 * the fetch worked. Public static accessors give other classes this view's private state.
 */
package cn.zhui.client3389335.view;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zhui.client3389335.BaseActivity;
import cn.zhui.client3389335.R;
import unnamed.ActionDispatcher;
import unnamed.ActionItem;
import unnamed.ApiClient;
import unnamed.AppUtils;
import unnamed.HomePageData;
import unnamed.PersonalCenterContext;
import unnamed.PersonalCenterHider;
import unnamed.PersonalCenterLoader;
import unnamed.PersonalCenterRefresher;
import unnamed.UserState;

/**
 * The personal centre: the daily sign-in over the profile and the rows of entries. It loads again
 * when shown after one of its entries (or the login) has been opened.
 */
public class WeShopPersonalCenterView extends RelativeLayout {
	private BaseActivity activity;
	private ActionItem action;
	private UserState userState;
	/**
	 * Set by signIn from the login check or by setNeedsRefresh; only resumeWatcher reads it, and
	 * it clears it first, so one resume triggers at most one reload.
	 */
	private boolean needsRefresh;
	private final ListView list;
	private final View loadingView;
	private final TextView countView;
	private final TextView actionView;
	/**
	 * Bound to the main looper, so runnables posted from worker threads run on the UI thread.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper());

	public WeShopPersonalCenterView(Context context) {
		super(context);
		inflate(context, R.layout.weshop_personal_center, this);
		list = (ListView) findViewById(R.id.pc_list);
		loadingView = findViewById(R.id.pc_loading);
		countView = (TextView) findViewById(R.id.pc_sign_count);
		actionView = (TextView) findViewById(R.id.pc_sign);
		actionView.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				signIn();
			}
		});
	}

	/** Shows the page of the action. */
	public void bind(BaseActivity activity, ActionItem action, HomePageData data) {
		this.activity = activity;
		this.action = action;
		userState = data.userState;
		// The count is appended after a space, so with actionCount 3 the text ends in " 3".
		countView.setText(activity.getString(R.string.sign_count) + " " + userState.actionCount);
		actionView.setText(userState.actionDone ? R.string.signed : R.string.sign);
		// A new adapter replaces the old one on every bind, including each rebind after refresh.
		list.setAdapter(new PersonalCenterContext(activity, this, data));
	}

	/** Signs in for today; a guest is sent to the login first. */
	void signIn() {
		// Nothing happens before bind has supplied a state, or once today's sign-in is done.
		if (userState == null || userState.actionDone) {
			return;
		}
		if (userState.user == null) {
			// The flag takes the negation of checkLogin's result, so a false result arms a reload
			// for the next resume of the host activity.
			needsRefresh = !AppUtils.checkLogin(activity);
			return;
		}
		// The sign-in request runs off the UI thread, in a PersonalCenterLoader given this view.
		new Thread(new PersonalCenterLoader(this)).start();
	}

	/** Loads the page again when its screen comes back after an entry or the login was opened. */
	private final Application.ActivityLifecycleCallbacks resumeWatcher = new Application.ActivityLifecycleCallbacks() {
		public void onActivityResumed(Activity resumed) {
			// The callbacks fire for every activity of the application; comparing with the bound
			// activity ignores the others.
			if (resumed == activity && needsRefresh) {
				needsRefresh = false;
				// Posting defers the reload until the current resume callback has returned.
				handler.post(new PersonalCenterRefresher(WeShopPersonalCenterView.this));
			}
		}

		public void onActivityCreated(Activity a, Bundle state) {
		}

		public void onActivityStarted(Activity a) {
		}

		public void onActivityPaused(Activity a) {
		}

		public void onActivityStopped(Activity a) {
		}

		public void onActivitySaveInstanceState(Activity a, Bundle state) {
		}

		public void onActivityDestroyed(Activity a) {
		}
	};

	/**
	 * Registration is tied to attach and detach, so the application stops calling a view once it
	 * leaves the window; each register pairs with the unregister below.
	 */
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		((Application) getContext().getApplicationContext()).registerActivityLifecycleCallbacks(resumeWatcher);
	}

	@Override
	protected void onDetachedFromWindow() {
		((Application) getContext().getApplicationContext()).unregisterActivityLifecycleCallbacks(resumeWatcher);
		super.onDetachedFromWindow();
	}

	/** Loads the page again, with the loading view shown meanwhile. */
	public static void refresh(final WeShopPersonalCenterView view) {
		// Touches a view directly, so refresh must be called on the main thread, and only after
		// bind has set activity and action.
		view.loadingView.setVisibility(VISIBLE);
		new Thread(new Runnable() {
			public void run() {
				try {
					// Always requests page 1 with 20 entries, for the action's parameter.
					final HomePageData data = ApiClient.getHomePage(view.activity, view.action.actionParam, 1, 20);
					if (data.status.success) {
						view.handler.post(new Runnable() {
							public void run() {
								view.bind(view.activity, view.action, data);
							}
						});
					} else {
						// showError switches to the UI thread itself through runOnUiThread, so it
						// can be called from this worker thread.
						ActionDispatcher.showError(view.activity, data.status.message, data.status);
					}
				} catch (Exception e) {
					// Any exception, not only a network one, gives the generic network_error
					// message with no result.
					ActionDispatcher.showError(view.activity, view.activity.getString(R.string.network_error), null);
				}
				// Posted after the bind runnable on the same handler, so the rebind runs before
				// the hider.
				view.handler.post(new PersonalCenterHider(view));
			}
		}).start();
	}

	/**
	 * Setting the flag to true arms a reload for the next resume of the bound activity.
	 */
	public static void setNeedsRefresh(WeShopPersonalCenterView view, boolean needsRefresh) {
		view.needsRefresh = needsRefresh;
	}

	public static View getLoadingView(WeShopPersonalCenterView view) {
		return view.loadingView;
	}

	public static Context getHostContext(WeShopPersonalCenterView view) {
		return view.activity;
	}

	public static UserState getUserState(WeShopPersonalCenterView view) {
		return view.userState;
	}

	public static Handler getUiHandler(WeShopPersonalCenterView view) {
		return view.handler;
	}

	public static TextView getCountView(WeShopPersonalCenterView view) {
		return view.countView;
	}

	public static TextView getActionView(WeShopPersonalCenterView view) {
		return view.actionView;
	}
}
