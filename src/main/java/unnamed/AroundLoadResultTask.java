/*
 * Shows the search result held by the view in its shop list. On success it updates paging, creates
 * and attaches the AroundShopAdapter on first use or refreshes it, sets the activity title and
 * clears the refreshing flag. On failure it clears the flag and shows the status message.
 */
package unnamed;

import cn.zhui.client3389335.view.WeShopAroundView;

public final class AroundLoadResultTask
    implements Runnable
{
    private WeShopAroundView view;

    public AroundLoadResultTask(WeShopAroundView around)
    {
        this.view = around;
    }

    @Override
    public final void run()
    {
        // Logs how many shops the list holds at the moment the result is shown.
        ApiClient.log("ZhuiDebug", "aroundShops.size()=" + WeShopAroundView.getShops(this.view).size());
        if (WeShopAroundView.getSearchResult(this.view).status.success)
        {
            if (WeShopAroundView.getSearchResult(this.view).page != null)
            {
                WeShopAroundView.setCurrentPage(this.view, WeShopAroundView.getSearchResult(this.view).page.index);
                WeShopAroundView.setTotalPages(this.view, WeShopAroundView.getSearchResult(this.view).page.count);
            }
            // The adapter is made once and wraps the view's own shop list. Later runs therefore
            // only need notifyDataSetChanged to show shops appended to that list.
            if (WeShopAroundView.getAroundAdapter(this.view) == null)
            {
                WeShopAroundView.setAroundAdapter(this.view, new AroundShopAdapter(this.view, WeShopAroundView.getActivity(this.view), WeShopAroundView.getAdapterConfig(this.view), WeShopAroundView.getShops(this.view), WeShopAroundView.getShopListView(this.view)));
                WeShopAroundView.getShopListView(this.view).setAdapter(WeShopAroundView.getAroundAdapter(this.view));
            }
            else
            {
                WeShopAroundView.getAroundAdapter(this.view).notifyDataSetChanged();
            }
            WeShopAroundView.getActivity(this.view).setTitle(WeShopAroundView.getSearchResult(this.view).title);
            WeShopAroundView.setRefreshing(this.view, false);
        }
        else
        {
            // A failed status ends the refresh too, so a later scroll can load again.
            WeShopAroundView.setRefreshing(this.view, false);
            WeShopAroundView.showError(this.view, WeShopAroundView.getActivity(this.view), WeShopAroundView.getSearchResult(this.view).status.message);
        }
    }
}
