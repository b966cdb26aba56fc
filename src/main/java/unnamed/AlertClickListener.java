/*
 * Handles a button press on the dialog of AlertDialogActivity, reading the activity's stored
 * status, UI control code and action item through that class's static accessors. A successful
 * status turns the control code into a result code, a return to main, or a reload of main. A
 * failed status hands the action item, if any, to ActionDispatcher before closing.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import cn.zhui.client3389335.component.AlertDialogActivity;
import cn.zhui.client3389335.main;

public final class AlertClickListener
  implements DialogInterface.OnClickListener
{
  private AlertDialogActivity activity;

  public AlertClickListener(AlertDialogActivity paramAlertDialogActivity)
  {
    this.activity = paramAlertDialogActivity;
  }

  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    // On success, the UI control decides the result code or navigation. On failure, the stored
    // action item, if any, is dispatched and the activity ends with its dialog.
    if (AlertDialogActivity.getStatus(this.activity))
    {
      Intent localIntent;
      // Codes 1, 2 and 6 are passed on unchanged as the result code, so the activity that started
      // this one for a result receives the same number; codes 3, 4, 5 and any unknown code only
      // close.
      switch (AlertDialogActivity.getUIControl(this.activity))
      {
      case 3:
      case 4:
      case 5:
      default:
        this.activity.finish();
        return;
      case 1:
        this.activity.setResult(1);
        this.activity.finish();
        return;
      case 2:
        this.activity.setResult(2);
        this.activity.finish();
        return;
      case 6:
        this.activity.setResult(6);
        this.activity.finish();
        return;
      case 7:
        // Code 7 brings main to the top and clears the activities above it; finish is not called
        // here.
        localIntent = new Intent(this.activity, main.class);
        localIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        localIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        this.activity.startActivity(localIntent);
        return;
      case 8:
      }
      // Only code 8 reaches here: it navigates like code 7 and adds a RELOAD extra set to true.
      Intent localIntent2 = new Intent(this.activity, main.class);
      localIntent2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
      localIntent2.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
      localIntent2.putExtra("RELOAD", true);
      this.activity.startActivity(localIntent2);
      return;
    }
    if (AlertDialogActivity.getActionItem(this.activity) != null)
    {
    	// The item is dispatched with a null third argument, and the activity finishes whether or
    	// not an item was stored.
    	ActionDispatcher.dispatch(this.activity, AlertDialogActivity.getActionItem(this.activity), null);
    }
    this.activity.finish();
  }
}
