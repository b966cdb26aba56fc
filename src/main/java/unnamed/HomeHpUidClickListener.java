/*
 * Opens the profile of the shop's home user by dispatching a PERSON action with "&hpUid=" followed
 * by homeHpUid from the detail view's data, which is read without a null check and so must be
 * loaded first.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3389335.view.WeShopDetailPageView;

public final class HomeHpUidClickListener
  implements View.OnClickListener
{
    private WeShopDetailPageView view;

    public HomeHpUidClickListener(WeShopDetailPageView paramWeShopDetailPageView)
    {
        this.view = paramWeShopDetailPageView;
    }

    public final void onClick(View paramView)
    {
      ActionItem localActionItem = new ActionItem();
      localActionItem.actionType = ActionDispatcher.PERSON;
      localActionItem.actionParam = ("&hpUid=" + WeShopDetailPageView.getDetail(this.view).shop.homeHpUid);
      ActionDispatcher.dispatch(WeShopDetailPageView.getActivity(this.view), localActionItem, null);
    }
}
