/*
 * Dialog click listener that opens ImageViewerActivity with the stored source id as the SourceID
 * extra. It ignores the button index, so every button of the dialog opens the viewer.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import cn.zhui.client3389335.ImageViewerActivity;

final class ImageViewerClickListener
  implements DialogInterface.OnClickListener
{
  private Activity activity;
  private String sourceId;

  ImageViewerClickListener(Activity paramActivity, String paramString)
  {
    this.activity = paramActivity;
    this.sourceId = paramString;
  }

  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    Intent localIntent = new Intent(this.activity, ImageViewerActivity.class);
    localIntent.putExtra("SourceID", this.sourceId);
    this.activity.startActivity(localIntent);
  }
}
