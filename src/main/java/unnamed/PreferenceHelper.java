package unnamed;

import android.content.SharedPreferences;

/**
 * Reads and writes one preferences file; every write is committed at once.
 */
public final class PreferenceHelper {
	private final SharedPreferences preferences;

	public PreferenceHelper(SharedPreferences preferences) {
		this.preferences = preferences;
	}

	public String getString(String key, String defaultValue) {
		return preferences.getString(key, defaultValue);
	}

	public void putString(String key, String value) {
		// commit writes to disk before it returns, so the value is stored by the time the call
		// ends.
		preferences.edit().putString(key, value).commit();
	}

	public void putBoolean(String key, boolean value) {
		preferences.edit().putBoolean(key, value).commit();
	}
}
