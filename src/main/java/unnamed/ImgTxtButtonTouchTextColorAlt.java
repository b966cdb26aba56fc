/*
 * Touch listener that colours the view's child tagged mText with the pressed resource when a touch
 * starts and returns it to the normal resource when the touch ends or is cancelled.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import cn.zhui.client3389335.component.ImgTxtButton;

public final class ImgTxtButtonTouchTextColorAlt
  implements View.OnTouchListener
{
  public ImgTxtButtonTouchTextColorAlt(ImgTxtButton paramImgTxtButton)
  {
  }

  public final boolean onTouch(View paramView, MotionEvent paramMotionEvent)
  {
    if (paramMotionEvent.getAction() == MotionEvent.ACTION_DOWN)
    {
      ((TextView)paramView.findViewWithTag("mText")).setTextColor(paramView.getResources().getColor(2131230832));
    }
    else
    {
      // A release or a cancelled press restores the colour; move events leave the pressed colour.
      if ((paramMotionEvent.getAction() == MotionEvent.ACTION_UP) || (paramMotionEvent.getAction() == MotionEvent.ACTION_CANCEL))
      {
    	  ((TextView)paramView.findViewWithTag("mText")).setTextColor(paramView.getResources().getColor(2131230831));
      }
    }
    // The listener never consumes the touch, so the view still receives it and can fire its click
    // listener on release.
    return false;
  }
}
