/*
 * Edits the nickname and keeps it in the "completematerial" draft store under "nickName". The
 * field shows the draft if it is non-empty, otherwise the profile nickname, which is also copied
 * into the draft.
 */
package com.android.medicine.activity.my.completematerial;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicineCommon.utils.Utils_SharedPreferences;
import com.qw.android.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fg_completematerial_nickname)
public class FG_completeMaterial_nickName extends FG_MedicineBase {
	public Utils_SharedPreferences usPreferences = null;
	@ViewById(R.id.et_nickname)
	EditText et_nickname;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@AfterViews
	public void afterView() {

		usPreferences = new Utils_SharedPreferences(getActivity(), "completematerial");
		String nickName = sharedPreferences.getString("nickName", "");
		String tempNickName = usPreferences.getString("nickName", "");
		if (!TextUtils.isEmpty(tempNickName)) {
			et_nickname.setText(tempNickName);
		} else {
			// 未保存过昵称 ui显示用户个人资料中的数据
			et_nickname.setText(nickName);
			// An empty profile nickname stays empty in the draft, so the next visit checks the
			// profile again.
			usPreferences.put("nickName", nickName);
		}

		et_nickname.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			// Registered after setText, so loading the initial value is not saved again; each
			// later edit writes the trimmed text.
			@Override
			public void afterTextChanged(Editable s) {
				// 把昵称编辑的数据存入，完善资料的缓存文件
				usPreferences.put("nickName", et_nickname.getText().toString().trim());
			}
		});

	}
}
