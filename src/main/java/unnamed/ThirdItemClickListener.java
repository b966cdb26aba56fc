/*
 * Dispatches the action of the third entry in the shop detail's links; the list needs at least
 * three entries for get(2) to succeed.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3389335.view.WeShopDetailPageView;

public final class ThirdItemClickListener
  implements View.OnClickListener
{
    private WeShopDetailPageView view;

    public ThirdItemClickListener(WeShopDetailPageView paramWeShopDetailPageView)
    {
        this.view = paramWeShopDetailPageView;
    }

    public final void onClick(View paramView)
    {
      ActionDispatcher.dispatch(WeShopDetailPageView.getActivity(this.view), WeShopDetailPageView.getDetail(this.view).links.get(2).action, null);
    }
}
