/*
 * Album screen root that inflates its layout into itself and wires up the album activity. It reads
 * the picture paths from the intent's piclist extra and hooks the gallery to an adapter over those
 * paths. A selection listener keeps the counter text in step with the gallery.
 */
package unnamed;

import android.content.Context;
import android.widget.Gallery;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zhui.client3389335.AlbumActivity;

final public class AlbumLayout extends RelativeLayout{

    final AlbumActivity albumActivity;

    public AlbumLayout(AlbumActivity activity, Context context) {
        super(context);
        this.albumActivity = activity;
        inflate(context, 2130903045, this);
        AlbumActivity.setPaths(activity, activity.getIntent().getStringArrayExtra("piclist"));
        AlbumActivity.setGallery(activity, (Gallery) findViewById(2131361819));
        AlbumActivity.setCounterView(activity, (TextView) findViewById(2131361821));
        // The counter starts on the first picture; for example, five paths give 1/5.
        AlbumActivity.getCounterView(activity).setText(new StringBuilder(String.valueOf(1)).append("/").append(AlbumActivity.getPaths(activity).length).toString());
        AlbumActivity.setAdapter(activity, new AlbumAdapter(activity, activity, AlbumActivity.getPaths(activity)));
        AlbumActivity.getGallery(activity).setSpacing(-1);
        AlbumActivity.getGallery(activity).setAdapter(AlbumActivity.getAdapter(activity));
        // The listener reaches the activity through this layout's albumActivity field, which is
        // why that field is package-visible.
        AlbumActivity.getGallery(activity).setOnItemSelectedListener(new AlbumSelectionListener(this, activity));
        activity.showAlbum(null, null);
    }

}
