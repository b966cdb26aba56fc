/*
 * Handles page events for the shop detail web view. A load error is posted as a toast to the
 * detail view's content view, and an SSL error cancels the load. A finished page turns network
 * images back on and syncs cookies. A clicked url is routed through ApiClient.handleUrl before the
 * client decides whether the web view loads it itself.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.net.http.SslError;
import android.webkit.CookieSyncManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.zhui.client3389335.view.WeShopAroundDetailView;

public final class AroundWebViewClient extends WebViewClient
{
    final WeShopAroundDetailView detailView;

    public AroundWebViewClient(WeShopAroundDetailView detailView)
    {
        this.detailView = detailView;
    }

    @Override
    public final void onReceivedError(WebView webView, int errorCode, String description, String failingUrl)
    {
        WeShopAroundDetailView.getContentView(detailView).post(new WebErrorToastTask(this, description));
    }

    @Override
    @TargetApi(8)
    public final void onReceivedSslError(WebView webView, SslErrorHandler handler, SslError error)
    {
        handler.cancel();
    }

    @Override
    public final void onPageFinished(WebView webView, String url)
    {
        // Images are unblocked here, so any image block set before loading lasts only until the
        // page finishes.
        webView.getSettings().setBlockNetworkImage(false);
        CookieSyncManager.getInstance().sync();
        super.onPageFinished(webView, url);
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, String url)
    {
        // handleUrl runs for every url, the redirect case included, before the checks below.
        UrlActionResult actionResult = ApiClient.handleUrl(WeShopAroundDetailView.getActivity(detailView), url);
        if (url.startsWith("http://redirect.simba.taobao.com"))
        {
            // Hand Taobao ad redirects to the Taobao app if it is installed
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            for (ResolveInfo resolveInfo : WeShopAroundDetailView.getActivity(detailView).getPackageManager().queryIntentActivities(intent, 0))
            {
                if (resolveInfo.activityInfo.packageName.equals("com.taobao.taobao"))
                {
                    intent.setPackage(resolveInfo.activityInfo.packageName);
                    WeShopAroundDetailView.getActivity(detailView).startActivity(intent);
                    break;
                }
            }
            // Returning false lets the web view also load the redirect, whether or not the Taobao
            // app was started.
            return false;
        }
        if (actionResult.openInWebView)
        {
            super.shouldOverrideUrlLoading(webView, url);
            return false;
        }
        // For an action group, the value is parsed as an integer id and resolved again as an
        // actionitems url. A non-numeric value throws NumberFormatException out of this method.
        if (actionResult.type == UrlActionType.ACTIONGROUP)
        {
            int actionId = Integer.parseInt(actionResult.value);
            ApiClient.handleUrl(WeShopAroundDetailView.getActivity(detailView), "actionitems:" + actionId);
        }
        // Returning true tells the web view not to load the url itself.
        return true;
    }
}
