/*
 * Shows every disease in one pinned-section list grouped by the keys of a TreeMap, with a side bar
 * of those keys for jumping between sections. The adapter is made in onCreate and attached after
 * the views are bound, and then the query is sent. The BN_DiseaseWiki reply arrives on the main
 * thread. On success, a background task flattens the map into header rows, disease rows and
 * section records, then posts them back to the UI thread. Clicking a disease row opens a brief or
 * detail page, and tapping the error view retries.
 */
package com.android.medicine.activity.quickCheck.disease;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.devHttpUtil.HttpUtils;
import com.android.devModel.HttpParamsModel;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.api.API_Disease;
import com.android.medicine.bean.quickCheck.disease.BN_DiseaseWiki;
import com.android.medicine.bean.quickCheck.disease.BN_DiseaseWikiBodyData;
import com.android.medicine.bean.quickCheck.disease.BN_WikiItem;
import com.android.medicine.bean.quickCheck.disease.httpParams.HM_DiseaseWiki;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_ContainFGBase;
import com.hb.views.PinnedSectionListView;
import com.hb.views.SideBar;
import com.qw.android.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.TreeMap;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fg_disease_wiki)
public class FG_Disease_Wiki extends FG_MedicineBase {

	@ViewById(R.id.PinnedSectionListView)
	PinnedSectionListView listview;
	@ViewById(R.id.sideBar)
	 SideBar sideBar ;	

	@ViewById(R.id.abnormal_network)
	View 	networkErrorView;
	@ViewById(R.id.imageView1)
	ImageView exceptionIsg;
	@ViewById(R.id.tv_abnormal_network1)
	TextView exceptionMsg;

	private HttpParamsModel httpParams;

	/**
	 * Created in onCreate, before the views exist, so both the view setup and the background task
	 * can rely on it being present.
	 */
	private AD_FG_DiseaseWiki lvAdapter;

	public static FG_Disease_Wiki_ newInstance() {
		return new FG_Disease_Wiki_();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setNeedEventBus(true);
		lvAdapter = new AD_FG_DiseaseWiki(getActivity());
	}

	@AfterViews
	public void queryAllDisease() {
		listview.setShadowVisible(true);
		listview.setAdapter(lvAdapter);
		// Linking the side bar to the list lets a tap on a key scroll the list to that section.
		sideBar.setListView(listview);	// 设置右边的切换list页的块
		sengHttpTask();

		networkErrorView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				sengHttpTask();
			}
		});
	}

	private void sengHttpTask() {
		if (httpParams == null) {
			httpParams = new HM_DiseaseWiki(1, 0);
		}
		API_Disease.queryAllDisease(getActivity(), httpParams, false);
	}

	@ItemClick(R.id.PinnedSectionListView)
	void diseaseItemClick(BN_WikiItem itemData) {
		// Header rows are built from a key alone and carry no disease data, so a click on a header
		// does nothing.
		if (itemData.getDatas() != null) {
			BN_DiseaseWikiBodyData data = itemData.getDatas();
			Bundle b = new Bundle();
			b.putString("diseaseId", data.getDiseaseId());
			b.putString("diseaseName", data.getName());
			// Type "A" leads to the brief page and any other type leads to the detail page, each
			// receiving the disease id and name.
			if (data.getType().equals("A")) {
				Intent it = AC_ContainFGBase.createAnotationIntent(
						getActivity(), FG_DiseaseBrief.class.getName(),
						data.getName(), b);
				startActivity(it);
			} else {
				Intent it = AC_ContainFGBase.createAnotationIntent(
						getActivity(), FG_DiseaseDetail.class.getName(),
						data.getName(), b);
				startActivity(it);
			}
		}
	}

	public void onEventMainThread(final BN_DiseaseWiki response) {
		if (response.getResultCode() == 0) {
			networkErrorView.setVisibility(View.GONE);
			// The map is flattened off the main thread, and views are touched only inside
			// runOnUiThread.
			HttpUtils.getInstance().exeBackgroundTask(new Runnable() {
				@Override
				public void run() {
					if (response.getBody() != null) {
						TreeMap<String, List<BN_DiseaseWikiBodyData>> maps = response
								.getBody().getData();
						// Keys come out of the TreeMap in sorted order, and filters and sections
						// each hold one entry per key in that order.
						String[] filters = new String[maps.size()];

						// sectionPositin counts sections and listPositin is the index of each
						// section's header row. For example, key "A" with 3 diseases puts its
						// header at 0 and rows at 1 to 3, so "B" starts at 0+3+1=4.
						int sectionPositin = 0;
						int listPositin = 0;
						Set<String> keys = maps.keySet();
						int j = 0;
						List<BN_WikiItem> items = new ArrayList<BN_WikiItem>();
						AD_FG_DiseaseWiki.SectionItem[] sections = new AD_FG_DiseaseWiki.SectionItem[maps.size()];
						Iterator<String> it = keys.iterator();
						while (it.hasNext()) {
							String paramKey = it.next();
							List<BN_DiseaseWikiBodyData> paramsValue = maps
									.get(paramKey);
							items.add(new BN_WikiItem(paramKey));
							for (BN_DiseaseWikiBodyData bd : paramsValue) {
								items.add(new BN_WikiItem(paramKey, bd));
							}

							filters[j] = paramKey;
							sections[j] = Objects.requireNonNull(lvAdapter).new SectionItem(
									paramKey, sectionPositin,  listPositin);
							j++;
							sectionPositin++;
							listPositin = listPositin + paramsValue.size() + 1;
						}
						// If the fragment was detached while the task ran, getActivity() is null
						// and the built rows are dropped.
						if(getActivity()!=null){
							getActivity().runOnUiThread(new Runnable() {
								@Override
								public void run() {
									lvAdapter.setSections(sections); 
									lvAdapter.setDatas(items);
									// Filters use the same keys in the same order as sections, so
									// side-bar entry j matches sections[j].
									sideBar.setFilters(filters);
									sideBar.setVisibility(View.VISIBLE);
									networkErrorView.setVisibility(View.GONE);
								}
							});
						}
					}
				}
			});
			
		} else if (response.getResultCode() == 3) {
			// Flag -1 always shows the error view; flag 5 shows it only when nothing has loaded,
			// and it also shows a toast.
			if (response.getDataBaseFlag() == -1) {
				networkErrorView.setVisibility(View.VISIBLE);
				sideBar.setVisibility(View.GONE);
			} else if (response.getDataBaseFlag() == 5) {
				if (lvAdapter.getCount() == 0) {
					networkErrorView.setVisibility(View.VISIBLE);
					sideBar.setVisibility(View.GONE);
				}
				ToastUtil.toast(getActivity(), R.string.network_error);
			}
		} else if (response.getResultCode() == 2
				|| response.getResultCode() == 4) {
			// With an empty list, results 2 and 4 switch the error view to the no-content image
			// and the server error text.
			if (lvAdapter.getCount() == 0) {
				sideBar.setVisibility(View.GONE);
				networkErrorView.setVisibility(View.VISIBLE);
				exceptionIsg.setImageResource(R.drawable.image_no_content);
				exceptionMsg.setText(getResources().getString(
						R.string.server_error));
			}
			ToastUtil.toast(getActivity(), response.getBody().getApiMessage());
		}
	}
}
