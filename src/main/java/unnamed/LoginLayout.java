/*
 * Builds the login screen view. It inflates the login layout into itself, wires the login button
 * to LoginClickListener with the username and password fields, and titles the header with the
 * add-account text.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zhui.client3389335.LoginActivity;
import cn.zhui.client3389335.R;

public final class LoginLayout
  extends RelativeLayout
{
  final LoginActivity activity;
  
  public LoginLayout(LoginActivity loginActivity, Context context)
  {
    super(context);
    // The activity is kept so the click listener and LoginRunnable can reach it through this
    // layout.
    this.activity = loginActivity;
    
    LayoutInflater.from(context).inflate(R.layout.login, this);

    EditText usernameView = (EditText)findViewById(R.id.login_username);
    EditText passwordView = (EditText)findViewById(R.id.login_password);

    ((TextView)findViewById(R.id.login_button)).setOnClickListener(new LoginClickListener(this, loginActivity, usernameView, passwordView));
    
    loginActivity.setHeaderTitle(getResources().getString(R.string.addaccount), null);
  }
}
