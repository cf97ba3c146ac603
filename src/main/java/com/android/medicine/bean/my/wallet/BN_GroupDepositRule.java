/*
 * One rule with an id, a deposit String and a list of description lines, plus a select flag.
 */
package com.android.medicine.bean.my.wallet;

import java.io.Serializable;
import java.util.List;

public class BN_GroupDepositRule implements Serializable {
	public boolean select;
	public String ruleId;
	public String deposit;
	public List<String> desc;

	public boolean isSelect() {
		return select;
	}

	/**
	 * setSelect is the only setter here; the other fields change only through direct assignment.
	 */
	public void setSelect(boolean select) {
		this.select = select;
	}

	public String getRuleId() {
		return ruleId;
	}

	public String getDeposit() {
		return deposit;
	}

	public List<String> getDesc() {
		return desc;
	}
}
