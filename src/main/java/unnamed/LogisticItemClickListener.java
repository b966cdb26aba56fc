/*
 * Tab click handler for the logistic view: marks only the clicked item as selected, redraws the
 * tab row, then fetches that item's logistics on a new thread.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3389335.view.WeShopLogisticView;

import java.util.List;

public final class LogisticItemClickListener implements View.OnClickListener {
    final WeShopLogisticView view;
    final ActionItem item;
    private List list;

    public LogisticItemClickListener(WeShopLogisticView view, List list, ActionItem item) {
        this.view = view;
        this.list = list;
        this.item = item;
    }

    @Override
    public final void onClick(View clicked) {
        // Clears every flag first so exactly one tab ends up selected, even if several were marked
        // before.
        for (int i = 0; i < this.list.size(); ++i) {
            ((ActionItem) this.list.get(i)).selected = false;
        }

        this.item.selected = true;
        this.view.showTabs(this.list, WeShopLogisticView.getTabContainer(this.view));
        (new Thread(new LogisticFetchRunnable(this))).start();
    }
}
