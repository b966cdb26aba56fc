/*
 * Runs off the UI thread to fetch a status result for the shop's detail action parameter, and
 * posts ImageLoadedRunnable with it only when the status reports success. A failed status does
 * nothing, and an exception is only printed.
 */
package unnamed;

import cn.zhui.client3389335.view.WeShopDetailPageView;

public final class ImageLoadRunnable
  implements Runnable
{
    final WeShopDetailPageView view;

    public ImageLoadRunnable(WeShopDetailPageView paramWeShopDetailPageView)
    {
        this.view = paramWeShopDetailPageView;
    }

    public final void run()
    {
        try
        {
            ApiResult localApiResult = ApiClient.fetchDetailStatus(this.view.getContext(), WeShopDetailPageView.getDetail(this.view).shop.detailAction.actionParam);
            if (localApiResult.status.success)
            {
                WeShopDetailPageView.getUiHandler(this.view).post(new ImageLoadedRunnable(this, localApiResult));
            }
            return;
        }
        catch (Exception localException)
        {
            localException.printStackTrace();
        }
    }
}
