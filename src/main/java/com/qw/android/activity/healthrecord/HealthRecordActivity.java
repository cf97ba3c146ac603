/*
 * Main record screen: a ViewPager of month calendars above a list of drug records. The pager has
 * 1000 pages and opens on page 500. showMonth stores a new current calendar in CalendarUtil,
 * replaces the pager adapter and returns to page 500. showRecords sorts incoming records and
 * switches between the list and the empty layouts. Tapping a record opens
 * HealthRecordInsertRecordActivity. A result code of 123 makes the visible month's fragment reload
 * and, when the network is up, starts ReloadRecordsRunnable.
 */
package com.qw.android.activity.healthrecord;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import model.DrugRecord;
import model.MonthlyCount;

import com.qw.android.R;
import com.qw.android.activity.home.BaseActivity;
import com.qw.android.adapter.RecordAdapter;
import com.qw.android.ui.YearMonthPickerDialog;
import com.qw.android.util.CalendarUtil;
import com.qw.android.util.DateUtil;
import com.qw.android.util.ExitApplication;
import com.qw.android.util.RecordDateComparator;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class HealthRecordActivity extends BaseActivity implements AdapterView.OnItemClickListener{

	private static final String MONTHLY_COUNT_URL = serverUrl + "/record/getMonthlyCount";
	static final String DRUG_RECORD_DETAIL_URL = serverUrl + "/record/getDrugRecordDetail";
	private static final String DRUG_RECORD_BY_ID_URL = serverUrl + "record/fetchDrugRecordDetailByID";
	
	CalendarPagerAdapter pagerAdapter;
	
	private LinearLayout recordListLayout;
	private LinearLayout noRecordLayout;
	private ListView recordList;
	private TextView emptyText;
	private List<DrugRecord> records = new ArrayList<DrugRecord>();
	private List<MonthlyCount> monthlyCounts;
	private RecordAdapter recordAdapter;
	private ExitApplication app;
	private RelativeLayout penLayout;
	private LinearLayout titleTimeLayout;
	String titleText;
	private Button todayBtn;
	TextView titleTime;
	private int currentPage;
	
	/**
	 * Date string for the chosen day: today at start, reset to today by showMonth, and passed to
	 * the insert screen as selected_date.
	 */
	String selectedDate;
	
	Handler handler = new HealthRecordHandler(this);
	private Button historyBtn;
	ViewPager viewPager;

	public void setCurrentPage(int currentPage) {
		this.currentPage = currentPage;
	}
	
	public String getSelectedDate() {
		return selectedDate;
	}

	public void setSelectedDate(String selectedDate) {
		this.selectedDate = selectedDate;
	}

	/**
	 * Keeps the given list and sorts it in place, so openRecordDetail's positions match what the
	 * adapter shows. An empty list only swaps to the no-record views and does not hand the empty
	 * list to the adapter.
	 */
	public void showRecords(List<DrugRecord> records) {
		this.records = records;
		if (records.size() == 0) {
			noRecordLayout.setVisibility(View.VISIBLE);
			emptyText.setVisibility(View.VISIBLE);
			recordList.setVisibility(View.GONE);
			recordListLayout.setVisibility(View.GONE);
		} else {
			// 根据记录时间排序
			RecordDateComparator comparator = new RecordDateComparator();
			Collections.sort(this.records, comparator);
			
			noRecordLayout.setVisibility(View.GONE);
			emptyText.setVisibility(View.GONE);
			recordList.setVisibility(View.VISIBLE);
			recordListLayout.setVisibility(View.VISIBLE);
			recordAdapter.setRecords(this.records);
			recordAdapter.notifyDataSetChanged();
			recordList.invalidate();
			recordList.setOnItemClickListener(this);
			recordList.postInvalidate();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only result code 123 triggers a reload. getFragment can return null when the pager has
		// not created that page or has already destroyed it, and then only the record reload runs.
		if (resultCode == 123) {
			
			// 重新加载本月记录信息
			int currentPage = viewPager.getCurrentItem();
			Calendar calendar = CalendarUtil.calendarForPage(currentPage);
			
			CalendarFragment fragment = pagerAdapter.getFragment(currentPage);
			if (fragment != null) {
				fragment.loadRecordsForDate(calendar.getTime());
			}

			if (checkNetwork()) {
				new Thread(new ReloadRecordsRunnable(this)).start();
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_record);

		// padding is one seventh of the screen width minus a margin chosen by screen_size, and the
		// pager height is six times it. Example: a 720 px wide screen with screen_size "3" gives
		// 720/7 - 18 = 102 - 18 = 84, so the pager is 504 px tall.
		Display d = getWindowManager().getDefaultDisplay();

		int padding = 0 ;
		if(getString(R.string.screen_size).equals("1")){
			System.out.println("1");
			padding = d.getWidth() / 7 - 12;
		}else if(getString(R.string.screen_size).equals("3")){
			System.out.println("3");
			padding = d.getWidth() / 7 - 18;
		}else{
			System.out.println("2");
			padding = d.getWidth() / 7 - 30;
		}
		
		// 无记录
		noRecordLayout = (LinearLayout) findViewById(R.id.no_record_textview_layout);
		recordListLayout = (LinearLayout) findViewById(R.id.record_listview_layout);

		
		app = (ExitApplication)getApplication();
		historyBtn = (Button) findViewById(R.id.health_record_history_btn);
		historyBtn.setOnClickListener(this);
		
		emptyText = (TextView) findViewById(R.id.no_record_textview);
		recordList = (ListView) findViewById(R.id.record_listview);
		recordAdapter = new RecordAdapter(this, records);
		recordList.setAdapter(recordAdapter);
		recordAdapter.setHandler(handler);
		recordList.setOnItemClickListener(this);
		
		this.selectedDate = DateUtil.toDateString(Calendar.getInstance().getTime());
		
		todayBtn = (Button) findViewById(R.id.health_record_today_btn);
		todayBtn.setOnClickListener(this);
		penLayout = (RelativeLayout) findViewById(R.id.pen_layout);
		penLayout.setOnClickListener(this);
		
		titleTimeLayout = (LinearLayout) findViewById(R.id.change_title_time_layout);
		titleTimeLayout.setOnClickListener(this);
		
		// Set before the adapter is attached and the pager moves to page 500, in the same order of
		// steps that showMonth uses.
		CalendarUtil.setCurrentCalendar(Calendar.getInstance());
		titleTime = (TextView) findViewById(R.id.change_title_time);
		viewPager = (ViewPager)findViewById(R.id.viewpager);
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) viewPager.getLayoutParams();
		params.height =  padding * 6;
		viewPager.setLayoutParams(params);
		
		
		pagerAdapter = new CalendarPagerAdapter(this.getSupportFragmentManager());
		
		viewPager.setAdapter(pagerAdapter);
		
		titleText = Calendar.getInstance().get(Calendar.YEAR) + "年"
				+ CalendarUtil.monthName(Calendar.getInstance().get(Calendar.MONTH) + 1)
				+ "月";
		titleTime.setText(titleText);
		viewPager.setCurrentItem(500);
		
		viewPager.setOnPageChangeListener(new PageChangeListener(this));
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Only when the application's status is 2: the pager returns to page 500, titleText is
		// rebuilt, and ResumeRunnable runs 10 ms later. The status is then set to -1 so later
		// resumes skip this block. Only the field is updated here, not the TextView.
		if(app.getStatus() == 2){
			viewPager.setCurrentItem(500);
			titleText = Calendar.getInstance().get(Calendar.YEAR) + "年"
					+ CalendarUtil.monthName(Calendar.getInstance().get(Calendar.MONTH) + 1)
					+ "月";
			handler.postDelayed(new ResumeRunnable(this), 10);
			app.setStatus(-1);
		}
		MobclickAgent.onResume(this);
		MobclickAgent.onEvent(this, "jilu");
	}
	
	public void onClick(View v){
		super.onClick(v);
		
		switch (v.getId()) {
		case R.id.change_title_time_layout:
			
			// The picker opens at the calendar stored in CalendarUtil. The themed constructor is
			// used only from Honeycomb on, where AlertDialog.THEME_HOLO_LIGHT exists.
			Calendar calendar = CalendarUtil.currentCalendar();
			YearMonthPickerDialog yearMonthPickerDialog = null;
			if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
				yearMonthPickerDialog = new YearMonthPickerDialog(this, AlertDialog.THEME_HOLO_LIGHT, new DatePickerListener(), calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH));
			} else {
				yearMonthPickerDialog = new YearMonthPickerDialog(this, new DatePickerListener(), calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH));
			}
			yearMonthPickerDialog.show();
			break;
		case R.id.health_record_today_btn:
			// Year 0 tells showMonth to keep today's date.
			showMonth(0, 0);
			
			break;
		case R.id.health_record_history_btn:
			if (checkNetwork()) {
				MobclickAgent.onEvent(this, "J-lishi");
				launchActivity(this, HealthRecordHistoryActivity.class, false, "in");
			}
			break;
		case R.id.pen_layout:
			MobclickAgent.onEvent(this, "J-jiyibi");
			Bundle bundle = new Bundle();
			bundle.putString("selected_date", this.selectedDate);
			launchActivityForResult(this, HealthRecordInsertRecordActivity.class, false, "in", bundle);
			break;
		}
	}

	/**
	 * Passes the picked year and zero-based month to showMonth and ignores the day.
	 */
	class DatePickerListener implements DatePickerDialog.OnDateSetListener {

		@Override
		public void onDateSet(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
			System.out.println("year is " + year + ", monthOfYear is " + monthOfYear);
			
			HealthRecordActivity.this.showMonth(year, monthOfYear);
		}
	}

	/**
	 * A nonzero year moves to the first day of that month, with month zero-based as in
	 * Calendar.MONTH; year 0 keeps today. A new pager adapter is needed because existing fragments
	 * built their Calendar once in onCreate. selectedDate goes back to today whatever month is
	 * shown.
	 */
	public void showMonth(int year, int month) {
		Calendar calendar = Calendar.getInstance();
		if (year != 0) {
			calendar.set(Calendar.YEAR, year);
			calendar.set(Calendar.MONTH, month);
			calendar.set(Calendar.DAY_OF_MONTH, 1);

		}
		System.out.println("calendar time is " + calendar.getTime());
		
		CalendarUtil.setCurrentCalendar(calendar);
		
		pagerAdapter = new CalendarPagerAdapter(this.getSupportFragmentManager());
		viewPager.setAdapter(pagerAdapter);
		viewPager.setCurrentItem(500);
		
		titleTime.setText(calendar.get(Calendar.YEAR) + "年" + CalendarUtil.monthName(calendar.get(Calendar.MONTH) + 1) + "月");
		
		selectedDate = DateUtil.toDateString(Calendar.getInstance().getTime());
		// JumpToDateRunnable is posted 10 ms later through the handler, after the new adapter is
		// attached and at page 500.
		handler.postDelayed(new JumpToDateRunnable(this), 10);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		openRecordDetail(position);
	}
	
	/**
	 * position indexes the records field in the sorted order showRecords left it in. The record
	 * travels as a Serializable extra under request code 200.
	 */
	private void openRecordDetail(int position){
		DrugRecord record = records.get(position);
		Intent intent = new Intent();
		intent.setClass(this,HealthRecordInsertRecordActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("record",record);
		intent.putExtras(bundle);
		startActivityForResult(intent, 200);
		overrideTransition("in");
	}

	/**
	 * Maps each page index to the fragment that getItem created, so the activity can reach the
	 * visible month. destroyItem removes the entry, so getFragment returns null for pages the
	 * pager no longer holds.
	 */
	class CalendarPagerAdapter extends FragmentStatePagerAdapter {

		private HashMap<Integer, CalendarFragment> fragments = new HashMap<Integer, CalendarFragment>();

		public CalendarPagerAdapter(FragmentManager fm) {
			super(fm);
			fragments.clear();
		}

		public CalendarFragment getFragment(int index) {
			return fragments.get(index);
		}

		@Override
		public Fragment getItem(int index) {
			CalendarFragment fragment = CalendarFragment.newInstance(index, serverUrl, passportId);
			fragments.put(index, fragment);
			return fragment;
		}

		@Override
		public int getCount() {
			// 1000 pages with the start at 500 allow about 500 swipes in each direction.
			return 1000;
		}
		
		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			super.destroyItem(container, position, object);
			fragments.remove(position);
		}
		
	}
	
}
