package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3389335.PaylistActivity;

/**
 * Closes the dialog and returns the action's UI control value as the result before finishing.
 */
public final class PayResultDialogListener implements DialogInterface.OnClickListener {
	private PaylistActivity activity;
	
	public PayResultDialogListener(PaylistActivity activity2)
    {
        activity = activity2;
    }

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
        activity.setResult(activity.actionItem.uiControl);
        activity.finish();
	}
}
