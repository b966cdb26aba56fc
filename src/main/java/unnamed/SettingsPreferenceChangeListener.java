/*
 * Saves a newly chosen check interval and shows its display name as the preference summary. When
 * the configured mode string is "http", it also restarts the check service.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.preference.ListPreference;
import android.preference.Preference;

import cn.zhui.client3389335.LocalSettingsActivity;

public final class SettingsPreferenceChangeListener implements Preference.OnPreferenceChangeListener {
	private LocalSettingsActivity activity;
    private ListPreference preference;
    
    public SettingsPreferenceChangeListener(LocalSettingsActivity settingsActivity, ListPreference listPreference)
    {
        this.activity = settingsActivity;
        this.preference = listPreference;
    }

	@Override
	public final boolean onPreferenceChange(Preference preference1, Object obj)
    {
        int i;
        
        // find the position of the chosen interval value
        for(i = 0; i < 3 && !(activity.intervalValues)[i].equals(obj); i++);
        String s = (activity.intervalNames)[i];
        preference.setSummary(s);
        android.content.SharedPreferences.Editor editor = activity.getSharedPreferences("cn.zhui.client3389335_preferences", Context.MODE_PRIVATE).edit();
        editor.putString("interval", (String)obj);
        // commit() writes synchronously, so the new interval is stored before the service
        // restarts.
        editor.commit();
        if(activity.getString(2131165725).equals("http"))
        {
            // Stopping and then starting makes the service begin again after the new interval has
            // been saved.
            activity.stopService(new Intent(activity, cn.zhui.client3389335.CheckNewService.class));
            activity.startService(new Intent(activity, cn.zhui.client3389335.CheckNewService.class));
        }
        // Returning true lets the preference keep the new value as well.
        return true;
    }
}
