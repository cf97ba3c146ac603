/*
 * Shows one pharmacy's tabbed pages, chosen by the "group_id" argument, under a header with its
 * logo, name, star rating, delivery tag, a follow button and a notice bar. Creating the view sends
 * two requests, one for the pharmacy detail and one for the branch notice, each tagged with a
 * random task id. The replies arrive as ET_PharmacyContent events on the main thread and are
 * routed by that id to fill the header. Follow state lives in isCollect and is synced through
 * collectMethod, whose BN_CollectAll replies set the button text and colour. The detail body is
 * also posted on EventBus for the homepage tab, and selecting the second tab posts a product-list
 * event.
 */
package com.android.medicine.activity.pharmacies;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.imageLoaderUtil.ImageLoader;
import com.android.imageLoaderUtil.ImageLoaderUtil;
import com.android.medicine.activity.common.barcodescanner.FG_Scan;
import com.android.medicine.activity.common.tabPager.FG_TabPager;
import com.android.medicine.activity.quickCheck.searchNew.FG_Mmall_Search;
import com.android.medicine.api.API_Pharmacy;
import com.android.medicine.api.API_PharmacyNew;
import com.android.medicine.bean.ZhuGeIOStatistics;
import com.android.medicine.bean.eventtypes.ET_PharmacyContentSpecialLogic;
import com.android.medicine.bean.eventtypes.ET_PharmacyHomepageSpecialLogic;
import com.android.medicine.bean.eventtypes.ET_PharmacyProductListSpecialLogic;
import com.android.medicine.bean.nearbypharmacy.BN_CollectAll;
import com.android.medicine.bean.nearbypharmacy.httpparams.HM_Collect;
import com.android.medicine.bean.pharmacies.BN_BranchNoticeBody;
import com.android.medicine.bean.pharmacies.BN_PharmacyDetail_OpenBody;
import com.android.medicine.bean.pharmacies.HM_PharmacyDetailNew;
import com.android.medicine.bean.pharmacies.HM_PharmacyProductList;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicine.utils.Utils_Share;
import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_Base;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.utils.Utils_Data;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_ContainFGBase;
import com.qw.android.R;

import de.greenrobot.event.EventBus;

import java.util.UUID;

import me.xiaopan.sketch.SketchImageView;

/*  
 * 跟具体的药店相关的FG框架
 *  */
public class FG_PharmacyContent extends FG_TabPager implements ViewPager.OnPageChangeListener {

	private FragmentActivity context;

	/** tab的标题数组 */
	private String[] arrays_title;
	/** ViewPager的适配器 */
	private AD_PharmacyContent adapter;
	/**
	 * Random id per instance; replies and errors are matched against it, so results tagged with
	 * another instance's id are ignored here.
	 */
	public int TASKID_GET_DETAIL = UUID.randomUUID().hashCode(); //// 获取药店详情的任务id
	
	private String branchId;

	SketchImageView  pharmacyIv;
	TextView nameTv;
	RatingBar app_ratingbar;
	TextView sendGoodsMethodTv;
	LinearLayout pharmacyLl;
	TextView collectTv;
	private BN_PharmacyDetail_OpenBody pharmacy;
	private String collectResult;// 收藏后result
	private boolean isCollect;  //是否收藏
	private BN_BranchNoticeBody noticeBody;
	RelativeLayout noticeRl;
	TextView noticeTv;
	private AlertDialog dialog;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Required so the onEventMainThread handlers below receive request results and cross-tab
		// events.
		setNeedEventBus(true);
		setHasOptionsMenu(false);

		hideActionBar();
		context = getActivity();
		// The hosting activity's intent extras, not this fragment's arguments, are handed to the
		// adapter, so every tab page gets the same launch extras.
		Bundle mBundle = context.getIntent().getExtras();
		arrays_title = context.getResources().getStringArray(R.array.arrays_pharmacy_content_tabs);
		adapter = (AD_PharmacyContent) fgAdapter;
		adapter.setTitles(arrays_title);
		adapter.setExtra(mBundle);
		
	
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState);
		// Both requests below build their models from branchId, so it must be read before they are
		// sent.
		branchId = getArguments().getString("group_id");
		initUI(view);
		queryPharmacyDetail();
		queryBranchNotice();
		// Set after super.onCreateView, which is where the tabs strip is available.
		tabs.setOnPageChangeListener(this);
		return view;
	}

	/*
	 * 初始化界面
	 */
	private void initUI(View view) {
		LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.head_pharmacy_tab);
		linearLayout.setVisibility(View.VISIBLE);
		ImageView backIv = (ImageView) view.findViewById(R.id.backIv);
		backIv.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Utils_Data.clickData(getActivity(), ZhuGeIOStatistics.x_dnyp_fh, true);
				getActivity().finish();
				
			}
		});
		
		ImageView shareIv = (ImageView) view.findViewById(R.id.shareIv);
		shareIv.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Utils_Data.clickData(getActivity(), ZhuGeIOStatistics.x_yfsy_fx, true);
				// Sharing does nothing until the detail reply has filled pharmacy.
				if (pharmacy != null) 
				Utils_Share.getInstance().startShare(
						new Utils_Share.Builder(getActivity(), Utils_Share.ShareType.PHARMACY_SHARE_V320, pharmacy.getId(), pharmacy.getShortName())
								.setImageUrl(pharmacy.getLogo())
								.setContent(getString(R.string.pharmacy_share_content)));
				
			}
		});
		
		RelativeLayout searchRl = (RelativeLayout) view.findViewById(R.id.searchRl);
		searchRl.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Utils_Data.clickData(getActivity(), ZhuGeIOStatistics.x_dnyp_ss, true);
				Bundle b = new Bundle();
				// Search and scanner both pass the branch id as "branchId", falling back to an
				// empty string when the argument is absent.
				b.putString("branchId", getArguments().getString("group_id", ""));
				b.putString("fromPage", "FG_PharmacyContent");
				
				Intent itSearch = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_Mmall_Search.class.getName(), getString(R.string.search), b);
				startActivity(itSearch);
				
			}
		});

		ImageView iv_scanner = (ImageView) view.findViewById(R.id.iv_scanner);
		iv_scanner.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {

				Bundle bundle = new Bundle();
				bundle.putString("branchId", getArguments().getString("group_id", ""));
				bundle.putString("from", "FG_PharmacyContent");
				Intent intent = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_Scan.class.getName(), getString(R.string.fg_scan_title), bundle);
				startActivity(intent);
			}
		});
		pharmacyLl = (LinearLayout) view.findViewById(R.id.pharmacyLl);
		pharmacyIv = (SketchImageView) view.findViewById(R.id.pharmacyIv);
		nameTv = (TextView) view.findViewById(R.id.nameTv);
		app_ratingbar = (RatingBar) view.findViewById(R.id.app_ratingbar);
		sendGoodsMethodTv = (TextView) view.findViewById(R.id.sendGoodsMethodTv);
		collectTv = (TextView) view.findViewById(R.id.collectTv);
		collectTv.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Utils_Data.clickData(getActivity(), ZhuGeIOStatistics.x_yfsy_gz, true);
				// Logged-in users toggle the follow state: "3" removes an existing follow, "2"
				// adds one; anyone else is sent to login.
				if (ISLOGIN) {
					if (isCollect) {
						collectMethod("3");
					} else {
						collectMethod("2");
					}
				} else {
					toLogin();
				}
			}
		});
		 noticeRl = (RelativeLayout) view.findViewById(R.id.noticeRl);
		 noticeTv = (TextView) view.findViewById(R.id.noticeTv);
		noticeRl.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (noticeBody != null && !TextUtils.isEmpty(noticeBody.getContent())) {
				}

				// A new dialog is built on each tap and kept in a field so the close icon's
				// listener can dismiss it.
				dialog = new AlertDialog.Builder(getActivity(), R.style.share_board).create();
				View window = LayoutInflater.from(getActivity()).inflate(R.layout.notice_popupwindow, null);
				TextView noticeTv = (TextView) window.findViewById(R.id.noticeTv);
				ImageView closeIv = (ImageView) window.findViewById(R.id.closeIv);
				noticeTv.setText(noticeBody.getContent());
				closeIv.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View view) {
						dialog.dismiss();
						
					}
				});
				Window w = dialog.getWindow();
				w.setGravity(Gravity.BOTTOM);
				w.setWindowAnimations(R.style.share_board_animation);
				dialog.setCanceledOnTouchOutside(true);
				dialog.show();
				// The custom view is set after show(), because AlertDialog installs its own
				// content when first shown and would replace a view set earlier.
				dialog.setContentView(window);
				// Width is forced to MATCH_PARENT so the bottom-anchored panel spans the screen.
				WindowManager.LayoutParams lp = w.getAttributes();
				lp.width = WindowManager.LayoutParams.MATCH_PARENT;
	            dialog.getWindow().setAttributes(lp);
			}
		});
		
	}

	@Override
	public void onResume() {
		super.onResume();
		// getUserInfo runs before ISLOGIN is read; query "1" then asks whether the pharmacy is
		// already followed, so the button is refreshed on every return to this page.
		getUserInfo();
		if (ISLOGIN) {
			collectMethod("1");
		}
	}

	@Override
	protected void initFGAdapter() {
		// Uses the child fragment manager so the tab pages are nested inside this fragment.
		this.fgAdapter = new AD_PharmacyContent(context, getChildFragmentManager());
	}

	@Override
	public void initView() {
		super.initView();
		// The tab strip is redrawn after the base view setup so it picks up the adapter's titles.
		tabs.notifyDataSetChanged();
	}

	@Override
	public void onPageScrollStateChanged(int position) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		// Each index logs its own click stat; only index 1 also posts TASKID_SWITCH for the
		// product list page.
		if (position == 0) {
			Utils_Data.clickData(getActivity(), ZhuGeIOStatistics.x_yfsy_sy, true);
		} else if (position == 1) {
			Utils_Data.clickData(getActivity(), ZhuGeIOStatistics.x_yfsy_sp, true);
			EventBus.getDefault().post(new ET_PharmacyProductListSpecialLogic(ET_PharmacyProductListSpecialLogic.TASKID_SWITCH));
		} else if (position == 2) {
			Utils_Data.clickData(getActivity(), ZhuGeIOStatistics.x_yfsy_yf, true);
		}
	}

	/**
	 * Shows no progress dialog itself; the one opened by the notice query is dismissed by either
	 * result or error handler.
	 */
	private void queryPharmacyDetail() {
		HM_PharmacyDetailNew httpModel = new HM_PharmacyDetailNew(branchId);
		ET_PharmacyContent base = new ET_PharmacyContent(TASKID_GET_DETAIL, new BN_PharmacyDetail_OpenBody());
		API_PharmacyNew.pharmacyDetail_Open(context, httpModel, base);
	}
	public int QUERYNOTICE = UUID.randomUUID().hashCode(); //// 获取公告的任务id
	private void queryBranchNotice() {
		Utils_Dialog.showProgressDialog(getActivity());
		HM_PharmacyProductList httpModel = new HM_PharmacyProductList(branchId);
		ET_PharmacyContent et = new ET_PharmacyContent(QUERYNOTICE, new BN_BranchNoticeBody());
		API_PharmacyNew.queryBranchNotice(getActivity(), httpModel, et);
	}


	/** 事件返回 **/
	public class ET_PharmacyContent extends ET_Base {
		public ET_PharmacyContent(int taskId, MedicineBaseModelBody httpResponse) {
			super(taskId, httpResponse);
		}
	}

	/**
	 * Any reply, for either task, closes the shared progress dialog.
	 */
	public void onEventMainThread(ET_PharmacyContent myEventType) {
		Utils_Dialog.dismissProgressDialog();
		if (myEventType.taskId == TASKID_GET_DETAIL) {
			pharmacy = (BN_PharmacyDetail_OpenBody) myEventType.httpResponse;
			// Passes the detail body on to the homepage tab before the header is filled.
			EventBus.getDefault().post(new ET_PharmacyHomepageSpecialLogic(ET_PharmacyHomepageSpecialLogic.TASKID_GET_PHARMACY, pharmacy));
			ImageLoader.getInstance().displayImage(pharmacy.getLogo(), pharmacyIv, ImageLoaderUtil.getInstance(getContext()).createNoRoundedOptions(R.drawable.pharmacy_default),
					SketchImageView.ImageShape.RECT);
			String name;
			// Short name is preferred; the full name is used when the short one is null or empty.
			if (TextUtils.isEmpty(pharmacy.getShortName())) {
				name = pharmacy.getName();
			} else {
				name = pharmacy.getShortName();
			}
			nameTv.setText(name);
			// The star count is halved for the rating bar, e.g. 7 stars shows as 3.5.
			app_ratingbar.setRating(pharmacy.getStars() == 0 ? 0 : ((float)pharmacy.getStars()/2));
			sendGoodsMethodTv.setText(pharmacy.getPostTag());
		} else if (myEventType.taskId == QUERYNOTICE) {
			noticeBody = (BN_BranchNoticeBody) myEventType.httpResponse;
			// The notice bar is shown only when the body has non-empty content; otherwise it is
			// hidden.
			if (noticeBody != null && !TextUtils.isEmpty(noticeBody.getContent())) {
				noticeTv.setText(noticeBody.getContent());
				noticeRl.setVisibility(View.VISIBLE);
			} else {
				noticeRl.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * For either task, the header or notice bar is hidden only when isUIGetDbData is false;
	 * otherwise the current view is left as is.
	 */
	@Override
	public void onEventMainThread(ET_HttpError httpError) {
		Utils_Dialog.dismissProgressDialog();
		if (httpError.taskId == TASKID_GET_DETAIL) {
			if (!httpError.isUIGetDbData) {
				pharmacyLl.setVisibility(View.GONE);
			}
		} else if (httpError.taskId == QUERYNOTICE) {
			if (!httpError.isUIGetDbData) {
				noticeRl.setVisibility(View.GONE);
			}
		}
	}
	
	/**
	 * 收藏or取消收藏
	 * 
	 * @param value
	 *            1是查询是否已经收藏；2是收藏；3是取消收藏
	 */
	private void collectMethod(String value) {
		// Disabled until a reply arrives; the reply handler re-enables it only in its success
		// branch (result code 0 and apiStatus 0).
		collectTv.setEnabled(false);
		// Sends the token, branch id, the fixed 7 and the action code; the reply comes back as a
		// BN_CollectAll event, not a callback.
		HM_Collect httpModel = new HM_Collect(TOKEN, branchId, 7, value);
		API_Pharmacy.collect(httpModel);
	}

	/**
	 * Result "1" and "2" mark the pharmacy as followed and "4" as not followed; any other result
	 * leaves isCollect unchanged.
	 */
	public void onEventMainThread(BN_CollectAll beanAll) {
		if (beanAll.getResultCode() == 0) {
			if (beanAll.getBody().getApiStatus() == 0) {
				collectResult = "";
				collectResult = beanAll.getBody().getResult();
				if (collectResult.equals("1")) {// 已经收藏了
					isCollect = true;
				}
				if (collectResult.equals("2")) {// 收藏了
					isCollect = true;
				}
				if (collectResult.equals("4")) {// 取消收藏了
					isCollect = false;
				}
				
				collectTv.setEnabled(true);
				if (collectResult.equals("1")) {// 表示收藏
					if (isCollect) {
						collectTv.setText("已关注");
						// The 0x80 alpha shows the followed state in a faded version of the
						// colour; 0xFF gives the full colour for "关注".
						collectTv.setTextColor(0x806AC5D6);
					} else {
						collectTv.setText("关注");
						collectTv.setTextColor(0xFF6AC5D6);
					}

				} else if (collectResult.equals("2")) {// 表示收藏
					ToastUtil.toast(context, getResources().getString(R.string.success_attention));
					collectTv.setText("已关注");
					collectTv.setTextColor(0x806AC5D6);

				} else if (collectResult.equals("4")) {// 表示取消
					ToastUtil.toast(context, getResources().getString(R.string.cancel_attention));
					collectTv.setText("关注");
					collectTv.setTextColor(0xFF6AC5D6);
				}
			}
		} else if (beanAll.getResultCode() == 3) {
			// Code 3 shows a generic network error, code 4 shows the server's own message.
			ToastUtil.toast(getActivity(), R.string.network_error);
			
		} else if (beanAll.getResultCode() == 4) {
			ToastUtil.toast(getActivity(), beanAll.getMsg());
		} else if (beanAll.getResultCode() == 2) {
		}
		
		
	}

	public void onEventMainThread(ET_PharmacyContentSpecialLogic et) {
		if (et.taskId == ET_PharmacyContentSpecialLogic.TASKID_GOTOALLPRODUCT) {
			// Jumps to index 1, whose selection in onPageSelected logs its stat and posts the
			// product-list switch event.
			mViewPager.setCurrentItem(1);
		}
		
	}

}
