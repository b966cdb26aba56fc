/*
 * Posted when the approval request returns an unsuccessful status; dismisses the loading dialog
 * and shows the server's message as a short toast, leaving the approval count unchanged.
 */
package unnamed;

import android.widget.Toast;

import cn.zhui.client3389335.view.WeShopCommentListView;

final class ReportFailureRunnable
  implements Runnable
{
    private ReportRequestRunnable parent;
    private ActionResult result;

    ReportFailureRunnable(ReportRequestRunnable paramReportRequestRunnable, ActionResult paramActionResult)
    {
      this.parent = paramReportRequestRunnable;
      this.result = paramActionResult;
    }

    public final void run()
    {
      WeShopCommentListView.getLoadingDialog(this.parent.parent.adapter.view).dismiss();
      Toast.makeText(this.parent.parent.adapter.view.getContext(), this.result.message, Toast.LENGTH_SHORT).show();
    }
}
