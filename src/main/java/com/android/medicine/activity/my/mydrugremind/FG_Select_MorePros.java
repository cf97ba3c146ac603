/*
 * Lets the user pick several products from a JSON list passed in as the "dataList" argument, then
 * opens FG_AddorEditRemind prefilled with them. The picks are not read from the list view. They
 * build up in selectProList through ET_Fragment_Contaner select and unselect events received on
 * the main thread. Pressing the header's custom text button turns the picks into the bundle for
 * the add screen and closes this screen.
 */
package com.android.medicine.activity.my.mydrugremind;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.common.HeadViewRelativeLayout;
import com.android.medicine.bean.my.familymedicine.BN_MedicationRemindPro;
import com.android.medicine.bean.my.mydrug.MyDrugInfo;
import com.android.uiUtils.AC_ContainFGBase;
import com.qw.android.R;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fg_select_more_pro)
public class FG_Select_MorePros extends FG_MedicineBase {
    private List<BN_MedicationRemindPro> dataList = new ArrayList<>();//data list
    /**
     * Current picks, in the order they were selected; only onEventMainThread adds to it or removes
     * from it.
     */
    private List<BN_MedicationRemindPro> selectProList = new ArrayList<>();
    /**
     * Raw JSON kept from onCreate until afterViews parses it, because the views are not bound yet
     * in onCreate.
     */
    private String dataStr;
    @ViewById
    LinearLayout ly_content;
    AD_SelecMorePro ad_selecMorePro;
    @ViewById
    ListView lv_pro;
    @ViewById
    TextView tv_nodata;

    @ViewById(R.id.custom_head_view)
    HeadViewRelativeLayout headViewRelativeLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed so that the selection events handled in onEventMainThread arrive.
        setNeedEventBus(true);
        Bundle bundle = getArguments();
        if (bundle != null) {
            dataStr = bundle.getString("dataList");
        }

    }

    @AfterViews
    void afterViews() {
        headViewRelativeLayout.setTitle("选择药品");
        headViewRelativeLayout.setHeadViewEvent(this);
        headViewRelativeLayout.setShowMessageItem(false);
        headViewRelativeLayout.setMoreBtnVisible(View.GONE);
        headViewRelativeLayout.showCustomTextView("下一步");
        // A missing or empty string leaves dataList as the empty list, which leads to the no-data
        // view below.
        if (!TextUtils.isEmpty(dataStr)) {
            dataList = (JSON.parseArray(dataStr, BN_MedicationRemindPro.class));
        }
        if (dataList != null && dataList.size() > 0) {
            ly_content.setVisibility(View.VISIBLE);
            tv_nodata.setVisibility(View.GONE);
            ad_selecMorePro = new AD_SelecMorePro(getActivity());
            ad_selecMorePro.setDatas(dataList);
            lv_pro.setAdapter(ad_selecMorePro);
        } else {
            ly_content.setVisibility(View.GONE);
            tv_nodata.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onCustomTextEvent() {
        Bundle bundle = new Bundle();
        if (selectProList.size() == 0) {
            bundle.putSerializable("MyDrugInfo", null);
            bundle.putBoolean("isAdd", true);
        } else if (selectProList.size() == 1) {
            MyDrugInfo myDrugInfo = new MyDrugInfo();
            myDrugInfo.setProductId(selectProList.get(0).getProId());
            myDrugInfo.setProductName(selectProList.get(0).getProName());
            myDrugInfo.setDrugMethodDesc(selectProList.get(0).getDrugMethodDesc());
            // A blank first dose time defaults to "07:00": "" becomes "07:00" while "08:30" is
            // kept. The mid and last times are copied unchanged even when blank.
            myDrugInfo.setOneClock(TextUtils.isEmpty(selectProList.get(0).getTakeMedicineFirst()) ? "07:00" : selectProList.get(0).getTakeMedicineFirst());
            myDrugInfo.setTwoClock(selectProList.get(0).getTakeMedicineMid());
            myDrugInfo.setThreeClock(selectProList.get(0).getTakeMedicineLast());
            bundle.putSerializable("MyDrugInfo", myDrugInfo);
            bundle.putBoolean("isAdd", true);
        } else {
            List<MyDrugInfo> myDrugInfoList = new ArrayList<>();
            for (BN_MedicationRemindPro pro : selectProList) {
                MyDrugInfo myDrugInfo = new MyDrugInfo();
                myDrugInfo.setProductId(pro.getProId());
                myDrugInfo.setProductName(pro.getProName());
                myDrugInfo.setDrugMethodDesc(pro.getDrugMethodDesc());
                myDrugInfo.setOneClock(TextUtils.isEmpty(pro.getTakeMedicineFirst()) ? "07:00" : pro.getTakeMedicineFirst());
                myDrugInfo.setTwoClock(pro.getTakeMedicineMid());
                myDrugInfo.setThreeClock(pro.getTakeMedicineLast());
                myDrugInfoList.add(myDrugInfo);
            }
            // With several picks, the list is sent as a JSON string rather than as serialized
            // objects.
            bundle.putString("MyDrugInfoList", JSON.toJSONString(myDrugInfoList));
            bundle.putBoolean("isAdd", true);
        }

        Intent intent = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_AddorEditRemind.class.getName(), "添加提醒", bundle);
        startActivity(intent);
        // Closes this picker, so going back from the add screen skips it.
        finishActivity();

    }

    @ItemClick(R.id.lv_pro)
    void itemClick(BN_MedicationRemindPro bn_medicationRemindPro) {

    }

    public void onEventMainThread(FG_Fragment_Contaner.ET_Fragment_Contaner et) {
        if (et.taskId == FG_Fragment_Contaner.ET_Fragment_Contaner.TASKID_SELECT_ORDERPRO) {
            // A repeated select event adds the same item again. remove takes out only the first
            // element equal to it, as List.remove(Object) does.
            selectProList.add(et.pro);
        } else if (et.taskId == FG_Fragment_Contaner.ET_Fragment_Contaner.TASKID_UNSELECT_ORDERPRO) {
            selectProList.remove(et.pro);
        }
    }
}
