/*
 * Banner fragment for a pharmacy home page that takes its banner data only from setDatas. It turns
 * each BN_BranchBanner image URL into a type 9 BN_BannerBodyBanners entry and passes the whole
 * list to the base showBanners. The base class's event handlers are overridden as no-ops. A tap
 * looks up the same position in the stored list to open an H5 detail page tagged with the branchId
 * argument. noBanner fills the empty layout with a default image.
 */
package com.android.medicine.activity.pharmacies;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.lightsky.infiniteindicator.slideview.BaseSliderView;

import com.android.medicine.activity.home.FG_Banner;
import com.android.medicine.bean.banner.BN_BannerBody;
import com.android.medicine.bean.banner.BN_BannerBodyBanners;
import com.android.medicine.bean.eventtypes.ET_Banner;
import com.android.medicine.bean.eventtypes.ET_BannerDb;
import com.android.medicine.bean.eventtypes.ET_BannerSpecialLogic;
import com.android.medicine.bean.pharmacies.BN_BranchBanner;
import com.android.medicine.h5.utils.H5_PageForward;
import com.android.medicine.utils.FinalData;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.qw.android.R;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;

/**
 * 药房首页的banner
 */
@EFragment(R.layout.fg_banner)
public class FG_PharmacyHomepageBanner extends FG_Banner implements BaseSliderView.OnSliderClickListener {
	public static final String BRANCH_ID = "branchId";

	private String branchId = "";
	private List<BN_BranchBanner> bannerDatas = null;
	
	
	public FG_PharmacyHomepageBanner() {
		super();
	}

	public void setDatas(List<BN_BranchBanner> bannerDatas) {
		List<String> ImageUrls = new ArrayList<String>();
		for(int i = 0;i < bannerDatas.size();i++){
			ImageUrls.add(bannerDatas.get(i).getImgUrl());
		}
		
		// An empty list returns before showBanners, so the banners already shown, and the list their
		// taps read, stay in place.
		if (ImageUrls == null || ImageUrls.size() == 0) {
				return;
			}
			// The list is stored only when non-empty. Each banner gets exactly one entry, in the
			// same order, so a tap at position 1 reads the second stored banner's objId.
			this.bannerDatas = bannerDatas;
			BN_BannerBody bannerBody = new BN_BannerBody();
			List<BN_BannerBodyBanners> list = new ArrayList<BN_BannerBodyBanners>();
			BN_BannerBodyBanners mBannerBodyBanners = null;
			for (int i = 0; i < ImageUrls.size(); i++) {
				mBannerBodyBanners = new BN_BannerBodyBanners();
				mBannerBodyBanners.setType(9);
				mBannerBodyBanners.setImgUrl(ImageUrls.get(i));
				list.add(mBannerBodyBanners);
			}
			bannerBody.setList(list);
			showBanners(bannerBody);
		
		
		
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@AfterViews
	void afterViews() {
		Bundle bundle = getArguments();
		if (bundle != null) {
			// A missing argument bundle or key leaves branchId as the empty string it was given.
			branchId = bundle.getString(BRANCH_ID, "");
		}
	}

	/**
	 * These handlers are emptied so base-class banner and error events never replace the data
	 * given through setDatas.
	 */
	@Override
	public void onEventMainThread(ET_Banner banners) {
		// 不用
	}

	@Override
	public void onEventMainThread(ET_BannerDb bannersDb) {
		// 不用
	}

	@Override
	public void onEventMainThread(ET_HttpError httpErrorDb) {
		// 不用
	}

	@Override
	public void onEventMainThread(ET_BannerSpecialLogic myEventType) {
	}

	@Override
	public void bannerClick(int bannerPosition) {
		// The position indexes bannerDatas directly, which holds because setDatas builds one entry
		// per stored banner, in the same order.
		String url = FinalData.BASE_URL_H5_NEW+"QWSH/web/poster/html/detail.html?id="+bannerDatas.get(bannerPosition).getObjId()+"&branchId="+branchId;
		H5_PageForward.h5ForwardToH5Page(getActivity(), url, "活动详情", 2023, false);
	}

	@Override
	protected void noBanner(RelativeLayout awesome_allbased_banner_ll) {
		// The placeholder is stretched with FIT_XY to fill the whole banner area.
		ImageView iv = new ImageView(getActivity());
		iv.setImageResource(R.drawable.img_banner_nomal);
		iv.setScaleType(ImageView.ScaleType.FIT_XY);
		awesome_allbased_banner_ll.addView(iv);
	}

}
