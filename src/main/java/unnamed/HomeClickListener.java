package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3389335.main;

/**
 * Goes back to the main activity, reusing it if present in the task.
 */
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
        // 67108864 is FLAG_ACTIVITY_CLEAR_TOP and 536870912 is FLAG_ACTIVITY_SINGLE_TOP, so
        // activities above main are closed and main is not created again.
        localIntent.setFlags(67108864);
        localIntent.addFlags(536870912);
        this.adapter.context.startActivity(localIntent);
    }
}
