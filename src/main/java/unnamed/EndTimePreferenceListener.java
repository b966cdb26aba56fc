/*
 * Handles changes to the end-time list setting. It shows the chosen value followed by the
 * day-of-month text as the summary and saves the value as a string under "endtime".
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.ListPreference;
import android.preference.Preference;

import cn.zhui.client3389335.LocalSettingsActivity;
import cn.zhui.client3389335.R;

public final class EndTimePreferenceListener
  implements Preference.OnPreferenceChangeListener
{
  private LocalSettingsActivity activity;
  
  private ListPreference preference;
  
  public EndTimePreferenceListener(LocalSettingsActivity localSettingsActivity, ListPreference listPreference)
  {
    this.activity = localSettingsActivity;
    this.preference = listPreference;
  }


  public final boolean onPreferenceChange(Preference preference, Object value)
  {
    // For a chosen value "5" the summary reads "5" followed by the day_of_month string.
    this.preference.setSummary((String)value + this.activity.getString(R.string.day_of_month));
    SharedPreferences.Editor editor = this.activity.getSharedPreferences("cn.zhui.client3389335_preferences", Context.MODE_PRIVATE).edit();
    editor.putString("endtime", (String)value);
    editor.commit();
    // Returning true lets the list preference accept the new value.
    return true;
  }
}
