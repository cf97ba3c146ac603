/*
 * Keys of a numeric keypad, each pairing an action type with the string it carries: the digit keys
 * carry their digit, while del and sure carry their own names.
 */
package com.android.medicine.widget;

/**
 * 数字键盘的按键：类型（输入、删除、取消、确定）和输入的值
 */
public enum KeyboardEnum {
	one(ActionEnum.add, "1"), two(ActionEnum.add, "2"), three(ActionEnum.add, "3"),
	four(ActionEnum.add, "4"), five(ActionEnum.add, "5"), sex(ActionEnum.add, "6"),
	seven(ActionEnum.add, "7"), eight(ActionEnum.add, "8"), nine(ActionEnum.add, "9"),
	zero(ActionEnum.add, "0"), del(ActionEnum.del, "del"),
	sure(ActionEnum.sure, "sure");

	public enum ActionEnum {
		/**
		 * cancel has no key constant in this enum.
		 */
		add, del, cancel, sure
	}

	private final ActionEnum type;
	private final String value;

	KeyboardEnum(ActionEnum type, String value) {
		this.type = type;
		this.value = value;
	}

	public ActionEnum getType() {
		return type;
	}

	public String getValue() {
		return value;
	}
}
