/*
 * Shows the album view's photo list as tappable rows. The count and the items are read from that
 * list through the album view on every call, so changes made elsewhere show up after
 * notifyDataSetChanged. Each row shows one photo, and tapping it hands off to
 * AlbumItemClickListener, which removes that photo.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.zhui.client3389335.R;
import cn.zhui.client3389335.view.WeShopAlbumView;

public final class AlbumAdapter2 extends BaseAdapter {
	final WeShopAlbumView albumView;
	
	public AlbumAdapter2(WeShopAlbumView view) {
		this.albumView = view;
	}

	@Override
	public final Object getItem(int paramInt) {
		return WeShopAlbumView.getPhotos(this.albumView).get(paramInt);
	}

	@Override
	public final int getCount() {
		// The count is one less than the list size, so the last stored entry never gets a row; for
		// example, 4 stored entries give rows 0 to 2.
		return WeShopAlbumView.getPhotos(this.albumView).size() - 1;
	}

	@Override
	public final long getItemId(int paramInt) {
		return paramInt;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		View v = convertView;
		final AlbumPhoto img = WeShopAlbumView.getPhotos(this.albumView).get(position);
		if (img != null) {
			ImageView img2;
			// A row is inflated fresh when there is nothing to reuse or the reused view has no
			// tag; the tag caches the ImageView so recycled rows skip findViewById.
			if (v == null || v.getTag() == null) {
				v = LayoutInflater.from(WeShopAlbumView.getActivity(this.albumView)).inflate(
						R.layout.shopalbumimageitem, null);
				img2 = (ImageView) v.findViewById(R.id.shopalbumimageitem_imgview);
				v.setTag(img2);
			} else
				img2 = (ImageView) v.getTag();

			// Only source-1 photos load an image from their path; other rows keep whatever image
			// the layout or the recycled row already holds.
			if (img.source == 1) {
				WeShopAlbumView.getActivity(this.albumView).imageLoader
						.loadImage(WeShopAlbumView.getActivity(this.albumView), ("" + img.path), img2,
								0, 0, 0, null, 5);
			}
			
			// A new listener is bound on every call, so it always carries the position this row
			// has now.
			v.setOnClickListener(new AlbumItemClickListener(this, position));
		}
		return v;
	}
}
