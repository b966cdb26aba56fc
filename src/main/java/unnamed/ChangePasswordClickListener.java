package unnamed;

import android.view.View;
import android.widget.EditText;

import cn.zhui.client3389335.ChangePasswordActivity;

final class ChangePasswordClickListener
  implements View.OnClickListener
{
  final ChangePasswordLayout layout;
  final EditText usernameField;
  final EditText passwordField;
  
  ChangePasswordClickListener(final ChangePasswordLayout changePasswordLayout, ChangePasswordActivity changePasswordActivity, EditText changePasswordUsernameField, EditText changePasswordPasswordField)
  {
    this.layout = changePasswordLayout;
    this.usernameField = changePasswordUsernameField;
    this.passwordField = changePasswordPasswordField;
  }
  
  public final void onClick(View view)
  {
    new Thread(new ChangePasswordRunnable(this)).start();
  }
}
