/*
 * Caches one reply row's sub-views in the row's tag so the adapter fills them without repeated
 * findViewById lookups.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client3389335.component.LayoutImageView;

final class ReplyViewHolder {
   ImageView avatar;
   TextView name;
   ImageView vipIcon;
   TextView time;
   TextView content;
   ImageView menuIcon;
   TextView action;
   LayoutImageView images;

   ReplyViewHolder(ReplyListAdapter adapter) {
   }
}
