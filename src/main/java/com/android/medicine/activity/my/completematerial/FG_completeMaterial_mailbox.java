/*
 * Edits the user's email address and mirrors every edit into the "completematerial" draft store
 * under "mailbox". afterView shows a picture chosen from the gender draft, then fills the field
 * from the draft, or else from the profile value, which is also copied into the draft. The watcher
 * is added after the field is filled, so the initial setText does not trigger a save.
 */
package com.android.medicine.activity.my.completematerial;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicineCommon.utils.Utils_SharedPreferences;
import com.qw.android.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fg_completematerial_mailbox)
public class FG_completeMaterial_mailbox extends FG_MedicineBase {
	public Utils_SharedPreferences usPreferences = null;
	@ViewById(R.id.et_mailbox)
	EditText et_mailbox;
	@ViewById(R.id.iv_mailboxgender)
	ImageView iv_mailboxgender;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Panning keeps the focused field visible when the keyboard opens, without resizing the
		// layout.
		getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
	}

	@AfterViews
	public void afterView() {

		usPreferences = new Utils_SharedPreferences(getActivity(), "completematerial");
		// 根据性别显示图片，默认为男
		if (usPreferences.getInt("sex", 0) == 1) {
			iv_mailboxgender.setImageResource(R.drawable.img_emailgirl);
		} else {
			iv_mailboxgender.setImageResource(R.drawable.img_emailboy);
		}

		String tempMailbox = usPreferences.getString("mailbox", "");
		String mailbox = sharedPreferences.getString("mailbox", "");
		if (!TextUtils.isEmpty(tempMailbox)) {
			et_mailbox.setText(tempMailbox);
		} else {
			// 未保存过 邮箱ui显示用户个人资料中的数据
			et_mailbox.setText(mailbox);
			// An empty profile value is copied as empty, so the next visit falls back to the
			// profile again.
			usPreferences.put("mailbox", mailbox);
		}

		et_mailbox.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			// Saves the trimmed text after every change, so the draft matches the field without
			// leading or trailing spaces.
			@Override
			public void afterTextChanged(Editable s) {
				// 把邮箱编辑的数据存入，完善资料的缓存文件
				usPreferences.put("mailbox", et_mailbox.getText().toString().trim());
			}
		});

	}
}
