/*
 * Row click handler from ImageListAdapter that returns to the main activity. The intent is started
 * from the adapter's context, so that context must be able to start activities, which an Activity
 * can.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3389335.main;

final class HomeClickListener
        implements View.OnClickListener
{
    private ImageListAdapter adapter;

    HomeClickListener(ImageListAdapter paramImageListAdapter)
    {
        this.adapter = paramImageListAdapter;
    }

    public final void onClick(View paramView)
    {
        Intent localIntent = new Intent(this.adapter.context, main.class);
        // Activities above main are closed and main is not created again.
        localIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        localIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        this.adapter.context.startActivity(localIntent);
    }
}
