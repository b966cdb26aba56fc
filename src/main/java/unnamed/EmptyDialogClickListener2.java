/*
 * Dialog click listener that keeps nothing from its constructor argument and does nothing on
 * click.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3389335.view.WeShopReceiverAddressAddView;

public final class EmptyDialogClickListener2 implements DialogInterface.OnClickListener {
	public EmptyDialogClickListener2(WeShopReceiverAddressAddView view) {
	}

	@Override
	public final void onClick(DialogInterface dialog,
			int which) {
	}
}
