package unnamed;

import android.content.Intent;

import cn.zhui.client3389335.BaseActivity;
import cn.zhui.client3389335.WeShopPayActivity;

/**
 * Runs on the pay activity's handler after a successful pay check: it dismisses the check dialog,
 * sets result 1 and finishes the pay activity. It then starts BaseActivity with a PAY_RESULT
 * action and buyok true.
 */
final class PayFinishRunnable implements Runnable {

	private PayCheckTask parent;

	PayFinishRunnable(PayCheckTask paychecktask) {
		super();
		parent = paychecktask;
	}

	public final void run() {
		// parent.parent is the PayCheckClickListener that holds the activity and the result code.
		parent.dialog.dismiss();
		parent.parent.activity.setResult(1);
		parent.parent.activity.finish();
		Intent intent = new Intent(parent.parent.activity.getBaseContext(), BaseActivity.class);
		ActionItem actionitem = new ActionItem();
		actionitem.actionType = ActionDispatcher.PAY_RESULT;
		intent.putExtra("buyok", true);
		intent.putExtra("toUID", WeShopPayActivity.getToUid(parent.parent.activity));
		intent.putExtra("ActionItem", actionitem);
		// The result code passed to PayCheckClickListener is sent along as ResultCode.
		intent.putExtra("ResultCode", parent.parent.resultCode);
		parent.parent.activity.startActivityForResult(intent, ActionDispatcher.REQUEST);
	}

}
