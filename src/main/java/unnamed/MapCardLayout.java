/*
 * Builds the map card screen view. It inflates the card layout, hands each card view to
 * MapCardActivity through its static setters, then asks the activity to load the card.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zhui.client3389335.MapCardActivity;
import cn.zhui.client3389335.R;

public final class MapCardLayout
  extends LinearLayout
{
  public MapCardLayout(MapCardActivity activity, Context context) {
    super(context);
    
    LayoutInflater.from(context).inflate(R.layout.mapcard, this);
    
    MapCardActivity.setPhotoView(activity, (ImageView)findViewById(R.id.mapcard_photo));
    MapCardActivity.setTitleView(activity, (TextView)findViewById(R.id.mapcard_title));
    MapCardActivity.setDistanceView(activity, (TextView)findViewById(R.id.mapcard_distance));
    MapCardActivity.setCategoryView(activity, (TextView)findViewById(R.id.mapcard_category));
    MapCardActivity.setAddressView(activity, (TextView)findViewById(R.id.mapcard_address));
    MapCardActivity.setSummaryView(activity, (TextView)findViewById(R.id.mapcard_summary));
    MapCardActivity.setPhoneView(activity, (TextView)findViewById(R.id.mapcard_phone));
    MapCardActivity.setDialPanel(activity, (RelativeLayout)findViewById(R.id.mapcard_dial_panel));
    
    // Called after every setter so the photo, text and dial views are already registered with the
    // activity when the card is loaded.
    MapCardActivity.loadCard(activity);
  }
}
