/*
 * Opens the profile of the shop's contact user by dispatching a PERSON action with "&hpUid="
 * followed by contactHpUid from the detail view's data, which is read without a null check and so
 * must be loaded before a click.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3389335.view.WeShopDetailPageView;

public final class ContactHpUidClickListener
  implements View.OnClickListener
{
    private WeShopDetailPageView view;

    public ContactHpUidClickListener(WeShopDetailPageView paramWeShopDetailPageView)
    {
        this.view = paramWeShopDetailPageView;
    }

    public final void onClick(View paramView)
    {
      ActionItem localActionItem = new ActionItem();
      localActionItem.actionType = ActionDispatcher.PERSON;
      localActionItem.actionParam = ("&hpUid=" + WeShopDetailPageView.getDetail(this.view).shop.contactHpUid);
      ActionDispatcher.dispatch(WeShopDetailPageView.getActivity(this.view), localActionItem, null);
    }
}
