/*
 * Hosts three paged child fragments behind a three-button radio group and keeps the two in step:
 * swiping the ViewPager checks the matching button, and checking a button scrolls the pager. The
 * start page comes from the "curentItem" argument that createIntent places. An ET_Forum event from
 * the bus can also switch to the second tab. On creation, and when the first or second page is
 * selected, an analytics event is sent carrying the user level read from the "qzspInfo"
 * preferences.
 */
package com.android.medicine.activity.forum;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.android.medicine.activity.FG_Health_Homepage_V441_;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.bean.ZhuGeIOStatistics;
import com.android.medicineCommon.eventtype.ET_SpecialLogic;
import com.android.medicineCommon.slidingtab.TabItem;
import com.android.medicineCommon.utils.Utils_Data;
import com.android.medicineCommon.utils.Utils_SharedPreferences;
import com.android.uiUtils.AC_ContainFGBase;
import com.qw.android.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

public class FG_Forum extends FG_MedicineBase {

    private List<TabItem> mTabs;

    private RadioGroup radio_group;
    private ViewPager vp_contains;
    private RadioButton tv_tab0,tv_tab1,tv_tab2;
    private Fragment[] fragments;
    private FragmentManager mFragmentManager;
    private AD_Forum fgAdapter;
    private String[] tab_titles;
    private int mCurrentPos;

    /**
     * Builds an Intent that opens this fragment inside AC_ContainFGBase. The curentItem value
     * travels in the argument bundle, and initView later accepts it only if it is 1 or 2.
     */
    public static Intent createIntent(Context ctx, int curentItem) {
        Bundle b = new Bundle();
        b.putInt("curentItem", curentItem);
        return AC_ContainFGBase.createIntent(ctx, FG_Forum.class.getName(), null, b);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Enables event-bus delivery so that onEventMainThread(ET_Forum) below receives events.
        setNeedEventBus(true);
        HashMap<String,Object> map = new HashMap<>();
        sharedPreferences = new Utils_SharedPreferences(getActivity(),"qzspInfo");
        // The level defaults to 0 when nothing is stored, so the attribute becomes "v0"; a stored
        // level of 3 gives "v3".
        mbrlv = sharedPreferences.getInt("circle_mbrlv",0);
        map.put("用户等级","v"+mbrlv);
        Utils_Data.clickDataByAttributes(getActivity(),ZhuGeIOStatistics.x_sy_qz,map,true);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View rootView = inflater.inflate(R.layout.fg_forum, container, false);
        radio_group = (RadioGroup) rootView.findViewById(R.id.radio_group);
        tv_tab0 = (RadioButton) rootView.findViewById(R.id.tab0);
        tv_tab1 = (RadioButton) rootView.findViewById(R.id.tab1);
        tv_tab2 = (RadioButton) rootView.findViewById(R.id.tab2);
        vp_contains = (ViewPager) rootView.findViewById(R.id.vp_contains);

        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    /**
     * Runs from onViewCreated, after onCreateView has bound the radio buttons and the pager that
     * it uses.
     */
    void initView(){
        tab_titles  = getResources().getStringArray(R.array.arrays_circle_tabs);
        mTabs = new ArrayList<>();

        for (int i = 0; i < tab_titles.length; i++) {
            mTabs.add(new TabItem(tab_titles[i], getResources().getColor(R.color.color_04), getResources().getColor(R.color.transparent)));
        }

        fragments = new Fragment[]{
                new FG_HotTalk_(),
                new FG_Specialist_(),
                new FG_Health_Homepage_V441_()
        };
        mFragmentManager = getChildFragmentManager();
        fgAdapter = new AD_Forum(mFragmentManager);
        vp_contains.setAdapter(fgAdapter);
        // With three pages, a limit of 2 keeps every page alive, so switching tabs does not
        // recreate a child fragment.
        vp_contains.setOffscreenPageLimit(2);
        mCurrentPos = 0;
        Bundle args = getArguments();
        if (args != null) {
            int start = args.getInt("curentItem", 0);
            // Any other value leaves the pager on page 0, including the default 0 and out-of-range
            // numbers such as 5.
            if (start == 1 || start == 2) {
                mCurrentPos = start;
            }
        }
        (mCurrentPos == 1 ? tv_tab1 : mCurrentPos == 2 ? tv_tab2 : tv_tab0).setChecked(true);
        // The button is checked and the page is set before either listener is attached. This
        // initial selection therefore sends no analytics and does not pass through the radio
        // handler.
        vp_contains.setCurrentItem(mCurrentPos);
        vp_contains.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }
            // Pages 0 and 1 each log their own analytics event with a freshly read user level;
            // page 2 only checks its button. Checking a button calls the radio listener, which
            // asks the pager for the page it is already on.
            @Override
            public void onPageSelected(int position) {
                mCurrentPos = position;
                if (position == 0) {
                    HashMap<String,Object> map = new HashMap<>();

                    sharedPreferences = new Utils_SharedPreferences(getActivity(),"qzspInfo");
                    mbrlv = sharedPreferences.getInt("circle_mbrlv",0);
                    map.put("用户等级","v"+mbrlv);

                    Utils_Data.clickDataByAttributes(getActivity(),ZhuGeIOStatistics.x_qz_ry,map,true);
                    tv_tab0.setChecked(true);
                }
                else if (position == 1) {
                    HashMap<String,Object> map = new HashMap<>();

                    sharedPreferences = new Utils_SharedPreferences(getActivity(),"qzspInfo");
                    mbrlv = sharedPreferences.getInt("circle_mbrlv",0);
                    map.put("用户等级","v"+mbrlv);

                    Utils_Data.clickDataByAttributes(getActivity(),ZhuGeIOStatistics.x_qz_zj,map,true);
                    tv_tab1.setChecked(true);
                }
                else if (position == 2){
                    tv_tab2.setChecked(true);
                }
            }
            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        radio_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Maps the checked button id to a page and scrolls there with animation. Ids other
                // than the three tabs are ignored.
                switch (i){
                    case R.id.tab0:vp_contains.setCurrentItem(0,true);
                        break;
                    case R.id.tab1:vp_contains.setCurrentItem(1,true);
                        break;
                    case R.id.tab2:
                        vp_contains.setCurrentItem(2,true);
                        break;
                    default:
                        break;
                }
            }
        });
    }


    /**
     * Returns the prebuilt fragments array entries rather than creating pages in getItem, so the
     * same three instances are reused.
     */
    public class AD_Forum extends FragmentPagerAdapter {

        public AD_Forum(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments[position];
        }

        @Override
        public int getCount() {
            // The count follows the titles resource, while getItem indexes the three-element
            // fragments array. The resource must therefore not list more than three titles.
            return tab_titles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTabs.get(position).getTitle();
        }
    }

    /**
     * Only TASKID_SELECT_ZJ with currentPage 1 has an effect. It checks the second button, whose
     * radio listener then moves the pager to page 1; other pages or task ids are ignored.
     */
    public void onEventMainThread(ET_Forum et){
        if(et.taskId == ET_Forum.TASKID_SELECT_ZJ){//选择专家
            int currentPage = et.currentPage;
            if(currentPage == 1){//选择 专家tab
                tv_tab1.setChecked(true);
            }
        }
    }

    public static class ET_Forum extends ET_SpecialLogic {

        /**
         * Set once from a random UUID when the class loads, so its value differs between app runs.
         */
        public static final int TASKID_SELECT_ZJ = UUID.randomUUID().hashCode();

        public int currentPage;

        public ET_Forum(int taskId, int currentPage) {
            this.taskId = taskId;
            this.currentPage = currentPage;
        }
    }
}
