/*
 * Adapts the shared family-member list for the medicine member screen: it swaps in
 * AD_MedicineFamilies, adds an add-member footer, and reloads members when a refresh string
 * arrives on the event bus. The last string event is kept in refres. After the inherited member
 * handler runs, this lets an update refresh also post a nav-right event carrying the edit label.
 */
package com.android.medicine.activity.my.familymedicine;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.android.medicine.activity.common.NavRightTxtChangeListener;
import com.android.medicine.activity.home.freeask.FG_Families;
import com.android.medicine.activity.home.freeask.FG_FamilyAdd;
import com.android.medicine.api.API_familyMedicine;
import com.android.medicine.bean.home.commonask.requestParams.HM_FamilyMember;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicineCommon.eventtype.EventType;
import com.android.medicineCommon.utils.Utils_SharedPreferences;
import com.qw.android.R;

import de.greenrobot.event.EventBus;

/**
 * 我的家庭
 */
public class FG_MedicineFamilies extends FG_Families {
    /**
     * Kept so a later remove can pass the same footer instance that was added.
     */
    private View listFootView;
    /**
     * Last string event received. It is read and reset to "" by the ET_Families handler, so the
     * nav-title event is posted at most once per update refresh.
     */
    private String refres = "";

    protected NavRightTxtChangeListener navRightTxtChangeListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventType.registerEventBus(this);
        // Sets the inherited adapter field to the medicine-specific adapter after the base
        // onCreate has run.
        adFamilies = new AD_MedicineFamilies(getActivity());
    }

    @Override
    public void addOrRemoveFoorView(boolean isAdd) {
        // Each true call inflates a new footer and overwrites listFootView, so a false call
        // detaches only the most recently added one.
        if (isAdd) {
            // add list foot view
            listFootView = LayoutInflater.from(getActivity()).inflate(
                    R.layout.fg_askforfamily_footview, null);
            TextView btn_add_family = (TextView) listFootView
                    .findViewById(R.id.btn_add_family);
            btn_add_family.setText(getString(R.string.family_medicine_addmember));
            xListView.addFooterView(listFootView);

            listFootView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Opens the add-member screen with the "FamilyMedicineAdd" tag.
                    startActivity(FG_FamilyAdd.createIntentFA(getActivity(), getString(R.string.add_menber_text),"FamilyMedicineAdd"));
                }
            });

        }else {
            xListView.removeFooterView(listFootView);
        }
    }

    /**
     * Every string is stored in refres, even one that matches neither branch. Both branches read
     * the token from the "qzspInfo" preferences, defaulting to "". Update passes
     * TASKID_GET_MEDICINE_MEMBERS, while add uses the call without a task id.
     */
    public void onEventMainThread(String refres) {
        this.refres = refres;
        if (refres.equals("UpdateFamilyMember|refresh")){
            Utils_Dialog.dismissProgressDialog();
            String stringToken = new Utils_SharedPreferences(getActivity(),"qzspInfo").getString("S_USER_TOKEN", "");
            HM_FamilyMember hm = new HM_FamilyMember(stringToken);
            API_familyMedicine.queryFamilyMembers(getActivity(), hm, ET_Families.TASKID_GET_MEDICINE_MEMBERS);
            Utils_Dialog.showProgressDialog(getActivity());
        }else if (refres.equals("AddFamilyMember|refresh")){
            Utils_Dialog.dismissProgressDialog();
            String stringToken = new Utils_SharedPreferences(getActivity(),"qzspInfo").getString("S_USER_TOKEN", "");
            HM_FamilyMember hm = new HM_FamilyMember(stringToken);
            API_familyMedicine.queryFamilyMembers(getActivity(), hm);
            Utils_Dialog.showProgressDialog(getActivity());
        }

    }

    @Override
    public void onEventMainThread(ET_Families e) {
        // The task id is overwritten before calling the base handler, so the base treats every
        // ET_Families event that reaches here as a TASKID_GET_MEMBERS result, whatever id it
        // arrived with.
        e.taskId = ET_Families.TASKID_GET_MEMBERS;
        super.onEventMainThread(e);

        if (refres.equals("UpdateFamilyMember|refresh")) {
            // 改变导航栏标题
            EventBus
                    .getDefault()
                    .post(new ET_FamiliesSpecialLogic(ET_FamiliesSpecialLogic.TASKID_NAV_RIGHT_CLICK, getString(R.string.my_account_edit)));
            refres = "";
        }
    }


}
