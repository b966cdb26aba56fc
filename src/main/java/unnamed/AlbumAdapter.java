/*
 * Gallery adapter that shows one image per path. Each image is sized to the album activity's image
 * width and height and fetched by the activity's image loader from a URL built for that size. A
 * recycled view keeps its ImageView in the view tag, so a view is inflated only when none is
 * recycled or the recycled one has no tag.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.zhui.client3389335.AlbumActivity;

final public class AlbumAdapter extends BaseAdapter{

    private String[] paths;
    private Context context;
    private AlbumActivity activity;
    private LayoutInflater inflater;
    /**
     * Holds the ImageView bound by the latest getView call; each non-empty path overwrites it.
     */
    private ImageView imageView;

    public AlbumAdapter(AlbumActivity activity, Context context, String[] paths) {
        this.activity = activity;
        this.context = context;
        this.paths = paths;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public final int getCount() {
        // One gallery item per path, empty paths included.
        return this.paths.length;
    }

    @Override
    public final Object getItem(int arg0) {
        return this.paths;
    }

    @Override
    public final long getItemId(int arg0) {
        return 0;
    }

    @Override
    public final View getView(int arg0, View convertView, ViewGroup arg2) {
        String path = this.paths[arg0];
        // An empty path loads nothing: it returns convertView, or the default image when none was
        // recycled.
        if (!path.equals("")) {
            // Views inflated by the empty-path branch get no tag, so they are inflated afresh here
            // rather than reused.
            if (convertView == null || convertView.getTag() == null) {
                convertView = this.inflater.inflate(2130903046, null);
                this.imageView = (ImageView) convertView.findViewById(2131361822);
                convertView.setTag(this.imageView);
            } else {
                this.imageView = (ImageView) convertView.getTag();
            }
            // The size is reapplied on every bind, so a recycled view always takes the activity's
            // current image width and height.
            this.imageView.getLayoutParams().width =this.activity.imageWidth;
            this.imageView.getLayoutParams().height =activity.imageHeight;
            // The loader gets the default image and the same width and height as the URL, so the
            // placeholder and the fetched image are sized alike.
            this.activity.imageLoader.loadImage(
                            this.context, 
                            ApiClient.buildImageUrl(this.context, path, activity.imageWidth, activity.imageHeight),
                            this.imageView,
                            activity.defaultImage,
                            activity.imageWidth, activity.imageHeight, null,
                            0);
        } else if (convertView == null) {
            convertView = this.inflater.inflate(2130903046, null);
            ((ImageView) convertView.findViewById(2131361822)).setImageResource(activity.defaultImage);
        }
        return convertView;
    }

}
