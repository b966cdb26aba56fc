/*
 * Hides the image viewer's controls on every touch event, then on down and up events requests
 * focus for the view if it has none. It returns false, so the view's own touch handling still
 * runs.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.zhui.client3389335.ImageViewerActivity;

public final class ViewerTouchFocusListener
        implements View.OnTouchListener
{
    private ImageViewerActivity activity;

    public ViewerTouchFocusListener(ImageViewerActivity paramImageViewerActivity)
    {
        this.activity = paramImageViewerActivity;
    }

    public final boolean onTouch(View paramView, MotionEvent paramMotionEvent) {
        this.activity.controls.hideControls();
        switch (paramMotionEvent.getAction())
        {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_UP:
                if (!paramView.hasFocus()) {
                    paramView.requestFocus();
                }
                break;
        }
        return false;
    }
}
