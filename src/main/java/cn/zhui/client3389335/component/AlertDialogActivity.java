/*
 * Reads Status, UIControl and ActionItem from the intent, then shows an alert with the item's
 * title and one OK button. The click and key listeners get this activity and read those values
 * back through the static getters to decide what to do.
 */
package cn.zhui.client3389335.component;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;

import cn.zhui.client3389335.R;
import unnamed.ActionItem;
import unnamed.AlertClickListener;
import unnamed.AlertKeyListener;

/**
 * Shows the action the server offers with its message; the button does what its UIControl says.
 */
public class AlertDialogActivity extends Activity {
	private boolean status;
	private int uiControl;
	private ActionItem actionItem;
	AlertDialog dialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// These default to false and 0 when the extras are absent.
		status = getIntent().getBooleanExtra("Status", false);
		uiControl = getIntent().getIntExtra("UIControl", 0);
		actionItem = (ActionItem) getIntent().getSerializableExtra("ActionItem");
		// A missing item shows an empty message. Because the dialog cannot be cancelled, back and
		// outside taps do not close it, and key presses go to AlertKeyListener.
		dialog = new AlertDialog.Builder(this).setTitle(R.string.app_alert)
				.setMessage(actionItem == null ? "" : actionItem.title)
				.setPositiveButton(R.string.app_ok, new AlertClickListener(this))
				.setOnKeyListener(new AlertKeyListener(this)).setCancelable(false).show();
	}

	public static boolean getStatus(AlertDialogActivity a) {
		return a.status;
	}

	public static int getUIControl(AlertDialogActivity a) {
		return a.uiControl;
	}

	public static ActionItem getActionItem(AlertDialogActivity a) {
		return a.actionItem;
	}
}
