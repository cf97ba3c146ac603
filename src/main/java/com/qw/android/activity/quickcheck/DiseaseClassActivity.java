/*
 * Shows disease categories on two pager pages. The first page holds a list of classes whose rows
 * expand to show their sub-classes; the second holds a letter-indexed list built from all
 * diseases. Class data comes from a DiseaseClassLoadThread when online, else from cache entry "1".
 * The full disease list comes from GlobalData, from a load thread, or from cache entry "2", in
 * that order of preference. Results reach the UI as messages to DiseaseClassHandler, and expanded,
 * selectedIndex, selectedClass and expandedListView are shared between the class adapter and the
 * activity.
 */
package com.qw.android.activity.quickcheck;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.qw.android.R;
import com.qw.android.activity.BaseActivity;
import com.qw.android.activity.search.SearchActivity;
import com.qw.android.adapter.MyViewPagerAdapter;
import com.qw.android.util.GlobalData;
import com.qw.android.util.LogUtil;
import com.qw.android.util.PinyinUtil;
import com.qw.android.widget.MenuPopup;
import com.android.medicine.widget.MyListView;
import com.qw.android.widget.PinnedHeaderListView;
import com.qw.android.widget.SideBar;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import cache.ADotActivityDataLoader;
import model.CityItem;
import model.Disease;
import model.DiseaseClass;
import parser.DiseaseJsonParser;

public class DiseaseClassActivity extends BaseActivity implements MenuPopup.MenuItemListener {

    /**
     * Adapter for the top-level class list. A row shows a nested MyListView of sub-classes only
     * when it is the expanded, selected row.
     */
    public class ExpandableClassAdapter extends BaseAdapter {
        private ArrayList<DiseaseClass> items = null;
        private LayoutInflater inflater = null;

        public ExpandableClassAdapter(Context paramContext, ArrayList<DiseaseClass> paramArrayList) {
            this.items = paramArrayList;
            this.inflater = ((LayoutInflater) paramContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        }

        public int getCount() {
            return this.items.size();
        }

        public Object getItem(int paramInt) {
            return this.items.get(paramInt);
        }

        public long getItemId(int paramInt) {
            return paramInt;
        }

        public View getView(int pos, View convertView, ViewGroup paramViewGroup) {
            // A fresh row is inflated on every call and convertView is ignored, so each call gets
            // its own nested list view and no state carries over from another position.
            convertView = this.inflater.inflate(R.layout.item_disease_cell, null, false);
            ((TextView) convertView.findViewById(R.id.name_tv)).setText(this.items.get(pos).getName());
            MyListView expandedListView = (MyListView) convertView.findViewById(R.id.diseases_lv);
            // Only the row matching selectedIndex opens, and only while expanded is true.
            // selectedIndex starts at -1, which matches no position.
            if (expanded && selectedIndex == pos) {
                expandedListView.setVisibility(View.VISIBLE);
                // This targets the list view the field held before this call. The next lines
                // repoint the field to this row's new list, so later code acts on the view now on
                // screen.
                DiseaseClassActivity.this.expandedListView.setVisibility(View.VISIBLE);
                // selectedClass is read from the activity's classList, not from items, so pos
                // picks the right class only when both refer to the same list.
                selectedClass = classList.get(pos);
                DiseaseClassActivity.this.expandedListView = expandedListView;
                bindSubClassAdapter(DiseaseClassActivity.this.expandedListView, selectedClass.getSubClasses());
            }
            // Each row's listener is given the adapter, the row's nested list and its position.
            convertView.setOnClickListener(new ExpandClickListener(this, expandedListView, pos));
            return convertView;
        }
    }

    /**
     * Adapter for one class's sub-classes, bound to the expanded row's nested list by
     * bindSubClassAdapter.
     */
    class SubClassAdapter extends BaseAdapter {
        List<DiseaseClass> items;

        public SubClassAdapter(List<DiseaseClass> items) {
            this.items = items;
        }

        public int getCount() {
            return items.size();
        }

        public Object getItem(int position) {
            return items.get(position);
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(final int pos, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.item_text2, null);
            }
            DiseaseClass item = items.get(pos);
            ((TextView) convertView.findViewById(R.id.name_tv)).setText(item.getName());
            // Recycled rows keep the visibility they were last given, so the divider is first
            // reset to visible before the last-row check.
            ImageView lineImage = (ImageView) convertView.findViewById(R.id.split_line_third);
            // The divider shows on every row but the last. With one item, pos 0 is also the last,
            // so the divider ends up hidden.
            lineImage.setVisibility(View.VISIBLE);
            if (pos == 0) {
                lineImage.setVisibility(View.VISIBLE);
            }
            if (pos == items.size() - 1) {
                lineImage.setVisibility(View.GONE);
            }

            // A recycled view gets a new listener holding this adapter and its new position.
            convertView.setOnClickListener(new SubClassItemClickListener(this, pos));
            return convertView;
        }
    }

    /**
     * Raw Comparator: any object that is not a CityItem fails the cast. Items with a null first
     * letter sort after all lettered items.
     */
    class SymptomComparator implements Comparator {

        public int compare(Object object1, Object object2) { // 實現接口中的方法
            return compareSymptoms((CityItem) object1, (CityItem) object2);
        }

        /**
         * Two letters compare as strings: "B" against "D" gives a negative value, so B sorts
         * first. When only one side is null, the result of 1 or -1 places that item after the
         * other.
         */
        public int compareSymptoms(CityItem symptom1, CityItem symptom2) {
            if (symptom1.getFirstLetter() != null && symptom2.getFirstLetter() != null) {
                return symptom1.getFirstLetter().compareTo(symptom2.getFirstLetter());
            } else if (symptom1.getFirstLetter() == null && symptom2.getFirstLetter() == null) {
                return 0;
            } else {
                return symptom1.getFirstLetter() == null ? 1 : -1;
            }
        }
    }

    /**
     * Message codes for the handler; this class itself sends only MSG_CLASS_LOADED and
     * MSG_LOAD_FAILED.
     */
    private static final int MSG_CLASS_LOADED = 1;
    private static final int MSG_SUBCLASS_LOADED = 2;
    private static final int MSG_SYMPTOM_LOADED = 3;
    private static final int MSG_LOAD_FAILED = 4;
    ListView diseaseListView;
    ArrayList<DiseaseClass> classList;
    ArrayList<DiseaseClass> subClassList;
    DiseaseClassActivity.ExpandableClassAdapter classAdapter;
    DiseaseClass selectedClass;
    /**
     * -1 means no class row is selected.
     */
    int selectedIndex = -1;
    MyListView expandedListView;
    String classUrl = apiServerUrl + "disease/queryDiseaseClass";
    private ImageView searchImage;
    TextView commonText;
    TextView baikeText;
    private Button backButton;
    private LinearLayout commonLayout;
    private LinearLayout baikeLayout;
    private ViewPager pager;
    private List<View> pageViews = new ArrayList<View>();
    HashMap<DiseaseClass, ArrayList<DiseaseClass>> subClassMap = new HashMap<DiseaseClass, ArrayList<DiseaseClass>>();
    PinnedHeaderListView pinnedListView;
    SideBar sideBar;
    com.qw.android.adapter.PinnedAdapter pinnedAdapter;
    boolean expanded = false;
    /**
     * Cache entries are read by key: "1" for the class list and "2" for all diseases, both parsed
     * with DiseaseJsonParser.
     */
    ADotActivityDataLoader cacheStore;
    private ImageView moreButton;
    String selectedName;
    /**
     * buildSymptomList returns a new list rather than filling this one.
     */
    ArrayList<CityItem> symptomList = new ArrayList<CityItem>();

    ArrayList<Disease> allDiseases = new ArrayList<Disease>();
    String allDiseasesUrl = apiServerUrl + "disease/queryAllDisease";
    Handler handler = new DiseaseClassHandler(this);

    @Override
    protected void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        this.setContentView(com.qw.android.R.layout.activity_medical_info_disease_class);
        // Created before initViews, because initViews calls loadClassList, which reads this cache
        // when offline.
        this.cacheStore = new ADotActivityDataLoader(this, null);
        this.initViews();
    }

    private void initViews() {
        backButton = (Button) this.findViewById(R.id.back_btn);
        backButton.setOnClickListener(this);
        this.searchImage = ((ImageView) findViewById(R.id.searchImg));
        this.searchImage.setOnClickListener(this);
        this.commonText = (TextView) findViewById(R.id.commonTv);
        this.baikeText = (TextView) findViewById(R.id.baikeTv);

        this.commonLayout = (LinearLayout) this.findViewById(R.id.common_ll);
        this.baikeLayout = (LinearLayout) this.findViewById(R.id.baike_ll);
        commonLayout.setOnClickListener(this);
        baikeLayout.setOnClickListener(this);

        moreButton = (ImageView) findViewById(R.id.more_btn);
        moreButton.setOnClickListener(this);

        pager = (ViewPager) findViewById(R.id.disease_pager_view);

        View commonDisease = getLayoutInflater().inflate(R.layout.common_disease, null);
        View baikeDisease = getLayoutInflater().inflate(R.layout.disease_baike, null);
        // Page order matters: index 0 is the common-disease page and index 1 the baike page,
        // matching setCurrentItem in onClick.
        pageViews.add(commonDisease);
        pageViews.add(baikeDisease);

        MyViewPagerAdapter pagerAdapter = new MyViewPagerAdapter(pageViews);
        pager.setAdapter(pagerAdapter);

        // The class list lives inside the first page's inflated view, so it is looked up there and
        // not in the activity layout.
        diseaseListView = (ListView) commonDisease.findViewById(R.id.disease_lv1);

        loadClassList();

        // Class loading has already started before this listener is attached; the listener is
        // given the baike page view.
        pager.setOnPageChangeListener(new PageChangeListener2(this, baikeDisease));
    }

    /**
     * Builds one CityItem per disease, in input order, each with the disease's name and an
     * uppercase first letter. The letter is the disease's own firstLetter when it is non-empty,
     * else the first character of its pinyin. It is kept only if it is one of A–Z. For example,
     * firstLetter "m" becomes "M", while a name whose pinyin starts with "3" gets no letter, so
     * SymptomComparator sorts it last.
     */
    ArrayList<CityItem> buildSymptomList(ArrayList<Disease> allDiseases) {
        ArrayList<CityItem> symptomList = new ArrayList<CityItem>();

        PinyinUtil pinyinUtil = PinyinUtil.getInstance();
        LogUtil.log("", "symptom_list数量：" + this.allDiseases.size());
        String pinyin;
        String word;
        CityItem symptom;
        for (int i = 0; i < allDiseases.size(); i++) {
            symptom = new CityItem();
            symptom.setName(allDiseases.get(i).getName());
            pinyin = pinyinUtil.getPinyin(allDiseases.get(i).getName());
            if (allDiseases.get(i).getFirstLetter() != null && !allDiseases.get(i).getFirstLetter().equals("")) {
                word = allDiseases.get(i).getFirstLetter().toUpperCase();
            } else {
                // Needs a non-empty pinyin string, because substring(0, 1) on an empty string
                // throws.
                word = pinyin.substring(0, 1).toUpperCase();
            }
            if (word.matches("[A-Z]")) {
                symptom.setFirstLetter(word.toUpperCase());
            }
            symptomList.add(symptom);
        }
        return symptomList;
    }

    // Uses the shared list when present, else loads online or falls back to the cache.
    final void loadAllDiseases() {
        if (GlobalData.diseaseList != null && GlobalData.diseaseList.size() > 0) {
            // The field now refers to the shared list object itself, so both names see the same
            // elements.
            allDiseases = GlobalData.diseaseList;
            loadSymptomList();
        } else if (checkNetworkConnected()) {
            // The check keeps a dialog that is already showing from being shown again.
            if (!loadingDialog.isShowing()) {
                loadingDialog.show();
            }
            new Thread(new AllDiseaseLoadThread(this)).start();
        } else {
            String cache = cacheStore.getCache("2");
            if (cache != null && !cache.equals("")) {
                allDiseases = DiseaseJsonParser.parseDiseases(cache);
            }
            // If the cache is empty or missing, allDiseases keeps whatever it already held
            // (initially an empty list), and the failure message is sent.
            if (allDiseases != null && allDiseases.size() > 0) {
                loadSymptomList();
            } else {
                handler.sendEmptyMessage(MSG_LOAD_FAILED);
            }
        }
    }

    final void loadSymptomList() {
        // SideBar.letters is static and shared by every SideBar, so it is cleared first to keep
        // repeated calls from appending the letters twice.
        SideBar.letters.clear();
        for (int i = 0; i < GlobalData.sideBarLetters.size(); i++) {
            SideBar.letters.add(GlobalData.sideBarLetters.get(i));
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        new Thread(new SymptomListBuildThread(this)).start();
    }

    /**
     * Online, the dialog is shown and a DiseaseClassLoadThread is started. Offline, cache entry
     * "1" is parsed at once and MSG_CLASS_LOADED is queued whatever the parse produced.
     */
    final void loadClassList() {
        if (checkNetworkConnected()) {
            loadingDialog.show();
            new Thread(new DiseaseClassLoadThread(this)).start();
        } else {
            classList = DiseaseJsonParser.parseDiseaseClasses(cacheStore.getCache("1"));
            handler.sendEmptyMessage(MSG_CLASS_LOADED);
        }
    }

    public void onClick(View v) {
        // Base-class handling runs first, then these ids.
        super.onClick(v);
        switch (v.getId()) {
        case R.id.back_btn:
            this.finish();
            applyTransition("out");
            break;

        case R.id.more_btn:
            LinkedHashMap<String, Integer> items = new LinkedHashMap<String, Integer>();
            // String.valueOf on a resource id gives the id's decimal digits as the key, not the
            // string's text.
            items.put(String.valueOf(com.qw.android.R.string.item_viewflow_home), Integer.valueOf(com.qw.android.R.drawable.icon_home));
            final MenuPopup popupMenu = new MenuPopup(this, items, this);
            popupMenu.showAt(this.moreButton);
            break;
        case R.id.searchImg:
            startActivityWithFlag(this, SearchActivity.class, false, "in", "disease");
            break;
        case R.id.common_ll:
            pager.setCurrentItem(0);
            break;
        case R.id.baike_ll:
            pager.setCurrentItem(1);
            break;
        }
    }

    @Override
    public void onPopupResult(int resultCode, int menuId) {

    }

    /**
     * The parameters shadow the fields subClassList and classList. A new adapter is made on each
     * bind.
     */
    private void bindSubClassAdapter(ListView subClassList, List<DiseaseClass> classList) {
        SubClassAdapter subAdapter = new SubClassAdapter(classList);
        subClassList.setAdapter(subAdapter);
    }

}
