/*
 * WebView client for the image viewer that changes only how errors are handled. A load error shows
 * a long toast made of a string resource, a colon and the error description. A finished page is
 * left to the default handling.
 */
package unnamed;

import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import cn.zhui.client3389335.ImageViewerActivity;

public final class ErrorWebViewClient extends WebViewClient
{
    private ImageViewerActivity activity;

    public ErrorWebViewClient(ImageViewerActivity paramImageViewerActivity)
    {
        this.activity = paramImageViewerActivity;
    }

    public final void onPageFinished(WebView paramWebView, String paramString) {
        super.onPageFinished(paramWebView, paramString);
    }

    public final void onReceivedError(WebView paramWebView, int paramInt, String paramString1, String paramString2)
    {
        Toast.makeText(this.activity, this.activity.getString(2131165263) + ": " + paramString1, Toast.LENGTH_LONG).show();
    }
}
