/*
 * Callback with one method, told the list index of the chosen family member.
 */
package com.qw.android.util;

/**
 * 从家庭成员列表里选中一人（position 为列表下标）。
 */
public interface FamilySelectListener {
	void onFamilySelected(int position);
}
