package unnamed;

import cn.zhui.client3389335.WeShopPayActivity;

/**
 * 支付选项类
 */
public final class PayOption {
	/**
	 * Label shown in the list. payType picks the logo and the request branch.
	 */
	String label;
	int payType;
	
	/**
	 * 初始化支付选项
	 * 
	 * @param label 选项名称
	 * @param payType 支付类型
	 */
	public PayOption(WeShopPayActivity activity, String label, int payType) {
		super();
		
		this.label = label;
		this.payType = payType;
	}
}
