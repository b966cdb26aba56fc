/*
 * Click listener for the change-password button. It holds the layout and both password fields, and
 * on click it runs ChangePasswordRunnable on a new thread so the network request stays off the UI
 * thread.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import cn.zhui.client3389335.ChangePasswordActivity;

final class ChangePasswordClickListener
  implements View.OnClickListener
{
  final ChangePasswordLayout layout;
  final EditText oldPasswordField;
  final EditText newPasswordField;
  
  ChangePasswordClickListener(final ChangePasswordLayout changePasswordLayout, ChangePasswordActivity changePasswordActivity, EditText changePasswordOldPasswordField, EditText changePasswordNewPasswordField)
  {
    this.layout = changePasswordLayout;
    this.oldPasswordField = changePasswordOldPasswordField;
    this.newPasswordField = changePasswordNewPasswordField;
  }
  
  public final void onClick(View view)
  {
    // Each click starts its own thread.
    new Thread(new ChangePasswordRunnable(this)).start();
  }
}
