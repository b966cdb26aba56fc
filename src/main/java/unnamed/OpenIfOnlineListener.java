/*
 * Dispatches the shop's own action from the detail data only when AppUtils.checkLogin returns true
 * for the activity; the code is the same as OpenIfOnlineAltListener.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3389335.view.WeShopDetailPageView;

public final class OpenIfOnlineListener
  implements View.OnClickListener
{
    private WeShopDetailPageView view;

    public OpenIfOnlineListener(WeShopDetailPageView paramWeShopDetailPageView)
    {
        this.view = paramWeShopDetailPageView;
    }

    public final void onClick(View paramView)
    {
      if (AppUtils.checkLogin(WeShopDetailPageView.getActivity(this.view)))
        ActionDispatcher.dispatch(WeShopDetailPageView.getActivity(this.view), WeShopDetailPageView.getDetail(this.view).shop.action, null);
    }
}
