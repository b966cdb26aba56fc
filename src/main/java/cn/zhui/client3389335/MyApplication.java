package cn.zhui.client3389335;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;

import com.baidu.mapapi.BMapManager;
import com.tencent.mm.sdk.openapi.IWXAPI;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppInitTask;
import unnamed.GeneralListener;

/**
 * The application: holds the app-wide state that the screens and tasks read.
 */
public class MyApplication extends Application {
	public static MyApplication instance;
	public static Context context;
	/**
	 * Set on every resume and never cleared afterwards, so it can name an activity that is paused
	 * or already destroyed.
	 */
	public static Activity currentActivity;
	public static final ActivityList activityManager = new ActivityList();
	public static boolean isLoggedIn;
	public static String loginToken = "";
	public static int cartCount;
	/** The source ids of the login screen's two link pages; empty when not configured. */
	public static String firstLinkId;
	public static String secondLinkId;
	/** WeChat, to which pages are shared. */
	public static IWXAPI wxApi = new IWXAPI();
	private boolean initialized;
	/** The map engine; its warnings show as toasts. */
	public BMapManager mapManager;
	/** False once the map engine said that the app may not use the map. */
	public boolean permissionGranted = true;

	@Override
	public void onCreate() {
		super.onCreate();
		// Set first, before the map engine and anything else below can read them.
		instance = this;
		context = this;
		firstLinkId = getString(R.string.first_link_id);
		secondLinkId = getString(R.string.second_link_id);
		// The tasks were written to run side by side (the login's 60 s countdown beside the page
		// loads), as the platform runs them for apps of their era, not one after another.
		AsyncTask.setDefaultExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		initialized = true;
		// Registered in onCreate, before any activity exists, so the list sees every activity
		// created.
		registerActivityLifecycleCallbacks(activityManager);
		mapManager = new BMapManager(this);
		mapManager.init(getString(R.string.map_key), new GeneralListener());
	}

	/** Closes every activity of the app and clears its initialized flag. */
	public void shutdown() {
		activityManager.exitAll();
		new AppInitTask(this).run();
	}

	public static void setInitialized(MyApplication app, boolean initialized) {
		app.initialized = initialized;
	}

	/** The open activities, so that quitting closes them all; the one in front is currentActivity. */
	public static final class ActivityList implements ActivityLifecycleCallbacks {
		private final List<Activity> activities = new ArrayList<Activity>();

		public void add(Activity activity) {
			activities.add(activity);
		}

		public void remove(Activity activity) {
			activities.remove(activity);
		}

		public void onActivityCreated(Activity activity, Bundle state) {
			add(activity);
		}

		public void onActivityResumed(Activity activity) {
			currentActivity = activity;
		}

		public void onActivityDestroyed(Activity activity) {
			remove(activity);
		}

		public void onActivityStarted(Activity activity) {
		}

		public void onActivityPaused(Activity activity) {
		}

		public void onActivityStopped(Activity activity) {
		}

		public void onActivitySaveInstanceState(Activity activity, Bundle state) {
		}

		public void exitAll() {
			// A copy is walked, so removals from the list while activities finish cannot break the
			// loop.
			for (Activity activity : new ArrayList<Activity>(activities)) {
				activity.finish();
			}
			// Cleared at once; the activities are destroyed later, and their removals then find
			// nothing.
			activities.clear();
		}
	}
}
