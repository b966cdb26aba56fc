/*
 * Bundles the eleven widgets of one cart row so they can be looked up once and reused. The
 * constructor ignores its view argument and sets no field.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client3389335.view.WeShopCartView;

public final class CartItemHolder
{
    ImageView arrowImage;
    TextView stateText;
    TextView countText;
    TextView deleteText;
    TextView titleText;
    TextView subtitleText;
    TextView priceText;
    TextView quantityText;
    LinearLayout contentLayout;
    LinearLayout actionLayout;
    ImageView itemImage;

    CartItemHolder(WeShopCartView view)
    {
    }
}
