/*
 * Builds a plain list of five entry labels as the whole screen and routes each tap, by position,
 * to a screen opened with the activity's "in" transition. Subclasses can swap the pharmacy entry's
 * screen by overriding pharmacyScreen().
 */
package com.qw.android.activity.smartmedicine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.qw.android.activity.BaseActivity;
import com.qw.android.activity.freeaskmedicine.FreeAskMedicineActivity;
import com.qw.android.activity.smartmedicine.querydrug.PharmacyListActivity;
import com.qw.android.barcodescanner.CaptureActivity;

/**
 * The first tab of the main screen: its entries open the nearby pharmacies, the ask-a-drug
 * questions, a free question to pharmacies, the official account's messages and the scanner.
 */
public class NewSmartMedicineActivity extends BaseActivity implements AdapterView.OnItemClickListener {
	/**
	 * The label order must match the case order in onItemClick; reordering the labels without
	 * changing the switch would open the wrong screens.
	 */
	static final String[] ENTRIES = { "附近药房", "问药", "免费问药", "全维药事", "扫一扫" };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ListView entries = new ListView(this);
		entries.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, ENTRIES));
		entries.setOnItemClickListener(this);
		setContentView(entries);
	}

	/** The pharmacies entry's screen. */
	protected Class<?> pharmacyScreen() {
		return PharmacyListActivity.class;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		switch (position) {
		case 0:
			startActivityWithAnim(this, pharmacyScreen(), false, "in");
			break;
		case 1:
			// The ask screen gets the tapped label under "name".
			Bundle module = new Bundle();
			module.putString("name", ENTRIES[1]);
			startActivityWithExtras(this, AskDrugActivity.class, false, "in", module);
			break;
		case 2:
			// This is the only entry started for a result, and it passes no extras.
			startActivityForResultWithAnim(this, FreeAskMedicineActivity.class, false, "in", null);
			break;
		case 3:
			startActivityWithAnim(this, OfficialChatActivity.class, false, "in");
			break;
		// Position 4, and any other position, lands here and opens the scanner tagged with "flg"
		// set to "MainPageActivity". The transition is applied by hand because startActivity is
		// called directly.
		default:
			Intent scan = new Intent(this, CaptureActivity.class);
			scan.putExtra("flg", "MainPageActivity");
			startActivity(scan);
			applyTransition("in");
			break;
		}
	}
}
