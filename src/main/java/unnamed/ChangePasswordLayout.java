/*
 * Builds the change-password screen view. It inflates its layout into itself, finds the old and
 * new password fields and the submit button, wires the button to ChangePasswordClickListener and
 * sets the activity's header title.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zhui.client3389335.ChangePasswordActivity;
import cn.zhui.client3389335.R;

public final class ChangePasswordLayout
  extends RelativeLayout
{
  final ChangePasswordActivity activity;
  
  public ChangePasswordLayout(final ChangePasswordActivity activity1, Context context)
  {
    super(context);
    
    this.activity = activity1;

    LayoutInflater.from(context).inflate(R.layout.changepassword, this);

    // The field with the username id holds the old password and the one with the password id holds
    // the new one. The listener takes them in that order.
    EditText oldPasswordView = (EditText)findViewById(R.id.changepassword_username);
    
    EditText newPasswordView = (EditText)findViewById(R.id.changepassword_password);
    
    ((TextView)findViewById(R.id.changepassword_button)).setOnClickListener(new ChangePasswordClickListener(this, activity1, oldPasswordView, newPasswordView));
    
    activity1.setHeaderTitle(getResources().getString(R.string.changepassword_title), null);
  }
}
