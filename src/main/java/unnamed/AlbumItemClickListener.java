/*
 * Removes the tapped photo from the album view's list. If the photo has source 1, every gallery
 * entry with the same path is unchecked first, so the gallery selection matches the list. Then the
 * stored count, the "n/9" text and the photo grid are refreshed from the shortened list.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3389335.view.WeShopAlbumView;

final class AlbumItemClickListener implements View.OnClickListener {
	private AlbumAdapter2 adapter;
	private int position;
	
	AlbumItemClickListener(AlbumAdapter2 adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}
	
	@Override
	public final void onClick(View v) {
		// The position saved when the row was bound is used as an index into the list as it is
		// now.
		if(WeShopAlbumView.getPhotos(adapter.albumView).get(this.position).source == 1) {
			for (int i = 0; i < WeShopAlbumView.getGallery(adapter.albumView).paths.size(); i++)
			{
				// The gallery path is turned into a string before the compare, and the loop goes
				// on, so every matching entry is unchecked, not just the first.
				if(("" + WeShopAlbumView.getGallery(adapter.albumView).paths.get(i)).equals(WeShopAlbumView.getPhotos(adapter.albumView).get(this.position).path)) {
					WeShopAlbumView.getGallery(adapter.albumView).checked.set(i, false);
				}
			}
			WeShopAlbumView.getGalleryAdapter(adapter.albumView).notifyDataSetChanged();
		}

		WeShopAlbumView.getPhotos(adapter.albumView).remove(this.position);
		// The count is read after the removal; for example, 5 rows before the tap become "4/9".
		WeShopAlbumView.setPhotoCount(adapter.albumView, adapter.getCount());
		WeShopAlbumView.getCountText(adapter.albumView).setText(adapter.getCount() + "/9");
		WeShopAlbumView.getPhotoAdapter(adapter.albumView).notifyDataSetChanged();
	}
}
