/*
 * Shows a long toast of a string resource followed by ": " and the web view's error description.
 * AroundWebViewClient posts it when a page fails to load.
 */
package unnamed;

import android.annotation.TargetApi;
import android.widget.Toast;

import cn.zhui.client3389335.view.WeShopAroundDetailView;

final class WebErrorToastTask
  implements Runnable
{
  private String message;
  private AroundWebViewClient webclient;

  WebErrorToastTask(AroundWebViewClient webViewClient, String description)
  {
    this.webclient = webViewClient;
    this.message = description;
  }

  @Override
  @TargetApi(8)
  public final void run()
  {
    Toast.makeText(WeShopAroundDetailView.getActivity(this.webclient.detailView), WeShopAroundDetailView.getActivity(this.webclient.detailView).getString(2131165263) + ": " + this.message, Toast.LENGTH_LONG).show();
  }
}
