/*
 * Web view client that keeps the inner web view's own back history and reports errors and page
 * completion through the view's handler. It routes link clicks through the app's URL handler.
 * Every visited URL is pushed on the history, except jump redirect pages on the app's base
 * address.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.webkit.CookieSyncManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.zhui.client3389335.view.InnerWebView;

public final class InnerWebViewClient extends WebViewClient {
		public InnerWebViewClient(InnerWebView innerWebView) {
			super();
			webView = innerWebView;
		}

		final InnerWebView webView;
		
		@Override
		public void onReceivedError(WebView view, int errorCode,
				String description, String failingUrl) {
			// The error text is posted to the view's handler, so it is shown from the handler's
			// thread rather than inside the web view callback.
			webView.mHandler.post(new ShowErrorTask(this, description));
			return;
		}

		@TargetApi(Build.VERSION_CODES.FROYO)
		@Override
		public void onReceivedSslError(WebView view,
				SslErrorHandler handler, SslError error) {
			handler.cancel();
		}

		@Override
		public void doUpdateVisitedHistory(WebView view, String url,
				boolean isReload) {
			if(url.indexOf("Jump.aspx?")>=0&&url.startsWith(AppConfig.getBaseUrl(view.getContext(),""))){
				// jump redirects are not recorded in the history
			}else{
				webView.historyback.push(new HistoryEntry(url, false, true));
			}
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			// Network images were blocked while the HTML was loaded, so they are unblocked once
			// the page is done. A null title becomes empty before the finished task reads it.
			view.getSettings().setBlockNetworkImage(false);
			webView.OrgTitle = view.getTitle();
			if (webView.OrgTitle == null)
				webView.OrgTitle = "";
			webView.mHandler.post(new PageFinishedTask(this));
			CookieSyncManager.getInstance().sync();
			super.onPageFinished(view, url);
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			UrlActionResult result = ApiClient.handleUrl(webView.context, url);
			// URLs under this redirect prefix are sent to one specific installed app if it can
			// view them. In every case false is returned, so the web view loads the URL itself
			// too.
			if (url.startsWith("http://redirect.simba.taobao.com")) {
				Uri data = Uri.parse(url);
				Intent intent = new Intent(android.content.Intent.ACTION_VIEW, data);
				for(ResolveInfo ban : webView.context.getPackageManager().queryIntentActivities(intent, 0))
				{  
				   if(ban.activityInfo.packageName.equals("com.taobao.taobao"))
				   {
				       intent.setPackage(ban.activityInfo.packageName);
				       webView.context.startActivity(intent);
				       break;
				   }
				}
				return false;
			}
			// True means the load is handled here. Only results marked for the web view let it
			// load; action groups go back to the URL handler as an actionitems: URL carrying the
			// parsed number.
			boolean flag = true; 
			if (result.openInWebView) {
				super.shouldOverrideUrlLoading(view, url);
				flag = false;
			} else if (result.type == UrlActionType.ACTIONGROUP) {
				ApiClient.handleUrl(webView.context, "actionitems:" + Integer.parseInt(result.value));
			}
			return flag;
		}

	}
