/*
 * Focus listener that recolours the child TextView tagged mText: one colour resource while the
 * view has focus and another when focus is lost. The ImgTxtButton passed to the constructor is not
 * stored.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import cn.zhui.client3389335.component.ImgTxtButton;

public final class ImgTxtButtonFocusTextColor
  implements View.OnFocusChangeListener
{
  public ImgTxtButtonFocusTextColor(ImgTxtButton paramImgTxtButton)
  {
  }

  public final void onFocusChange(View paramView, boolean paramBoolean)
  {
    if (paramBoolean)
    {
      ((TextView)paramView.findViewWithTag("mText")).setTextColor(paramView.getResources().getColor(2131230832));
    }
    else
    {
    	((TextView)paramView.findViewWithTag("mText")).setTextColor(paramView.getResources().getColor(2131230831));
    }
  }
}
