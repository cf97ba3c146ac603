/*
 * Runs the promotion search screen: a search box, a barcode-scan button and a cancel button above
 * an embedded FG_PreferentialSearchList in keyword mode. Each text change schedules, after a 300
 * ms delay, a forced keyword query on the embedded list. A scan result arrives as an
 * ET_PreferentialSearchSpecialLogic event and is written into the box, which starts a search
 * through the same text watcher.
 */
package com.android.medicine.activity.home.preferential;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.common.barcodescanner.FG_Scan;
import com.android.medicineCommon.eventtype.ET_SpecialLogic;
import com.android.uiUtils.AC_ContainFGBase;
import com.qw.android.R;

import java.util.UUID;

public class FG_PreferentialSearch extends FG_MedicineBase implements View.OnClickListener {
	private EditText editDrugSearch;
	private ImageView ivScanDrug;
	private TextView tvCancelSearch;

	/**
	 * Created in onCreateView and the target of every search typed or scanned.
	 */
	private FG_PreferentialSearchList fgPreferentialList;

	public static Intent createIntent(Context context) {
		return AC_ContainFGBase.createIntent(context, FG_PreferentialSearch.class.getName(), null);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.hideActionBar();
		this.setNeedEventBus(true);// 设置打开事件订阅
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);

		View view = inflater.inflate(R.layout.fg_prefential_search, container, false);
		editDrugSearch = (EditText) view.findViewById(R.id.edit_search);
		ivScanDrug = (ImageView) view.findViewById(R.id.scanner);
		tvCancelSearch = (TextView) view.findViewById(R.id.tv_cancel);
		ivScanDrug.setOnClickListener(this);
		tvCancelSearch.setOnClickListener(this);
		FragmentManager manager = getChildFragmentManager();
		FragmentTransaction transaction = manager.beginTransaction();
		fgPreferentialList = new FG_PreferentialSearchList();
		// Keyword mode keeps the embedded list from loading anything until text is entered.
		fgPreferentialList.setArguments(FG_PreferentialList.createBundle(FG_PreferentialList.SEARCHTAG_KEYWORDS));
		transaction.replace(R.id.rl_search_result, fgPreferentialList);
		// Allowing state loss lets the child fragment be attached even if the host's state was
		// already saved.
		transaction.commitAllowingStateLoss();
		editDrugSearch.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(final CharSequence s, int start, int before, int count) {
				// Each change schedules its own delayed query, and earlier ones are not cancelled,
				// so fast typing can send several requests.
				handler.postDelayed(new Runnable() {

					@Override
					public void run() {
						// Empty text is skipped, so clearing the box leaves the previous results
						// on screen.
						if (!TextUtils.isEmpty(s.toString())) {
							// forceLoad resets paging on every search, so each query starts at
							// page 1 even when the keyword is unchanged.
							fgPreferentialList.queryDrugs("", "", s.toString(), true);
						}
					}
				}, 300);
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});

		return view;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.scanner) {
			Bundle bundle = new Bundle();
			// The scanner is told which screen opened it through the "from" extra.
			bundle.putString("from", getClass().getName());
			Intent intent = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_Scan.class.getName(),
					getString(R.string.fg_scan_title), bundle);
			startActivity(intent);
		} else if (v.getId() == R.id.tv_cancel) {
			getActivity().finish();
		}
	}

	/*************************** 事件订阅 ************************************/
	public void onEventMainThread(ET_PreferentialSearchSpecialLogic et) {
		if (et.taskId == ET_PreferentialSearchSpecialLogic.TASKID_SCANNER_RESULT) {
			// Setting the text fires the text watcher, so a scanned barcode is searched like typed
			// text.
			editDrugSearch.setText(et.barcodeString);
		} else if (et.taskId == ET_PreferentialSearchSpecialLogic.TASKID_FINISH_SELF) {
			getActivity().finish();
		}

	}

	public static class ET_PreferentialSearchSpecialLogic extends ET_SpecialLogic {

		/******************* taskId **************************************/
		public static final int TASKID_SCANNER_RESULT = UUID.randomUUID().hashCode();
		public static final int TASKID_FINISH_SELF = UUID.randomUUID().hashCode();
		// 扫码数据
		public String barcodeString;

		/**
		 * A barcode result always gets the scanner-result task id. The int constructor is used for
		 * other ids, such as TASKID_FINISH_SELF.
		 */
		public ET_PreferentialSearchSpecialLogic(String barcodeString) {
			this.taskId = TASKID_SCANNER_RESULT;
			this.barcodeString = barcodeString;
		}

		public ET_PreferentialSearchSpecialLogic(int taskId) {
			this.taskId = taskId;
		}

	}

}
