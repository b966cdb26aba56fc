/*
 * Adapter for the reply list on the detail page, backed by an ArrayList of comment items that
 * other handlers also edit in place. Each row is inflated once and its sub-views are cached in a
 * holder kept in the tag. Every bind shows or hides each part depending on whether its data is
 * empty. It then attaches fresh delete, reply and profile click listeners that capture the item
 * and its position.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client3389335.component.LayoutImageView;
import cn.zhui.client3389335.view.WeShopDetailPageView;

import java.util.ArrayList;

public final class ReplyListAdapter extends BaseAdapter {
    final WeShopDetailPageView pageView;
    private LayoutInflater inflater;
    ArrayList items;
    /**
     * Avatar size in pixels, 40 dp converted for the activity; it is used both for the image URL
     * and for the loader's target size.
     */
    private int itemWidth;

    public ReplyListAdapter(WeShopDetailPageView pageView, ArrayList items) {
        this.pageView = pageView;
        this.inflater = LayoutInflater.from(WeShopDetailPageView.getActivity(pageView));
        this.items = items;
        this.itemWidth = AppUtils.dpToPx(WeShopDetailPageView.getActivity(pageView), 40.0F);
    }

    @Override
    public final int getCount() {
        return this.items.size();
    }

    @Override
    public final Object getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // Ids are positions, so they shift whenever an item is removed from the list.
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        CommentItem item = (CommentItem) this.items.get(position);
        // A null item leaves the row unbound and returns convertView as it was passed in.
        if (item != null) {
            ReplyViewHolder holder;
            if (convertView == null) {
                convertView = this.inflater.inflate(2130903183, null);
                holder = new ReplyViewHolder(this);
                holder.avatar = ((ImageView) convertView.findViewById(2131361890));
                holder.name = ((TextView) convertView.findViewById(2131361826));
                holder.vipIcon = ((ImageView) convertView.findViewById(2131361976));
                holder.time = ((TextView) convertView.findViewById(2131361825));
                holder.content = ((TextView) convertView.findViewById(2131361891));
                holder.menuIcon = ((ImageView) convertView.findViewById(2131361999));
                holder.action = ((TextView) convertView.findViewById(2131362394));
                holder.images = ((LayoutImageView) convertView.findViewById(2131361830));
                convertView.setTag(holder);
            } else {
                holder = (ReplyViewHolder) convertView.getTag();
            }
            // A recycled row may still hold an earlier comment's state, so every part is set to
            // VISIBLE or GONE on each bind rather than only when data is present.
            if (item.pictures == null || item.pictures.size() <= 0) {
                holder.images.setVisibility(View.GONE);
            } else {
                holder.images.setVisibility(View.VISIBLE);
                holder.images.setImageResource(WeShopDetailPageView.getActivity(this.pageView), item.pictures);
            }
            // An empty string hides its field; avatarUrl, userName, time and content must be
            // non-null, since equals is called on them.
            if (!item.avatarUrl.equals("")) {
                holder.avatar.setVisibility(View.VISIBLE);
                WeShopDetailPageView.getActivity(this.pageView).imageLoader.loadImage(WeShopDetailPageView.getActivity(this.pageView), ApiClient.buildImageUrl(WeShopDetailPageView.getActivity(this.pageView), item.avatarUrl, this.itemWidth, this.itemWidth), holder.avatar, WeShopDetailPageView.getActivity(this.pageView).defaultImage, this.itemWidth, this.itemWidth, null, 0);
            } else {
                holder.avatar.setVisibility(View.GONE);
            }
            if (!item.userName.equals("")) {
                holder.name.setVisibility(View.VISIBLE);
                holder.name.setText(item.userName);
            } else {
                holder.name.setVisibility(View.GONE);
            }
            // A gender of 0 hides the icon, 1 picks one drawable and any other value picks the
            // second.
            if (item.gender != 0) {
                holder.vipIcon.setVisibility(View.VISIBLE);
                if (item.gender == 1) {
                    holder.vipIcon.setImageResource(2130837738);
                } else {
                    holder.vipIcon.setImageResource(2130837680);
                }
            } else {
                holder.vipIcon.setVisibility(View.GONE);
            }
            if (!item.time.equals("")) {
                holder.time.setVisibility(View.VISIBLE);
                holder.time.setText(item.time);
            } else {
                holder.time.setVisibility(View.GONE);
            }
            if (!item.content.equals("")) {
                holder.content.setVisibility(View.VISIBLE);
                holder.content.setText(item.content);
            } else {
                holder.content.setVisibility(View.GONE);
            }
            // Only deletable comments show the delete action, though its listener is attached
            // either way.
            if (item.deletable) {
                holder.action.setVisibility(View.VISIBLE);
            } else {
                holder.action.setVisibility(View.GONE);
            }
            // Listeners are recreated on every bind so they capture this row's current item and
            // position, not those of the row's earlier use.
            holder.action.setOnClickListener(new DeleteClickListener(this, item, position));
            holder.menuIcon.setOnClickListener(new ReplyClickListener2(this, item, position));
            holder.avatar.setOnClickListener(new ProfileClickListener(this, item));
        }
        return convertView;
    }
}
