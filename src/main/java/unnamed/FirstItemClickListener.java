/*
 * Dispatches the action of the first entry in the shop detail's links; the list needs at least one
 * entry for get(0) to succeed.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3389335.view.WeShopDetailPageView;

public final class FirstItemClickListener
  implements View.OnClickListener
{
    private WeShopDetailPageView view;

    public FirstItemClickListener(WeShopDetailPageView paramWeShopDetailPageView)
    {
        this.view = paramWeShopDetailPageView;
    }

    public final void onClick(View paramView)
    {
      ActionDispatcher.dispatch(WeShopDetailPageView.getActivity(this.view), WeShopDetailPageView.getDetail(this.view).links.get(0).action, null);
    }
}
