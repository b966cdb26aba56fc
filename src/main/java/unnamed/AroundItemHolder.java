/*
 * Caches the five widgets of one shop row so they are looked up once per inflated row and then
 * found through the row's tag. The constructor ignores its argument.
 */
package unnamed;

import android.widget.TextView;

import cn.zhui.client3389335.component.RoundImageView;
import cn.zhui.client3389335.view.WeShopAroundView;

public final class AroundItemHolder
{
    RoundImageView imageView;
    TextView discountText;
    TextView nameText;
    TextView hoursText;
    TextView tagText;

    public AroundItemHolder(WeShopAroundView view)
    {
    }
}
