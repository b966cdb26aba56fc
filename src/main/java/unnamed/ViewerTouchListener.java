/*
 * Hides the viewer's controls on every touch event, moves included, and returns false so the
 * touched view still receives and handles the event.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.zhui.client3389335.ImageViewerActivity;

public final class ViewerTouchListener
        implements View.OnTouchListener
{
    private ImageViewerActivity activity;

    public ViewerTouchListener(ImageViewerActivity paramImageViewerActivity)
    {
        this.activity = paramImageViewerActivity;
    }

    public final boolean onTouch(View paramView, MotionEvent paramMotionEvent)
    {
        this.activity.controls.hideControls();
        return false;
    }
}
