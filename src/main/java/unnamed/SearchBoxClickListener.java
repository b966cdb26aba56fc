/*
 * Puts the search box into editing state when it is tapped. It shows the cursor and removes both
 * the hint text and the separate hint view, which scrolling and empty searches restore.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3389335.view.WeShopAroundView;

public final class SearchBoxClickListener
    implements View.OnClickListener
{
    private WeShopAroundView view;

    public SearchBoxClickListener(WeShopAroundView view)
    {
        this.view = view;
    }

    @Override
    public final void onClick(View view)
    {
        WeShopAroundView.getSearchEdit(this.view).setCursorVisible(true);
        WeShopAroundView.getSearchEdit(this.view).setHint(null);
        WeShopAroundView.getHintView(this.view).setVisibility(View.GONE);
    }
}
