/*
 * Answers a web view's download request by asking the user first. It shows a confirm dialog whose
 * positive button hands the url to StartDownloadListener and whose negative button goes to
 * CancelDownloadListener.
 */
package unnamed;

import android.app.AlertDialog;
import android.webkit.DownloadListener;

import cn.zhui.client3389335.MyApplication;
import cn.zhui.client3389335.view.WeShopAroundDetailView;

public final class AroundDownloadListener
  implements DownloadListener
{
  /**
   * The detail view argument is not kept, so the listener holds no state of its own.
   */
  public AroundDownloadListener(WeShopAroundDetailView detailView)
  {
  }

  @Override
  public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength)
  {
    // The dialog is built on the activity shown, as a dialog needs an activity's window.
    new AlertDialog.Builder(MyApplication.currentActivity).setIcon(2130837672).setTitle(2131165224).setMessage(2131165373).setPositiveButton(2131165221, new StartDownloadListener(this, url)).setNegativeButton(2131165222, new CancelDownloadListener(this)).show();
  }
}
