/*
 * Forwards WebView load progress to the activity's window progress bar. Progress arrives as 0 to
 * 100 and Activity.setProgress takes 0 to 10000, so it is multiplied by 100, e.g. 45 becomes 4500.
 */
package unnamed;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import cn.zhui.client3389335.ImageViewerActivity;

public final class ProgressChromeClient extends WebChromeClient
{
    private ImageViewerActivity activity;

    public ProgressChromeClient(ImageViewerActivity paramImageViewerActivity)
    {
        this.activity = paramImageViewerActivity;
    }

    public final void onProgressChanged(WebView paramWebView, int paramInt)
    {
        this.activity.setProgress(paramInt * 100);
    }
}
