/*
 * Opens the account screen that matches the tapped row of the account-management list.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.zhui.client3389335.ChangePasswordActivity;
import cn.zhui.client3389335.ChangeUsernameActivity;
import cn.zhui.client3389335.LoginActivity;
import cn.zhui.client3389335.ManageAccountActivity;
import cn.zhui.client3389335.UserInfoActivity;

final class ManageAccountItemClickListener
  implements AdapterView.OnItemClickListener
{
  private ManageAccountLayout layout;
  
  ManageAccountItemClickListener(ManageAccountLayout manageAccountLayout, ManageAccountActivity manageAccountActivity)
  {
    this.layout = manageAccountLayout;
  }

  public final void onItemClick(AdapterView adapterView, View view, int position, long id)
  {
    Intent intent = new Intent();
    
    // Positions follow the adapter order in ManageAccountLayout: 0 ChangeUsernameActivity, 1
    // ChangePasswordActivity, 2 LoginActivity for adding an account, 3 UserInfoActivity. Any other
    // position leaves the intent without a target class.
    switch (position) {
    
    case 0:
      intent.setClass(this.layout.activity, ChangeUsernameActivity.class);
      break;
      
    case 1:
      intent.setClass(this.layout.activity, ChangePasswordActivity.class);
      break;
      
    case 2:
      intent.setClass(this.layout.activity, LoginActivity.class);
      break;
      
    case 3:
      intent.setClass(this.layout.activity, UserInfoActivity.class);
      break;
    }
    
    // Every opened screen receives the isExtends flag set to true.
    intent.putExtra("isExtends", true);
    this.layout.activity.startActivity(intent);
  }
}
