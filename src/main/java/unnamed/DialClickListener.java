/*
 * Opens the phone dialer for the phone number of the card shown in MapCardActivity.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import cn.zhui.client3389335.MapCardActivity;

final class DialClickListener implements View.OnClickListener
{
  private MapCardRunnable parent;
  
  DialClickListener(MapCardRunnable mapCardRunnable)
  {
    this.parent = mapCardRunnable;
  }
  
  public final void onClick(View view)
  {
    Uri numberUri = Uri.parse("tel:" + MapCardActivity.getCardInfo(this.parent.activity).phone);
    // ACTION_DIAL fills in the number from the tel: URI but leaves the user to place the call.
    Intent dialIntent = new Intent(Intent.ACTION_DIAL, numberUri);
    this.parent.activity.startActivity(dialIntent);
  }
}
