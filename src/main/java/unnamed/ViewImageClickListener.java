/*
 * Opens the full image viewer for the dialog's source, passing the source id as the "SourceID"
 * extra. The dialog activity is finished right after the start, so going back from the viewer does
 * not return to the dialog.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3389335.ImageViewDialogActivity;
import cn.zhui.client3389335.ImageViewerActivity;

public final class ViewImageClickListener
        implements View.OnClickListener
{
    private ImageViewDialogActivity activity;

    public ViewImageClickListener(ImageViewDialogActivity paramImageViewDialogActivity)
    {
        this.activity = paramImageViewDialogActivity;
    }

    public final void onClick(View paramView) {
        Intent localIntent = new Intent(this.activity, ImageViewerActivity.class);
        localIntent.putExtra("SourceID", ImageViewDialogActivity.getSourceId(this.activity));
        this.activity.startActivity(localIntent);
        this.activity.finish();
    }
}
