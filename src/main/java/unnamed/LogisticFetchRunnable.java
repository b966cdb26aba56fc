/*
 * Worker-thread job that fetches tracking data for the clicked logistic tab, dismisses the view's
 * loading dialog and posts the result to the UI handler for display. On an exception it only
 * dismisses the dialog and logs.
 */
package unnamed;

import cn.zhui.client3389335.view.WeShopLogisticView;

final class LogisticFetchRunnable implements Runnable {
    final LogisticItemClickListener parent;

    LogisticFetchRunnable(LogisticItemClickListener parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        try {
            LogisticResult result = ApiClient.fetchLogistic(WeShopLogisticView.getActivity(this.parent.view), this.parent.item.actionParam);
            WeShopLogisticView.getLoadingDialog(this.parent.view).dismiss();
            WeShopLogisticView.getUiHandler(this.parent.view).post(new LogisticResultRunnable(this, result));
        } catch (Exception e) {
            WeShopLogisticView.getLoadingDialog(this.parent.view).dismiss();
            e.printStackTrace();
        }
    }
}
