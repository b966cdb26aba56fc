/*
 * Holds public name and value strings; the constructor argument is not kept.
 */
package unnamed;

import cn.zhui.client3389335.view.WeShopOrderSubmitView;

public final class StringPair {
	public String name;
	public String value;

	public StringPair(WeShopOrderSubmitView paramWeShopOrderSubmitView) {
	}
}
