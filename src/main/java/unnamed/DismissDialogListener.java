/*
 * Dialog button handler that only closes the dialog it belongs to; the view passed to the
 * constructor is ignored.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3389335.view.WeShopAroundView;

public final class DismissDialogListener
    implements DialogInterface.OnClickListener
{
    public DismissDialogListener(WeShopAroundView view)
    {
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
    }
}
