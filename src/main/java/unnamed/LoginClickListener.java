package unnamed;

import android.view.View;
import android.widget.EditText;

import cn.zhui.client3389335.LoginActivity;

/**
 * Login button handler that trims the username and password and, when both are non-empty, starts
 * LoginRunnable with them on a new thread.
 */
final class LoginClickListener
  implements View.OnClickListener
{
  final LoginLayout layout;
  private EditText usernameField;
  private EditText passwordField;
  
  LoginClickListener(LoginLayout loginLayout, LoginActivity loginActivity, EditText usernameEditText, EditText passwordEditText)
  {
    this.layout = loginLayout;
    this.usernameField = usernameEditText;
    this.passwordField = passwordEditText;
  }
  
  public final void onClick(View view)
  {
    String username = this.usernameField.getText().toString().trim();
    String password = this.passwordField.getText().toString().trim();
    // If either trimmed field is empty the click does nothing, and no message is shown here; each
    // valid click starts its own thread.
    if ((username != null) && (password != null) && (!username.equals("")) && (!password.equals(""))) {
      new Thread(new LoginRunnable(this, username, password)).start();
    }
  }
}
