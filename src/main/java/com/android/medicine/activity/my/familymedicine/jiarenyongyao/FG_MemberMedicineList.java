/*
 * Shows one family member's medicine list under a header that summarises the member's profile, and
 * keeps both current through EventBus events. onCreate reads the member from the "flg" argument,
 * and afterViews sets up the list, its add footer and the header. Each onResume sends a query
 * whose response event refills the adapter. Other screens and the adapter report back through
 * posted objects: an Integer marks the row to delete, a delete result removes it, String commands
 * reload the list or refetch the member, and update-tag results reload the list. Leaving by the
 * back button or the back key posts "AddFamilyMember|refresh" before the host activity finishes.
 */
package com.android.medicine.activity.my.familymedicine.jiarenyongyao;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.common.HeadViewRelativeLayout;
import com.android.medicine.activity.home.freeask.FG_FamilyMemberEdit;
import com.android.medicine.activity.my.familymedicine.FG_AddOrCompleteMedicine;
import com.android.medicine.activity.my.mydrug.FG_SearchMyDrug;
import com.android.medicine.api.API_FamilyDrug;
import com.android.medicine.bean.eventtypes.ET_QueryMemberMedicines;
import com.android.medicine.bean.my.familymedicine.BN_DeleteMemberMedicine;
import com.android.medicine.bean.my.familymedicine.BN_GetMemberInfo;
import com.android.medicine.bean.my.familymedicine.BN_GetMemberInfoBody;
import com.android.medicine.bean.my.familymedicine.BN_QueryFamilyMembersInfo;
import com.android.medicine.bean.my.familymedicine.BN_QueryMemberMedicinesBody;
import com.android.medicine.bean.my.familymedicine.BN_QueryMemberSlowDiseaseInfo;
import com.android.medicine.bean.my.familymedicine.BN_UpdateTag;
import com.android.medicine.bean.my.familymedicine.httpParams.HM_QueryMemberMedicines;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicineCommon.xpull2refresh.XListView;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_ContainFGBase;
import com.android.uiUtils.OnKeyDownListener;
import com.qw.android.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.res.StringRes;

/**
 * 家人用药
 *
 */
@EFragment(R.layout.fg_jiaren_yongyao_list)
public class FG_MemberMedicineList extends FG_MedicineBase implements XListView.IXListViewListener, OnKeyDownListener {
    @ViewById(R.id.custom_head_view)
    HeadViewRelativeLayout headViewRelativeLayout;
    @ViewById(R.id.my_drug_listview)
    XListView xListView;
    /**
     * Its getTs() list is the only store of the shown rows; the handlers below clear, refill or
     * remove from it and then call notifyDataSetChanged.
     */
    private AD_MemberMedicineList myDrugAdapter;
    @StringRes(R.string.fg_my_drug_no_add_drug)
    String noData;
    @StringRes(R.string.fg_my_drug_tjyy)
    String addDrug;
    /**
     * Member passed in under "flg"; it supplies memberId, the name for the add screen and every
     * field that showTitle formats.
     */
    private BN_QueryFamilyMembersInfo myDrugInfo;
    @ViewById(R.id.exceptionRl)
    LinearLayout exceptionRl;
    @ViewById(R.id.exceptionImg)
    ImageView exceptionImg;
    @ViewById(R.id.exceptionTxt)
    TextView exceptionTxt;
    /**
     * Row index received through the Integer event and used by the next successful delete result;
     * null means no row is pending.
     */
    private Integer pos;
    @ViewById(R.id.family_medicine_ll)
    LinearLayout family_medicine_ll;
    private Context context;
    @ViewById(R.id.tv_text_title)
    TextView tv_text_title;
    @ViewById(R.id.family_medicine_tv_title)
    TextView tv_title;
    @ViewById(R.id.medical_info_search_rl)
    RelativeLayout medical_info_search_rl;
    @ViewById(R.id.search_et)
    TextView search_et;
    /**
     * Copied from myDrugInfo in onCreate and used for every query, for the adapter and for the
     * search screen; it stays null if no arguments were passed.
     */
    String memberId;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNeedEventBus(true);
        setHasOptionsMenu(false);
        hideActionBar();
        // context is the host activity; the cast below requires it to be an AC_ContainFGBase,
        // which then forwards key presses to onKeyDown.
        context = getActivity();
        Bundle b = getArguments();
        if (b != null) {
            myDrugInfo = (BN_QueryFamilyMembersInfo) b.getSerializable("flg");
            memberId=myDrugInfo.getMemberId();
        }
        ((AC_ContainFGBase) context).setOnKeyDownListener(this);
    }


    @AfterViews
    public void afterViews() {
        // Pull-to-refresh, pull-to-load and auto-load are all off, so rows only arrive through
        // loadData, called from onResume and from the event handlers.
        xListView.setPullRefreshEnable(false);
        xListView.setPullLoadEnable(false);
        xListView.setAutoLoadEnable(false);
        xListView.setXListViewListener(this);
        View footerView = ((Activity) context).getLayoutInflater()
                .inflate(R.layout.fg_footerview_familypeople_medicinelistmain, null);
        TextView tv_add =(TextView)footerView.findViewById(R.id.tv_add);
        tv_add.setText(getString(R.string.fg_my_drug_tjyy));
        tv_add.setTextColor(getResources().getColor(R.color.color_01));
        // The footer acts as the add button: it opens the add-medicine screen in "AddMedicine"
        // mode with this member's id and name.
        footerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                startActivity(FG_AddOrCompleteMedicine.createIntent(getActivity(),
                        getString(R.string.fg_my_drug_tjyy), myDrugInfo.getMemberId(), myDrugInfo.getName(),"AddMedicine",null));
            }
        });
        xListView.addFooterView(footerView);
        // Every response handler reads getTs(), so the adapter has to exist before onResume sends
        // the first query.
        myDrugAdapter = new AD_MemberMedicineList(getActivity(), TOKEN,memberId);
        xListView.setAdapter(myDrugAdapter);

        // The first header comes from the argument data; showTitleRefresh may replace it later
        // with fetched data.
        showTitle();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Querying on every resume means a return from the add, edit or search screens shows a
        // fresh list.
        loadData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    private void loadData() {
        // The dialog stays up until one of the response handlers dismisses it.
        Utils_Dialog.showProgressDialog(getActivity());
        HM_QueryMemberMedicines hm_QueryMyBox = new HM_QueryMemberMedicines(memberId);
        API_FamilyDrug.queryMemberMedicines(context, hm_QueryMyBox);
    }

    /**
     * Dismisses the dialog for any task id, but only TASKID_QUERYMEMBERMEDICINES updates the view.
     * A non-empty list shows the search bar and hides the placeholder; an empty one hides the
     * search bar and shows the title and the "no medicine added yet" placeholder. The adapter's
     * rows are then replaced as a whole, not appended to.
     */
    public void onEventMainThread(ET_QueryMemberMedicines et) {
        Utils_Dialog.dismissProgressDialog();
        if (et.taskId == ET_QueryMemberMedicines.TASKID_QUERYMEMBERMEDICINES) {
            BN_QueryMemberMedicinesBody body = (BN_QueryMemberMedicinesBody) et.httpResponse;
            if (body.getList().size() > 0) {
                medical_info_search_rl.setVisibility(View.VISIBLE);
                tv_text_title.setVisibility(View.GONE);
                exceptionRl.setVisibility(View.GONE);
            } else {
                medical_info_search_rl.setVisibility(View.GONE);
                tv_text_title.setVisibility(View.VISIBLE);
                exceptionRl.setVisibility(View.VISIBLE);
                exceptionRl.setBackgroundColor(getResources().getColor(R.color.color_04));
                exceptionTxt.setText("您还没有添加用药哦");
                exceptionImg.setBackgroundResource(R.drawable.image_no_content);
            }
            myDrugAdapter.getTs().clear();
            myDrugAdapter.getTs().addAll(body.getList());
            myDrugAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Removes the row recorded in pos only when both the result code and the api status are 0; any
     * other result leaves pos as it is. The empty-state views are then recomputed from the
     * remaining count: deleting the only row switches to the placeholder. Clearing pos means a
     * repeated result removes nothing.
     */
    public void onEventMainThread(BN_DeleteMemberMedicine medicineBaseModel) {
        Utils_Dialog.dismissProgressDialog();
        if (medicineBaseModel.getResultCode() == 0 && medicineBaseModel.getBody().getApiStatus() == 0) {
            if (pos != null && myDrugAdapter.getTs().size() > 0) {
                myDrugAdapter.getTs().remove(pos.intValue());
                myDrugAdapter.notifyDataSetChanged();
            }
            if (myDrugAdapter.getTs().size() > 0) {
                medical_info_search_rl.setVisibility(View.VISIBLE);
                tv_text_title.setVisibility(View.GONE);
                exceptionRl.setVisibility(View.GONE);
            } else {
                medical_info_search_rl.setVisibility(View.GONE);
                tv_text_title.setVisibility(View.VISIBLE);
                exceptionRl.setVisibility(View.VISIBLE);
                exceptionRl.setBackgroundColor(getResources().getColor(R.color.color_04));
                exceptionTxt.setText("您还没有添加用药哦");
                exceptionImg.setBackgroundResource(R.drawable.image_no_content);
            }
            pos = null;
        }
    }


    /**
     * Any Integer posted on the bus is taken as the index of the row about to be deleted; this
     * only records it, and removal waits for the delete result.
     */
    public void onEventMainThread(Integer position) {
        Utils_Dialog.dismissProgressDialog();
        pos = position;
    }

    /**
     * "add|refresh" empties the adapter and queries again. "UpdateFamilyMember|refresh" requests
     * the member's info, and the BN_GetMemberInfo reply rebuilds the header. Any other string is
     * ignored.
     */
    public void onEventMainThread(String refres) {
        if (refres.equals("add|refresh")) {
            myDrugAdapter.getTs().clear();
            loadData();
        } else if (refres.equals("UpdateFamilyMember|refresh")) {
            // getMemberInfo
            HM_QueryMemberMedicines hm_QueryMyBox = new HM_QueryMemberMedicines(memberId);
            API_FamilyDrug.getMemberInfo(context, hm_QueryMyBox);
        }
    }

    /**
     * Result code 0 with api status 0 redraws the header from the fresh body. Code 3 shows the
     * network-error string, code 4 shows the server's message, and other codes do nothing. Unlike
     * the query handlers, this one leaves the progress dialog alone.
     */
    public void onEventMainThread(BN_GetMemberInfo response) {
        if (response.getResultCode() == 0) {
            BN_GetMemberInfoBody body = new BN_GetMemberInfoBody();
            body = response.getBody();
            if (body.getApiStatus()==0){
                showTitleRefresh(body);
            }
        } else if (response.getResultCode() == 3) {
            ToastUtil.toast(getActivity(), R.string.network_error);
        } else if (response.getResultCode() == 4) {
            ToastUtil.toast(getActivity(), response.getMsg());
        } else if (response.getResultCode() == 2) {
        }
    }

    /**
     * Maps sex "M" or "F" to the male or female word, and allergy "Y" or pregnant "Y" to their
     * labels; any other value adds nothing. If isComplete is "N", the header is the name plus a
     * prompt to complete the info. Otherwise, e.g. name N, sex "M", age 30, unit U, diseases [A,
     * B] and allergy "Y", it reads "N：男、30U、A,B、有过敏史".
     */
    private void showTitle() {
        if (myDrugInfo != null) {
            String sex = "";
            String strDisea = "";
            String allergy = "";
            String pregnancy = "";
            if (!TextUtils.isEmpty(myDrugInfo.getSex())) {
                if (myDrugInfo.getSex().equals("M")) {
                    sex = "男";
                } else if (myDrugInfo.getSex().equals("F")) {
                    sex = "女";
                }
            }
            if (!TextUtils.isEmpty(myDrugInfo.getAllergy())) {
                if (myDrugInfo.getAllergy().equals("Y")) {
                    allergy = "有过敏史";
                }
            }
            if (!TextUtils.isEmpty(myDrugInfo.getPregnant())) {
                if (myDrugInfo.getPregnant().equals("Y")) {
                    pregnancy = "孕妇";
                }
            }

            if (myDrugInfo.getSlowDiseases() != null) {
                List<String> list = new ArrayList<>();
                list = myDrugInfo.getSlowDiseases();
                // Joins the names with a trailing comma and then strips the last one: [A, B] gives
                // "A,B," and then "A,B". An empty list leaves "", so no disease part is appended.
                StringBuilder sbselectDiseasename = new StringBuilder();
                if (list.size() > 0) {
                    for (int i = 0; i < list.size(); i++) {
                        sbselectDiseasename.append(list.get(i) + ",");
                    }
                }
                strDisea = sbselectDiseasename.toString();
                if (strDisea.endsWith(",")) {
                    strDisea = strDisea.substring(0, strDisea.length() - 1);
                }
            }


            if (myDrugInfo.getIsComplete().equals("N")) {//否是没有完善，显示未完善
                tv_title.setText(myDrugInfo.getName() + getString(R.string.ple_com_medicine_info));
            } else {
                StringBuilder sb = new StringBuilder();
                // Sex and age are always written, even when sex is "": age 30 and unit U then give
                // "：、30U".
                sb.append("：" + sex + "、" + myDrugInfo.getAge() + myDrugInfo.getUnit());
                if (!TextUtils.isEmpty(strDisea)) {
                    sb.append("、" + strDisea);
                }
                if (!TextUtils.isEmpty(allergy)) {
                    sb.append("、" + allergy);
                }
                if (!TextUtils.isEmpty(pregnancy)) {
                    sb.append("、" + pregnancy);
                }
                tv_title.setText(myDrugInfo.getName() + sb.toString());
            }
        }
    }


    /**
     * A successful tag update (result code and api status both 0) empties the list and queries
     * again; codes 3 and 4 toast as in the member-info handler.
     */
    public void onEventMainThread(BN_UpdateTag response) {
        if (response.getResultCode() == 0) {
            if (response.getBody().getApiStatus() == 0) {
                myDrugAdapter.getTs().clear();
                loadData();
            }
        } else if (response.getResultCode() == 3) {
            ToastUtil.toast(getActivity(), R.string.network_error);
        } else if (response.getResultCode() == 4) {
            ToastUtil.toast(getActivity(), response.getMsg());
        } else if (response.getResultCode() == 2) {
        }
    }

    /**
     * Opens the drug search screen inside the container activity, passing memberId under the key
     * "memberId".
     */
    @Click(R.id.search_et)
    public void search_et_click() {
        Bundle bundle = new Bundle();
        bundle.putString("memberId", memberId);
        Intent it = AC_ContainFGBase.createAnotationIntent(
                context, FG_SearchMyDrug.class.getName(),
                context.getResources().getString(R.string.fg_my_drug_yyxq), bundle);
        context.startActivity(it);
    }

    /**
     * Opens the family-member edit screen for this member, with a source tag naming this list.
     */
    @Click(R.id.family_medicine_ll)
    void family_medicine_ll_click() {
        context.startActivity(FG_FamilyMemberEdit.createIntentFAE(context, context.getResources().getString(R.string.free_ask_edit_family),
                myDrugInfo.getMemberId(), "FamilyMedicineEditFromFG_MemberMedicineList"));
    }

    /**
     * Posts "AddFamilyMember|refresh" for other subscribers and then closes the host activity;
     * onKeyDown does the same for the hardware back key.
     */
    @Click(R.id.back_btn)
    void back_btn_click() {
        EventBus.getDefault().post("AddFamilyMember|refresh");
        getActivity().finish();
    }

    @Override
    public void onRefresh() {

    }

    /**
     * Gestures do not reach this while pull-load is off in afterViews; if it is called, it queries
     * the full list again.
     */
    @Override
    public void onLoadMore() {
        loadData();
    }

    /**
     * Formats the header as showTitle does, but from fetched member info. Completeness comes from
     * a non-empty birthday rather than an isComplete field. Disease names come from getName() of
     * each slow-disease object.
     */
    private void showTitleRefresh(BN_GetMemberInfoBody body) {
        if (body != null) {
            String sex = "";
            String strDisea = "";
            String allergy = "";
            String pregnancy = "";
            if (!TextUtils.isEmpty(body.getSex())) {
                if (body.getSex().equals("M")) {
                    sex = "男";
                } else if (body.getSex().equals("F")) {
                    sex = "女";
                }
            }
            if (!TextUtils.isEmpty(body.getAllergy())) {
                if (body.getAllergy().equals("Y")) {
                    allergy = "有过敏史";
                }
            }
            if (!TextUtils.isEmpty(body.getPregnant())) {

                if (body.getPregnant().equals("Y")) {
                    pregnancy = "孕妇";
                }
            }
            // An empty or missing birthday counts as incomplete, which gives the name plus the
            // completion prompt.
            String IsComplete = "";
            if (!TextUtils.isEmpty(body.getBirthday())) {
                IsComplete="Y";
            }else{
                IsComplete="N";
            }

            if (body.getSlowDiseases() != null) {
                List<BN_QueryMemberSlowDiseaseInfo> list = new ArrayList<>();
                list = body.getSlowDiseases();
                StringBuilder sbselectDiseasename = new StringBuilder();
                if (list.size() > 0) {
                    for (int i = 0; i < list.size(); i++) {
                        sbselectDiseasename.append(list.get(i).getName() + ",");
                    }
                }
                strDisea = sbselectDiseasename.toString();
                if (strDisea.endsWith(",")) {
                    strDisea = strDisea.substring(0, strDisea.length() - 1);
                }
            }


            if (IsComplete.equals("N")) {//否是没有完善，显示未完善
                tv_title.setText(body.getName() + getString(R.string.ple_com_medicine_info));
            } else {
                StringBuilder sb = new StringBuilder();
                sb.append("：" + sex + "、" + body.getAge() + body.getUnit());
                if (!TextUtils.isEmpty(strDisea)) {
                    sb.append("、" + strDisea);
                }
                if (!TextUtils.isEmpty(allergy)) {
                    sb.append("、" + allergy);
                }
                if (!TextUtils.isEmpty(pregnancy)) {
                    sb.append("、" + pregnancy);
                }
                tv_title.setText(body.getName() + sb.toString());
            }
        }
    }

    /**
     * The host activity calls this once onCreate has registered it; only the back key acts, in the
     * same way as back_btn_click.
     */
    @Override
    public void onKeyDown(int keyCode, KeyEvent event) {
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            EventBus.getDefault().post("AddFamilyMember|refresh");
            getActivity().finish();
        }
    }
}
