/*
 * Starts BaseActivity with two extras: the detail's pictures under "Pictures", and a new
 * ActionItem of type PICTURES under "ActionItem". Only the action type is set on that item; its
 * parameter is left at its default.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3389335.BaseActivity;
import cn.zhui.client3389335.view.WeShopDetailPageView;

public final class ShowPicturesClickListener
  implements View.OnClickListener
{
    private WeShopDetailPageView view;

    public ShowPicturesClickListener(WeShopDetailPageView paramWeShopDetailPageView)
    {
        this.view = paramWeShopDetailPageView;
    }

    public final void onClick(View paramView)
    {
      Intent localIntent = new Intent(WeShopDetailPageView.getActivity(this.view), BaseActivity.class);
      localIntent.putExtra("Pictures", WeShopDetailPageView.getDetail(this.view).pictures);
      ActionItem localActionItem = new ActionItem();
      localActionItem.actionType = ActionDispatcher.PICTURES;
      localIntent.putExtra("ActionItem", localActionItem);
      WeShopDetailPageView.getActivity(this.view).startActivity(localIntent);
    }
}
