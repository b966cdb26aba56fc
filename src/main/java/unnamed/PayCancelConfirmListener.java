/*
 * Runs when the cancel is confirmed: sets the pay activity's result to 1 and starts BaseActivity
 * with a PAY_RESULT action, buyok false and the target user id. It then finishes the pay activity.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import cn.zhui.client3389335.BaseActivity;
import cn.zhui.client3389335.WeShopPayActivity;

final class PayCancelConfirmListener implements android.content.DialogInterface.OnClickListener {
	private PayCancelClickListener parent;
	
    PayCancelConfirmListener(PayCancelClickListener parent) {
	this.parent = parent;
    }

    public final void onClick(DialogInterface dialoginterface, int i) {
		parent.activity.setResult(1);
		Intent intent = new Intent(parent.activity.getBaseContext(), BaseActivity.class);
		ActionItem actionitem = new ActionItem();
		actionitem.actionType = ActionDispatcher.PAY_RESULT;
		intent.putExtra("buyok", false);
		intent.putExtra("toUID", WeShopPayActivity.getToUid(parent.activity));
		intent.putExtra("ActionItem", actionitem);
		// The new screen is launched while the pay activity is still running, and only then is the
		// activity finished.
		parent.activity.startActivityForResult(intent, ActionDispatcher.REQUEST);
		parent.activity.finish();
    }

}
