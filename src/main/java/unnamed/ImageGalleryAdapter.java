/*
 * Adapter that feeds a list of image URL strings to a gallery on the detail page, one full-width
 * image per position. Each row is inflated once and its ImageView is cached in the row's tag.
 * Every bind asks the activity's image loader for a server-sized copy of the URL at the same
 * dimensions as the view.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.zhui.client3389335.view.WeShopDetailPageView;

import java.util.List;

public final class ImageGalleryAdapter extends BaseAdapter {
    private WeShopDetailPageView pageView;
    private List urls;
    private LayoutInflater inflater = null;

    public ImageGalleryAdapter(WeShopDetailPageView pageView, List urls) {
        this.pageView = pageView;
        this.urls = urls;
        this.inflater = LayoutInflater.from(WeShopDetailPageView.getActivity(pageView));
    }

    @Override
    public final int getCount() {
        return this.urls.size();
    }

    @Override
    public final Object getItem(int position) {
        return this.urls.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView;
        // Only a fresh row is inflated and sized; a recycled row already carries its ImageView in
        // the tag.
        if (convertView == null) {
            convertView = this.inflater.inflate(2130903120, null);
            imageView = (ImageView) convertView.findViewById(2131361868);
            // full screen width, height at a 1000:739 ratio
            imageView.getLayoutParams().width = WeShopDetailPageView.getActivity(this.pageView).screenWidth;
            // Integer math truncates: on a 1080-pixel screen, 739 * 1080 = 798120, and 798120 /
            // 1000 gives a height of 798 pixels.
            imageView.getLayoutParams().height = (739 * WeShopDetailPageView.getActivity(this.pageView).screenWidth / 1000);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            convertView.setTag(imageView);
        } else {
            imageView = (ImageView) convertView.getTag();
        }
        // Uses the view's size, screen width by 739/1000 of it, both when building the server URL
        // and when loading. The activity's default image is passed along with it.
        WeShopDetailPageView.getActivity(this.pageView).imageLoader.loadImage(WeShopDetailPageView.getActivity(this.pageView), ApiClient.buildImageUrl(WeShopDetailPageView.getActivity(this.pageView), (String) this.urls.get(position), WeShopDetailPageView.getActivity(this.pageView).screenWidth, 739 * WeShopDetailPageView.getActivity(this.pageView).screenWidth / 1000), imageView, WeShopDetailPageView.getActivity(this.pageView).defaultImage, WeShopDetailPageView.getActivity(this.pageView).screenWidth, 739 * WeShopDetailPageView.getActivity(this.pageView).screenWidth / 1000, null, 0);
        return convertView;
    }
}
