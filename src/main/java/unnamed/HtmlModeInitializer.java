/*
 * Sets up the HTML-mode screen when run. It resets the activity's status text and current URL and
 * binds the toolbar views into the activity through its static setters. It then wires the toolbar
 * listeners or hides the toolbar, configures the WebView and loads the configured start URL. Every
 * listener built here receives this initializer, through which it reaches the HtmlModeHolder and
 * its HtmlModeActivity.
 */
package unnamed;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.zhui.client3389335.HtmlModeActivity;
import cn.zhui.client3389335.JavascriptInterface;
import cn.zhui.client3389335.R;

final class HtmlModeInitializer implements Runnable {

  final HtmlModeHolder owner;
  
  HtmlModeInitializer(HtmlModeHolder htmlModeHolder) {
    owner = htmlModeHolder;
  }


  @Override
  public final void run() {
    
    final HtmlModeActivity currentActivity = owner.parent;

    currentActivity.statusText = "";
    // The page loaded at the end is this start URL from the activity's config.
    currentActivity.currentUrl = currentActivity.config.startUrl;
    //----------------------------控件绑定-----------------------------
    HtmlModeActivity.setLoginPanel(currentActivity, (LinearLayout) currentActivity.findViewById(R.id.mb_ll_denglu));
    HtmlModeActivity.setAccountButton(currentActivity, (ImageView) currentActivity.findViewById(R.id.mb_iv_zhanghao));
    HtmlModeActivity.setRefreshButton(currentActivity, (ImageView) currentActivity.findViewById(R.id.mb_iv_refresh));
    HtmlModeActivity.setMenuButton(currentActivity, (ImageView) currentActivity.findViewById(R.id.mb_iv_menu));
    HtmlModeActivity.setRightButton(currentActivity, (ImageView) currentActivity.findViewById(R.id.mb_iv_right));
    HtmlModeActivity.setPushButton(currentActivity, (ImageView) currentActivity.findViewById(R.id.mb_iv_push));
    HtmlModeActivity.setLeftButton(currentActivity, (ImageView) currentActivity.findViewById(R.id.mb_iv_left));

    // The push button is hidden in both toolbar modes. The getters here and below return the views
    // stored by the setters above, so those setters must run first.
    HtmlModeActivity.getPushButton(currentActivity).setVisibility(View.GONE);

    // With the toolbar enabled, the menu, refresh, account and left buttons get click handlers,
    // the left button also gets a touch handler, and the right button gets only a touch handler.
    // Otherwise the left and right buttons and the login panel are hidden.
    if (currentActivity.config.toolbarEnabled) 
    {
        HtmlModeActivity.getMenuButton(currentActivity).setOnClickListener(new MenuClickListener(this));
        HtmlModeActivity.getRefreshButton(currentActivity).setOnClickListener(new HtmlRefreshClickListener(this));
        HtmlModeActivity.getAccountButton(currentActivity).setOnClickListener(new AccountClickListener(this));
        HtmlModeActivity.getLeftButton(currentActivity).setOnClickListener(new HtmlBackClickListener(this));
        HtmlModeActivity.getLeftButton(currentActivity).setOnTouchListener(new HtmlTouchListener(this));
        HtmlModeActivity.getRightButton(currentActivity).setOnTouchListener(new DragTouchListener(this));
    }
    else
    {
        HtmlModeActivity.getLeftButton(currentActivity).setVisibility(View.GONE);
        HtmlModeActivity.getRightButton(currentActivity).setVisibility(View.GONE);
        HtmlModeActivity.getLoginPanel(currentActivity).setVisibility(View.GONE);
    }

    //-------------------------webview设置---------------------------
    currentActivity.webView = (WebView) currentActivity.findViewById(R.id.mb_wv_content);
    // The WebView field is assigned just above and every setting below goes through it, so that
    // lookup must come first.
    currentActivity.webView.getSettings().setJavaScriptEnabled(true);
    currentActivity.webView.getSettings().setSaveFormData(false);
    currentActivity.webView.getSettings().setSavePassword(false);
    currentActivity.webView.getSettings().setSupportZoom(false);
    currentActivity.webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
    currentActivity.webView.requestFocus(View.FOCUS_DOWN);
    currentActivity.webView.getSettings().setDatabaseEnabled(true);
    currentActivity.webView.getSettings().setDomStorageEnabled(true);
    
    // The chrome client wraps a plain WebChromeClient and is also given this initializer.
    currentActivity.webView.setWebChromeClient(new FileChooserChromeClient(this, new WebChromeClient()));
    
    currentActivity.webView.setOnTouchListener(new TouchFocusListener(this));

    currentActivity.webView.setDownloadListener(new WebDownloadListener(this));

    currentActivity.webView.getSettings().setSupportMultipleWindows(false);
    currentActivity.webView.getSettings().setUseWideViewPort(true);
    currentActivity.webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
    currentActivity.webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
    // Exposes a JavascriptInterface bound to the activity to page scripts under the name
    // zhuievent.
    currentActivity.webView.addJavascriptInterface(new JavascriptInterface(currentActivity), "zhuievent");

    currentActivity.webView.setWebViewClient(new HtmlWebViewClient(this));

    // Network images are blocked for this load, while text and layout still load.
    currentActivity.webView.getSettings().setBlockNetworkImage(true);    
    currentActivity.webView.loadUrl(currentActivity.currentUrl);
    ApiClient.log("AppDebug", currentActivity.currentUrl);
  }
}
