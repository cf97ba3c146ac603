/*
 * Adds nothing to FamilyPickerDialog; the constructor passes context, theme and listener straight
 * through.
 */
package com.qw.android.ui;

import android.content.Context;

import com.qw.android.util.FamilySelectListener;

/**
 * 药箱名称的选择框：从家庭成员里选一个名字，同 FamilyPickerDialog。
 */
public class NameInputDialog extends FamilyPickerDialog {

	public NameInputDialog(Context context, int theme, FamilySelectListener listener) {
		super(context, theme, listener);
	}
}
