/*
 * Shows one factory's detail screen. After views are bound, it reads the "code" argument and, when
 * a network is available, sends a detail request and a product-list request; both replies arrive
 * as event-bus events on the main thread. The detail event fills the name and description. The
 * product event fills the capped grid, routes item taps to the multi-promotion screen or the H5
 * product page, and sets up truncation of the description to ten lines with an expand/collapse
 * toggle. Offline, the error view replaces the scroll view and tapping it retries, while the
 * "more" row opens FG_BrandQueryProductMoreList with the same code.
 */
package com.android.medicine.activity.quickCheck.factory;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.imageLoaderUtil.MeasureUtil;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.common.HeadViewRelativeLayout;
import com.android.medicine.activity.home.preferential.FG_PreferentialDrugActivity;
import com.android.medicine.api.API_Factory;
import com.android.medicine.bean.quickCheck.factory.BN_FactoryQueryFactoryDetail;
import com.android.medicine.bean.quickCheck.factory.BN_FactoryQueryFactoryProductList;
import com.android.medicine.bean.quickCheck.factory.BN_FactoryQueryFactoryProductListBodyData;
import com.android.medicine.bean.quickCheck.factory.HttpParams.HM_factoryQueryFactoryDetail;
import com.android.medicine.bean.quickCheck.factory.HttpParams.HM_factoryQueryFactoryProductList;
import com.android.medicine.h5.utils.H5_PageForward;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicine.utils.Utils_Net;
import com.android.medicine.utils.location.Util_Location;
import com.android.medicine.utils.location.Util_LocationBean;
import com.android.uiUtils.AC_ContainFGBase;
import com.qw.android.R;

import java.lang.reflect.Field;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * 厂家详情
 */
@EFragment(R.layout.fg_factorydetail)
public class FG_BrandDetail extends FG_MedicineBase {

	@ViewById(R.id.custom_head_view)
	HeadViewRelativeLayout headViewRelativeLayout;
	@ViewById(R.id.abnormal_network)
	View networkErrorView;

	@ViewById(R.id.moreDrugLl)
	LinearLayout moreDrugLl;

	@ViewById(R.id.sl_detail)
	ScrollView scrollView;

	@ViewById(R.id.productListLl)
	LinearLayout productListLl;	//无数据时隐藏

	@ViewById(R.id.ll_no_record)
	LinearLayout ll_no_record;
	@ViewById(R.id.gridView)
	GridView gridView;
	@ViewById(R.id.content)
	TextView content;
	@ViewById(R.id.more_layout)
	RelativeLayout moreLayout;
	@ViewById(R.id.moreImg)
	ImageView moreImg;
	@ViewById(R.id.nameTv)
	TextView nameTv;
	@ViewById(R.id.siteTv)
	TextView siteTv;
	/**
	 * Created in afterViews before the first request, so the product-list handler can call
	 * setDatas on it.
	 */
	private AD_BrandQueryProductList adFactoryQueryProductList;


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setNeedEventBus(true);
		setHasOptionsMenu(false);
		hideActionBar();
		MeasureUtil.getInstance(getActivity());

	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

	}

	@Override
	public void onResume() {
		super.onResume();
		headViewRelativeLayout.initUnreadCount();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		headViewRelativeLayout.unregisterEventBus();
	}

	@Override
	public void onBackEvent() {
		super.onBackEvent();
		// Back finishes the hosting activity, because this screen is started as its own activity
		// through createAnotationIntent.
		getActivity().finish();
	}

	 @AfterViews
	 public void afterViews() {
	 headViewRelativeLayout.setTitle(getString(R.string.factory_detail));
	 headViewRelativeLayout.setHeadViewEvent(this);
	 headViewRelativeLayout.setShowMessageItem(false);
	 headViewRelativeLayout.setMoreBtnVisible(View.GONE);
	 headViewRelativeLayout.setRed();

		// The adapter must be attached before sengHttpTask, because the product-list handler
		// writes straight into it.
		adFactoryQueryProductList = new AD_BrandQueryProductList(getActivity());
		gridView.setAdapter(adFactoryQueryProductList);
		 sengHttpTask();
	 }

	// 加载网络请求
	private void sengHttpTask() {
		if (Utils_Net.isNetWorkAvailable(getActivity())) {
			// The progress dialog shown here is dismissed only by the detail handler, not by the
			// product handler.
			Utils_Dialog.showProgressDialog(getActivity());
			String code = getArguments().getString("code");
			Util_LocationBean locationInfo = Util_Location.getHttpReqLocation(getActivity());

			API_Factory.factoryQueryFactoryDetail(new HM_factoryQueryFactoryDetail(code));
			// The product request is tagged with this class name as its event type. The handler
			// checks that tag, so replies of the same response class meant for
			// FG_BrandQueryProductMoreList are ignored here.
			API_Factory.factoryQueryFactoryProductList(new HM_factoryQueryFactoryProductList(code, 1, 0, locationInfo.getProvinceName(), locationInfo.getCityName(),"2.0"), FG_BrandDetail.class.getName());
		} else {
			// Offline, the error view replaces the content, and its click handler calls
			// sengHttpTask again.
			networkErrorView.setVisibility(View.VISIBLE);
			scrollView.setVisibility(View.GONE);
		}
	}
	
	   @Click(R.id.abnormal_network)
	    void  abnormalNetwork(final View v){
		   sengHttpTask();   
		   
	    }

	public void onEventMainThread(BN_FactoryQueryFactoryDetail response) {
		Utils_Dialog.dismissProgressDialog();
		// Only resultCode 0 is handled; other codes leave the views as they were, with the dialog
		// already dismissed.
		if (response.getResultCode() == 0) {
			// apiStatus 0 shows the name and description and always hides the site text. apiStatus
			// 1 swaps in the no-record view and hides both the content and the error view.
			if (response.getBody().getApiStatus() == 0) {
				scrollView.setVisibility(View.VISIBLE);
				ll_no_record.setVisibility(View.GONE);
				nameTv.setText(response.getBody().getName());
				content.setText(response.getBody().getDesc());
				siteTv.setVisibility(View.GONE);
			} else if (response.getBody().getApiStatus() == 1) {

				ll_no_record.setVisibility(View.VISIBLE);
				scrollView.setVisibility(View.GONE);
				networkErrorView.setVisibility(View.GONE);
			}
		}
	}

	@Click(R.id.moreDrugLl)
	void moreClick(View v) {
		Bundle b = new Bundle();
		// Passes the same code on, so the next screen requests this factory's products.
		b.putString("code", getArguments().getString("code"));
		Intent it = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_BrandQueryProductMoreList.class.getName(), getString(R.string.more_product_list), b);
		startActivity(it);
	}

	public void onEventMainThread(final BN_FactoryQueryFactoryProductList response) {
		// A resultCode of 0 reveals the content and scrolls it to the top before the status and
		// event-type checks run, so a reply tagged for the other screen still does this.
		if (response.getResultCode() == 0) {
			networkErrorView.setVisibility(View.GONE);
			scrollView.setVisibility(View.VISIBLE);
			scrollView.smoothScrollTo(0, 0);
			if (response.getBody().getApiStatus() == 0 && response.getEventType().equals(FG_BrandDetail.class.getName())) {
				adFactoryQueryProductList.setDatas(response.getBody().getList());
				int size = response.getBody().getList().size();
				// An empty list makes the product block INVISIBLE, so it still takes up space. The
				// more row is only turned on when over six products arrive, matching the adapter's
				// six-tile cap: 7 products show 6 tiles plus the more row.
				if (size <= 0) {
					productListLl.setVisibility(View.INVISIBLE);
				} else {
					productListLl.setVisibility(View.VISIBLE);
				}
				if (size > 6) {
					moreDrugLl.setVisibility(View.VISIBLE);
				}
				gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
						// Reads the tapped product from the response's list by grid position.
						// Multi-promotion products open the preferential drug screen by product
						// id; the others open the H5 product page with their promotion id.
						String proId = response.getBody().getList().get(position).getProId();
						String promotionId = response.getBody().getList().get(position).getPromotionId();
						if(response.getBody().getList().get(position).isMultiPromotion()){
							Intent it = FG_PreferentialDrugActivity.createIntent(getActivity(), proId);

							startActivity(it);
						}else{
							H5_PageForward.h5ForwardToProductPage(getActivity(), getString(R.string.prederential_drug_detail_title), proId,promotionId, true, "", 2);

						}
					}
				});

				ViewTreeObserver viewTreeObserver = content.getViewTreeObserver();
				// Line counts exist only after layout, so truncation waits for a pre-draw that has
				// the description text; until then the expand control stays hidden. The flag makes it
				// run once even though the listener stays registered. Returning false would cancel
				// that draw.
				viewTreeObserver.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
					boolean hasDescMesure = false;

					@Override
					public boolean onPreDraw() {
						if (!hasDescMesure && content.getText().length() > 0) {
							// The full description is kept in the tag so the expand toggle can
							// restore it after truncation.
							content.setTag(content.getText().toString());
							if (content.getLineCount() > 10) {
								content.setTag(content.getText().toString());
								// getLineEnd(9) is the end offset of the tenth line, and three
								// more characters are cut to make room for "...". For a
								// 600-character description whose tenth line ends at offset 480,
								// the shown text is the first 477 characters plus "...".
								int lineEndIndex = content.getLayout().getLineEnd(9);
								String text = content.getText().subSequence(0, lineEndIndex - 3) + "...";
								content.setText(text);
								moreLayout.setVisibility(View.VISIBLE);
							} else {
								moreLayout.setVisibility(View.GONE);

							}
							// The ten-line cap is set whether or not truncation happened, and the
							// toggle reads it back through getMaximum.
							content.setMaxLines(10);
							hasDescMesure = true;
						} else if (!hasDescMesure) {
							moreLayout.setVisibility(View.GONE);
						}

						return true;// 必须return true;
					}
				});
				moreLayout.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// While collapsed, getMaximum returns 10, so a tap restores the full text
						// from the tag and raises the cap to 100 lines. Any other value
						// re-truncates from the text as currently laid out and goes back to ten
						// lines.
						if (getMaximum(content) == 10) {
							String contentText = (String) content.getTag();
							content.setText(contentText);
							content.setMaxLines(100);
							content.setMinLines(0);
							moreImg.setImageResource(R.drawable.more_text_up);
						} else {
							int lineEndIndex = content.getLayout().getLineEnd(9);
							String text = content.getText().subSequence(0, lineEndIndex - 3) + "...";
							content.setText(text);
							content.setMaxLines(10);
							moreImg.setImageResource(R.drawable.more_text);
						}
					}
				});

			}
		}
	}
	
	@Override
	public int getMaximum(TextView descTv) {
		// Reads the private mMaximum field by reflection. getDeclaredField searches only the
		// runtime class itself, so when the field is not declared there, the exception is printed
		// and 0 is returned, which the toggle handles like the expanded state.
		int mMaximum = 0;
		Field mMaximumField;
		try {
			mMaximumField = descTv.getClass().getDeclaredField("mMaximum");
			if (mMaximumField != null) {
				mMaximumField.setAccessible(true);
				mMaximum = mMaximumField.getInt(descTv);
			}
		} catch (NoSuchFieldException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
		return mMaximum;
	}
	
}
