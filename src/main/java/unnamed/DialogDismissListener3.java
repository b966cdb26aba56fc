/*
 * Dialog button handler that only dismisses the dialog; the comment list view passed to the
 * constructor is neither kept nor used.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3389335.view.WeShopCommentListView;

public final class DialogDismissListener3
  implements DialogInterface.OnClickListener
{
    public DialogDismissListener3(WeShopCommentListView paramWeShopCommentListView)
    {
    }

    public final void onClick(DialogInterface paramDialogInterface, int paramInt)
    {
        paramDialogInterface.dismiss();
    }
}
