/*
 * Holds a group entry's title, label and index; the constructor argument is unused.
 */
package unnamed;

import cn.zhui.client3389335.view.WeShopOrderCartView;

public final class OrderCartEntry {
	public String title;
	public String label;
	public int index;

	public OrderCartEntry(WeShopOrderCartView view) {
	}
}
