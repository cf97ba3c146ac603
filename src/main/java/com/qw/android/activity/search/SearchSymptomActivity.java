/*
 * Shows a letter-grouped symptom list passed in by the caller. onCreate takes the symptoms from
 * the SymptomWrapper extra along with the keyword, binds the title and list, and sets the static
 * SideBar text size. It then sends message 0 to its handler when there are symptoms, or 1 when
 * there are none. buildLetterItems turns names into CityItem entries, each carrying a group
 * letter.
 */
package com.qw.android.activity.search;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import model.CityItem;
import model.SpmInfo;
import bean.SymptomWrapper;

import com.qw.android.R;
import com.qw.android.activity.BaseActivity;
import com.qw.android.adapter.SymptomAdapter;
import com.qw.android.util.PinyinUtil;
import com.qw.android.widget.SideBar;

import java.util.ArrayList;
import java.util.List;

public class SearchSymptomActivity extends BaseActivity {
    
    private Button backButton;
    
    private TextView classNameView;
    /** 症状列表 */
    ListView symptomListView;
    
    List<SpmInfo> symptoms = new ArrayList<SpmInfo>();
    
    List<SpmInfo> pendingSymptoms = new ArrayList<SpmInfo>();
    
    private String keyword;
    
    SymptomAdapter symptomAdapter;
    
    private static final int GROUP_NORMAL = 0;
    
    private static final int GROUP_LETTER = 1;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_symptom);
        
        // The "symptoms" extra must be present; its list replaces the initial empty one.
        symptoms = ((SymptomWrapper)getIntent().getSerializableExtra("symptoms")).getSymptoms();
        keyword = getIntent().getStringExtra("keyword");
        
        requireLogin();
    }

    private void requireLogin() {
        
        backButton = (Button) findViewById(R.id.back);
        backButton.setOnClickListener(this);
        classNameView = (TextView) findViewById(R.id.class_name);
        classNameView.setText(keyword);
        // 设置弹出框字体大小
        SideBar.textSizeOverride = (int) (12 * getDensity());
        // 设置症状列表项目点击监听器
        symptomListView = (ListView) findViewById(R.id.country_lvcountry);
        symptomListView.setOnItemClickListener(new SymptomItemClickListener(this));
        bindAppService();
    }
    
    private void bindAppService() {
        if (symptoms != null && symptoms.size() >0) {
            // The choice between message 0 and 1 depends only on whether the list has any entries.
            handler.sendEmptyMessage(0);
        }else {
            handler.sendEmptyMessage(1);
        }
    }
    
    /**
     * Built with this activity at construction, so it already exists when onCreate posts to it.
     */
    private Handler handler = new SymptomHandler(this);
    
    /**
     * 将症状名称转换为带分组字母的列表项，便于分组列表的呈现
     * 
     * @return List<CityItem>
     */
    List<CityItem> buildLetterItems(ArrayList<String> names) {
        // 创建列表对象
        List<CityItem> letterItems = new ArrayList<CityItem>();
        // 创建拼音处理对象
        PinyinUtil pinyinUtil = PinyinUtil.getInstance();
        // 遍历名称列表
        for (int i=0; i<names.size(); i++) {
            // 创建列表项对象
            CityItem cityItem = new CityItem();
            // 进行名称赋值
            cityItem.setName(names.get(i));
            // 解析名称的拼音
            String cityName = pinyinUtil.getPinyin(names.get(i));
            String str;
            // names and symptoms are read by the same index, so names must be no longer than
            // symptoms and in the same order. Entries with sortType other than 1 keep their own
            // sortLetter, while sortType 1 uses the upper-cased first pinyin character: a name
            // whose pinyin starts with "t" goes under "T".
            if(symptoms.get(i).getSortType() != 1) {
                str = symptoms.get(i).getSortLetter();
            }else {
                // Needs a non-empty pinyin string; an empty one makes substring throw.
                str = cityName.substring(0, 1).toUpperCase();
            }
            // 使用正则表达式判断是否为英文字母
            String pattern = "[A-Z]";
            // matches checks the whole string, so only a single letter A to Z forms a group;
            // anything else, such as "#" or a two-letter value, goes into the "常见症状" group.
            if(str.matches(pattern)) {
                cityItem.setSortLetter(str.toUpperCase());
            } else {
                cityItem.setSortLetter("常见症状");
            }

            // 将列表项放入到列表中
            letterItems.add(cityItem);
        }
        return letterItems;
    }
    
    /**
     * 按钮的点击监听
     * @param v
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
        //返回
        case R.id.back:
            finish();
            applyTransition("out");
            break;
        default:
            break;
        }
    }
}
