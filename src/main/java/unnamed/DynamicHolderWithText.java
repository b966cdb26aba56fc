/*
 * Holds the sub-views of one text feed row for reuse on recycled rows. Beside the fields it shares
 * with the image variant, it keeps a comment count view instead of an image grid.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client3389335.component.RoundImageView;
import cn.zhui.client3389335.view.WeShopFriendDynamicView;

public final class DynamicHolderWithText {
    RoundImageView avatar;
    TextView name;
    TextView time;
    TextView content;
    TextView likeCount;
    LinearLayout imagesRow;
    LinearLayout actionRow;
    ImageView menuIcon;
    TextView commentCount;

    DynamicHolderWithText(WeShopFriendDynamicView weShopFriendDynamicView) {
    }
}
