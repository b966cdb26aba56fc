/*
 * Background job behind the change-password button. It reads both fields, sends them to the
 * server's password-edit endpoint and posts the server message to the UI thread. On success it
 * blanks the stored password and closes the activity; any exception posts an error runnable
 * instead.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import cn.zhui.client3389335.ChangePasswordActivity;

import java.net.URLEncoder;

final class ChangePasswordRunnable implements Runnable
{
  final ChangePasswordClickListener parent;
  
  ChangePasswordRunnable(ChangePasswordClickListener changePasswordClickListener)
  {
    this.parent = changePasswordClickListener;
  }
  
  public final void run()
  {
    try {
      String oldPassword = this.parent.oldPasswordField.getText().toString();
      String newPassword = this.parent.newPasswordField.getText().toString();
      ChangePasswordActivity currentActivity = parent.layout.activity;
      // Both passwords are URL-encoded into the query string, and AppConfig's common parameters
      // are appended last.
      String url = AppConfig.getBaseUrl(currentActivity, "") + "/passport/UserPswEdit." + AppConfig.pageExtension + "?OldPassWord=" + URLEncoder.encode(oldPassword) + "&NewPassWord=" + 

        URLEncoder.encode(newPassword) + 

        AppConfig.getCommonParams(currentActivity);

      final LoginResponseWrapper loginResponse = new LoginResponseWrapper(HttpClient.request(currentActivity, url, 0, false, true));
      // The server message is posted through the activity's handler whether or not the change
      // succeeded.
      ChangePasswordActivity.getHandler(this.parent.layout.activity).post(new PasswordMessageRunnable(this, loginResponse.result.message));

      if(loginResponse.result.success)
      {
    	SharedPreferences sp = this.parent.layout.activity.getSharedPreferences("login", Context.MODE_PRIVATE);
    	SharedPreferences.Editor e = sp.edit();
    	// After a successful change the password kept in the "login" preferences is set to an
    	// empty string.
    	e.putString("password", "");
    	e.commit();
    	this.parent.layout.activity.finish();
      }
      
    }
    catch (Exception e) {
    	ChangePasswordActivity.getHandler(this.parent.layout.activity).post(new PasswordErrorRunnable(this, e));
    }
  }
}
