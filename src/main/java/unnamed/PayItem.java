/*
 * Holds one payment row's label and type; the activity argument is not kept.
 */
package unnamed;

import cn.zhui.client3389335.PaylistActivity;

/**
 * 支付选项类
 */
public final class PayItem {
	String label;
	int payType;
	
	public PayItem(PaylistActivity activity, String label, int payType) {
		super();
		
		this.label = label;
		this.payType = payType;
	}
}
