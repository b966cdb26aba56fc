/*
 * Loads one page of the user's coupons, 20 per page, and merges it into the activity's shared
 * coupon list. The paging state lives on the activity. The current page is read before the request
 * and then overwritten from the answer's page info. After merging, it posts a runnable that either
 * updates the list or shows the empty view.
 */
package unnamed;

import android.content.Context;

import cn.zhui.client3389335.MyCouponActivity;

public final class CouponPageLoadRunnable implements Runnable {
	final MyCouponActivity activity;
	
	public CouponPageLoadRunnable(MyCouponActivity activity2)
	{
		activity = activity2;
    }

	@Override
	public final void run() {
        try
        {
            Context context = MyCouponActivity.getContext(activity);
            int currentPage = MyCouponActivity.getCurrentPage(activity);
            String url = (new StringBuilder()).append(AppConfig.getBaseUrl(context, "")).append("/weshop/coupon/wsusercouponlist.json").append("?&CurrentPage=").append(currentPage).append("&PageSize=").append(20).append(AppConfig.getCommonParams(context)).toString();
            // The parsed result is stored on the activity first, and every later step reads it
            // back from there.
            MyCouponActivity.setListResult(activity, new CouponListResult(HttpClient.request(context, url, 0, true, false)));
            if(MyCouponActivity.getListResult(activity).status.success)
            {
                if(MyCouponActivity.getListResult(activity).pageInfo != null)
                {
                    // The server's page numbers replace the local ones. Without page info, the
                    // values kept from the previous load are compared instead.
                    MyCouponActivity.setCurrentPage(activity, MyCouponActivity.getListResult(activity).pageInfo.currentPage);
                    MyCouponActivity.setPageCount(activity, MyCouponActivity.getListResult(activity).pageInfo.pageCount);
                }
                // For example, page 3 of 3 sets the list view's last-page flag, and page 2 of 3
                // clears it.
                if(MyCouponActivity.getCurrentPage(activity) == MyCouponActivity.getPageCount(activity))
                    MyCouponActivity.getListView(activity).lastPage = true;
                else
                    MyCouponActivity.getListView(activity).lastPage = false;
                // later pages are appended, the first page replaces the list
                if(MyCouponActivity.getCurrentPage(activity) > 1)
                    MyCouponActivity.getCoupons(activity).addAll(MyCouponActivity.getListResult(activity).coupons);
                else
                    MyCouponActivity.setCoupons(activity, MyCouponActivity.getListResult(activity).coupons);
                // Extra coupons are appended after the page's own coupons on every page, page 1
                // included.
                if(MyCouponActivity.getListResult(activity).extraCoupons != null && MyCouponActivity.getListResult(activity).extraCoupons.size() > 0)
                    MyCouponActivity.getCoupons(activity).addAll(MyCouponActivity.getListResult(activity).extraCoupons);
                // If page 1 brings no coupons and no extras, the empty view is shown. A failed
                // status posts nothing at all.
                if(MyCouponActivity.getCoupons(activity) != null && MyCouponActivity.getCoupons(activity).size() > 0)
                    MyCouponActivity.getHandler(activity).post(new CouponListUpdateRunnable(this));
                else
                    MyCouponActivity.getHandler(activity).post(new CouponEmptyRunnable(this));
            }
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
            ActionDispatcher.showError(activity, activity.getString(2131165199), null);
        }

	}
}
