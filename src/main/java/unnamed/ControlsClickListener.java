/*
 * Click listener that toggles the image viewer's controls through the activity's controls object
 * on each click; it keeps no state of its own.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3389335.ImageViewerActivity;

public final class ControlsClickListener
        implements View.OnClickListener
{
    private ImageViewerActivity activity;

    public ControlsClickListener(ImageViewerActivity paramImageViewerActivity)
    {
        this.activity = paramImageViewerActivity;
    }

    public final void onClick(View paramView) {
        this.activity.controls.toggleControls();
    }
}
