/*
 * Reuses the add-member form inherited from FG_FamilyAdd to edit an existing family member. When
 * the view is built it requests that member's details. The reply arrives on the main thread as an
 * ET_FamilyEdit event, which fills the form and stores memberId and the joined slow-disease ids.
 * addOrUpdateMember then sends the edited values with that memberId, so the save goes to the
 * loaded member. A separate ET_FamilyEditSpecialLogic event lets another screen close this one.
 */
package com.android.medicine.activity.home.freeask;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import com.android.debugLogUtils.DebugLog;
import com.android.medicine.api.API_familyMedicine;
import com.android.medicine.bean.home.commonask.BN_FamilyMember1;
import com.android.medicine.bean.home.commonask.BN_FamilyMemberSlowDisease;
import com.android.medicine.bean.home.commonask.requestParams.HM_FamilyMemberAdd;
import com.android.medicine.bean.home.commonask.requestParams.HM_FamilyMemberInfo;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicineCommon.eventtype.ET_Base;
import com.android.medicineCommon.eventtype.ET_SpecialLogic;
import com.android.uiUtils.AC_ContainFGBase;
import com.qw.android.R;

import java.util.UUID;

/**
 * 家庭编辑
 */
public class FG_FamilyMemberEdit extends FG_FamilyAdd implements RadioGroup.OnCheckedChangeListener {

    /**
     * Set from the member-info reply and sent back in addOrUpdateMember. It stays null until that
     * reply has been handled.
     */
    private String memberId;// <String> 成员 id （修改成员时需要）

    /**
     * Builds the intent for the container activity that hosts this fragment. In this class only
     * familyMemberId is read back from the bundle; the other values are passed along in the same
     * bundle.
     */
    public static Intent createIntent(Context cxt, String navTitle, String familyMemberId,
                                      String questionDesc, String imgs) {
        Bundle bundle = new Bundle();
        bundle.putString("navTitle", navTitle);
        bundle.putString("familyMemberId", familyMemberId);
        bundle.putString("questionDesc", questionDesc);
        bundle.putString("imgs", imgs);
        return AC_ContainFGBase.createIntent(cxt, FG_FamilyMemberEdit.class.getName(), null, bundle);
    }

    /**
     * Variant that carries a from value instead of the question text and image paths.
     */
    public static Intent createIntentFAE(Context cxt, String navTitle, String familyMemberId,
                                         String from) {
        Bundle bundle = new Bundle();
        bundle.putString("navTitle", navTitle);
        bundle.putString("familyMemberId", familyMemberId);
        bundle.putString("from", from);
        Intent intent = AC_ContainFGBase.createIntent(cxt,
                FG_FamilyMemberEdit.class.getName(), null, bundle);
        return intent;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The parent builds the form first, so the widgets that the event handler fills later
        // already exist.
        View view = super.onCreateView(inflater, container, savedInstanceState);

        String familyMemberId = getArguments().getString("familyMemberId");
        DebugLog.v("familyMemberId = " + familyMemberId);
        // 查询家庭成员信息
        API_familyMedicine.getMemberInfo(getActivity(), new HM_FamilyMemberInfo(familyMemberId));
        return view;
    }

    /**
     * Handles the reply posted under TASKID_QUERY_MEMBERINFO and copies each field of the member
     * into the inherited form widgets.
     */
    public void onEventMainThread(ET_FamilyEdit et) {
        if (et.taskId == ET_FamilyEdit.TASKID_QUERY_MEMBERINFO) {// 查询家庭成员信息
            BN_FamilyMember1 familyMember = (BN_FamilyMember1) et.httpResponse;

            memberId = familyMember.getMemberId();
            // 填充数据
            if (!TextUtils.isEmpty(familyMember.getName())) {
                editName.setText(familyMember.getName());
                editName.setSelection(familyMember.getName().length());
            }

            // Any sex value other than "F" selects the man button. In the same way, the allergy
            // and pregnancy buttons are checked only when the value is exactly "Y".
            if (familyMember.getSex().equals("F")) {
                rbWoman.setChecked(true);
            } else {
                rbMan.setChecked(true);
            }

            editAge.setText(familyMember.getBirthday());
            // Recomputes the age display from the birthday text that was just set.
            calAge(editAge.getText().toString());

            if (familyMember.getAllergy().equals("Y")) {
                rbGrugGuomen.setChecked(true);
            } else {
                rbGrugNoGuomen.setChecked(true);
            }

            if (familyMember.getPregnancy().equals("Y")) {
                rbPregnant.setChecked(true);
            } else {
                rbNoPregnant.setChecked(true);
            }

            // When the member has no slow diseases, the grid and slowIds are left as they were.
            if (familyMember.getSlowDiseasesObj() != null && familyMember.getSlowDiseasesObj().size() > 0) {
                fixGridLayout.setVisibility(View.VISIBLE);
                fixGridLayout.removeAllViews();
                getView().findViewById(R.id.view_split_line).setVisibility(View.VISIBLE);
                StringBuffer sb = new StringBuffer();
                for (BN_FamilyMemberSlowDisease item : familyMember.getSlowDiseasesObj()) {
                    sb.append(item.getSlowId())
                            .append("_#QZSP#_");// 为了截取
                    fixGridLayout.addView(createTextView(item.getName()));
                }
                // Removes the trailing separator. For example, ids 3 and 7 build
                // "3_#QZSP#_7_#QZSP#_" and end as "3_#QZSP#_7".
                sb.delete(sb.length() - "_#QZSP#_".length(), sb.length());

                slowIds = sb.toString();
            }


        }

    }

    /**
     * Closes the hosting activity when another screen posts TASKID_FINISH_SELF.
     */
    public void onEventMainThread(ET_FamilyEditSpecialLogic et) {
        if (et.taskId == ET_FamilyEditSpecialLogic.TASKID_FINISH_SELF) {
            getActivity().finish();
        }
    }

    @Override
    protected void addOrUpdateMember() {
        Utils_Dialog.showProgressDialog(getActivity());
        // Encodes the form as M/F and Y/N flags. Setting memberId below makes the request refer to
        // the loaded member.
        HM_FamilyMemberAdd reqParams = new HM_FamilyMemberAdd(
                editName.getText().toString(),
                isMan ? "M" : "F", editAge.getText().toString(),
                isDrugGuomen ? "Y" : "N", isPregnant ? "Y" : "N", slowIds);
        reqParams.memberId = memberId;
        reqParams.token = TOKEN;
        API_familyMedicine.addAndUpdateFamilyMember(getActivity(), reqParams, true);
    }


    public static class ET_FamilyEditSpecialLogic extends ET_SpecialLogic {
        /**
         * Random on every launch, so it only tells event kinds apart within one run of the
         * process.
         */
        public static final int TASKID_FINISH_SELF = UUID.randomUUID().hashCode();

        public ET_FamilyEditSpecialLogic(int taskId) {
            super();
            this.taskId = taskId;
        }
    }

    public static class ET_FamilyEdit extends ET_Base {
        public static final int TASKID_QUERY_MEMBERINFO = UUID.randomUUID().hashCode();

        public ET_FamilyEdit(int taskId, BN_FamilyMember1 httpResponse) {
            super(taskId, httpResponse);
        }
    }

}
