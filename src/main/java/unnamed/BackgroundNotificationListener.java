/*
 * Turns background notifications on or off from a checkbox setting. It starts or stops either the
 * polling service or the push service, chosen by the app's configured mode string. It then updates
 * the checkbox summary and saves the choice under "bgnotification" in the app preferences.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.CheckBoxPreference;
import android.preference.Preference;

import cn.zhui.client3389335.CheckNewService;
import cn.zhui.client3389335.LocalSettingsActivity;
import cn.zhui.client3389335.R;
import cn.zhui.push.TuisongService;

public final class BackgroundNotificationListener
  implements Preference.OnPreferenceChangeListener
{
  private LocalSettingsActivity activity;
  
  private CheckBoxPreference preference;
  
  public BackgroundNotificationListener(LocalSettingsActivity localSettingsActivity, CheckBoxPreference checkBoxPreference)
  {
    this.activity = localSettingsActivity;
    this.preference = checkBoxPreference;
  }


  public final boolean onPreferenceChange(Preference preference, Object newValue)
  {
    SharedPreferences sp = this.activity.getSharedPreferences("cn.zhui.client3389335_preferences", Context.MODE_PRIVATE);
    SharedPreferences.Editor editor = sp.edit();
    // newValue is the checkbox's new Boolean state; true starts a service and false stops one.
    if (((Boolean)newValue).booleanValue()) {
      
    	// Only the mode values "http" and "socket" pick a service. With any other mode no service
    	// changes, but the summary and the stored flag are still updated.
    	if(activity.getString(R.string.mode).equals("http"))
        {
		    Intent checkNewServiceIntent = new Intent(activity, CheckNewService.class);
	        activity.startService(checkNewServiceIntent);
	    }
        
        if(activity.getString(R.string.mode).equals("socket"))
	    {
		    Intent tuisongIntent = new Intent(activity, TuisongService.class);
		    activity.startService(tuisongIntent);
	    }
      
	    this.preference.setSummary(this.activity.getString(R.string.opened));
	    editor.putBoolean("bgnotification", true);
	    // commit writes the flag synchronously before the method returns.
	    editor.commit();
    }
    else {
    	if(activity.getString(R.string.mode).equals("http"))
    	{
		    Intent localIntent = new Intent(this.activity, CheckNewService.class);
		    this.activity.stopService(localIntent);
    	}
        
        if(activity.getString(R.string.mode).equals("socket"))
        {
    		Intent tuisongIntent = new Intent(this.activity, TuisongService.class);      
    		this.activity.stopService(tuisongIntent);
        }
      
	    this.preference.setSummary(this.activity.getString(R.string.closed));
	    editor.putBoolean("bgnotification", false);
      editor.commit();
    }
    // Returning true lets the preference accept the new value.
    return true;
  }
}
