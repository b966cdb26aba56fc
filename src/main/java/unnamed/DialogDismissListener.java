/*
 * Dialog button handler that only dismisses the dialog; the constructor ignores the activity
 * passed to it.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3389335.BaseActivity;

final public class DialogDismissListener implements DialogInterface.OnClickListener{

    public DialogDismissListener(BaseActivity activity) {
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

}
