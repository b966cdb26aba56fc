/*
 * Click listener that closes the image viewer by calling finish() on it, whichever view was
 * clicked.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3389335.ImageViewerActivity;

public final class FinishClickListener2
        implements View.OnClickListener
{
    private ImageViewerActivity activity;

    public FinishClickListener2(ImageViewerActivity paramImageViewerActivity)
    {
        this.activity = paramImageViewerActivity;
    }

    public final void onClick(View paramView)
    {
        this.activity.finish();
    }
}
