/*
 * Shows chronic-disease categories in an expandable list, each disease row with an add button, and
 * marks the diseases the caller already has. onCreate reads the already-added list from the intent
 * extra "data" and wires the views. loadGroups then either reuses the shared SymptomCache groups,
 * resetting their selected flags and posting message 0 to handler, or starts loadTask on a new
 * thread behind the progress dialog when the network check passes. markSelectedDiseases flags each
 * disease whose id matches an added one, and DiseaseExpandableAdapter draws flagged rows as
 * already added. Back, by button or key, goes to DrugGuideActivity.
 */
package com.qw.android.activity.guide;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import model.DiseaseCategory;

import com.qw.android.R;
import com.qw.android.activity.home.BaseActivity;
import com.qw.android.util.SymptomCache;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

/**
 * 关注列表
 */
public class AddDiseaseGuideItemActivity extends BaseActivity {

	// 相关参数
	ArrayList<DiseaseCategory> groups;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout has to be set before createProgressDialog, whose findViewById calls would
		// otherwise find nothing. loadGroups comes last because it may show progressDialog or
		// start the load.
		setContentView(R.layout.chronicdisease_list);
		createProgressDialog();
		loadGroups();
	}

	/**
	 *  统计页面 
	 */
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

	private ArrayList<DiseaseCategory> diseases;
	ExpandableListView listView;
	private Button backButton;
	

	/** 
	 * 初始化控件，数据
	 */
	private void createProgressDialog() {
		// getExtras() is used without a null check, so the activity must be started with a bundle
		// holding "data", or the size() call in the log line below fails.
		diseases = (ArrayList<DiseaseCategory>) this.getIntent().getExtras().getSerializable("data");
		Log.i("", "已有慢病22：" + diseases.size());
		backButton = (Button) findViewById(R.id.back);
		backButton.setOnClickListener(this);
		listView = (ExpandableListView) findViewById(R.id.listView);
		// Passing null removes the default expand/collapse arrow from group rows.
		listView.setGroupIndicator(null);
		listView.setOnChildClickListener(new CheckChangeListener(this));
	}

	/** 
	 * 选择不同分类，加载疾病 
	 * 加载关注列表
	 */
	private void loadGroups() {
		// A non-empty cache skips the network entirely. A null or empty cache with no network
		// leaves the list unloaded and the dialog hidden.
		if (SymptomCache.diseaseGroups != null&& SymptomCache.diseaseGroups.size() > 0) {
			// groups is the same list as the cache, so flags from earlier visits are cleared here
			// before markSelectedDiseases sets them again.
			groups = SymptomCache.diseaseGroups;
			for (int j = 0; j < groups.size(); j++) {
				if (groups.get(j).getDiseases() != null) {
					for (int k = 0; k < groups.get(j).getDiseases().size(); k++) {
						groups.get(j).getDiseases().get(k).setSelected(false);
					}
				}
			}
			// The cached path only signals handler with message 0 and does not touch the list
			// itself. The other path shows progressDialog and runs loadTask off the UI thread.
			handler.sendEmptyMessage(0);
		} else {
			if (checkNetwork()) {
				progressDialog.show();
				new Thread(loadTask).start();
			}
		}
	}

	/**
	 * 用来标示已添加的慢病
	 */
	final void markSelectedDiseases() {
		// Compares ids with equals for every disease of every group, so the cost is added count ×
		// total diseases. Unlike loadGroups, it does not check groups or each group's disease list
		// for null. It only ever sets flags to true, so earlier flags must already be cleared, as
		// loadGroups does.
		if (diseases != null && diseases.size() > 0) {
			for (int i = 0; i < diseases.size(); i++) {
				for (int j = 0; j < groups.size(); j++) {
					for (int k = 0; k < groups.get(j).getDiseases().size(); k++) {
						if (diseases.get(i).getId().equals(groups.get(j).getDiseases().get(k).getId())) {
							groups.get(j).getDiseases().get(k).setSelected(true);
						}
					}
				}
			}
		}
	}

	/** 
	 * 加载任务
	 */
	Runnable loadTask = new DiseaseLoadTask(this);
	

	/** 
	 * 消息处理
	 */
	Handler handler = new DiseaseGuideHandler(this);

	private static final int ZERO_CODE = 0;
	private static final int NINE_CODE = 9;
	private static final int SIXTEEN_CODE = 16;
	/**
	 * Both URLs append a fixed path to the inherited serverUrl when the activity is constructed.
	 */
	String attentionListUrl = new StringBuilder(String.valueOf(serverUrl)).append("/mbr/queryAttentionList").toString();
	String saveDrugGuideItemUrl = new StringBuilder(String.valueOf(serverUrl)).append("/dguide/saveDrugGuideItem").toString();
	DiseaseExpandableAdapter adapter;

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.back:
			// The back button makes the same call with the "disease" value as the back key does.
			launchActivityWithFlag(AddDiseaseGuideItemActivity.this, DrugGuideActivity.class, true, "in", "disease");
			break;
		default:
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			launchActivityWithFlag(AddDiseaseGuideItemActivity.this, DrugGuideActivity.class, true, "in", "disease");
		}
		// The back key is consumed, so back never reaches the default finish. Only back's ACTION_DOWN
		// navigates.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 用来操作加载过来的慢病items
	 */
	class DiseaseExpandableAdapter extends BaseExpandableListAdapter {

		@Override
		public int getGroupCount() {
			// Null and empty groups both give zero groups, so the list stays blank until groups is
			// assigned.
			return groups != null && groups.size() > 0 ? groups.size() : 0;
		}

		@Override
		public int getChildrenCount(int groupPosition) {
			// Assumes groups is non-null, which holds whenever getGroupCount reported a positive
			// count. A group with a null or empty disease list shows no children.
			return groups.get(groupPosition).getDiseases() != null	&& groups.get(groupPosition).getDiseases().size() > 0 ? groups.get(groupPosition).getDiseases().size() : 0;
		}

		@Override
		public Object getGroup(int groupPosition) {
			return groups != null && groups.size() > 0 ? groups.get(groupPosition) : null;
		}

		@Override
		public Object getChild(int groupPosition, int childPosition) {
			return groups.get(groupPosition).getDiseases() != null && groups.get(groupPosition).getDiseases().size() > 0 ? groups.get(groupPosition).getDiseases().get(childPosition) : null;
		}

		@Override
		public long getGroupId(int groupPosition) {
			// Every id is 0 and hasStableIds is false, so the list cannot use ids to track rows
			// across data changes.
			return 0L;
		}

		@Override
		public long getChildId(int groupPosition, int childPosition) {
			return 0L;
		}

		@Override
		public boolean hasStableIds() {
			return false;
		}

		
		@Override
		public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
			GroupViewHolder holder = null;
			// Group rows are recycled; the holder stored as the view tag avoids repeating
			// findViewById.
			if (convertView == null) {
				convertView = LayoutInflater.from(AddDiseaseGuideItemActivity.this).inflate(R.layout.listitem_focus_parent,null);
				holder = new GroupViewHolder();
				holder.nameText = (TextView) convertView.findViewById(R.id.disease_type_name);
				convertView.setTag(holder);
			} else {
				holder = (GroupViewHolder) convertView.getTag();
			}
			holder.nameText.setText(groups.get(groupPosition).getName().toString());
			return convertView;
		}

		@Override
		public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
			ChildViewHolder holder = new ChildViewHolder();
			// Child rows are inflated fresh on each call rather than reusing convertView. Only the
			// selected branch changes the button text, colour and icon, so a recycled row could
			// otherwise carry the already-added look onto an unselected disease.
			convertView = LayoutInflater.from(AddDiseaseGuideItemActivity.this).inflate(R.layout.listitem_focus_child, null);
			holder.nameText = (TextView) convertView.findViewById(R.id.disease_name);
			holder.addButton = (Button) convertView.findViewById(R.id.addBtn);
			holder.addIcon = (ImageView) convertView.findViewById(R.id.addImg);
			convertView.setTag(holder);
			holder.nameText.setText(groups.get(groupPosition).getDiseases().get(childPosition).getName().toString());
			if (groups.get(groupPosition).getDiseases().get(childPosition).isSelected()) {
				holder.addButton.setText("已添加");
				holder.addButton.setTextColor(getResources().getColor(R.color.third_text_color));
				holder.addIcon.setVisibility(View.INVISIBLE);
			} 
			// The listener receives this adapter together with the row's group and child
			// positions.
			holder.addButton.setOnClickListener(new DateSetListener(this, groupPosition, childPosition));
			return convertView;
		}

		@Override
		public boolean isChildSelectable(int groupPosition, int childPosition) {
			return true;
		}

	}

	static class ChildViewHolder {
		TextView nameText;
		Button addButton;
		ImageView addIcon;
	}

	static class GroupViewHolder {
		TextView nameText;
	}
}
