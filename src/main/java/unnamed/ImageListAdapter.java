/*
 * List adapter for the image viewer's actions, turning each ActionItem into a row whose icon and
 * label depend on its action type. HOME rows return to the main activity and RELOAD rows download
 * the current image again. Rows are recycled through a ViewHolder kept in the view tag. The click
 * listener is set again on every bind, so a reused row never keeps the action of the item it
 * showed before.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client3389335.ImageViewerActivity;

import java.util.ArrayList;

public final class ImageListAdapter extends BaseAdapter
{
    final ImageViewerActivity activity;
    Context context;
    private LayoutInflater inflater;
    private ArrayList items;

    public ImageListAdapter(ImageViewerActivity paramImageViewerActivity, Context paramContext, ArrayList paramArrayList)
    {
        this.activity = paramImageViewerActivity;
        this.context = paramContext;
        this.items = paramArrayList;
        this.inflater = ((LayoutInflater)paramContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
    }

    public final int getCount()
    {
        return this.items.size();
    }

    public final Object getItem(int paramInt)
    {
        return this.items.get(paramInt);
    }

    public final long getItemId(int paramInt)
    {
        // The position itself serves as the id, so ids stay stable only while the list does not
        // change.
        return paramInt;
    }

    public final View getView(int paramInt, View paramView, ViewGroup paramViewGroup) {
        ViewHolder localViewHolder;
        // A recycled view is reused only when its tag is a ViewHolder; otherwise a fresh row is
        // inflated and tagged.
        if ((paramView != null) && (paramView.getTag() != null) && ((paramView.getTag() instanceof ViewHolder)))
        {
            localViewHolder = (ViewHolder)paramView.getTag();
        }
        else
        {
            localViewHolder = new ViewHolder(this);
            // The row is inflated with no parent, so the layout parameters of the row's root are
            // not applied against the list.
            paramView = this.inflater.inflate(2130903111, null);
            localViewHolder.icon = ((ImageView)paramView.findViewById(2131362091));
            localViewHolder.label = ((TextView)paramView.findViewById(2131361826));
            paramView.setTag(localViewHolder);
        }
        // Each item is cast to ActionItem, so the list must hold only ActionItem objects or
        // binding throws ClassCastException.
        switch (((ActionItem)this.items.get(paramInt)).actionType)
        {
            case ActionDispatcher.HOME:
                localViewHolder.icon.setBackgroundDrawable(this.activity.getResources().getDrawable(2130837617));
                localViewHolder.label.setText(this.activity.getResources().getString(2131165266));
                // The listener captures only the adapter, not the position, since going home does
                // not depend on which row was clicked.
                paramView.setOnClickListener(new HomeClickListener(this));
                break;
            case ActionDispatcher.RELOAD:
                localViewHolder.icon.setBackgroundDrawable(this.activity.getResources().getDrawable(2130837625));
                localViewHolder.label.setText(this.activity.getResources().getString(2131165342));
                paramView.setOnClickListener(new ReloadClickListener(this));
                break;
            // Other types get a blank row with no action.
            default:
                localViewHolder.icon.setBackgroundDrawable(null);
                localViewHolder.label.setText("");
                paramView.setOnClickListener(null);
                break;
        }
        return paramView;
    }
}
