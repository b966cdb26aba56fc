/*
 * Handles the confirm button of the dialog holding the code input. It passes a non-empty code to
 * the activity's draw step and then closes the dialog.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import cn.zhui.client3389335.MyCouponActivity;

public final class CouponRedeemClickListener implements View.OnClickListener{
	private MyCouponActivity activity;
	private EditText input;
	private Dialog dialog;
	
	public CouponRedeemClickListener(MyCouponActivity activity2, EditText edittext, Dialog d)
    {
        activity = activity2;
        input = edittext;
        dialog = d;
    }

	@Override
	public final void onClick(View view)
    {
        // With empty input the draw is skipped, but the dialog still closes below.
        if(input.getText().length() > 0 && !input.getText().equals("")) 
        {
            String code = input.getText().toString();
            MyCouponActivity.drawCoupon(activity, code);
        }
        dialog.dismiss();
    }
}
