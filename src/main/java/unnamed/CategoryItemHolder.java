/*
 * Caches the single name text view of a category row; the constructor keeps nothing.
 */
package unnamed;

import android.widget.TextView;

import cn.zhui.client3389335.view.WeShopAroundView;

public final class CategoryItemHolder
{
    TextView textView;

    public CategoryItemHolder(WeShopAroundView view)
    {
    }
}
