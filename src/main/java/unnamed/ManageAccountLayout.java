/*
 * Builds the account-management screen view. It inflates its layout, stores the list in the
 * activity's accountList field, fills it with four labels, and sets the item listener and the
 * header title.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;

import cn.zhui.client3389335.ManageAccountActivity;
import cn.zhui.client3389335.R;

public final class ManageAccountLayout
  extends RelativeLayout
{
  final ManageAccountActivity activity;
  
  public ManageAccountLayout(final ManageAccountActivity activity1, Context context)
  {
    super(context);

    this.activity = activity1;
    LayoutInflater.from(context).inflate(R.layout.manageaccount, this);
    activity1.accountList = ((ListView)findViewById(R.id.manageaccount_list));
    activity1.accountList.setDividerHeight(1);
    // The label order must match the positions handled by ManageAccountItemClickListener, so
    // reordering here changes which screen a row opens.
    activity1.accountList.setAdapter(new ArrayAdapter<String>(activity1, android.R.layout.simple_list_item_1, new String[] { activity1.getString(R.string.changeusrname_title), activity1.getString(2131165249), activity1.getString(R.string.addaccountmethod_title), activity1.getString(R.string.useraccountinfo_title) }));

    activity1.accountList.setOnItemClickListener(new ManageAccountItemClickListener(this, activity1));
    activity1.setHeaderTitle(getResources().getString(R.string.manageaccount_title), null);
  }
}
