package unnamed;

import android.content.Context;

import cn.zhui.client3389335.MyApplication;
import cn.zhui.client3389335.R;

/**
 * Where the server is and what every call carries.
 */
public final class AppConfig {
	/** The page extension of the server's calls, without the dot. */
	public static String pageExtension = "json";
	/** The login string the server gave at login; empty when logged out. */
	public static String loginString = "";

	/**
	 * The base URL of a server, without a trailing slash: the given one, or the app's own from the
	 * setting (string server_url, overridden by the system property app.server).
	 */
	public static String getBaseUrl(Context context, String server) {
		// A null or empty server means the app's own; any other is returned as is, without a
		// trailing slash added or removed.
		if (server != null && server.length() > 0) {
			return server;
		}
		// The property is read on each call, so setting app.server changes the server for every
		// later request.
		return System.getProperty("app.server", context.getString(R.string.server_url));
	}

	/** The query that every call ends with; it starts with '&'. */
	public static String getCommonParams(Context context) {
		// loginString, the token and the version go in unencoded, so they must hold only URL-safe
		// characters.
		return "&AppID=" + context.getString(R.string.app_id) + "&LoginStr=" + loginString
				+ "&Token=" + MyApplication.loginToken + "&Version=" + context.getString(R.string.version_name);
	}

	/**
	 * Where the pay plug-in downloads from: the setting ums_plugin_url, overridden by the system
	 * property app.umsplugin.
	 */
	public static String getPluginUrl(Context context) {
		// The property is read on each call and wins over the resource.
		return System.getProperty("app.umsplugin", context.getString(R.string.ums_plugin_url));
	}
}
