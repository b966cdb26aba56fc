/*
 * Reacts to scrolling of the nearby-shop list in two ways. While the list moves, it hides the
 * search cursor and restores the hint of an empty box. When the last row comes into view, it
 * starts loading the next page on a new thread.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3389335.view.WeShopAroundView;

public final class AroundScrollListener
    implements ScrollListener
{
    private WeShopAroundView view;

    public AroundScrollListener(WeShopAroundView view)
    {
        this.view = view;
    }

    @Override
    public final void onScroll(int firstVisibleItem, int visibleItemCount, int totalItemCount)
    {
        ApiClient.log("ZhuiDebug", "listener.getScrollState()" + WeShopAroundView.getAdapterConfig(view).getScrollState());
        if (WeShopAroundView.getAdapterConfig(view).getScrollState() > 0)
        {
            WeShopAroundView.getSearchEdit(view).setCursorVisible(false);
            if (WeShopAroundView.getSearchEdit(view).getText().toString().equals(""))
            {
                WeShopAroundView.getSearchEdit(view).setHint(2131165702);
                WeShopAroundView.getHintView(view).setVisibility(View.VISIBLE);
            }
        }
        // Fires only when the list overflows the screen, the last row is visible, and the first
        // visible row differs from the last trigger. For example, 20 rows with 8 visible fires at
        // first=12 and not again while first stays 12.
        if ((visibleItemCount < totalItemCount) && (firstVisibleItem + visibleItemCount == totalItemCount) && (firstVisibleItem != WeShopAroundView.getLastFirstVisible(view)))
        {
            WeShopAroundView.setLastFirstVisible(view, firstVisibleItem);
            if ((WeShopAroundView.getCurrentPage(view) < WeShopAroundView.getTotalPages(view)) && (!WeShopAroundView.isLoading(view)))
            {
                // The flag stays set until the page is in, so a second load does not start meanwhile.
                WeShopAroundView.setLoading(view, true);
                WeShopAroundView.prepareNextPage(view);
                new Thread(WeShopAroundView.getFetchTask(view)).start();
            }
        }
    }
}
