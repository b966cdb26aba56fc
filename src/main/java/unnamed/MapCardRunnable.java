package unnamed;

import cn.zhui.client3389335.MapCardActivity;

/**
 * Fills the map card views from the activity's card info. It loads the photo at the activity's
 * image width and height, sets the title, summary, address and phone texts, makes the dial panel
 * open the dialer and uses the title as the header.
 */
public final class MapCardRunnable
  implements Runnable
{
  final MapCardActivity activity;
  
  public MapCardRunnable(MapCardActivity mapCardActivity)
  {
    this.activity = mapCardActivity;
  }

  public final void run() {
    // The same width and height are used both to build the image URL and as the size passed to the
    // loader, together with the activity's defaultImage.
    this.activity.imageLoader.loadImage(this.activity, ApiClient.buildImageUrl(this.activity, MapCardActivity.getCardInfo(this.activity).imageUrl, MapCardActivity.getImageWidth(this.activity), MapCardActivity.getImageHeight(this.activity)), MapCardActivity.getPhotoView(this.activity), this.activity.defaultImage, MapCardActivity.getImageWidth(this.activity), MapCardActivity.getImageHeight(this.activity), null, 0);
    
    MapCardActivity.getTitleView(this.activity).setText(MapCardActivity.getCardInfo(this.activity).title);
    MapCardActivity.getSummaryView(this.activity).setText(MapCardActivity.getCardInfo(this.activity).summary);
    MapCardActivity.getAddressView(this.activity).setText(MapCardActivity.getCardInfo(this.activity).address);
    MapCardActivity.getPhoneView(this.activity).setText(MapCardActivity.getCardInfo(this.activity).phone);
    
    // DialClickListener reaches the activity and its card phone number through this runnable's
    // activity field.
    MapCardActivity.getDialPanel(this.activity).setOnClickListener(new DialClickListener(this));
    
    this.activity.setHeaderTitle(MapCardActivity.getCardInfo(this.activity).title, null);
  }
}
