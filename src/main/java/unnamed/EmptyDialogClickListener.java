/*
 * Dialog button listener whose onClick does nothing; the login view passed to the constructor is
 * not stored.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3389335.view.WeShopLoginView;

public final class EmptyDialogClickListener implements DialogInterface.OnClickListener {
    public EmptyDialogClickListener(WeShopLoginView loginView) {
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
