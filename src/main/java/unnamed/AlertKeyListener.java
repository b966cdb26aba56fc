/*
 * Key listener for the alert dialog that dismisses the dialog and finishes its AlertDialogActivity
 * when Back is pressed.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.KeyEvent;

import cn.zhui.client3389335.component.AlertDialogActivity;

public final class AlertKeyListener
  implements DialogInterface.OnKeyListener
{
  private AlertDialogActivity activity;

  public AlertKeyListener(AlertDialogActivity paramAlertDialogActivity)
  {
    this.activity = paramAlertDialogActivity;
  }

  public final boolean onKey(DialogInterface paramDialogInterface, int paramInt, KeyEvent paramKeyEvent)
  {
    // Back closes both the dialog and the activity.
    if (paramInt == KeyEvent.KEYCODE_BACK)
    {
      paramDialogInterface.dismiss();
      this.activity.finish();
    }
    // Returning true for every key, not only Back, marks all key events as consumed, so the
    // dialog's default key handling does not run for them.
    return true;
  }
}
