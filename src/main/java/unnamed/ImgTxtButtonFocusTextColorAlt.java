/*
 * Switches the text colour of the view's child tagged mText between a focused and an unfocused
 * colour resource as focus changes. These are the same two resources the touch listeners use, and
 * the constructor argument is not kept.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import cn.zhui.client3389335.component.ImgTxtButton;

public final class ImgTxtButtonFocusTextColorAlt
  implements View.OnFocusChangeListener
{
  public ImgTxtButtonFocusTextColorAlt(ImgTxtButton paramImgTxtButton)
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
