/*
 * Dispatches the action of the second entry in the shop detail's links; the list needs at least
 * two entries for get(1) to succeed.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3389335.view.WeShopDetailPageView;

public final class SecondItemClickListener
  implements View.OnClickListener
{
    private WeShopDetailPageView view;

    public SecondItemClickListener(WeShopDetailPageView paramWeShopDetailPageView)
    {
        this.view = paramWeShopDetailPageView;
    }

    public final void onClick(View paramView)
    {
      ActionDispatcher.dispatch(WeShopDetailPageView.getActivity(this.view), WeShopDetailPageView.getDetail(this.view).links.get(1).action, null);
    }
}
