/*
 * Header bar view that inflates its layout into itself and exposes the panel and title views as
 * public fields for callers to fill. The BaseActivity argument is not kept.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client3389335.BaseActivity;

public final class HeaderLayout
  extends LinearLayout
{
  public View panel;
  public TextView titleView;
  
  public HeaderLayout(BaseActivity baseActivity, Context context)
  {
    super(context);
    
    LayoutInflater.from(context).inflate(2130903216, this);
    
    this.panel = findViewById(2131362538);
    this.titleView = ((TextView)findViewById(2131362537));
  }
}
