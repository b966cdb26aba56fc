/*
 * Holds the sub-views of one feed row that shows images, so a list adapter can look them up once
 * and reuse them on recycled rows. The fields are assigned by the code that creates the holder.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client3389335.component.LayoutImageView;
import cn.zhui.client3389335.component.RoundImageView;
import cn.zhui.client3389335.view.WeShopFriendDynamicView;

public final class DynamicHolderWithImage {
    RoundImageView avatar;
    TextView name;
    TextView time;
    TextView content;
    TextView likeCount;
    LinearLayout imagesRow;
    LinearLayout actionRow;
    ImageView menuIcon;
    LayoutImageView images;

    DynamicHolderWithImage(WeShopFriendDynamicView weShopFriendDynamicView) {
    }
}
