/*
 * Fills a grid with up to six drug categories in random order, taken either from the fragment
 * arguments or from setData. Tapping a category stores its class ID in sp_pharmacy under
 * "branchCategoryId", opens FG_PharmacyDrug as a new page and posts a refresh-drug event on
 * EventBus.
 */
package com.android.medicine.activity.pharmacies;

import android.content.Intent;
import android.os.Bundle;
import android.widget.GridView;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.bean.eventtypes.ET_SearchPharmacy_SpecialLogic;
import com.android.medicine.bean.pharmacies.BN_DrugClassify;
import com.android.medicine.bean.pharmacies.BN_DrugClassifySerializableList;
import com.android.uiUtils.AC_ContainFGBase;
import com.qw.android.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.pharmacy_random_catalog_layout)
public class FG_PharmacyRandomCatalog extends FG_MedicineBase {


	/**
	 * Argument key for the BN_DrugClassifySerializableList that supplies the categories.
	 */
	public static final String RANDOM_CATALOG = "RANDOM_CATALOG";

	@ViewById(R.id.random_catalog_gridview)
	GridView randomCatalogGridView;
	private AD_RandomCatalog mADRandomCatalog;

	/**
	 * Starts empty; replaced by the list from the arguments or by setData, and either one may be
	 * null.
	 */
	private List<BN_DrugClassify> data = new ArrayList<BN_DrugClassify>();

	@AfterViews
	void afterViews() {

		Bundle bundle = getArguments();
		if (bundle != null) {
			BN_DrugClassifySerializableList listSerializable = (BN_DrugClassifySerializableList) bundle
					.getSerializable(RANDOM_CATALOG);
			data = listSerializable.getDrugClassifies();
		}

		mADRandomCatalog = new AD_RandomCatalog(getActivity());
		randomCatalogGridView.setAdapter(mADRandomCatalog);

		if (data != null) {
			mADRandomCatalog.setDatas(handleRandomCatalogData(data));
		}
	}

	/**
	 * Must run after afterViews, because mADRandomCatalog is created there; a null list keeps data
	 * null and leaves the grid unchanged.
	 */
	void setData(List<BN_DrugClassify> drugClassifies) {
		this.data = drugClassifies;
		if (drugClassifies != null) {
			mADRandomCatalog.setDatas(handleRandomCatalogData(drugClassifies));
		}
	}
	@ItemClick(R.id.random_catalog_gridview)
	void randomCatalogItemClick(BN_DrugClassify drugClassify) {
		sp_pharmacy.put("branchCategoryId",
				drugClassify.getClassID());

		Bundle b = new Bundle();
		b.putBoolean("isNewPage", true);
		Intent intent = AC_ContainFGBase.createAnotationIntent(getActivity(),
				FG_PharmacyDrug.class.getName(), "", b);
		startActivity(intent);
		
		EventBus.getDefault().post(new ET_SearchPharmacy_SpecialLogic(
				ET_SearchPharmacy_SpecialLogic.TASKID_REFRESH_DRUG));
	}
	/**
	 * Shuffles the given list in place, so the caller's list is reordered as well. Above six items
	 * it copies the first six into a new list: 10 categories give 6 random ones, while 4 give the
	 * same list object with all 4 shuffled. Callers pass only non-null lists.
	 */
	private List<BN_DrugClassify> handleRandomCatalogData(List<BN_DrugClassify> drugClassifies) {
		Collections.shuffle(drugClassifies);
		List<BN_DrugClassify> gridViewList = drugClassifies;
		if(drugClassifies != null && drugClassifies.size() > 6) {
			List<BN_DrugClassify> redPeos = new ArrayList<BN_DrugClassify>();
			for(int i = 0; i < 6; i++) {
				BN_DrugClassify tmpData = drugClassifies.get(i);
				redPeos.add(tmpData);
			}
			gridViewList = redPeos;
		}
		return gridViewList;
	}
}
