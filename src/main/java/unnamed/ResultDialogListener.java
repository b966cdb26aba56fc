/*
 * Dialog click listener that acts only when the host's response reports success; a failed response
 * leaves everything as it is.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import cn.zhui.client3389335.main;

 final class ResultDialogListener
  implements DialogInterface.OnClickListener
{
  private DialogHost host;

  ResultDialogListener(DialogHost input)
  {
    this.host = input;
  }

  public final void onClick(DialogInterface dialog, int input)
  {
    if (this.host.response.status.success == true)
    {
      Intent localIntent;
      // Code 1 only finishes, and code 6 finishes with result code 2. Code 7 returns to main and
      // clears the activities above it. Code 8 does the same with a RELOAD extra but without
      // SINGLE_TOP, so main may be recreated instead of receiving the intent. Any other code does
      // nothing.
      switch (this.host.source.actionItem.uiControl)
      {
      default:
        return;
      case 1:
        this.host.source.activity.finish();
        return;
      case 6:
        this.host.source.activity.setResult(2);
        this.host.source.activity.finish();
        return;
      case 7:
        localIntent = new Intent(this.host.source.activity, main.class);
        localIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        localIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        this.host.source.activity.startActivity(localIntent);
        return;
      case 8:
        Intent localIntent2 = new Intent(this.host.source.activity, main.class);
        localIntent2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        localIntent2.putExtra("RELOAD", true);
        this.host.source.activity.startActivity(localIntent2);
        return;
      }
    }
  }
}
