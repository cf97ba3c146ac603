package com.android.medicineCommon.eventtype;

/**
 * Base of the screens' own signal events (no HTTP behind them). Subclasses set taskId.
 */
public class ET_SpecialLogic {

	public int taskId;

	public ET_SpecialLogic() {
	}
}
