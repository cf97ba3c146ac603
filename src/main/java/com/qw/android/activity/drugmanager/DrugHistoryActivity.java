/*
 * Shows the dose history of one drug, which is passed in under the intent extra "drug", one month
 * at a time. The user moves back or forward a month with the arrows, and moving forward stops at
 * the current month. Each month change writes the date label, updates the arrow state, shows a
 * progress dialog, and then loads on a background thread that receives the chosen date. The
 * adapter shows one list row per group of records. The first record of a group fills the row, and
 * each later record is added as a sub-row with its own expandable remark.
 */
package com.qw.android.activity.drugmanager;

import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qw.android.R;
import com.qw.android.activity.home.BaseActivity;
import com.qw.android.util.DateUtil;
import com.qw.android.util.DialogUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;

import bo.DrugInfo;
import model.DrugRecord;

public class DrugHistoryActivity extends BaseActivity {
	ListView historyListView;
	DrugRecordAdapter adapter;
	DrugInfo drug;
	LinearLayout noDataLayout; //没有数据的布局
	LinearLayout listParent;
	private RelativeLayout leftSelectLayout;
	private RelativeLayout rightSelectLayout;
	private ImageButton leftArrowBtn;
	private ImageButton rightArrowBtn;
	private boolean canGoForward; //是否可以向未来跳转
	private TextView selectedDateText;
	private TextView drugNameText;
	private Button backButton;
	/**
	 * A bare path with no serverUrl prefix, unlike the endpoint fields in the other activities.
	 */
	String recordUrl = "/dbox/fetchDBoxProductRecord";
	List<DrugRecord> records = new ArrayList<DrugRecord>();
	List<List<DrugRecord>> recordGroups = new ArrayList<List<DrugRecord>>();
	/**
	 * LinkedHashMap keeps keys in the order they were inserted, so iterating it returns dates in
	 * the order they were added.
	 */
	LinkedHashMap<String, List<DrugRecord>> recordsByDate = new LinkedHashMap<String, List<DrugRecord>>();
	int page = 1;
	Handler handler = new DrugRecordHandler(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_drug_record_history);
		// The intent must carry extras holding a DrugInfo under "drug". Without them this line
		// throws.
		drug = (DrugInfo) getIntent().getExtras().getSerializable("drug");
		leftSelectLayout = (RelativeLayout) findViewById(R.id.left_select_layout);
		rightSelectLayout = (RelativeLayout) findViewById(R.id.right_select_layout);
		leftArrowBtn = (ImageButton) findViewById(R.id.left_arrow_img);
		rightArrowBtn = (ImageButton) findViewById(R.id.right_arrow_img);
		leftArrowBtn.setOnClickListener(this);
		rightArrowBtn.setOnClickListener(this);
		leftSelectLayout.setOnClickListener(this);
		rightSelectLayout.setOnClickListener(this);
		selectedDateText = (TextView) findViewById(R.id.selected_date_text);
		// The label starts at today. loadDate overwrites it only when a network is available.
		selectedDateText.setText(DateUtil.formatDate(Calendar.getInstance().getTime()));
		backButton = (Button) findViewById(R.id.drug_record_back_btn);
		backButton.setOnClickListener(this);
		noDataLayout = (LinearLayout) findViewById(R.id.no_data_layout);
		listParent = (LinearLayout) findViewById(R.id.drug_listview_parent);
		loadDate(Calendar.getInstance().getTime());
		drugNameText = (TextView) findViewById(R.id.drug_name_textview);
		drugNameText.setText(drug.getName());
		historyListView = (ListView) findViewById(R.id.drug_history_listview);
		adapter = new DrugRecordAdapter();
		historyListView.setAdapter(adapter);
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
	
	/**
	 * When checkNetwork() fails, the label, arrows and list all stay as they were.
	 */
	private void loadDate(Date date){
		if(checkNetwork()){
			selectedDateText.setText(DateUtil.formatDate(date));
			updateArrowState(date);
			DialogUtil.showProgressDialog(this);
			new Thread(new ChildClickListener(this, date)).start();
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.drug_record_back_btn:
			finish();
			overrideTransition("out");
			break;
		case R.id.left_arrow_img:
			moveToPreviousMonth();
			break;
		case R.id.left_select_layout:
			moveToPreviousMonth();
			break;
		case R.id.right_arrow_img:
			// Forward moves happen only while updateArrowState allows them.
			if(canGoForward){
				moveToNextMonth();
			}
			break;
		case R.id.right_select_layout:
			if(canGoForward){
				moveToNextMonth();
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Calendar is lenient, so January minus one month becomes December of the previous year. A day
	 * 31 is clamped, so 31 March minus one month gives 28 February in a non-leap year. Text that
	 * cannot be parsed makes this a no-op.
	 */
	private void moveToPreviousMonth() {
		Date date = DateUtil.parseDate(selectedDateText.getText().toString());
		if(date != null){
			Calendar c = Calendar.getInstance();
			c.setTime(date);
			c.add(Calendar.MONTH, -1);
			loadDate(c.getTime());
		}
	}
	
	private void moveToNextMonth() {
		Date date = DateUtil.parseDate(selectedDateText.getText().toString());
		if(date != null){
			Calendar c = Calendar.getInstance();
			c.setTime(date);
			// The lenient Calendar rolls month 12 over to January of the next year. Unlike add,
			// set does not clamp the day: a parsed 31 January becomes 31 February, which
			// normalizes to early March.
			c.set(Calendar.MONTH, c.get(Calendar.MONTH) + 1);
			loadDate(c.getTime());
		}
	}
	
	/**
	 * Forward moves are blocked when the date is in the current month or later. Date.getMonth and
	 * Calendar.MONTH are both zero-based, so they compare directly. Example: if today is in month
	 * 4 of year Y, a date in month 4 of Y or any month of Y+1 blocks forward moves, while month 3
	 * of Y allows them.
	 */
	private void updateArrowState(Date date){
		Calendar calendar = Calendar.getInstance();
		// Date.getYear() counts from 1900
		int year = date.getYear() + 1900;
		if(year > calendar.get(Calendar.YEAR) || (year == calendar.get(Calendar.YEAR) && date.getMonth() >= calendar.get(Calendar.MONTH))){
			rightArrowBtn.setImageResource(R.drawable.date_arrow_right);
			canGoForward = false;
		}else{
			rightArrowBtn.setImageResource(R.drawable.black_arrow_right);
			canGoForward = true;
		}
	}
	
	/**
	 * Keeps its own group list, which starts empty, and shows whatever list setGroups is last
	 * given. Each group is one row.
	 */
	class DrugRecordAdapter extends BaseAdapter{
		
		private List<List<DrugRecord>> groups = new ArrayList<List<DrugRecord>>();

		public List<List<DrugRecord>> getGroups() {
			return groups;
		}

		public void setGroups(List<List<DrugRecord>> groups) {
			this.groups = groups;
		}

		@Override
		public int getCount() {
			return groups.size();
		}

		@Override
		public Object getItem(int position) {
			return groups.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			List<DrugRecord> records = groups.get(position);
			// A new row is inflated on every call and convertView is ignored, so listeners from
			// earlier rows are never carried over.
			View view = getLayoutInflater().inflate(R.layout.item_drug_history_list_cell, null);
			TextView doseNameText = (TextView) view.findViewById(R.id.dose_name_text);
			TextView treatDayText = (TextView) view.findViewById(R.id.treat_day_txt);
			TextView treatContentText = (TextView) view.findViewById(R.id.treat_content_text);
			TextView remarkText = (TextView) view.findViewById(R.id.remark_text);
			TextView dayText = (TextView) view.findViewById(R.id.day_txt);
			TextView monthText = (TextView) view.findViewById(R.id.month_txt);
			LinearLayout otherLayout = (LinearLayout) view.findViewById(R.id.other_drug_history_layout);
			LinearLayout moreLayout = (LinearLayout) view.findViewById(R.id.drug_more_layout); //更多备注
			TextView morePromotionText = (TextView) view.findViewById(R.id.more_promotion_text);
			ImageView morePromotionArrow = (ImageView) view.findViewById(R.id.more_promotion_arrow);
			// For an empty group the header fields keep their layout defaults, and no sub-rows are
			// added.
			if(records.size() > 0){
				DrugRecord firstRecord = records.get(0);
				doseNameText.setText(firstRecord.getDoseName());
				treatDayText.setText(firstRecord.getTreatDays() + "天");
				treatContentText.setText(firstRecord.getTreatContent());
				remarkText.setText(Html.fromHtml("<b><font color=#666666>备注：</font> </b>" + firstRecord.getRemark()));
				// The operate date must parse, because Calendar.setTime rejects null. The month is
				// zero-based, so March shows as "3月".
				Date operateDate = DateUtil.parseDateTime(firstRecord.getOperateDate());
				Calendar calendar = Calendar.getInstance();
				calendar.setTime(operateDate);
				dayText.setText(calendar.get(Calendar.DAY_OF_MONTH) + "");
				monthText.setText((calendar.get(Calendar.MONTH) + 1) + "月");
				moreLayout.setOnClickListener(new TextSizeIncreaseListener(this, remarkText, morePromotionText, morePromotionArrow));
				// A pre-draw listener is attached to the remark text each time a row is built,
				// alongside the click listener for the more-remark toggle.
				remarkText.getViewTreeObserver().addOnPreDrawListener(new TextSizeDecreaseListener(this, remarkText, moreLayout));
			}
			otherLayout.removeAllViews();
			// Records after the first become sub-rows. For example, a group of 3 records gives 1
			// header and 2 sub-rows.
			for(int i = 1; i < records.size(); i++){
				DrugRecord record = records.get(i);
				View subView = getLayoutInflater().inflate(R.layout.item_drug_history_sub_list_cell, null);
				TextView subDoseNameText = (TextView) subView.findViewById(R.id.dose_name_text);
				TextView subTreatDayText = (TextView) subView.findViewById(R.id.treat_day_txt);
				TextView subTreatContentText = (TextView) subView.findViewById(R.id.treat_content_text);
				TextView subRemarkText = (TextView) subView.findViewById(R.id.remark_text);
				TextView subMorePromotionText = (TextView) subView.findViewById(R.id.more_promotion_text);
				ImageView subMorePromotionArrow = (ImageView) subView.findViewById(R.id.more_promotion_arrow);
				subDoseNameText.setText(record.getDoseName());
				subTreatDayText.setText(record.getTreatDays() + "天 ");
				subTreatContentText.setText(record.getTreatContent());
				subRemarkText.setText(Html.fromHtml("<b><font color=#666666>备注：</font> </b>" + record.getRemark()));
				LinearLayout subMoreLayout = (LinearLayout) subView.findViewById(R.id.drug_more_layout); //更多备注
				subMoreLayout.setOnClickListener(new SubRemarkClickListener(this, subRemarkText, subMorePromotionText, subMorePromotionArrow));
				subRemarkText.getViewTreeObserver().addOnPreDrawListener(new SubRemarkPreDrawListener(this, subRemarkText, subMoreLayout));
				otherLayout.addView(subView);
			}
			return view;
		}
	}

}
