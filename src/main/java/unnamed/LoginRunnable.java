/*
 * Background login job that sends the username and password to the server's login endpoint and
 * wraps the reply. On success it stores the login string in AppConfig and in the "login"
 * preferences, saves the username, blanks the password, sets RESULT_OK and finishes the activity.
 * Otherwise it posts a failure runnable, or an error runnable on any exception, to the activity's
 * handler.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import cn.zhui.client3389335.LoginActivity;

import java.net.URLEncoder;

final class LoginRunnable implements Runnable
{
  final LoginClickListener parent;
  private String username;
  private String password;
  
  LoginRunnable(LoginClickListener loginClickListener, String u, String p)
  {
    this.parent = loginClickListener;
    this.username = u;
    this.password = p;
  }
  
  public final void run()
  {
    try {
      LoginActivity activity = parent.layout.activity;
      // Credentials are URL-encoded into the query, and AppConfig's common parameters come last.
      String url = AppConfig.getBaseUrl(activity, "")
    		       + "/passport/UserLogin."
    		       + AppConfig.pageExtension
    		       + "?u="
    		       + URLEncoder.encode(this.username) + "&p=" 
    		       + URLEncoder.encode(this.password) 
    		       + AppConfig.getCommonParams(activity);
      LoginResponseWrapper loginResponse = new LoginResponseWrapper(HttpClient.request(activity, url, 0, false, true));

      if (loginResponse.result.success)
      {
	      AppConfig.loginString = loginResponse.loginString;
      
	      SharedPreferences sp = this.parent.layout.activity.getSharedPreferences("login", Context.MODE_PRIVATE);
	      SharedPreferences.Editor editor = sp.edit();
	      // The same login string held in AppConfig.loginString is saved here so it outlasts the
	      // process.
	      editor.putString("loginstr", loginResponse.loginString);
	      editor.putString("username", this.username);
	      editor.putString("password", "");
	      editor.commit();
	      this.parent.layout.activity.setResult(Activity.RESULT_OK);
	      this.parent.layout.activity.finish();
      }
      else {
    	  LoginActivity.getHandler(this.parent.layout.activity).post(new LoginFailedRunnable(this, loginResponse));
      }

    }
    catch (Exception e) {
      LoginActivity.getHandler(this.parent.layout.activity).post(new LoginErrorRunnable(this, e));
    }
  }
}
