/*
 * Web view client for module pages. It logs page starts, cancels loads that hit SSL errors, and on
 * finish turns images back on, shows the web view, clears the loading flag and syncs cookies.
 * Links to mailto, geo and tel go to system apps. Every other URL goes through
 * ApiClient.handleUrl, and the WebView loads it itself only when the result says openInWebView.
 */
package unnamed;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.view.View;
import android.webkit.CookieSyncManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.zhui.client3389335.view.ModulePageView;

public final class ModulePageWebViewClient extends WebViewClient {
	private ModulePageView view;
	
	public ModulePageWebViewClient(ModulePageView view) { this.view = view; }
	
	@Override
	public final void onPageStarted(WebView view, String url, Bitmap favicon) {
		ApiClient.log("ZhuiDebug", "onPageStarted:" + url);
	}

	@Override
	public final void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
		// Cancelling stops the load instead of going on despite the certificate error.
		handler.cancel();
	}

	@Override
	public final void onPageFinished(WebView view, String url) {
		ApiClient.log("ZhuiDebug", "onPageFinished");
		super.onPageFinished(view, url);
		// Image loading is turned back on once the page is done, so images that were held back now
		// load.
		view.getSettings().setBlockNetworkImage(false);
		view.getSettings().setLoadsImagesAutomatically(true);
		view.setVisibility(View.VISIBLE);
		ModulePageView.setLoading(this.view, false);
		// Sync writes the cookies gathered during the load to storage.
		CookieSyncManager.getInstance().sync();
	}

	@Override
	public final boolean shouldOverrideUrlLoading(WebView view, String url) {
		// True tells the WebView the app has handled the URL, so it does not load it.
		boolean canOverride = true;
		// mailto、geo、tel 链接交给系统处理
		if(url.startsWith("mailto:") || url.startsWith("geo:") ||url.startsWith("tel:") ) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            ModulePageView.getActivity(this.view).startActivity(intent);
		} else {
			UrlActionResult result = ApiClient.handleUrl(ModulePageView.getActivity(this.view), url);
			
			if(result.openInWebView) {
				super.shouldOverrideUrlLoading(view, url);
				// False lets the WebView load the URL itself.
				canOverride = false;
			} else {
				if(result.type == UrlActionType.ACTIONGROUP) {
					// The value must parse as an int, or a NumberFormatException is thrown; "12"
					// is sent on as "actionitems:12".
					int mId = Integer.parseInt(result.value);
					String actionItemsUrl = "actionitems:" + mId;
					ApiClient.handleUrl(ModulePageView.getActivity(this.view), actionItemsUrl);
				}
			}
		}
		
		return canOverride;
	}
}
