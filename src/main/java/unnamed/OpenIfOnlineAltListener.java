/*
 * Dispatches the shop's own action from the detail data only when AppUtils.checkLogin returns true
 * for the activity; otherwise the click does nothing here.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3389335.view.WeShopDetailPageView;

public final class OpenIfOnlineAltListener
  implements View.OnClickListener
{
    private WeShopDetailPageView view;

    public OpenIfOnlineAltListener(WeShopDetailPageView paramWeShopDetailPageView)
    {
        this.view = paramWeShopDetailPageView;
    }

    public final void onClick(View paramView)
    {
      if (AppUtils.checkLogin(WeShopDetailPageView.getActivity(this.view)))
        ActionDispatcher.dispatch(WeShopDetailPageView.getActivity(this.view), WeShopDetailPageView.getDetail(this.view).shop.action, null);
    }
}
