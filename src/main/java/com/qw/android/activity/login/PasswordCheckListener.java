/*
 * Shows or masks two password fields together when the check box changes. Subclasses pass in their
 * own pair of fields.
 */
package com.qw.android.activity.login;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.CompoundButton;
import android.widget.EditText;

/** "显示密码" shows or hides both password fields, keeping the cursor at the end. */
public class PasswordCheckListener implements CompoundButton.OnCheckedChangeListener {
	private final EditText password;
	private final EditText reenter;

	public PasswordCheckListener(UpgradeRegisterActivity activity) {
		this(activity.newPasswordInput, activity.reenterPasswordInput);
	}

	/**
	 * This package-private constructor is used by the subclasses, which pass the fields of other
	 * screens.
	 */
	PasswordCheckListener(EditText password, EditText reenter) {
		this.password = password;
		this.reenter = reenter;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		for (EditText field : new EditText[] { password, reenter }) {
			// HideReturnsTransformationMethod shows plain text, and PasswordTransformationMethod
			// masks it.
			field.setTransformationMethod(isChecked ? HideReturnsTransformationMethod.getInstance()
					: PasswordTransformationMethod.getInstance());
			// Changing the transformation can reset the cursor, so it is moved back to the end of
			// the text.
			field.setSelection(field.getText().length());
		}
	}
}
