/*
 * Shows a list of diseases the user can pick for a drug guide, marking the ones already chosen.
 * onCreate sets the layout and creates a DataCache keyed by secondaryPassportId. requireLogin then
 * reads the incoming selection and wires the buttons and list. Next, bindAppService either starts
 * loadTask on a worker thread when online, or parses the cached text and posts MSG_DATA_READY to
 * handler itself. showLoadingDialog merges the incoming selection into diseases, and
 * DiseaseGuideAdapter draws each disease with an add or added icon.
 */
package com.qw.android.activity.healthinfo;

import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.qw.android.R;
import com.qw.android.activity.BaseActivity;
import com.qw.android.util.DialogUtil;
import com.qw.android.widget.PopupMenu;
import com.qw.android.widget.PopupMenu.OnMenuItemListener;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import model.Disease;
import parser.DiseaseParser;
import store.DataCache;

public class AddDiseaseGuideItemActivity extends BaseActivity implements OnMenuItemListener {
	
	private static final int MSG_DATA_READY = 8;
	private static final int MSG_ALT_LOAD = 9;
	private static final int MSG_SAVE_DONE = 16;
	private static final int MSG_DELETE_DONE = 17;
	private static final int MSG_REFRESH = 18;
	
	DataCache cacheHelper;
	DiseaseGuideAdapter adapter;
	ListView diseaseListView;
	private Button backButton;
	private ImageView moreButton;
	
	/**
	 * Endpoint strings are built once, when the instance is constructed, from whatever
	 * apiServerUrl holds at that moment.
	 */
	String childAttentionUrl = apiServerUrl+"healthinfo/queryChildAttentionList";
	
	private String attentionUrl = apiServerUrl+"healthinfo/queryAttentionList";
	
	String saveDrugGuideItemUrl = apiServerUrl + "healthinfo/saveDrugGuideItem";
	String deleteMsgDrugGuideUrl = apiServerUrl + "healthinfo/deleteMsgDrugGuide";
	
	ArrayList<Disease> diseases = new ArrayList<Disease>();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.chronicdisease_list);
		
		cacheHelper = new DataCache(this, secondaryPassportId);
		requireLogin();
		bindAppService();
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
	
	private void requireLogin() {
		// Expects the launching intent to carry extras with a serializable list of Disease under
		// "data"; the cast is unchecked, and a null list is tolerated later by showLoadingDialog.
		selectedItems=(ArrayList) getIntent().getExtras().getSerializable("data");
		backButton = (Button)findViewById(R.id.back);
		backButton.setOnClickListener(this);
		moreButton = (ImageView)findViewById(R.id.more_btn);
		moreButton.setOnClickListener(this);
			diseaseListView = (ListView)findViewById(R.id.slow_disease_listView);
			diseaseListView.setOnItemClickListener(new DiseaseItemClickListener(this));
	}
	
	private void bindAppService() {
		if (checkNetworkConnected()) {
			DialogUtil.showProgress(this);
			new Thread(loadTask).start();
		}else {
			// Offline path: reads the text cached under key "2". When it is null or empty,
			// diseases keeps its current contents, and MSG_DATA_READY is still sent, so the
			// handler runs either way.
			String cacheData = cacheHelper.getCache("2");
			if (cacheData != null && !cacheData.equals("")) {
				diseases = DiseaseParser.parse(cacheData);
			}
			handler.sendEmptyMessage(MSG_DATA_READY);
		}
	}
	/**
	 * Both fields are initialized with the instance, before onCreate runs, so bindAppService can
	 * use them even though they are declared below it.
	 */
	Handler handler = new DiseaseHandler(this);
	
	Runnable loadTask = new LoadDiseasesRunnable(this);

	@Override
	public void onClick(View view) {
		super.onClick(view);
		
		switch (view.getId()) {
		
		case R.id.back:
			this.finish();
			this.applyTransition("out");
			break;
		case R.id.more_btn:
			// LinkedHashMap keeps insertion order; PopupMenu gets a single entry mapping a string
			// key to the home icon, with this activity as its OnMenuItemListener.
			LinkedHashMap<String, Integer>  itemsMap=new LinkedHashMap<String, Integer>();
			itemsMap.put("2131296564", R.drawable.icon_home);
			PopupMenu menu=new PopupMenu(this, itemsMap,this);
			menu.show(moreButton);
			break;
		default:
			break;
		}
	}
	
	private ArrayList<Disease> selectedItems=new ArrayList<Disease>();
	
	private String selectedIds="";
	final void showLoadingDialog() {
		// Marks the loaded diseases that were already selected before this screen was opened
		if (selectedItems != null && selectedItems.size() > 0) {
			// Nested scan over both lists: every disease whose id equals a selected item's id is
			// flagged and takes that item's extra as its selectedValue, and a later duplicate id
			// overwrites the earlier value. Selected ids must be non-null, since equals is called
			// on them. Example: selected ids [3] against diseases [1, 3, 5] flags only the second
			// disease.
			for (int i=0;i<selectedItems.size();i++) {
				for (int j=0;j<diseases.size();j++) {
					if (selectedItems.get(i).getId().equals(diseases.get(j).getId())) {
						diseases.get(j).setSelected(true);
						diseases.get(j).setSelectedValue(selectedItems.get(i).getExtra());
					}
				}
			}
		}
		
	}
	
	public void applySelection(boolean newType,String addOrDelete) {
		for (int i=0;i<diseases.size();i++) {
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returns true for the back key, so back never reaches the default handling.
		if( keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			// Finishing happens only on the down event; the up event still reaches the check below
			// and is consumed there too.
			finish();
			applyTransition("out");
		} 
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	
	/**
	 * Starts with an empty list, so getCount is 0 until setItems, which keeps the caller's list by
	 * reference rather than copying it.
	 */
	class DiseaseGuideAdapter extends BaseAdapter {
		
		private List<Disease> items = new ArrayList<Disease>();

		public List<Disease> getItems() {
			return items;
		}

		public void setItems(List<Disease> items) {
			this.items = items;
		}

		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public Object getItem(int index) {
			return this.items.get(index);
		}

		@Override
		public long getItemId(int index) {
			return index;
		}

		@Override
		public View getView(int index, View convertView, ViewGroup root) {
			View itemView = LayoutInflater.from(AddDiseaseGuideItemActivity.this).inflate(R.layout.listitem_focus_child, null);
			TextView diseaseTv = (TextView) itemView.findViewById(R.id.disease_name);
			ImageView addImg = (ImageView) itemView.findViewById(R.id.addImg);
			diseaseTv.setText(items.get(index).getName().toString());
			if (items.get(index).isSelected()) {
				addImg.setImageResource(R.drawable.added_icon);
			} else {
				addImg.setImageResource(R.drawable.add_icon);
			}
			return itemView;
		}
		
	}
	
	static class NameViewHolder {
		
		TextView nameView;
		
	}
	
	
	static class GuideItemViewHolder {
		
		TextView nameView;
		ImageView iconView;
		
	}


	@Override
	public void onMenuItemSelected(int position, int positionNo) {
	}
}
