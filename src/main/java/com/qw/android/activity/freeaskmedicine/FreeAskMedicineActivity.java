/*
 * Collects a free-text medicine question and its type, either what medicine to take or product
 * information, and checks the text is not blank and has at least five characters. It then opens
 * ChoosePharmacyActivity for a result with the type and text in a bundle. When that screen returns
 * its RESULT_CODE, this one finishes with result 999, closing the flow.
 */
package com.qw.android.activity.freeaskmedicine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qw.android.R;
import com.qw.android.activity.BaseActivity;

public class FreeAskMedicineActivity extends BaseActivity {

	private Button backBtn;
	private Button nextBtn;
	private Intent launchIntent;
	private LinearLayout whatMedicineLl, productInfoLl;
	private ImageView whatMedicineImg, productInfoImg;
	/**
	 * 1 is the what-medicine option and 2 the product-info option; sent to ChoosePharmacyActivity
	 * as "type".
	 */
	private int medicineType = 1;
	EditText contentEdit;
	CharSequence contentText;
	TextView inputNumText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_freeaskmedicine);
		this.requireLogin();
	}

	public void requireLogin() {
		whatMedicineImg = (ImageView) findViewById(R.id.what_medicine_img);
		whatMedicineLl = (LinearLayout) findViewById(R.id.what_medicine_Ll);
		whatMedicineLl.setOnClickListener(this);
		productInfoImg = (ImageView) findViewById(R.id.product_info_img);
		productInfoLl = (LinearLayout) findViewById(R.id.product_info_Ll);
		productInfoLl.setOnClickListener(this);
		backBtn = (Button) this.findViewById(R.id.backBtn);
		nextBtn = (Button) this.findViewById(R.id.nextbtn);
		contentEdit = (EditText) findViewById(R.id.infoTextEt);
		// The hint is passed through toFullWidth before display, here and when the type changes.
		contentEdit.setHint(toFullWidth(this.getResources().getString(R.string.free_ask_type1_hint)));
		inputNumText = (TextView) findViewById(R.id.inputNumTv);
		// The watcher receives the activity, which owns contentEdit and inputNumText.
		contentEdit.addTextChangedListener(new InputWatcher(this));
		backBtn.setOnClickListener(this);
		nextBtn.setOnClickListener(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == ChoosePharmacyActivity.RESULT_CODE) {
			this.setResult(999);
			this.finish();
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		Bundle b = null;
		switch (v.getId()) {
		case R.id.backBtn:
			this.finish();
			this.applyTransition("out");
			break;
		case R.id.nextbtn:
			if (!this.checkNetworkConnected()) {
				return;
			} else {
				// Blank is judged after trimming, the length before it: "  ab  " is not blank and
				// has length 6, so it passes both checks.
				if ("".equals(contentEdit.getText().toString().trim())) {
					this.showShortToast(this.getResources().getString(R.string.free_ask_null_content_hint));
				} else if (contentEdit.getText().toString().length() < 5) {
					this.showShortToast(this.getResources().getString(R.string.free_ask_more_content_hint));
				} else {
					b = new Bundle();
					b.putInt("type", medicineType);
					b.putString("content", contentEdit.getText().toString());
					this.startActivityForResultWithAnim(this, ChoosePharmacyActivity.class, false, "in", b);
				}
			}
			break;
		case R.id.what_medicine_Ll:
			// Switching type only updates the radio icons and the hint; text already typed stays.
			if (medicineType != 1) {
				medicineType = 1;
				whatMedicineImg.setBackgroundResource(R.drawable.radion_selected);
				productInfoImg.setBackgroundResource(R.drawable.radion_no_selected);
				contentEdit.setHint(toFullWidth(this.getResources().getString(R.string.free_ask_type1_hint)));
			}
			break;
		case R.id.product_info_Ll:
			if (medicineType != 2) {
				medicineType = 2;
				whatMedicineImg.setBackgroundResource(R.drawable.radion_no_selected);
				productInfoImg.setBackgroundResource(R.drawable.radion_selected);
				contentEdit.setHint(toFullWidth(this.getResources().getString(R.string.free_ask_type2_hint)));
			}
			break;
		default:
			break;
		}
	}
}
