/*
 * Hosts the medication reminder screen as a tab pager with one tab per distinct user name found
 * among all stored reminders. When there are none, it shows an empty-state message with a hint to
 * add one. Reminders are read from RemindDataManager in onCreate and again on every onResume, and
 * an ET_UseProRemind refresh event rebuilds the tabs. The header's scanner item opens
 * FG_AddorEditRemind for a new reminder, and back finishes the host activity.
 */
package com.android.medicine.activity.my.mydrugremind;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.android.medicine.activity.common.HeadViewRelativeLayout;
import com.android.medicine.activity.common.tabPager.FG_TabPager;
import com.android.medicine.bean.my.mydrug.MyDrugInfo;
import com.android.medicine.db.remind.RemindDataManager;
import com.android.medicineCommon.eventtype.ET_Base;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_ContainFGBase;
import com.qw.android.R;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class FG_UseProRemind extends FG_TabPager {
    private AD_RemindPager ad;
    private HeadViewRelativeLayout headViewRelativeLayout;
    /**
     * All stored reminders from the latest getData call. Its size drives the empty state and the
     * count check in onScannerEvent.
     */
    private List<MyDrugInfo> data = new ArrayList<MyDrugInfo>();
    private RemindDataManager clockDataMannager;
    /**
     * Distinct user names used as tab titles, in the order first seen; getData only appends to it.
     */
    private List<String> stringList = new ArrayList<String>();

    @Override
    protected void initFGAdapter() {
        fgAdapter = new AD_RemindPager(getActivity(), getChildFragmentManager());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNeedEventBus(true);
        clockDataMannager = RemindDataManager.getInstance();
        ad = (AD_RemindPager) fgAdapter;
        // Querying here fills data before onCreateView runs, so the empty check there already sees
        // the stored reminders.
        ad.setTitles(getData());

    }

    @Override
    public void onResume() {
        super.onResume();
        loadData();
    }

    private void loadData(){
        // Clearing first matters because getData skips names that are already present. Without it,
        // a user whose last reminder was deleted would keep a tab.
        stringList.clear();
        String[] ss = getData();
        if (data != null && data.size() > 0) {
            tab_layout.setVisibility(View.VISIBLE);
            ll_abnormal_network.setVisibility(View.GONE);
            ad.setTitles(ss);
            ad.notifyDataSetChanged();
            // The adapter is set again and the tab strip is re-linked so the pager picks up the
            // new title list.
            mViewPager.setAdapter(fgAdapter);
            fgAdapter.notifyDataSetChanged();
            tabs.setViewPager(mViewPager);
        } else  {
            tab_layout.setVisibility(View.GONE);
            ll_abnormal_network.setVisibility(View.VISIBLE);
            nodata_iv.setBackgroundResource(R.drawable.img_blueclock);
            tv_abnormal_network1.setText("您暂未添加用药提醒，点击右上角'+'添加");
        }
    }

    private String[] getData() {
        // Reads every reminder for MOBILE, then collects the distinct user names; for the names A,
        // B, A, C it returns {"A","B","C"}.
        data = clockDataMannager.queryAllClock(getActivity(), MOBILE);
        for (MyDrugInfo i : data) {
            if (!stringList.contains(i.getUseName())) {
                stringList.add(i.getUseName());
            }
        }
        // Copies the names into an array of the same size for setTitles.
        String ss[] =new String[stringList.size()];
        for (int i = 0; i < stringList.size(); i++) {
            ss[i] = stringList.get(i);
        }
        return ss;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        headViewRelativeLayout = (HeadViewRelativeLayout) view.findViewById(R.id.custom_head_view);
        headViewRelativeLayout.setVisibility(View.VISIBLE);
        headViewRelativeLayout.setTitle(getString(R.string.my_drug_remind));
        headViewRelativeLayout.setHeadViewEvent(this);
        headViewRelativeLayout.setShowMessageItem(false);
        headViewRelativeLayout.setMoreBtnVisible(View.GONE);
        // The scanner item, tagged "addremend", acts as the add button; onScannerEvent handles its
        // tap.
        headViewRelativeLayout.showScannerItem(0, "addremend");
        headViewRelativeLayout.setRed();
        tabs.setBackgroundColor(getResources().getColor(R.color.color_q1));
        tabs.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrolled(int position,
                                       float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        mViewPager.setCurrentItem(0);
        // Reflects the data loaded in onCreate; onResume then runs the same check again in
        // loadData.
        if (data == null || data.size() == 0) {
            tab_layout.setVisibility(View.GONE);
            ll_abnormal_network.setVisibility(View.VISIBLE);
            nodata_iv.setBackgroundResource(R.drawable.img_blueclock);
            tv_abnormal_network1.setText("您暂未添加用药提醒，点击右上角'+'添加");
        } else {
            tab_layout.setVisibility(View.VISIBLE);
            ll_abnormal_network.setVisibility(View.GONE);
        }
        return view;
    }

    @Override
    public void onScannerEvent() {
        super.onScannerEvent();
        // At 20 or more reminders a toast is shown, and the add screen below still opens.
        if (data.size() >= 20) {
            ToastUtil.toast(getActivity(), R.string.remind_clean);
        }
        Bundle b = new Bundle();
        // A null MyDrugInfo with isAdd true matches what FG_Select_MorePros sends when nothing is
        // picked.
        b.putSerializable("MyDrugInfo", null);
        b.putBoolean("isAdd", true);
        Intent it = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_AddorEditRemind.class.getName(), "添加提醒", b);
        startActivity(it);
    }

    @Override
    public void onBackEvent() {
        super.onBackEvent();
        getActivity().finish();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The header's EventBus registration ends together with the view.
        headViewRelativeLayout.unregisterEventBus();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        menu.add("下一步").setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
    }

    public void onEventMainThread(ET_UseProRemind et) {
        // FG_RemindList posts this when a tab's list loses its last reminder, so the tab set is
        // rebuilt from storage.
        if (et.taskId == ET_UseProRemind.TASKID_REFERSH) {
            loadData();
        }
    }

    public static class ET_UseProRemind extends ET_Base {
        /**
         * Random id fixed once per class load; only events carrying it trigger a reload.
         */
        public static final int TASKID_REFERSH = UUID.randomUUID().hashCode();

        public ET_UseProRemind(int taskId) {
            this.taskId = taskId;
        }
    }

}
