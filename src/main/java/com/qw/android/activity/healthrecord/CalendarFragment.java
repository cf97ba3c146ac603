/*
 * Shows one month as a seven-column grid on a pager page, and loads the month's counts and a
 * drug's records. Each load uses a local cache when its expired flag is present and not "true",
 * and otherwise starts a background runnable. newInstance puts page, base URL and passport id into
 * the arguments. onAttach builds both caches, and onCreate reads the arguments and builds the
 * month's Calendar and adapter. onCreateView styles the grid and attaches that adapter, so
 * onCreate must run first. Cache hits reach the UI only as messages on the shared handler.
 */
package com.qw.android.activity.healthrecord;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.Toast;

import model.DrugRecord;
import model.MonthlyCount;
import cache.DrugRecordCache;
import cache.MedicalPicker;

import com.qw.android.R;
import com.qw.android.adapter.CalendarAdapter;
import com.qw.android.util.CalendarUtil;
import com.qw.android.util.DateUtil;
import com.qw.android.util.NetworkUtil;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class CalendarFragment extends Fragment {

	public static final String PAGE_KEY = "page";
	
	static final String MONTHLY_COUNT_PATH = "/record/getMonthlyCount";
	static final String DRUG_RECORD_DETAIL_PATH = "/record/getDrugRecordDetail";
	
	private Activity activity;
	MedicalPicker monthlyCache;
	DrugRecordCache drugCache;
	
	String baseUrl;
	String drugId;
	String passportId;
	/**
	 * Date key derived from the last date given to loadRecordsForDate; null until that first call.
	 */
	private String dateKey = null;
	
	private int page;
	private Calendar calendar;
	List<MonthlyCount> records;
	
	/**
	 * The handler is given this fragment, and both cache paths deliver their lists through it
	 * rather than touching views directly.
	 */
	Handler handler = new SaveResultHandler(this);
	CalendarAdapter adapter;
	View view;
	private GridView gridView;
	
	public int requestCode = 111;
	
	
	/**
	 * Raw flags last read from each cache: null means no entry, "true" means expired, and any
	 * other value counts as fresh.
	 */
	String monthlyStatus = null;
	String drugStatus = null;

	public void setPassportId(String passportId) {
		this.passportId = passportId;
	}
	
	/**
	 * The values go into the argument Bundle, which the framework keeps across fragment
	 * re-creation; onCreate reads them back under the same three keys.
	 */
	public static CalendarFragment newInstance(int page, String baseUrl, String passportId) {
		CalendarFragment fragment = new CalendarFragment();
		 
		Bundle args = new Bundle();
		args.putInt(PAGE_KEY, page);
		args.putString("baseUrl", baseUrl);
		args.putString("passportId", passportId);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The caches are built here so they exist before onCreate and before any load call from
		// the host activity.
		this.activity = getActivity();
		monthlyCache = new MedicalPicker(activity);
		drugCache = new DrugRecordCache(activity);
	}

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		page = getArguments().getInt(PAGE_KEY);
		baseUrl = getArguments().getString("baseUrl");
		passportId = getArguments().getString("passportId");
		
		// A failure is only printed and leaves calendar and adapter unset for onCreateView.
		try {
			calendar = CalendarUtil.calendarForPage(page);
			// The adapter gets whatever records holds at this moment, which on a fresh instance is
			// null.
			adapter = new CalendarAdapter(getActivity(), calendar, records);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		ViewGroup calendarView = (ViewGroup) inflater.inflate(
				R.layout.calendar_view, container, false);

		gridView = (GridView) calendarView.findViewById(R.id.calendarView);
		bindAdapter(gridView, adapter);

		// 绑定事件
		gridView.setOnItemClickListener(new CalendarItemClickListener(this));
		
		return calendarView;
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	private void bindAdapter(GridView calendarView, BaseAdapter adapter) {
		styleGrid(calendarView).setAdapter(adapter);
	}

	private GridView styleGrid(GridView calendarView) {
		// Seven columns, one per weekday.
		calendarView.setNumColumns(7);
		calendarView.setGravity(Gravity.CENTER_VERTICAL);

		// screen_size is a resource string that varies by device configuration: "1" gives 2 px
		// spacing, "3" gives 3 px, and any other value gives 5 px.
		if(getResources().getString(R.string.screen_size).equals("1")){
			calendarView.setVerticalSpacing(2);
			calendarView.setHorizontalSpacing(2);
		}else if(getResources().getString(R.string.screen_size).equals("3")){
			calendarView.setVerticalSpacing(3);
			calendarView.setHorizontalSpacing(3);
		}else{
			calendarView.setVerticalSpacing(5);
			calendarView.setHorizontalSpacing(5);
		}

		// Example: on a 1080 px wide display, 1080/7 = 154 and 154*7 = 1078, so the padding is
		// (1080 - 1078)/2 = 1 px.
		Display d = getActivity().getWindowManager().getDefaultDisplay();
		// 七列等宽后剩余的宽度，一半作为左边距
		int padding = (d.getWidth() - (d.getWidth() / 7) * 7) / 2;
		calendarView.setPadding(padding, 0, 0, 0);

		return calendarView;
	}

	/**
	 * Looks the date up in the monthly cache under HealthRecordActivity.mobile. A fresh entry is
	 * queued to the handler as message 600 with the cached counts. A null or "true" flag starts
	 * LoadMonthRunnable without the network check that loadDrugRecords makes.
	 */
	public void loadRecordsForDate(final Date date) {
		// 先从缓存获取数据，如果缓存过期或者没有数据，从网络获取
		dateKey = DateUtil.toDateKey(date);
		
		monthlyStatus = monthlyCache.getExpiredFlag(dateKey, HealthRecordActivity.mobile);
		if (monthlyStatus != null && !monthlyStatus.equals("true")) {
			// 未过期，从缓存获取数据直接更新UI

			List<MonthlyCount> records = monthlyCache.getMonthlyCounts(dateKey,HealthRecordActivity.mobile);
			
			Message message = new Message();
			message.what = 600;
			message.obj = records;
			handler.sendMessage(message);
			
		} else {
			// 开启线程从服务器获取记录
			new Thread(new LoadMonthRunnable(this, date)).start();
		}
	}

	/**
	 * The same cache-or-fetch pattern keyed by drug id, delivering message 620. Here the fetch
	 * thread starts only if checkNetwork passes, and drugCache is replaced with a new instance on
	 * every call.
	 */
	public void loadDrugRecords(String id){

		drugId = id;
		drugCache = new DrugRecordCache(activity);
		drugStatus = drugCache.getExpiredFlag(drugId,HealthRecordActivity.mobile);
		if (drugStatus != null && !drugStatus.equals("true")) {
			// 未过期，从缓存获取数据直接更新UI
			List<DrugRecord> records = drugCache.getDrugRecords(drugId,HealthRecordActivity.mobile);
			Message message = new Message();
			message.what = 620;
			message.obj = records;
			handler.sendMessage(message);
			
		} else {
			// 开启线程从服务器获取记录
			if (checkNetwork()) {
				new Thread(new LoadDrugRunnable(this, id)).start();
			}
		}
	}
	
	/**
	 * Returns false, with a toast, only when the utility reports no network. If the check itself
	 * throws, the exception is printed and true is returned, so the caller still fetches.
	 */
	protected boolean checkNetwork() {
		try {
			if (!NetworkUtil.isNetworkAvailable(activity)) {
				Toast.makeText(activity, "网络已中断！", Toast.LENGTH_SHORT).show();
				return false;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return true;
	}
	
}
