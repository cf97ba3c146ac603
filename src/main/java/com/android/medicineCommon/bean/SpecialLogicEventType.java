package com.android.medicineCommon.bean;

import java.io.Serializable;

/**
 * Marks a request whose caller handles a lost token itself: when isSpecialLogic() is true the
 * HTTP runtime posts no TokenLossEventType for it.
 */
public class SpecialLogicEventType implements Serializable {

	private static final long serialVersionUID = 1L;

	private boolean specialLogic;

	public SpecialLogicEventType(boolean specialLogic) {
		this.specialLogic = specialLogic;
	}

	public boolean isSpecialLogic() {
		return specialLogic;
	}
}
