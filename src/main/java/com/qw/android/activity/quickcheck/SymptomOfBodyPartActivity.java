/*
 * Lists the symptoms of one body part, passed in the intent as a SymptomWrapper, under a title
 * taken from the "keyword" extra. A SideBar letter index drives the list through BodyPartHandler.
 * After the views are wired, a message reports whether any symptoms exist. buildIndexItems assigns
 * each name a sort letter from either the symptom's own index letter or its pinyin initial.
 */
package com.qw.android.activity.quickcheck;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import model.CityItem;
import model.SpmInfo;
import bean.SymptomWrapper;

import com.qw.android.R;
import com.qw.android.activity.BaseActivity;
import com.qw.android.adapter.BodyPartAdapter;
import com.qw.android.util.PinyinUtil;
import com.qw.android.widget.PopupMenu;
import com.qw.android.widget.PopupMenu.MenuItemListener;
import com.qw.android.widget.SideBar;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 部位症状
 */
public class SymptomOfBodyPartActivity extends BaseActivity implements MenuItemListener {

	private static final int MSG_HAS_DATA = 0;
	private static final int MSG_NO_DATA = 1;

	ListView bodyPartListView;
	BodyPartAdapter bodyPartAdapter;
	SideBar sideBar;
	private Button backButton;
	List<SpmInfo> symptoms = new ArrayList<SpmInfo>();
	List<SpmInfo> filteredSymptoms = new ArrayList<SpmInfo>();
	private TextView classNameView;
	private String keyword;
	private ImageView moreButton;
	
	/**
	 * @see com.qw.android.activity.BaseActivity#onCreate(android.os.Bundle)
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.symptom_bodypart);
		// The intent must carry a SymptomWrapper under "symptoms"; without it, getSymptoms is
		// called on null.
		SymptomWrapper wrapper = (SymptomWrapper) getIntent().getSerializableExtra("symptoms");
		symptoms = wrapper.getSymptoms();
		keyword = getIntent().getStringExtra("keyword");
		initViews();
	}

	private void initViews() {
		moreButton = (ImageView)findViewById(R.id.more_btn);
		moreButton.setOnClickListener(this);
		backButton = (Button)findViewById(R.id.back);
		backButton.setOnClickListener(this);
		classNameView = (TextView)findViewById(R.id.class_name);
		classNameView.setText(keyword);
		sideBar = (SideBar) findViewById(R.id.sidebar);
		// A static field, so this size applies to every SideBar; density 2 gives 12 * 2 = 24.
		SideBar.textSizeOverride = (int) (12 * getDensity());
		TextView dialog = (TextView) findViewById(R.id.dialog);
		sideBar.setHintView(dialog);
		sideBar.setOnLetterChangedListener(new BodyPartHandler(this));
		bodyPartListView = (ListView)findViewById(R.id.country_lvcountry);
		bodyPartListView.setOnItemClickListener(new BodyPartItemClickListener(this));
		// Runs last, after the list and side bar are set up for whatever the handler message
		// triggers.
		sendDataMessage();
	}
	
	/**
	 * A field initializer, so the handler exists before onCreate calls initViews and
	 * sendDataMessage.
	 */
	private Handler listHandler = new SymptomHandler(this);

	private void sendDataMessage() {
		// A null or empty list posts MSG_NO_DATA; otherwise MSG_HAS_DATA.
		if (symptoms != null && symptoms.size() > 0)
			listHandler.sendEmptyMessage(MSG_HAS_DATA);
		else
			listHandler.sendEmptyMessage(MSG_NO_DATA);
	}
	
	/**
	 * 绑定导航索引。
	 *
	 * @param data 数据
	 * @return 带索引的数据
	 */
	List<CityItem> buildIndexItems(ArrayList<String> data) {
		List<CityItem> temp = new ArrayList<CityItem>();
		CityItem cityItem = null;
		PinyinUtil pinyinUtil = PinyinUtil.getInstance();
		String pinyin = "";
		String code = "";
		for (int index = 0, size = data.size(); index < size; index++) {
			cityItem = new CityItem();
			cityItem.setName(data.get(index));
			pinyin = pinyinUtil.toPinyin(data.get(index));
			// Reads symptoms at the same index as data, so both lists must line up and data can be
			// no longer than symptoms. An indexType of 1 takes the first pinyin letter,
			// uppercased: a name whose pinyin begins "tou" gives "T". Any other type uses the
			// symptom's own index letter.
			code = ((symptoms.get(index).getIndexType() != 1) ? symptoms.get(index).getIndexLetter() : pinyin.substring(0, 1).toUpperCase());
			
			// Only a single uppercase letter A–Z becomes a sort letter; anything else, such as a
			// digit or an empty code, files the item under "常见症状" ("common symptoms").
			if(code.matches("[A-Z]")){  
                cityItem.setSortLetters(code.toUpperCase()); 
            }else{  
                cityItem.setSortLetters("常见症状");  
            }
			
			temp.add(cityItem);
		}
		return temp;
	}

	/**
	 * @see com.qw.android.activity.BaseActivity#onClick(android.view.View)
	 */
	@Override
	public void onClick(View view) {
		super.onClick(view);
		switch(view.getId()) {
			case R.id.more_btn:
				LinkedHashMap<String, Integer> items = new LinkedHashMap<String, Integer>();
				// The home entry is the only item here, keyed by a resource id written as a string
				// as PopupMenu expects.
				items.put("2131296564", R.drawable.icon_home);
				PopupMenu popupMenu = new PopupMenu(SymptomOfBodyPartActivity.this, items, this);
				popupMenu.show(moreButton);
				break;
			case R.id.back:
				finish();
				applyTransition("out");
				break;
		}
	}

	/**
	 * {@inheritDoc}
	 * @see com.qw.android.widget.PopupMenu.MenuItemListener#onMenuItemClick(int, int)
	 */
	@Override
	public void onMenuItemClick(int menuId, int itemId) {
	}
}
