/*
 * Opens the account management screen from a dialog button and passes isExtends=true in the
 * intent. The dialog and button index are not used.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import cn.zhui.client3389335.ManageAccountActivity;

final class OpenAccountClickListener implements DialogInterface.OnClickListener {

	private AccountHolder holder;
	
    OpenAccountClickListener(AccountHolder accountholder)
    {
    	holder = accountholder;
    }

	@Override
	public final void onClick(DialogInterface dialogInterface, int i) {
		Intent intent = new Intent(holder.owner.activity, ManageAccountActivity.class);
        
        intent.putExtra("isExtends", true);
        holder.owner.activity.startActivity(intent);
	}
}
