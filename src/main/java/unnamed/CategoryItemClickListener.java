/*
 * Applies a tapped category. It stores the category, closes the category dialog, resets to page 1
 * with an empty shop list, shows the category name and starts the fetch task on a new thread.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import cn.zhui.client3389335.view.WeShopAroundView;

public final class CategoryItemClickListener
    implements AdapterView.OnItemClickListener
{
    private WeShopAroundView view;

    public CategoryItemClickListener(WeShopAroundView view)
    {
        this.view = view;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id)
    {
        WeShopAroundView.setSelectedCategory(this.view, ((CategoryItem)WeShopAroundView.getCategoryList(this.view).get(position)));
        WeShopAroundView.getCategoryDialog().dismiss();
        WeShopAroundView.setCurrentPage(this.view, 1);
        // The list must be cleared before the fetch, because the fetch task appends to this same
        // list.
        WeShopAroundView.getShops(this.view).clear();
        WeShopAroundView.getCategoryText(this.view).setText(WeShopAroundView.getSelectedCategory(this.view).name);
        new Thread(WeShopAroundView.getFetchTask(this.view)).start();
    }
}
