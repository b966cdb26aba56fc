/*
 * Holds a flag and a note; the note starts as an empty string rather than null.
 */
package unnamed;

import cn.zhui.client3389335.view.WeShopOrderCartView;

public final class OrderRemarkInfo {
	public int flag;
	String note;

	public OrderRemarkInfo(WeShopOrderCartView view) {
		this.note = "";
	}
}
