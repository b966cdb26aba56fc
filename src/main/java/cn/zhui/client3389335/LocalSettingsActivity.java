/*
 * Keeps the notification settings rows' summaries in step with their saved values. On creation it
 * loads the rows from the local_settings resource, gives each row its own change listener, and
 * writes each row's first summary from the current state. The two hour rows read the preference
 * file directly, so that a summary shows a default before anything has been saved.
 */
package cn.zhui.client3389335;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.PreferenceActivity;

import unnamed.BackgroundNotificationListener;
import unnamed.EndTimePreferenceListener;
import unnamed.SettingsPreferenceChangeListener;
import unnamed.StartTimePreferenceListener;
import unnamed.VibratePreferenceListener;

/**
 * The local settings of new-content notifications: on or off, how often to check, between which
 * hours, and whether to vibrate. Each row's summary shows the choice.
 */
public class LocalSettingsActivity extends PreferenceActivity {
	public String[] intervalValues;
	public String[] intervalNames;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.local_settings);
		intervalValues = getResources().getStringArray(R.array.interval_values);
		intervalNames = getResources().getStringArray(R.array.interval_names);
		// The file name follows the default preference store's pattern of package name plus
		// "_preferences", so the values read here are the ones the preference rows themselves
		// save.
		SharedPreferences preferences = getSharedPreferences("cn.zhui.client3389335_preferences", MODE_PRIVATE);
		CheckBoxPreference notification = (CheckBoxPreference) findPreference("bgnotification");
		notification.setOnPreferenceChangeListener(new BackgroundNotificationListener(this, notification));
		notification.setSummary(notification.isChecked() ? R.string.opened : R.string.closed);
		ListPreference interval = (ListPreference) findPreference("interval");
		interval.setOnPreferenceChangeListener(new SettingsPreferenceChangeListener(this, interval));
		// getEntry gives the display name of the saved value, not the value itself, e.g. a name
		// from interval_names rather than its matching interval_values item.
		interval.setSummary(interval.getEntry());
		ListPreference start = (ListPreference) findPreference("starttime");
		start.setOnPreferenceChangeListener(new StartTimePreferenceListener(this, start));
		// When no start hour has been saved yet, "8" is shown.
		start.setSummary(preferences.getString("starttime", "8") + getString(R.string.day_of_month));
		ListPreference end = (ListPreference) findPreference("endtime");
		end.setOnPreferenceChangeListener(new EndTimePreferenceListener(this, end));
		// When no end hour has been saved yet, "22" is shown, which gives a window of 8 to 22 by
		// default.
		end.setSummary(preferences.getString("endtime", "22") + getString(R.string.day_of_month));
		CheckBoxPreference vibrate = (CheckBoxPreference) findPreference("vibrate");
		vibrate.setOnPreferenceChangeListener(new VibratePreferenceListener(this, vibrate));
		vibrate.setSummary(vibrate.isChecked() ? R.string.opened : R.string.closed);
	}
}
