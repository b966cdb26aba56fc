/*
 * Loads one page of nearby shops for WeShopAroundView on a background thread, asking for ten per
 * page with the selected category and the current keyword. On success it copies the returned page
 * index and count back into the view, appends the shops on the UI thread, then calls
 * onFetchFinished. The scroll, category and search listeners set the page and start it on a new
 * thread.
 */
package unnamed;

import cn.zhui.client3389335.BaseActivity;
import cn.zhui.client3389335.view.WeShopAroundView;

public final class AroundFetchTask implements Runnable
{
    private WeShopAroundView view;

    public AroundFetchTask(WeShopAroundView view)
    {
        this.view = view;
    }

    @Override
    public final void run()
    {
        // The refreshing flag is raised before the request, and the catch below lowers it again on
        // failure.
        WeShopAroundView.setRefreshing(view, true);
        try
        {
            if (WeShopAroundView.getSelectedCategory(view) != null)
            {
                BaseActivity activity = WeShopAroundView.getActivity(view);
                String locationName = WeShopAroundView.getLocation(view).name;
                WeShopAroundView.setSearchResult(view, ApiClient.fetchAroundShops(activity, WeShopAroundView.getSelectedCategory(view).id, WeShopAroundView.getKeyword(view), WeShopAroundView.getCurrentPage(view), 10));
            }
            else
            {
                BaseActivity activity = WeShopAroundView.getActivity(view);
                String locationName = WeShopAroundView.getLocation(view).name;
                // With no category chosen, category id 0 is sent in place of a category id.
                WeShopAroundView.setSearchResult(view, ApiClient.fetchAroundShops(activity, 0, WeShopAroundView.getKeyword(view), WeShopAroundView.getCurrentPage(view), 10));
            }

            if ((WeShopAroundView.getSearchResult(view).status.success))
            {
                // Without paging data the current page and total stay as they were, so the scroll
                // listener's next-page check keeps using the old values.
                if (WeShopAroundView.getSearchResult(view).page != null)
                {
                    WeShopAroundView.setCurrentPage(view, WeShopAroundView.getSearchResult(view).page.index);
                    WeShopAroundView.setTotalPages(view, WeShopAroundView.getSearchResult(view).page.count);
                }
                // Shops are added to the end, on the UI thread that the list reads them on, before
                // onFetchFinished shows them. Callers clear the list first when they start from page 1.
                final AroundListResult result = WeShopAroundView.getSearchResult(view);
                // An empty shop list adds nothing to the view but still goes on to
                // onFetchFinished.
                if ((result != null) && (result.shops.size() > 0))
                    WeShopAroundView.getActivity(view).runOnUiThread(new Runnable()
                    {
                        public void run()
                        {
                            for (int i = 0; i < result.shops.size(); i++)
                                WeShopAroundView.getShops(view).add(result.shops.get(i));
                        }
                    });
            }
            WeShopAroundView.onFetchFinished(view);
        }
        catch (Exception ex)
        {
            // Any exception, such as a failed request, ends the refresh and toasts its message.
            ex.printStackTrace();
            WeShopAroundView.setRefreshing(view, false);
            ActionDispatcher.showError(WeShopAroundView.getActivity(view), ex.getMessage(), null);
        }
    }
}
