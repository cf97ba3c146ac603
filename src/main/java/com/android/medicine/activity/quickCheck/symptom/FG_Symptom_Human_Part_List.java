/*
 * Shows the child body parts of a body region passed in by the caller. When one is tapped, it asks
 * the server about that part, and if the server says the part has no further subdivisions it opens
 * FG_Symptom_Human_Part_Wiki for it. The arguments read in onCreate feed both the initial list and
 * every later request. onItemClicked sends the query tagged with getLocalEventType, and
 * onEventMainThread accepts only responses carrying that same tag, so bodyCode must be updated
 * before the request goes out. Error states are shown on networkErrorView.
 */
package com.android.medicine.activity.quickCheck.symptom;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.debugLogUtils.DebugLog;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.common.HeadViewRelativeLayout;
import com.android.medicine.api.API_Spm;
import com.android.medicine.bean.ZhuGeIOStatistics;
import com.android.medicine.bean.httpParamModels.HM_BodyPart;
import com.android.medicine.bean.quickCheck.disease.BN_BodyPart;
import com.android.medicine.bean.quickCheck.disease.BN_BodyPartBody;
import com.android.medicine.bean.quickCheck.disease.BN_BodyPartBodyData;
import com.android.medicine.utils.Utils_Net;
import com.android.medicineCommon.utils.Utils_Data;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_ContainFGBase;
import com.qw.android.R;

import java.util.HashMap;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fg_bodypartlist)
public class FG_Symptom_Human_Part_List extends FG_MedicineBase {

    @ViewById(R.id.custom_head_view)
    HeadViewRelativeLayout headViewRelativeLayout;

    @ViewById(R.id.lv_bodypart)
    ListView lv_bodyPart;

    // 默认总显示列表，若没网或无数据则显示
    @ViewById(R.id.abnormal_network)
    View networkErrorView;

    @ViewById(R.id.imageView1)
    ImageView exceptionIsg;

    @ViewById(R.id.tv_abnormal_network1)
    TextView exceptionMsg;

    /**
     * Initial list content, taken from the "bodyPartBody" argument; afterViews calls getList on
     * it, so the caller must supply it.
     */
    private BN_BodyPartBody bodyPartBody;
    /**
     * sexVal, position and population come from the arguments and never change afterwards; they go
     * into every query and are passed on to the wiki page.
     */
    private String sexVal;
    private String position;
    private String population;
    private String bodyName;
    private String bodyCode; // 点击item 的code

    private AD_BodyPart adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNeedEventBus(true);
        setHasOptionsMenu(false);
        hideActionBar();
        adapter = new AD_BodyPart(getActivity());
        // Assumes arguments were set; a missing bundle throws on the next line.
        Bundle mBundle = getArguments();
        population = mBundle.getString("population");
        position = mBundle.getString("position");
        sexVal = mBundle.getString("sexVal");
        bodyName = mBundle.getString("bodyName");
        bodyCode = mBundle.getString("bodyCode");
        bodyPartBody = (BN_BodyPartBody) mBundle.getSerializable("bodyPartBody");

    }

    @Override
    public void onBackEvent() {
        Utils_Data.clickData(getActivity(), ZhuGeIOStatistics.x_zz_2_fh, true);
        getActivity().finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        headViewRelativeLayout.initUnreadCount();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters the header's event bus once the view is gone, so it stops receiving events
        // for views that no longer exist.
        headViewRelativeLayout.unregisterEventBus();
    }

    @AfterViews
    void afterViews() {
        headViewRelativeLayout.setTitle(bodyName);
        headViewRelativeLayout.setHeadViewEvent(this);
        headViewRelativeLayout.setShowMessageItem(false);
        headViewRelativeLayout.setMoreBtnVisible(View.GONE);
        headViewRelativeLayout.setRed();// 设置成红色主题
        lv_bodyPart.setAdapter(adapter);
        // The adapter was built in onCreate, which runs before this @AfterViews method, so it is
        // not null here.
        adapter.setDatas(bodyPartBody.getList());
    }

    @ItemClick(R.id.lv_bodypart)
    void onItemClicked(BN_BodyPartBodyData bean) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("点击内容", bean.getName());
        Utils_Data.clickDataByAttributes(getActivity(), ZhuGeIOStatistics.x_zz_1, map, true);
        // Overwriting bodyCode before the request changes getLocalEventType, so a late response to
        // an earlier tap no longer matches and is ignored. The wiki page also opens with the name
        // of the latest tap.
        bodyCode = bean.getBodyCode();
        bodyName = bean.getName();
        API_Spm.querySpmSpmBody(getActivity(), new HM_BodyPart(bodyCode, sexVal, population, position, ""), true,
                getLocalEventType());
    }

    private String getLocalEventType() {
        // Tag for matching responses: bodyCode "B01", sexVal "1" and position "2" give
        // "B01_1_2_FG_Symptom_Human_Part_List".
        return bodyCode + "_" + sexVal + "_" + position + "_" + FG_Symptom_Human_Part_List.class.getSimpleName();
    }

    public void onEventMainThread(BN_BodyPart bodyPart) {
        // 在线时忽略数据库标记为5的结果
        if (!Utils_Net.isConnected(getActivity()) || bodyPart.getDataBaseFlag() != 5) {
            if (bodyPart.getResultCode() == 0) {
                String eventType = bodyPart.getEventType();
                if (eventType.equals(getLocalEventType())) {
                    DebugLog.d("bodyPart.getBody().getType() = " + bodyPart.getBody().getType());
                    // Any other type leaves this screen as it is.
                    if ("0".equals(bodyPart.getBody().getType())) { // 返回无数据，则跳转到观网页
                        Bundle b = new Bundle();
                        // These keys are the ones FG_Symptom_Human_Part_Wiki reads in its request;
                        // the sex value goes under "sex", not "sexVal".
                        b.putString("bodyCode", bodyCode);
                        b.putString("sex", sexVal);
                        b.putString("population", population);
                        b.putString("bodyName", bodyName);
                        Intent intent = AC_ContainFGBase.createAnotationIntent(getActivity(),
                                FG_Symptom_Human_Part_Wiki.class.getName(), bodyName, b);
                        startActivity(intent);
                    }
                }

            } else if (bodyPart.getResultCode() == 3) {// 无网
                if (bodyPart.getDataBaseFlag() == -1) {
                    networkErrorView.setVisibility(View.VISIBLE);
                } else if (bodyPart.getDataBaseFlag() == 5) {
                    // Rows already listed stay visible; the error view appears only when the list
                    // is empty, while the toast always shows.
                    if (adapter.getCount() == 0) {
                        networkErrorView.setVisibility(View.VISIBLE);
                    }
                    ToastUtil.toast(getActivity(), R.string.network_error);
                }
            } else if (bodyPart.getResultCode() == 2
                    || bodyPart.getResultCode() == 4) {

                if (adapter.getCount() == 0) {
                    networkErrorView.setVisibility(View.VISIBLE);
                    exceptionIsg.setImageResource(R.drawable.image_no_content);
                    exceptionMsg.setText(getResources().getString(R.string.server_error));
                }
                ToastUtil.toast(getActivity(), bodyPart.getBody().getApiMessage()); // 提示服务器返回的信息

            }
        }


    }
}
