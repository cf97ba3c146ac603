/*
 * Manages a list of named people, labelled as checkers or as drug users depending on the
 * checkPeople intent extra, with server URLs for saving, fetching and deleting them. onCreate
 * wires the views, gives PeopleAdapter the people list and the shared handler, and starts
 * FetchPeopleRunnable on a background thread. The add button wraps a non-empty name and sends it
 * to the handler as message 36. A long press on a row stores selectedPosition and opens a
 * confirmation dialog that reports to that same handler.
 */
package com.qw.android.activity.healthrecord;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import model.CommonPeople;

import com.qw.android.R;
import com.qw.android.activity.home.BaseActivity;
import com.qw.android.adapter.PeopleAdapter;
import com.qw.android.util.DialogUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class CheckPeopleOrPatientActivity extends BaseActivity implements View.OnClickListener,AdapterView.OnItemLongClickListener{

	EditText nameEdit;
	private Button addButton;
	private Button backButton;
	private ListView nameList;
	PeopleAdapter peopleAdapter;
	Handler handler = new PeopleHandler(this);
	/**
	 * False unless the intent says otherwise; it picks the title, hint and toast text between the
	 * checker and drug-user wording.
	 */
	boolean checkPeople = false;
	private TextView titleView;
	private TextView hintView;
	/**
	 * Row index of the last long-pressed item, kept so the dialog's outcome can be applied to that
	 * row later.
	 */
	int selectedPosition;

	/**
	 * Built during field initialisation from BaseActivity's serverUrl, so each URL uses the value
	 * that serverUrl has when this activity is constructed.
	 */
	String saveUrl = serverUrl + "/record/saveRecordDoser";
	String fetchUrl = serverUrl + "/record/fetchRecordDoserList";
	String deleteUrl = serverUrl + "/record/deleteRecordDoser";

	/**
	 * Passed to PeopleAdapter in onCreate and also reachable by the runnables and handler through
	 * this activity.
	 */
	List<CommonPeople> people = new ArrayList<CommonPeople>();
	
	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_record_medical_people);

		checkPeople = getIntent().getBooleanExtra("checkPeople", false);
		
		addButton = (Button)findViewById(R.id.add_people);
		addButton.setOnClickListener(this);
		
		nameEdit = (EditText)findViewById(R.id.people_name_edittext);
		nameList = (ListView)findViewById(R.id.people_name_listview);
		nameList.setOnItemLongClickListener(this);
		peopleAdapter = new PeopleAdapter(this, people);
		peopleAdapter.setHandler(handler);
		nameList.setAdapter(peopleAdapter);

		titleView = (TextView) findViewById(R.id.people_name_title);
		hintView = (TextView) findViewById(R.id.people_name_hint_view);

		titleView.setText(checkPeople ? "检查人" : "用药人");
		hintView.setText(checkPeople ? "检查人" : "用药人");
		nameEdit.setHint(checkPeople ? "请输入检查人" : "请输入用药人");
		backButton = (Button)findViewById(R.id.add_people_name_back_btn);
		backButton.setOnClickListener(this);
		
		
		// Started only after the adapter and handler are wired, so nothing waits on the network
		// inside onCreate.
		new Thread(new FetchPeopleRunnable(this)).start();

	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		// Both branches hide the keyboard, using the name field's window token, before acting.
		InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		switch (v.getId()) {
		case R.id.add_people_name_back_btn:
			
			imm.hideSoftInputFromWindow(nameEdit.getWindowToken(), 0);
			
			CheckPeopleOrPatientActivity.this.finish();
			overrideTransition("out");
			break;
		case R.id.add_people:

			imm.hideSoftInputFromWindow(nameEdit.getWindowToken(), 0);

			// An empty string shows a toast. Any other text, spaces only included, is wrapped in a
			// CommonPeople and queued as message 36 instead of being saved here.
			String name = nameEdit.getText().toString();
			if(!name.equals("")){
				CommonPeople person = new CommonPeople();
				person.setName(name);
				Message message = new Message();
				message.what = 36;
				message.obj = person;
				handler.sendMessage(message);
			}else{
				Toast.makeText(this,checkPeople ? "检查人不能空" : "用药人不能空", Toast.LENGTH_SHORT).show();
			}
			break;
		default:
			break;
		}
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position,
			long id) {
		selectedPosition = position;
		DialogUtil.showConfirmDialog(this, "您确定要删除吗？", handler);
		// Returning false marks the long press as not consumed.
		return false;
	}
}
