package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.CheckBoxPreference;
import android.preference.Preference;

import cn.zhui.client3389335.LocalSettingsActivity;
import cn.zhui.client3389335.R;

/**
 * Handles the vibrate checkbox. It shows the opened or closed text as the summary and puts the new
 * Boolean under "vibrate" in an editor of the app preferences.
 */
public final class VibratePreferenceListener
  implements Preference.OnPreferenceChangeListener
{
  private LocalSettingsActivity activity;
  
  private CheckBoxPreference preference;
  
  public VibratePreferenceListener(LocalSettingsActivity localSettingsActivity, CheckBoxPreference checkBoxPreference)
  {
    this.activity = localSettingsActivity;
    this.preference = checkBoxPreference;
  }


  public final boolean onPreferenceChange(Preference preference, Object value)
  {
    // value is the checkbox's new Boolean state: true picks the opened text and false the closed
    // text.
    this.preference.setSummary(((Boolean)value).booleanValue() ? this.activity.getString(R.string.opened) : this.activity.getString(R.string.closed));
    
    SharedPreferences sp = this.activity.getSharedPreferences("cn.zhui.client3389335_preferences", Context.MODE_PRIVATE);
    SharedPreferences.Editor editor = sp.edit();
    
    editor.putBoolean("vibrate", (Boolean)value);
    // Returning true lets the checkbox accept the new state.
    return true;
  }
}
