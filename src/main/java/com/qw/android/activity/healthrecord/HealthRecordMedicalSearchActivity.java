/*
 * Lets the user search drugs by name and returns a name to the calling screen under result code
 * 20, together with the medical_name_tag it was opened with. Each text change resets paging,
 * clears the current results and starts a search thread for page 1 with 20 items. The list's
 * footer and scroll listener are wired to further listeners built on this activity. A pick made in
 * a child screen comes back as code 21 and is passed on as code 20, while the complete button
 * returns the typed text itself.
 */
package com.qw.android.activity.healthrecord;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.qw.android.R;
import com.qw.android.activity.home.BaseActivity;
import com.qw.android.adapter.MedicalSearchAdapter;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import config.ApiConfig;
import bo.Drug;

public class HealthRecordMedicalSearchActivity extends BaseActivity implements TextWatcher,View.OnClickListener{

	private Button backButton;
	private Button completeButton;
	private EditText searchInput;
	/**
	 * Read from the intent and written back unchanged into every result intent.
	 */
	private int medicalNameTag;
	
	MedicalSearchAdapter medicalSearchAdapter;
	
	ListView resultList;
	
	/**
	 * One-based page counter; onTextChanged resets it to 1 for each new query.
	 */
	int pageIndex = 1;
	
	/**
	 * The list given to medicalSearchAdapter; it is cleared on every text change.
	 */
	List<Drug> medicalNames = new ArrayList<Drug>();
	
	String keywordsUrl = serverUrl + "/drug/getSearchKeywords";
	
	Handler handler = new ConnectivityReceiver(this);
	
	private String titleName;
	private TextView titleText;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_record_medical_search);
		// getExtras() must not be null here, since both reads call it directly. A missing tag
		// reads as 0 and a missing title as null.
		medicalNameTag = getIntent().getExtras().getInt("medical_name_tag");
		titleName = getIntent().getExtras().getString("titleName");
		
		createProgressDialog();
		
		initViews();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// 友盟统计
		MobclickAgent.onResume(this);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// 友盟统计
		MobclickAgent.onPause(this);
	}
	
	public void createProgressDialog(){
	}
	//加载药品
	public void searchMedicalNames(String keyword,  int pageIndex, int pageSize) {
		ContactSyncThread thread = new ContactSyncThread(this, keyword, pageIndex, pageSize);
		new Thread(thread).start(); 
	}
	
	public void initViews() {
		
		titleText = (TextView)findViewById(R.id.search_more_title);
		// A null title leaves the text the layout already gives.
		if(titleName !=null){
			titleText.setText(titleName);
		}
		backButton = (Button) findViewById(R.id.search_medical_name_back_btn);
		completeButton = (Button) findViewById(R.id.search_medical_name_complete_btn);
		backButton.setOnClickListener(this);
		completeButton.setOnClickListener(this);
		
		searchInput = (EditText) findViewById(R.id.search_medical_name);
		resultList = (ListView) findViewById(R.id.search_medical_name_listview);
		resultList.setOnScrollListener(new MessageSyncThread(this));
		searchInput.addTextChangedListener(this);
		
		medicalSearchAdapter  = new MedicalSearchAdapter(this, medicalNames);
		
		medicalSearchAdapter.setHandler(handler);
		
		// The footer is added before setAdapter, which ListView requires on older Android
		// versions.
		View footer = getLayoutInflater().inflate(R.layout.medical_search_more, null);
		footer.setOnClickListener(new MoreClickListener(this));
		
		resultList.addFooterView(footer);
		
		resultList.setAdapter(medicalSearchAdapter);
		resultList.setOnItemClickListener(new ResultItemClickListener(this));
		
	}
	

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only code 21 from the child is handled: its data gets the tag and is passed on as code
		// 20. Any other code leaves this screen open.
		if(resultCode == 21) {
			data.putExtra("medical_name_tag", medicalNameTag);
	        setResult(20,data);
            finish();
            overrideTransition("out");
		}
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()) {
		    case R.id.search_medical_name_back_btn:
		    	// The keyboard is hidden using the input's window token before finishing, so it
		    	// does not stay on screen after the activity closes.
		    	InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
	        	imm.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
			    HealthRecordMedicalSearchActivity.this.finish();
			    overrideTransition("out");
			    break;
		    case R.id.search_medical_name_complete_btn:
		    	InputMethodManager imm1 = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
	        	imm1.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
	        	System.out.println("forwardTag is " + medicalNameTag);
	        	// The trimmed typed text is returned as the name, even when empty, without
	        	// choosing a row from the list.
	        	String medical_name = searchInput.getText().toString().trim();
	        	Intent intent = new Intent(); 
		        intent.putExtra("medical_name_tag", medicalNameTag);
	 	        intent.putExtra("medical_name", medical_name);
	 	        setResult(20,intent);
                finish();
                overrideTransition("out");
		        break;
		}
	}
	
	/**
	 * Latest trimmed query text, replaced on every text change.
	 */
	String keyword;  //输入的文字
	
	@Override
	public void afterTextChanged(Editable s) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// The shared paging counters in ApiConfig are zeroed along with pageIndex, so a new query
		// starts from its first page.
		ApiConfig.pageNo = 0;
		ApiConfig.pageOffset = 0;
		pageIndex = 1;
		
		// Old rows are cleared and the adapter notified before the new search starts, so stale
		// results disappear at once.
		medicalNames.clear();
		medicalSearchAdapter.notifyDataSetChanged();
		keyword = s.toString().trim();
		searchMedicalNames(keyword, pageIndex, 20);
	}
}
