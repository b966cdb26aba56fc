/*
 * Starts AroundShopDetailTask for a tapped row. It passes an AROUND_DETAIL action and the id of
 * the shop at that position in the view's shop list.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import cn.zhui.client3389335.view.WeShopAroundView;

public final class AroundItemClickListener
    implements AdapterView.OnItemClickListener
{
    private WeShopAroundView view;

    public AroundItemClickListener(WeShopAroundView view)
    {
        this.view = view;
    }

    @Override
    public final void onItemClick(AdapterView view, View obj, int position, long id)
    {
        ActionItem action = new ActionItem();
        action.actionType = ActionDispatcher.AROUND_DETAIL;
        // The position is used directly as an index into the view's shop list.
        new AroundShopDetailTask(WeShopAroundView.getActivity(this.view), action, 1, ((ShopItem)WeShopAroundView.getShops(this.view).get(position)).id, null, null, null).execute();
    }
}
