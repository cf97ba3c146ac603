/*
 * Saves the pharmacies passed in the "selected_pharmacies" extra under secondaryPassportId, then
 * shows a pull-to-refresh list of chat sessions. The back button and the back key both end the
 * screen the same way, returning RESULT_CODE to the caller.
 */
package com.qw.android.activity.freeaskmedicine;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import model.ChatSession;
import model.Pharmacy;

import dao.AttentionDataManager;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.qw.android.R;
import com.qw.android.activity.BaseActivity;
import com.qw.android.adapter.DrugListAdapter;
import com.android.medicine.widget.MyListView;

import java.util.ArrayList;
import java.util.LinkedList;

public class MyPharmacyActivity extends BaseActivity {

	private PullToRefreshScrollView refreshScrollView;
	private LinkedList<ChatSession> drugItems = new LinkedList<ChatSession>();
	private DrugListAdapter drugAdapter;
	private MyListView drugListView;
	private Button backBtn;
	private int itemCount;
	private Intent launchIntent;
	private String searchContent;
	public static int RESULT_CODE = 222;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_pharmacy);
		launchIntent = this.getIntent();
		// The launching intent must carry extras, or this throws before anything is saved.
		searchContent = launchIntent.getExtras().getString("content");
		ArrayList<Pharmacy> selectedPharmacies;
		// The cast is unchecked; a failure while reading the extra is logged, leaves the list
		// null, and skips the save.
		try {
			selectedPharmacies = (ArrayList<Pharmacy>) launchIntent.getSerializableExtra("selected_pharmacies");
		} catch (Exception e1) {
			e1.printStackTrace();
			selectedPharmacies = null;
		}
		if ((selectedPharmacies != null)) {
			new AttentionDataManager(this, this.secondaryPassportId).savePharmacies(selectedPharmacies);
		}
		requireLogin();
	}

	protected void requireLogin() {
		refreshScrollView = (PullToRefreshScrollView) findViewById(R.id.refresh_scroll_view);
		// Only pulling from the top triggers refresh.
		refreshScrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		drugListView = (MyListView) findViewById(R.id.smart_drug_list_view);
		// Adds itemCount sessions numbered from 5: i = 0 gives id and name "5".
		for (int i = 0; i < itemCount; i++) {
			ChatSession drugItem = new ChatSession("" + (i + 5),"1411887687000", "", "" + (i + 5), "", 0);
			drugItems.add(drugItem);
		}
		drugAdapter = new DrugListAdapter(this, drugItems);
		drugListView.setAdapter(drugAdapter);
		backBtn = (Button) this.findViewById(R.id.backBtn);
		backBtn.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.backBtn:
			bindAppService();
			break;
		default:
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean returnValue;
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
			bindAppService();
			returnValue = true;
		} else {
			returnValue = super.onKeyDown(keyCode, event);
		}
		return returnValue;
	}

	/**
	 * Sets result 222 and finishes with no exit transition.
	 */
	protected void bindAppService() {
		this.setResult(MyPharmacyActivity.RESULT_CODE);
		this.finish();
	}

}
