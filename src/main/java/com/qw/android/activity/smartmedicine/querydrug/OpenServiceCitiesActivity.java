/*
 * Shows the cities where the drug query service is open, grouped by pinyin initial with a letter
 * side bar. onCreate reads the chosen city from the intent. With network it shows a progress
 * dialog and starts CityLoadThread on a new thread; offline it takes the cities from the local
 * ActivityDataLoader. requireLogin then wires the side bar and list, and bindAppService turns
 * cityList into sorted CityItem rows and rebuilds the side bar letters from them.
 */
package com.qw.android.activity.smartmedicine.querydrug;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import bn.CityBean;
import model.CityItem;
import cache.ActivityDataLoader;

import com.qw.android.R;
import com.qw.android.activity.BaseActivity;
import com.qw.android.adapter.BodyPartAdapter;
import com.qw.android.util.DrugLoadRunnable;
import com.qw.android.util.PinyinUtil;
import com.qw.android.util.DialogUtil;
import com.qw.android.widget.SideBar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 显示开通药品查询城市列表.
 */
public class OpenServiceCitiesActivity extends BaseActivity {
	
	private Button backButton;
	
	private SideBar sideBar;
	private TextView dialogText;
	private CityBean cityBean;
	ActivityDataLoader cityStore;
	private PinyinUtil pinyinUtil;
	private DrugLoadRunnable cityComparator;
	private LinkedHashMap<String, String> letterIndex = new LinkedHashMap<String, String>();
	private List<CityItem> cityItems;
	BodyPartAdapter cityAdapter;
	ListView cityListView;
	String queryUrl;
	List<CityBean> cityList = new ArrayList<CityBean>();
	Handler handler = new CityListHandler(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_open_service_city);
		cityStore = new ActivityDataLoader(this, null);
		
		// A missing or wrongly typed extra is only logged, and cityBean stays null when it is
		// handed to the adapter.
		try {
		    cityBean = (CityBean) this.getIntent().getSerializableExtra("city_bean");
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		queryUrl = apiServerUrl + "store/search/opencity/query";
		// With network, cityList is still the empty list when requireLogin runs below, so the
		// first bindAppService shows no rows and hides the side bar.
		if (checkNetworkConnected()) {
			DialogUtil.showProgressDialog(this);
			new Thread(new CityLoadThread(this)).start();
		}else {
		    cityList = cityStore.getCities();
		}
		
		backButton = (Button) this.findViewById(R.id.back);
		backButton.setOnClickListener(this);
		
		// Must come after the cityList choice above, because it binds the list from cityList
		// straight away.
		requireLogin();
	}
	
	private void requireLogin() {
		pinyinUtil = PinyinUtil.getInstance();
		cityComparator = new DrugLoadRunnable();
		sideBar = (SideBar) this.findViewById(R.id.sidrbar);
		dialogText = (TextView) this.findViewById(R.id.dialog);
		sideBar.setHintView(dialogText);
		sideBar.setScreenHeight(getScreenHeight());
        sideBar.setOnLetterChangedListener(new CitySideBarListener(this));
        cityListView = (ListView) this.findViewById(R.id.open_service_city_listview);
        cityListView.setOnItemClickListener(new CityItemClickListener(this));
        
        bindAppService();
	}
	
	final void bindAppService() {
	    cityItems = toCityItems(cityList);
		cityAdapter = new BodyPartAdapter(this, cityItems, true, cityBean);
		cityListView.setAdapter(cityAdapter);
		
		// Sort before the letter scan: letterIndex keeps insertion order, so the side bar letters
		// follow the order of the sorted rows.
		Collections.sort(cityItems, cityComparator);
		cityAdapter.updateListView(cityItems);
		
		if (cityItems.size() == 0) {
			sideBar.setVisibility(View.GONE);
		} else {
			sideBar.setVisibility(View.VISIBLE);
			for (CityItem item : cityItems) {
				// Each letter is kept once. For example, sorted letters A, A, B give the entries
				// A, B.
				if (letterIndex.get(item.getSortLetter()) == null) {
					letterIndex.put(item.getSortLetter(), item.getSortLetter());
				}
			}
			String[] newLetters = new String[letterIndex.size()];
			letterIndex.keySet().toArray(newLetters);
			// setLetters is static, so the letters are set on the SideBar class rather than on
			// this instance; invalidate then redraws the bar.
			SideBar.setLetters(Arrays.asList(newLetters));
			sideBar.invalidate();
		}
	}
	
	private List<CityItem> toCityItems(List<CityBean> resultList) {
		List<CityItem> items = new ArrayList<CityItem>();
		for (int i = 0; i < resultList.size(); i++) {
			CityBean cityBean = resultList.get(i);
			CityItem CityItem = new CityItem();
			CityItem.setName(cityBean.getName());
			CityItem.setId(cityBean.getId());
			CityItem.setCode(cityBean.getCode());
			// 取城市名拼音首字母作为索引
			String letter = pinyinUtil.toPinyin(CityItem.getName()).substring(0, 1).toUpperCase();
			// Any first character outside A–Z puts the city under '#'.
			if (letter.matches("[A-Z]")) {
				CityItem.setSortLetter(letter.toUpperCase());
			} else {
				CityItem.setSortLetter("#");
			}
			items.add(CityItem);
		}
		return items;
	}
	
	@Override
	public void onClick(View view){
		super.onClick(view);
		switch (view.getId()) {
		case R.id.back:
			finish();
			applyTransition("out");
			break;
		default:
			break;
		}
	}
	
}
