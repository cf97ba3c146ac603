/*
 * Shows the family medicine box screen: it sets up the red header and a list, then sends two
 * requests, the unfinished-medicine query and the family-medicine-entry call. Results come back as
 * event-bus events and are handled by the onEventMainThread overloads, which fill the list or show
 * the empty/status panel. Deleting a row takes two events in order: an Integer event stores the
 * row position in pos, then a BN_DeleteMemberMedicine success removes that row. A
 * "complete|refresh" string clears and reloads the list, and the three panels open the member,
 * statistics and subscription screens.
 */
package com.android.medicine.activity.my.familymedicine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.devNetworkUtil.NetworkUtils;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.common.HeadViewRelativeLayout;
import com.android.medicine.api.API_FamilyDrug;
import com.android.medicine.bean.eventtypes.ET_FamilyMedicineInto;
import com.android.medicine.bean.eventtypes.ET_QueryNoCompleteMedicine;
import com.android.medicine.bean.my.familymedicine.BN_DeleteMemberMedicine;
import com.android.medicine.bean.my.familymedicine.BN_FamilyMedicineIntoBody;
import com.android.medicine.bean.my.familymedicine.BN_QueryNoCompleteMedicineBody;
import com.android.medicine.bean.my.familymedicine.httpParams.HM_QueryNoCompleteMedicine;
import com.android.medicine.h5.utils.H5_PageForward;
import com.android.medicine.utils.FinalData;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.xpull2refresh.XListView;
import com.android.uiUtils.AC_ContainFGBase;
import com.android.uiUtils.AC_NoActionBar;
import com.qw.android.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.res.StringRes;

/**
 * 家庭用药
 */
@EFragment(R.layout.fg_familymedicinemain)
public class FG_FamilyMedicine extends FG_MedicineBase implements XListView.IXListViewListener{
    @ViewById(R.id.custom_head_view)
    HeadViewRelativeLayout headViewRelativeLayout;
    @ViewById(R.id.family_drug)
    LinearLayout family_drug;
    @ViewById(R.id.family_medicine_analysis)
    LinearLayout family_medicine_analysis;
    @ViewById(R.id.ly_mysubscriptions)
    LinearLayout ly_mysubscriptions;

    @ViewById(R.id.exceptionRl)
    LinearLayout exceptionRl;
    @ViewById(R.id.exceptionImg)
    ImageView exceptionImg;
    @ViewById(R.id.exceptionTxt)
    TextView exceptionTxt;

    @StringRes(R.string.fg_my_drug_tjyy)
    String addDrug;
    @StringRes(R.string.family_medicine_no_add_drug)
    String noData;
    @StringRes(R.string.family_medicine_success_drug)
    String noDatasuccess;
    /**
     * Taken from getActivity() in onCreate and reused for the API calls, the network check and the
     * help page.
     */
    private Context context;
    @ViewById(R.id.my_drug_listview)
    XListView xListView;

    private AD_FamilyMedicine myDrugAdapter;

    /**
     * Row position waiting for a delete result. It is null when no delete is pending, and it is
     * cleared after every successful delete result.
     */
    private Integer pos;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every request result reaches this fragment only through the onEventMainThread handlers
        // below, so the inherited event-bus flag must be on.
        setNeedEventBus(true);
        setHasOptionsMenu(false);
        hideActionBar();
        context = getActivity();
    }

    @AfterViews
    public void afterViews(){
        headViewRelativeLayout.setTitle("家庭药箱");
        headViewRelativeLayout.setHeadViewEvent(this);
        headViewRelativeLayout.setShowMessageItem(false);
        headViewRelativeLayout.setMoreBtnVisible(View.GONE);
        headViewRelativeLayout.showImageItem(R.drawable.ic_coupon_help);
        headViewRelativeLayout.setRed();

        // Pull-to-refresh, load-more and auto-load are all off, so the list does not call
        // onRefresh or onLoadMore from gestures even though this fragment is set as its listener.
        xListView.setPullRefreshEnable(false);
        xListView.setPullLoadEnable(false);
        xListView.setAutoLoadEnable(false);
        xListView.setXListViewListener(this);


        // The handlers edit the adapter's backing list from getTs() directly and then call
        // notifyDataSetChanged themselves.
        myDrugAdapter = new AD_FamilyMedicine(getActivity(),TOKEN);
        xListView.setAdapter(myDrugAdapter);

        loadData();


        // Separate request with its own parameter object. Its answer arrives as
        // ET_FamilyMedicineInto and is only logged.
        HM_QueryNoCompleteMedicine hm_QueryMyBox = new HM_QueryNoCompleteMedicine(TOKEN);
        API_FamilyDrug.familyMedicineInto(context, hm_QueryMyBox);

    }

    @Override
    public void onImageEvent() {
        super.onImageEvent();
        H5_PageForward.h5ForwardToStaticPage(context,
                FinalData.baseUrl+"html/help/yongyao_help.html", getString(R.string.medicine_help), true,
                "");
    }

    @Override
    public void onBackEvent() {
        super.onBackEvent();
        getActivity().finish();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The header holds its own event-bus registration, which is released here together with
        // its view.
        headViewRelativeLayout.unregisterEventBus();
    }


    /**
     * Shows the progress dialog before the query. Every result handler dismisses it, whether the
     * call succeeds or fails.
     */
    private void loadData(){

        Utils_Dialog.showProgressDialog(getActivity());

        HM_QueryNoCompleteMedicine hm_QueryMyBox = new HM_QueryNoCompleteMedicine(TOKEN);
        API_FamilyDrug.queryNoCompleteMedicine(context, hm_QueryMyBox);
    }


    /**
     * The dialog is dismissed for any ET_QueryNoCompleteMedicine event, but only the query task id
     * is processed. A non-zero apiStatus leaves the screen unchanged.
     */
    public void onEventMainThread(ET_QueryNoCompleteMedicine et){
        Utils_Dialog.dismissProgressDialog();
        if (et.taskId == ET_QueryNoCompleteMedicine.TASKID_QUERYNOCOMPLETEMEDICINE){
            BN_QueryNoCompleteMedicineBody body = ( BN_QueryNoCompleteMedicineBody)et.httpResponse;
            if(body.getApiStatus()==0){
                // With 3 items the panel hides and the list shows those 3. With 0 items the list
                // hides and the panel shows the no-drug text.
                if(body.getList().size()!=0){
                    exceptionRl.setVisibility(View.GONE);
                    xListView.setVisibility(View.VISIBLE);
                    // Clearing before addAll makes a reload replace the rows instead of appending
                    // to them.
                    myDrugAdapter.getTs().clear();
                    myDrugAdapter.getTs().addAll(body.getList());
                    myDrugAdapter.notifyDataSetChanged();
                }else {
                    exceptionRl.setVisibility(View.VISIBLE);
                    exceptionTxt.setText(noData);
                    exceptionImg.setBackgroundResource(R.drawable.image_no_content);
                    xListView.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Only query errors change the view. Code 1 shows the no-drug text with the empty image. Code
     * 2 shows the completed text with the check image. Any other code only dismisses the dialog.
     */
    @Override
    public void onEventMainThread(ET_HttpError error) {
        Utils_Dialog.dismissProgressDialog();
        if (error.taskId == ET_QueryNoCompleteMedicine.TASKID_QUERYNOCOMPLETEMEDICINE) {
            Log.v("fgh","onEventMainThread 家庭用药error.errorCode= "+error.errorCode);
            if (error.errorCode == 1){
                exceptionRl.setVisibility(View.VISIBLE);
                exceptionRl.setBackgroundColor(getResources().getColor(R.color.color_04));
                exceptionTxt.setText(noData);
                exceptionImg.setBackgroundResource(R.drawable.image_no_content);
                xListView.setVisibility(View.GONE);
            }else if (error.errorCode == 2) {
                exceptionRl.setVisibility(View.VISIBLE);
                exceptionRl.setBackgroundColor(getResources().getColor(R.color.color_04));
                exceptionTxt.setText(noDatasuccess);
                exceptionImg.setBackgroundResource(R.drawable.ic_img_yes_3x);
                xListView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Acts only when both resultCode and the body's apiStatus are 0. For example, with 3 rows and
     * pos 1 the second row is removed and 2 remain. If the list ends up empty, the completed panel
     * replaces it.
     */
    public void onEventMainThread(BN_DeleteMemberMedicine medicineBaseModel) {
        Utils_Dialog.dismissProgressDialog();
        if (medicineBaseModel.getResultCode()==0 && medicineBaseModel.getBody().getApiStatus() == 0) {
            if (pos!=null&&myDrugAdapter.getTs().size()>0) {
                // intValue() selects List.remove(int), which removes by index. Passing the Integer
                // would call remove(Object), which searches for an equal element instead.
                myDrugAdapter.getTs().remove(pos.intValue());
                myDrugAdapter.notifyDataSetChanged();
            }
            if(myDrugAdapter.getTs().size()==0){
                exceptionRl.setVisibility(View.VISIBLE);
                exceptionRl.setBackgroundColor(getResources().getColor(R.color.color_04));
                exceptionTxt.setText(noDatasuccess);
                exceptionImg.setBackgroundResource(R.drawable.ic_img_yes_3x);
                xListView.setVisibility(View.GONE);
            }
            pos = null;

        }
    }

    /**
     * Any Integer posted on the bus lands here. It must arrive before the delete result for the
     * matching row to be removed.
     */
    public void onEventMainThread(Integer position) {
        Utils_Dialog.dismissProgressDialog();
        pos = position;

    }

    /**
     * Only "complete|refresh" is acted on. The rows are cleared and redrawn right away so stale
     * items vanish, then loadData shows a new dialog and queries again.
     */
    public void onEventMainThread(String refres) {
        if (refres.equals("complete|refresh")) {
            Utils_Dialog.dismissProgressDialog();
            myDrugAdapter.getTs().clear();
            myDrugAdapter.notifyDataSetChanged();
            loadData();
        }
    }

    @Click(R.id.networkError)
    void networkError_click() {
        // A retry happens only when the panel text contains "网络" and a network is available;
        // otherwise the tap does nothing.
        if (exceptionTxt.getText().toString().contains("网络")) {
            if (NetworkUtils.isNetworkAvaiable(context)) {
                myDrugAdapter.getTs().clear();
                loadData();
            }
        }

    }

    @Click(R.id.family_drug)
    void family_drug() {
        // Opens the member medicine screen in an AC_ContainFGBase activity, which
        // FG_MemberMedicine casts its activity to.
        Intent it= AC_ContainFGBase.createAnotationIntent(getActivity(),
                FG_MemberMedicine.class.getName(), getString(R.string.family_drug), null);
        startActivity(it);
    }


    @Click(R.id.family_medicine_analysis)
    void family_medicine_analysis() {
        Intent it= AC_ContainFGBase.createIntent(getActivity(),
                FG_FamilyMedicineStatistics.class.getName(), "");
        startActivity(it);
    }

    @Click(R.id.ly_mysubscriptions)
    void mysubscriptions() {
        Intent it= AC_NoActionBar.createAnotationIntent(getActivity(),
                FG_MySubscriptions.class.getName(), "");
        startActivity(it);

    }

    /**
     * Left empty; pull-to-refresh is disabled in afterViews.
     */
    @Override
    public void onRefresh() {
    }

    @Override
    public void onLoadMore() {
        // Reloads the whole list, since the query takes no page parameter.
        loadData() ;
    }


    public void onEventMainThread(final ET_FamilyMedicineInto et) {
        Utils_Dialog.dismissProgressDialog();
        // Only the success case is logged; the screen does not change for any outcome.
        if (et.taskId == ET_FamilyMedicineInto.TASKID_FAMILYMEDICINEINTO) {
            BN_FamilyMedicineIntoBody body = (BN_FamilyMedicineIntoBody) et.httpResponse;
            if (body.getApiStatus() == 0) {
                Log.d("","进入我的用药（为了消除new图标）");
            }
        }

    }


}
