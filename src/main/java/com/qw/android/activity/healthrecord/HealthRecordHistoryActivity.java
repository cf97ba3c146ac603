/*
 * Shows one person's medication records between a start and an end date, with the end date set to
 * today and the start to seven days earlier. onCreate either posts the doser passed in the intent
 * to handler as message 32 inside a one-item list, or starts a SubmitKeyListener thread when no
 * doser was passed. The date rows open date pickers whose DateSetListener keeps the start no later
 * than the end before calling loadRecords. selectDoser loads the same way for the doser picked
 * from the pager. loadRecords runs a RecordLoadTask on a new thread only when checkNetwork()
 * passes, and recordGroups is the list the history adapter is built on.
 */
package com.qw.android.activity.healthrecord;

import android.app.DatePickerDialog;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.qw.android.R;
import com.qw.android.activity.home.BaseActivity;
import com.qw.android.adapter.HistoryDoserPagerAdapter;
import com.qw.android.adapter.RecordHistoryAdapter;
import com.qw.android.util.CalendarUtil;
import com.qw.android.util.DateUtil;
import com.qw.android.util.DialogUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;

import model.CommonPeople;
import model.DrugRecord;

public class HealthRecordHistoryActivity extends BaseActivity implements ViewPager.OnPageChangeListener{
	
	/**
	 * Static, so serverUrl is read once when the class is first loaded, not for each activity
	 * instance.
	 */
	static final String doserListUrl =  serverUrl + "/record/fetchRecordDoserList";
	
	RecordHistoryAdapter historyAdapter;
	
	private Button backButton;
	
	ViewPager doserPager;
	ListView recordList;
	
	private RelativeLayout startDateLayout;
	private RelativeLayout endDateLayout;
	
	private LinearLayout doserLayout;  //选择用药人
	
	private TextView doserNameText;  //用药人姓名
	
	HistoryDoserPagerAdapter pagerAdapter;

	TextView startDateText;
	TextView endDateText;
	
	LinearLayout noDataLayout;
	
	List<DrugRecord> dayRecords = new ArrayList<DrugRecord>();
	/**
	 * Must hold the selectable dosers before the doser row is tapped, because onClick walks it to
	 * build the dialog's names.
	 */
	List<CommonPeople> doserList;
	
	/**
	 * Stays null when the intent carries no doser, which sends onCreate down the thread path
	 * instead of posting message 32.
	 */
	CommonPeople selectedDoser = null;
	
	/**
	 * LinkedHashMap keeps its keys in insertion order, so iteration follows the order in which the
	 * date groups were added.
	 */
	LinkedHashMap<String, List<DrugRecord>> recordsByDate 
		= new LinkedHashMap<String, List<DrugRecord>>();
	/**
	 * The list handed to historyAdapter; the list view shows whatever groups it holds.
	 */
	List<List<DrugRecord>> recordGroups = new ArrayList<List<DrugRecord>>();
	
	/**
	 * Built with this activity, then given both to historyAdapter and to the message posted at the
	 * end of onCreate.
	 */
	Handler handler = new FetchKeyListener(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_record_history);

		try {
			// getExtras() is null when the intent has no extras; the resulting exception is
			// caught, selectedDoser stays null and the thread path below runs.
			Bundle bundle = getIntent().getExtras();
			selectedDoser = (CommonPeople) bundle.getSerializable("commonPeople");
		}catch(Exception e) {
			e.printStackTrace();
		}
		
		Calendar now = Calendar.getInstance();
		
		int year1  = now.get(Calendar.YEAR); 
		// Calendar.MONTH is zero-based, so 1 is added; for March, 2 becomes 3.
		int month1 = now.get(Calendar.MONTH) + 1; 
		int day    = now.get(Calendar.DAY_OF_MONTH);
		
		String yearMonthStr = 
				new StringBuilder()
					.append(year1).append(getResources().getString(R.string.year_flag))
					.append(month1).append(getResources().getString(R.string.month_flag))
					.toString();
		
		noDataLayout = (LinearLayout) findViewById(R.id.no_data_layout);
		
		startDateLayout = (RelativeLayout) findViewById(R.id.start_date_layout);
		endDateLayout = (RelativeLayout) findViewById(R.id.end_date_layout);
		
		// Taps on both date rows, the back button and the doser row all go to onClick below.
		startDateLayout.setOnClickListener(this);
		endDateLayout.setOnClickListener(this);
		
		startDateText = (TextView)findViewById(R.id.start_date_text);
		endDateText = (TextView) findViewById(R.id.end_date_text);

		doserNameText = (TextView) findViewById(R.id.doser_name);
		
		backButton = (Button) findViewById(R.id.history_record_back_btn);
		
		doserPager = (ViewPager) findViewById(R.id.history_pagerview);
		recordList = (ListView) findViewById(R.id.history_listview);
		historyAdapter = new RecordHistoryAdapter(this, recordGroups);
		historyAdapter.setHandler(handler);
		recordList.setAdapter(historyAdapter);
		
		backButton.setOnClickListener(this);
		
		doserLayout = (LinearLayout) findViewById(R.id.doser_layout);
		doserLayout.setOnClickListener(this);
		
		//get one week record as default
		long now_time = now.getTimeInMillis() - 7 * 24 * 60 * 60 * 1000; 
		// 7 × 86,400,000 = 604,800,000 ms fits in an int and moves the same calendar back one
		// week. The fields are read again because year and month can change too: from day 3, the
		// start lands late in the previous month.
		now.setTimeInMillis(now_time);
		int year2  = now.get(Calendar.YEAR); 
		int month2 = now.get(Calendar.MONTH) + 1; 
		int day2    = now.get(Calendar.DAY_OF_MONTH);

		// Both texts use year, year_flag, month, month_flag, day, day_flag in that order.
		// DateUtil.parseDate reads them back later, so both must keep this layout.
		startDateText.setText(
			new StringBuilder()
				.append(year2).append(getResources().getString(R.string.year_flag))
				.append(month2).append(getResources().getString(R.string.month_flag))
				.append(day2).append(getResources().getString(R.string.day_flag))
				.toString());
		
		endDateText.setText(
			new StringBuilder()
				.append(yearMonthStr).append(day)
				.append(getResources().getString(R.string.day_flag))
				.toString());
		
		// Without a passed doser the work goes to a background thread; with one, the message
		// reaches the handler directly from this thread.
		if(selectedDoser == null) {
			Thread thread = new Thread(new SubmitKeyListener(this));
			thread.start();
		}else {
			// hand the passed-in doser to the handler as a one-item list
		    ArrayList<CommonPeople> tmpList = new ArrayList<CommonPeople>();
		    tmpList.add(selectedDoser);
			Message msg = new Message();
			msg.what = 32;
			msg.obj = tmpList;
			handler.sendMessage(msg);
		}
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
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		
		switch(v.getId()) {
		
			case R.id.doser_layout:
				// Names are added in doserList order, so an index picked in the dialog matches
				// doserList. If doserList is null, the exception is caught and no dialog appears.
				List<String> nameArray = new ArrayList<String>();
				try {
					for(CommonPeople doser : doserList) {
						nameArray.add(doser.getName());
					}
				    DialogUtil.showItemsDialog(HealthRecordHistoryActivity.this, 
				    		  	   nameArray.toArray(new String[doserList.size()]), 
				    		  	   new DoserPickListener(this));
				}catch(Exception e) {
					e.printStackTrace();
				}
				break;
				
			case R.id.history_record_back_btn:
				this.finish();
				overrideTransition("out");
				break;
				
			case R.id.start_date_layout:
					// The shown text is parsed back into a Date so the picker opens on the current
					// start date; its zero-based month needs no adjustment for DatePickerDialog.
					Date startDate = DateUtil.parseDate(startDateText.getText().toString());
					Calendar startCalendar = CalendarUtil.getCalendar();
					startCalendar.setTime(startDate);
					
					DatePickerDialog dialog1 = null;
					// The constructor that takes a theme, and THEME_HOLO_LIGHT, exist only from
					// Honeycomb (API 11), so older devices use the constructor without a theme.
					if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
						dialog1 = new DatePickerDialog(HealthRecordHistoryActivity.this,
							    		  	 DatePickerDialog.THEME_HOLO_LIGHT,
								    		 new DateSetListener(true),
								         	 startCalendar.get(Calendar.YEAR),
								         	 startCalendar.get(Calendar.MONTH) ,
								         	 startCalendar.get(Calendar.DAY_OF_MONTH));
					}else  {
							  dialog1 = new DatePickerDialog(HealthRecordHistoryActivity.this,
									  	 new DateSetListener(true),
							         	 startCalendar.get(Calendar.YEAR),
					                	 startCalendar.get(Calendar.MONTH) ,	
							         	 startCalendar.get(Calendar.DAY_OF_MONTH));
					}
					
			 	    
			 	    dialog1.show();
					break;
					
			case R.id.end_date_layout:
					// Same steps as the start branch, but DateSetListener(false) makes the picked
					// date replace the end date.
					Date endDate = DateUtil.parseDate(endDateText.getText().toString());
					Calendar endCalendar = CalendarUtil.getCalendar();
					endCalendar.setTime(endDate);
					
	         	    DatePickerDialog dialog2 = null;
					if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
						 dialog2 = new DatePickerDialog(HealthRecordHistoryActivity.this,
								 					  DatePickerDialog.THEME_HOLO_LIGHT,
								 					  new DateSetListener(false),
								                      endCalendar.get(Calendar.YEAR),
							                          endCalendar.get(Calendar.MONTH) ,
								                      endCalendar.get(Calendar.DAY_OF_MONTH));
						
					}else {
					    dialog2 = new DatePickerDialog(HealthRecordHistoryActivity.this,
					                                   new DateSetListener(false),
					                                   endCalendar.get(Calendar.YEAR),
						                               endCalendar.get(Calendar.MONTH) ,
							                           endCalendar.get(Calendar.DAY_OF_MONTH));
					}
			 	    
			 	    dialog2.show();
				break;
				
		default:
			break;

		}
	}
	
	/**
	 * Turns a picked date into the same text layout used in onCreate and applies it only while the
	 * range stays ordered; equal start and end dates are accepted.
	 */
	class DateSetListener implements DatePickerDialog.OnDateSetListener {

		private boolean isStartDate;

		public DateSetListener(boolean isStartDate) {
			this.isStartDate = isStartDate;
		}

		@Override
		public void onDateSet(DatePicker view, int year, int month, int day) {
			// DatePicker months are zero-based, so month + 1 is written, matching the +1 in
			// onCreate.
			String str = new StringBuilder()
			.append(year).append(getResources().getString(R.string.year_flag))
			.append(month + 1).append(getResources().getString(R.string.month_flag))
			.append(day).append(getResources().getString(R.string.day_flag))
			.toString();
			if(isStartDate){
				Date startDate = DateUtil.parseDate(str);
				Date endDate = DateUtil.parseDate(endDateText.getText().toString());
				// On success the text changes first and loadRecords follows. A rejected date
				// leaves the text as it was and only shows a toast.
				if(startDate.getTime()<=endDate.getTime()){  //开始日期不能大于结束日期
					startDateText.setText(str);
					loadRecords();
				}else{
					Toast.makeText(HealthRecordHistoryActivity.this, "开始时间大于结束时间！", Toast.LENGTH_SHORT).show();
				}
			}else{
				Date endDate = DateUtil.parseDate(str);
				Date startDate = DateUtil.parseDate(startDateText.getText().toString());
				if(endDate.getTime()>=startDate.getTime()){   //结束日期不能小于开始日期
					endDateText.setText(str);
					loadRecords();
				}else{
					Toast.makeText(HealthRecordHistoryActivity.this, "结束时间小于开始时间！", Toast.LENGTH_SHORT).show();
				}
			}
		}

	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	/**
	 * Called by the pager with the new page index, which is passed straight to selectDoser.
	 */
	@Override
	public void onPageSelected(int selectedIndex) {
		selectDoser(selectedIndex);
	}
	
	/**
	 * Takes the doser at selectedIndex from the pager adapter's list, so the index must be in
	 * range. A doser with a null or empty id shows the no-data layout instead of loading, and a
	 * null or empty list shows the no_history_msg dialog.
	 */
	void selectDoser(int selectedIndex) {
		if(pagerAdapter.getDosers()!=null && 
				           pagerAdapter.getDosers().size()>0) {
		    selectedDoser = pagerAdapter.getDosers().get(selectedIndex);
		    doserNameText.setText(selectedDoser.getName());
		    
		    if(selectedDoser.getId() == null || selectedDoser.getId().equals(""))
		    {
		    	if(recordList.getVisibility() == View.VISIBLE) 
		    		recordList.setVisibility(View.GONE);
		        if(noDataLayout.getVisibility() == View.GONE)
		    	    noDataLayout.setVisibility(View.VISIBLE);
		    }else {
		    	loadRecords();
		    }
		}else {
			DialogUtil.createBuilder(HealthRecordHistoryActivity.this).setMessage(
			        R.string.no_history_msg).setPositiveButton(
			        R.string.ok, new NoHistoryOkListener(this)).create()
							.show();
		}
	}
	
	/**
	 * When checkNetwork() returns false nothing is started here, and recordList keeps its current
	 * content.
	 */
	private void loadRecords() {
		if(checkNetwork()) {
			Thread thread = new Thread(new RecordLoadTask(this));
			thread.start();
		}
	}
}
