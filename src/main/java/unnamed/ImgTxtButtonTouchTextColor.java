/*
 * Touch listener that gives the child TextView tagged mText the pressed colour on ACTION_DOWN and
 * restores the normal colour on ACTION_UP or ACTION_CANCEL.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import cn.zhui.client3389335.component.ImgTxtButton;

public final class ImgTxtButtonTouchTextColor
  implements View.OnTouchListener
{
  public ImgTxtButtonTouchTextColor(ImgTxtButton paramImgTxtButton)
  {
  }

  public final boolean onTouch(View paramView, MotionEvent paramMotionEvent)
  {
    if (paramMotionEvent.getAction() == MotionEvent.ACTION_DOWN)
    {
      ((TextView)paramView.findViewWithTag("mText")).setTextColor(paramView.getResources().getColor(2131230832));
    }
    else if ((paramMotionEvent.getAction() == MotionEvent.ACTION_UP) || (paramMotionEvent.getAction() == MotionEvent.ACTION_CANCEL))
    {
    	 ((TextView)paramView.findViewWithTag("mText")).setTextColor(paramView.getResources().getColor(2131230831));
    }
    
    // Returning false leaves the event unconsumed, so the view's own press and click handling
    // still runs after the colour change.
    return false;
  }
}
