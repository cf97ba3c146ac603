/*
 * Groups order detail rows of type BN_OrderDetailListBodyData with a combo amount and a combo
 * price. Both are kept as Strings, so arithmetic on them needs a parse first.
 */
package com.android.medicine.bean.my.myorder;

import java.io.Serializable;
import java.util.List;

public class BN_OrderComboData implements Serializable {
	public List<BN_OrderDetailListBodyData> microMallOrderDetailVOs;
	public String comboAmount;
	public String comboPrice;

	public List<BN_OrderDetailListBodyData> getMicroMallOrderDetailVOs() {
		return microMallOrderDetailVOs;
	}

	public String getComboAmount() {
		return comboAmount;
	}

	public String getComboPrice() {
		return comboPrice;
	}
}
