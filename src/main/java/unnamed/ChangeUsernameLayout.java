/*
 * Builds the change-username screen view. It inflates a layout into itself, finds two text fields
 * and a button by raw resource ids, hands the fields to ChangeUsernameClickListener on the button
 * and sets the header title.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zhui.client3389335.ChangeUsernameActivity;
import cn.zhui.client3389335.R;

public final class ChangeUsernameLayout
  extends RelativeLayout
{
  final ChangeUsernameActivity activity;
  
  public ChangeUsernameLayout(final ChangeUsernameActivity activity1, Context context)
  {
    super(context);
    
    this.activity = activity1;

    LayoutInflater.from(context).inflate(2130903057, this);

    // The first field is passed to the listener as the username and the second as the password, in
    // that order.
    EditText usernameView = (EditText)findViewById(2131361864);
    EditText passwordView = (EditText)findViewById(2131361865);

    ((TextView)findViewById(2131361867)).setOnClickListener(new ChangeUsernameClickListener(this, activity1, usernameView, passwordView));

    activity1.setHeaderTitle(getResources().getString(R.string.changeusrname_title), null);
  }
}
