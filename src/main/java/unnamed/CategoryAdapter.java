/*
 * Shows shop categories by name in a list. getView reuses a row tagged with a CategoryItemHolder,
 * or inflates a new row and caches its text view. It then shows the name of the CategoryItem at
 * that position. A null item leaves a recycled row's old text in place.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.zhui.client3389335.BaseActivity;
import cn.zhui.client3389335.view.WeShopAroundView;

import java.util.ArrayList;

public final class CategoryAdapter extends BaseAdapter
{
    private LayoutInflater inflater;
    private WeShopAroundView view;
    private ArrayList items = new ArrayList();

    @Override
    public final long getItemId(int position)
    {
        // The position serves as the id.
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
    public final View getView(int position, View convertView, ViewGroup parent)
    {
        CategoryItemHolder holder;

        if ((convertView != null) && (convertView.getTag() != null) && ((convertView.getTag() instanceof CategoryItemHolder)))
        {
            holder = (CategoryItemHolder)convertView.getTag();
        }
        else
        {
            convertView = this.inflater.inflate(2130903173, null);
            holder = new CategoryItemHolder(this.view);
            holder.textView = ((TextView)convertView.findViewById(2131362286));
            convertView.setTag(holder);
        }
        CategoryItem item = (CategoryItem)this.items.get(position);
        if (item != null)
            holder.textView.setText(item.name);
        return convertView;
    }

    public CategoryAdapter(WeShopAroundView view, BaseActivity activity, ArrayList list)
    {
        super();
        this.view = view;
        // The caller's list is kept by reference, so changes to it show after
        // notifyDataSetChanged.
        this.items = list;
        this.inflater = ((LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
    }
}
