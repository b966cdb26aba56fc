/*
 * Dialog button listener that only dismisses the dialog; the activity passed to the constructor is
 * not kept.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3389335.WeShopPayActivity;

public final class DismissListener implements DialogInterface.OnClickListener {
	public DismissListener(WeShopPayActivity activity) {}
	
	@Override
	public final void onClick(DialogInterface dialogInterface, int i) {
    	// 关闭对话框
    	dialogInterface.dismiss();
	}
}
