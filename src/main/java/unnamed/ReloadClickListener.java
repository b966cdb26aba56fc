/*
 * Reload row action: each click starts another ImageDownloadTask for the viewer's current image
 * URL.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3389335.ImageViewerActivity;

final class ReloadClickListener
        implements View.OnClickListener
{
    private ImageListAdapter adapter;

    ReloadClickListener(ImageListAdapter paramImageListAdapter)
    {
        this.adapter = paramImageListAdapter;
    }

    public final void onClick(View paramView)
    {
        new ImageDownloadTask(this.adapter.activity, ImageViewerActivity.getImageUrl(this.adapter.activity)).execute();
    }
}
