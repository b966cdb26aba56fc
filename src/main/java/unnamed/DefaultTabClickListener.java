/*
 * Click listener that switches the detail page view back to its tab at index 0 whenever the bound
 * view is tapped.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3389335.view.WeShopDetailPageView;

public final class DefaultTabClickListener implements View.OnClickListener {
    private WeShopDetailPageView pageView;

    public DefaultTabClickListener(WeShopDetailPageView pageView) {
        this.pageView = pageView;
    }

    @Override
    public final void onClick(View view) {
        this.pageView.setTab(0);
    }
}
