/*
 * Runnable that reports an action result either as a short toast or as an AlertDialogActivity.
 * With no result or no actions, the message is toasted through the application context. Otherwise
 * the return code, status, first action's UI control and the first action item go into the intent,
 * and the activity is started for a result under ActionDispatcher.REQUEST.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import cn.zhui.client3389335.MyApplication;
import cn.zhui.client3389335.component.AlertDialogActivity;

import java.io.Serializable;

 final class ShowAlertRunnable
  implements Runnable
{
  private ActionResult result;
  private Activity activity;
  private String message;

  ShowAlertRunnable(ActionResult result, Activity activity, String message)
  {
    this.result = result;
    this.activity = activity;
    this.message = message;
  }

  public final void run()
  {
    if ((this.result == null) || (this.result.actions == null) || (this.result.actions.size() <= 0))
    {
        Toast.makeText(MyApplication.context, this.message, Toast.LENGTH_SHORT).show();
    }
    else
    {
      Intent localIntent = new Intent(this.activity, AlertDialogActivity.class);
      localIntent.putExtra("ReturnCode", this.result.returnCode);
      localIntent.putExtra("Status", this.result.success);
      ActionItem localActionItem = (ActionItem)this.result.actions.get(0);
      localIntent.putExtra("UIControl", localActionItem.uiControl);
      // The item is passed as a Serializable extra, so the stored ActionItem must be serializable
      // or the cast fails.
      localIntent.putExtra("ActionItem", (Serializable)this.result.actions.get(0));
      this.activity.startActivityForResult(localIntent, ActionDispatcher.REQUEST);
    }
  }
}
