/*
 * Posted after the approval request throws; on the UI thread it only dismisses the loading dialog
 * and shows no message.
 */
package unnamed;

import cn.zhui.client3389335.view.WeShopCommentListView;

final class ReportDismissRunnable
  implements Runnable
{
    private ReportRequestRunnable parent;

    ReportDismissRunnable(ReportRequestRunnable paramReportRequestRunnable)
    {
        this.parent = paramReportRequestRunnable;
    }

    public final void run()
    {
        WeShopCommentListView.getLoadingDialog(this.parent.parent.adapter.view).dismiss();
    }
}
