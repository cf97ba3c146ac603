/*
 * Shows a branch's certificate images in a grid. onCreate reads branchId from the arguments;
 * afterViews sets up the header, shows a progress dialog and requests the certificates through
 * API_PharmacyNew. The reply comes back as an ET_PharmacyDetail_OPen event on the main thread,
 * where a matching taskId fills both the adapter and urlList. Tapping a cell opens PhotoPreview on
 * urlList at that position.
 */
package com.android.medicine.activity.pharmacies;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.common.HeadViewRelativeLayout;
import com.android.medicine.api.API_PharmacyNew;
import com.android.medicine.bean.eventtypes.ET_PharmacyDetail_OPen;
import com.android.medicine.bean.pharmacies.BN_BranchCertifiesInfo;
import com.android.medicine.bean.pharmacies.BN_BranchCertifiesListBody;
import com.android.medicine.bean.pharmacies.HM_PharmacyDetailNew;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicineCommon.photoview.PhotoPreview;
import com.qw.android.R;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fg_sjzz)
public class FG_PharmacyZz extends FG_MedicineBase{

	@ViewById(R.id.custom_head_view)
	HeadViewRelativeLayout headViewRelativeLayout;
	@ViewById(R.id.gv)
	GridView gv;
	private String branchId;
	/**
	 * Random per-instance task id, so this fragment can tell its own reply from other
	 * ET_PharmacyDetail_OPen events.
	 */
	private int TASKID_GET_ZZ=UUID.randomUUID().hashCode();

	private List<BN_BranchCertifiesInfo> dataList;
	/**
	 * Image URLs kept in the same order as dataList, so a grid position picks the matching URL for
	 * the preview.
	 */
	private List<String> urlList = new ArrayList<>();
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Asks the base class for event bus use; the reply handler below relies on it.
		this.setNeedEventBus(true);

		Bundle bundle=getArguments();
		if(bundle!=null){
			branchId=bundle.getString("branchId");
		}

	}
	@AfterViews
	void afterViews(){
		headViewRelativeLayout.setTitle("资质证明");
		headViewRelativeLayout.setHeadViewEvent(this);
		headViewRelativeLayout.setMoreItemVisible(View.GONE);

		// Stays visible until the reply with TASKID_GET_ZZ arrives and dismisses it.
		Utils_Dialog.showProgressDialog(getActivity());
		HM_PharmacyDetailNew httpModel=new HM_PharmacyDetailNew(branchId);
		// The event carries the task id and an empty body type; the reply comes back as this event
		// type.
		ET_PharmacyDetail_OPen eventBase=new ET_PharmacyDetail_OPen(TASKID_GET_ZZ,new BN_BranchCertifiesListBody());
		API_PharmacyNew.queryBranchCertifies(getActivity(), httpModel, eventBase);

		gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The clicked position selects the first image shown; before the reply the grid
				// has no adapter, so there is nothing to click.
				Dialog dialog = new PhotoPreview(getActivity(), urlList, position);
				dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
					@Override
					public void onDismiss(DialogInterface dialog) {

					}
				});
				dialog.show();
			}
		});
	}

	public void onEventMainThread(ET_PharmacyDetail_OPen et) {
		// Replies carrying any other taskId are ignored.
		if (et.taskId == TASKID_GET_ZZ) {
			Utils_Dialog.dismissProgressDialog();
			BN_BranchCertifiesListBody bo= (BN_BranchCertifiesListBody) et.httpResponse;
			dataList = bo.getBranchCertifiesList();
			// URLs are added in list order, matching the adapter positions.
			for(BN_BranchCertifiesInfo bnBranchCertifiesInfo:dataList){
				urlList.add(bnBranchCertifiesInfo.getImgUrl());
			}
			// A new adapter is created and set for each matching reply.
			AD_BranchCertifile ad_branchCertifile=new AD_BranchCertifile(getActivity());
			ad_branchCertifile.setDatas(dataList);
			gv.setAdapter(ad_branchCertifile);
		}

	}
}
