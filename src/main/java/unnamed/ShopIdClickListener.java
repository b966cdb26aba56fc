/*
 * Opens the shop page by dispatching a SHOP action with "&shopId=" followed by the shopId from the
 * detail view's data, e.g. a shopId of 15 gives "&shopId=15".
 */
package unnamed;

import android.view.View;

import cn.zhui.client3389335.view.WeShopDetailPageView;

public final class ShopIdClickListener
  implements View.OnClickListener
{
    private WeShopDetailPageView view;

    public ShopIdClickListener(WeShopDetailPageView paramWeShopDetailPageView)
    {
        this.view = paramWeShopDetailPageView;
    }

    public final void onClick(View paramView)
    {
        ActionItem localActionItem = new ActionItem();
        localActionItem.actionType = ActionDispatcher.SHOP;
        localActionItem.actionParam = ("&shopId=" + WeShopDetailPageView.getDetail(this.view).shop.shopId);
        ActionDispatcher.dispatch(WeShopDetailPageView.getActivity(this.view), localActionItem, null);
    }
}
