package cn.zhui.client3389335;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.List;

/**
 * The application: holds the app-wide state that the screens and tasks read.
 */
public class MyApplication extends Application {
	public static MyApplication instance;
	public static Context context;
	public static Activity currentActivity;
	public static final ActivityList activityManager = new ActivityList();
	public static boolean isLoggedIn;
	public static String loginToken = "";
	public static int cartCount;
	/** The source ids of the login screen's two link pages; empty when not configured. */
	public static String firstLinkId;
	public static String secondLinkId;
	private boolean initialized;

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		context = this;
		firstLinkId = getString(R.string.first_link_id);
		secondLinkId = getString(R.string.second_link_id);
		// The tasks were written to run side by side (the login's 60 s countdown beside the page
		// loads), as the platform runs them for apps of their era, not one after another.
		AsyncTask.setDefaultExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		initialized = true;
	}

	public static void setInitialized(MyApplication app, boolean initialized) {
		app.initialized = initialized;
	}

	/** The open activities, so that quitting closes them all. */
	public static final class ActivityList {
		private final List<Activity> activities = new ArrayList<Activity>();

		public void add(Activity activity) {
			activities.add(activity);
		}

		public void remove(Activity activity) {
			activities.remove(activity);
		}

		public void exitAll() {
			for (Activity activity : new ArrayList<Activity>(activities)) {
				activity.finish();
			}
			activities.clear();
		}
	}
}
