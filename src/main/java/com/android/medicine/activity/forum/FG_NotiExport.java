/*
 * Lets the user pick followed experts to notify and hands the picks back as a single event-bus
 * string. The arguments carry the team and any ids chosen earlier, joined by "_#QZSP#_". Each
 * resume reloads the followed-expert list, marks those ids as chosen and gives the list to
 * AD_Export, and row clicks go to the adapter's chooseExpert. Confirming posts the chosen ids,
 * joined the same way and prefixed with the simple name of FG_NotiExport_, then closes the screen.
 */
package com.android.medicine.activity.forum;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.api.API_Circle;
import com.android.medicine.bean.ZhuGeIOStatistics;
import com.android.medicine.bean.home.forum.BN_MbrInfo;
import com.android.medicine.bean.home.forum.BN_MyAttnExpertListBody;
import com.android.medicine.bean.home.forum.ET_MyAttnSpecialist;
import com.android.medicine.bean.home.forum.HM_MyAttnExpertList;
import com.android.medicine.utils.Utils_DateFormat;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.utils.Utils_Data;
import com.android.medicineCommon.utils.Utils_SharedPreferences;
import com.android.uiUtils.AC_NoActionBar;
import com.qw.android.R;

import de.greenrobot.event.EventBus;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fg_all_export)
public class FG_NotiExport extends FG_MedicineBase {

    @ViewById(R.id.listview)
    ListView listview;
    @ViewById(R.id.ll_no_attn)
    LinearLayout ll_no_attn;
    @ViewById(R.id.tv_left)
    TextView tv_left;
    @ViewById(R.id.tv_right)
    TextView tv_right;

    AD_Export adapter;
    String teamId, teamName;
    /**
     * Parsed from the choose_experts argument. It stays null when that argument is missing or
     * empty.
     */
    String[] chooseExpertIds;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNeedEventBus(true);
    }

    @AfterViews
    void afterViews() {
        if (getArguments() != null) {
            String experts = getArguments().getString("choose_experts");
            teamName = getArguments().getString("teamName");
            teamId = getArguments().getString("teamId");
            if (!TextUtils.isEmpty(experts)) {
                // split takes a regex, but this separator contains no special characters, so
                // "a_#QZSP#_b" yields ["a", "b"].
                chooseExpertIds = experts.split("_#QZSP#_");
            }
        }
        adapter = new AD_Export(getActivity());
        listview.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Because this runs on every resume, the list is rebuilt from the server response and the
        // argument ids each time.
        loadData();
    }

    private void loadData() {
        API_Circle.myAttnExpertList(getActivity(), new HM_MyAttnExpertList(TOKEN));
    }

    @ItemClick(R.id.listview)
    void itemClick(BN_MbrInfo mbrInfo) {
        adapter.chooseExpert(mbrInfo);
    }

    private void setNotiExperts() {
        HashMap<String, Object> mapNotice = new HashMap<String, Object>();
        mapNotice.put("圈子名", teamName);
        mapNotice.put("是否登录", ISLOGIN);
        int mbrlvNotice = new Utils_SharedPreferences(getActivity(), "qzspInfo").getInt("circle_mbrlv", 0);
        mapNotice.put("用户等级", "v" + mbrlvNotice);
        mapNotice.put("点击时间", Utils_DateFormat.timeFormatYYYYMMdd(new Date()));
        List<BN_MbrInfo> choosedExpertList = adapter.getChoosedExperts();
        StringBuilder choosedExportSB = new StringBuilder();
        // The separator goes only between ids, so ids x, y and z become "x_#QZSP#_y_#QZSP#_z". One
        // analytics event is sent per chosen expert, reusing the same map with the expert fields
        // overwritten each time.
        if (choosedExpertList.size() > 0) {
            int size = choosedExpertList.size();
            String id;
            for (int i = 0; i < size; i++) {
                id = choosedExpertList.get(i).getId();
                choosedExportSB.append(id);

                mapNotice.put("专家名", choosedExpertList.get(i).getNickName());
                mapNotice.put("药房名", choosedExpertList.get(i).getGroupName());
                mapNotice.put("文章", choosedExpertList.get(i).getPostCount());
                mapNotice.put("回帖", choosedExpertList.get(i).getReplyCount());
                Utils_Data.clickDataByAttributes(getActivity(), ZhuGeIOStatistics.x_ft_qdzj, mapNotice, true);
                if(i + 1 < size){
                    choosedExportSB.append("_#QZSP#_");
                }
            }
        }
        // Receivers must strip the class-name prefix to get the ids. With nothing chosen, the
        // message is just that name.
        EventBus.getDefault().post(FG_NotiExport_.class.getSimpleName() + choosedExportSB.toString());
    }

    @Click({R.id.tv_left, R.id.tv_right, R.id.btn_go_fo_export})
    void ViewClick(View v) {
        switch (v.getId()) {
            // tv_left closes without posting anything; tv_right posts the choices first and then
            // closes.
            case R.id.tv_left:
                getActivity().finish();
                break;
            case R.id.tv_right:
                setNotiExperts();
                getActivity().finish();
                break;
            case R.id.btn_go_fo_export:
                // Opens the specialist list for this team with storeCircle false and leaves this
                // screen open, so coming back triggers the resume reload.
                Bundle bundle = new Bundle();
                bundle.putString("teamId", teamId);
                bundle.putString("teamName", teamName);
                bundle.putBoolean("storeCircle", false);
                Intent it = AC_NoActionBar.createAnotationIntent(getActivity(), FG_V4SpecialList.class.getName(), bundle);
                startActivity(it);
                break;
        }
    }

    public void onEventMainThread(ET_MyAttnSpecialist result) {
        if (result.taskId == ET_MyAttnSpecialist.TASKID_MYATTENSPECIALIST) {
            BN_MyAttnExpertListBody teamListBody = (BN_MyAttnExpertListBody) result.httpResponse;
            List<BN_MbrInfo> expertList = teamListBody.getExpertList();
            // Marks each listed expert whose id appears among the argument ids; ids not in the
            // list are ignored. Work grows as the number of ids times the number of experts.
            if (chooseExpertIds != null && chooseExpertIds.length > 0) {
                for (String expertId : chooseExpertIds) {
                    for (BN_MbrInfo expert : expertList) {
                        if (expertId.equals(expert.getId())) {
                            expert.setChoosed(true);
                        }
                    }
                }
            }
            adapter.setDatas(expertList);
            // An empty list shows the no-attention placeholder instead of the list.
            if (expertList.size() > 0) {
                ll_no_attn.setVisibility(View.GONE);
                listview.setVisibility(View.VISIBLE);
            } else {
                ll_no_attn.setVisibility(View.VISIBLE);
                listview.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onEventMainThread(ET_HttpError result) {
        if (result.taskId == ET_MyAttnSpecialist.TASKID_MYATTENSPECIALIST) {

        }
    }
}
