/*
 * Adapts the view's shop list to rows of the nearby-shop list. getItemView reuses a row whose tag
 * holds an AroundItemHolder, or inflates a new row and caches its widgets. It then fills the
 * image, name, hours, tag and discount badge from the ShopItem at that position. The list passed
 * in is kept by reference, so new shops appear by appending to it and calling
 * notifyDataSetChanged.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import cn.zhui.client3389335.BaseActivity;
import cn.zhui.client3389335.R;
import cn.zhui.client3389335.component.RoundImageView;
import cn.zhui.client3389335.view.WeShopAroundView;

import java.util.ArrayList;

public final class AroundShopAdapter extends AbstractListAdapter
{
    private BaseActivity activity;
    private LayoutInflater inflater;
    private WeShopAroundView view;
    /**
     * Replaced in the constructor by the caller's list, so the adapter and the view share one
     * list.
     */
    private ArrayList items = new ArrayList();

    @Override
    public final long getItemId(int position)
    {
        // The position doubles as the id, so an item's id changes when items shift.
        return position;
    }

    @Override
    public final int getCount()
    {
        return this.items.size();
    }

    @Override
    public final Object getItem(int position)
    {
        return this.items.get(position);
    }

    @Override
    protected final View getItemView(int position, View convertView, ViewGroup parent)
    {
        AroundItemHolder holder;
        // The instanceof check rejects a recycled view tagged by another holder type; such a view
        // is replaced by a fresh inflation.
        if ((convertView != null) && (convertView.getTag() != null) && ((convertView.getTag() instanceof AroundItemHolder)))
        {
            holder = (AroundItemHolder)convertView.getTag();
        }
        else
        {
            convertView = this.inflater.inflate(2130903174, null);
            holder = new AroundItemHolder(this.view);
            holder.imageView = ((RoundImageView)convertView.findViewById(2131362267));
            holder.discountText = ((TextView)convertView.findViewById(2131362282));
            holder.nameText = ((TextView)convertView.findViewById(2131362269));
            holder.hoursText = ((TextView)convertView.findViewById(R.id.address));
            holder.tagText = ((TextView)convertView.findViewById(R.id.shopcat));
            convertView.setTag(holder);
        }
        ShopItem item = (ShopItem)this.items.get(position);
        // Empty fields clear the recycled row's old image or text; empty hours show a placeholder.
        if (item != null)
        {
            // A non-empty url goes to the activity's image loader with a 70 by 70 size and the
            // default image. An empty url shows the default image directly.
            if (!item.imageUrl.equals(""))
                this.activity.imageLoader.loadImage(this.activity, item.imageUrl, holder.imageView, this.activity.defaultImage, 70, 70, "", 0);
            else
                holder.imageView.setImageResource(this.activity.defaultImage);
            if (!item.name.equals(""))
                holder.nameText.setText(item.name);
            else
                holder.nameText.setText("");
            if (!item.openHours.equals(""))
                holder.hoursText.setText("营业时间: " + item.openHours);
            else
                holder.hoursText.setText("营业时间: 暂无");
            if (!item.tag.equals(""))
                holder.tagText.setText(item.tag);
            else
                holder.tagText.setText("");
            // Discount type 1 shows the badge with its own background colour. Any other value
            // hides the badge with INVISIBLE, which keeps its space in the row.
            switch (item.discountType)
            {
                case 1:
                    holder.discountText.setVisibility(View.VISIBLE);
                    holder.discountText.setText("折");
                    holder.discountText.setBackgroundColor(this.view.getResources().getColor(2131230808));
                    break;
                default:
                    holder.discountText.setVisibility(View.INVISIBLE);
                    break;
            }
        }
        return convertView;
    }

    AroundShopAdapter(WeShopAroundView around, BaseActivity act, CommentAdapterConfig config, ArrayList list, ListView lv)
    {
        super(act, config, list);
        this.view = around;
        this.activity = act;
        this.items = list;
        this.inflater = ((LayoutInflater)act.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
    }
}
