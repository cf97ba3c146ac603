/*
 * Shows one disease's page: a header titled from the arguments, the disease name and description
 * fetched from the server, and three tabs of recommended products in a ViewPager inside a scroll
 * view. Once the views are bound, the detail request goes out tagged with this instance's event
 * type. The reply comes back over the event bus to onEventMainThread, which fills in the text or
 * shows an error state. Each product tab reports every product reply to countDown, so the progress
 * dialog opened for the detail request closes when that count reaches 0. Reaching the bottom of
 * the scroll view is passed on to the visible tab, and onScrollChanged keeps the tab strip pinned
 * below the top of the scroll view.
 */
package com.android.medicine.activity.quickCheck.disease;

import android.annotation.SuppressLint;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.debugLogUtils.DebugLog;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.common.HeadViewRelativeLayout;
import com.android.medicine.api.API_Disease;
import com.android.medicine.bean.ZhuGeIOStatistics;
import com.android.medicine.bean.quickCheck.disease.BN_DiseaseDetail;
import com.android.medicine.bean.quickCheck.disease.BN_DiseaseDetailBody;
import com.android.medicine.bean.quickCheck.disease.httpParams.HM_DiseaseDetail;
import com.android.medicine.h5.utils.H5_PageForward;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicine.utils.Utils_Net;
import com.android.medicine.utils.Utils_Share;
import com.android.medicineCommon.utils.Utils_CustomDialog;
import com.android.medicineCommon.utils.Utils_Data;
import com.android.medicineCommon.xpull2refresh.XScrollView;
import com.android.pagerslidingtab.PagerSlidingTab;
import com.android.toast.ToastUtil;
import com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder;
import com.qw.android.R;

import java.util.HashMap;
import java.util.UUID;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * 常见病详情页面
 */
@SuppressLint("NewApi")
@EFragment(R.layout.fg_disease_brief)
public class FG_DiseaseBrief extends FG_MedicineBase implements XScrollView.IXScrollViewListener, XScrollView.Callbacks {

    /**
     * No-disease prompt, kept so that a later reply can show the same dialog again.
     */
    private NiftyDialogBuilder dialog;
    
    @ViewById(R.id.tv_ask_pharmacist)
    TextView tv_ask_pharmacist;

    @ViewById(R.id.tab_indicator)
    PagerSlidingTab tab_indicator;

    @ViewById(R.id.tab_vp)
    ViewPager mViewPager;

    @ViewById(R.id.custom_head_view)
    HeadViewRelativeLayout headViewRelativeLayout;

    @ViewById(R.id.disease_name_tv)
    TextView tvDiseaseName;

    @ViewById(R.id.desc_tv)
    TextView tvDiseaseDesc;

    // 网络错误
    @ViewById(R.id.abnormal_network)
    View networkErrorView;
    @ViewById(R.id.imageView1)
    ImageView exceptionIsg;// 异常图
    @ViewById(R.id.tv_abnormal_network1)
    TextView exceptionMsg;// 异常提示语

    @ViewById(R.id.iv_share)
    ImageView iv_share; // 分享

    @ViewById(R.id.ll_disease_title)
    LinearLayout ll_disease_title;// 疾病标题

    @ViewById(R.id.iv_detail_arrow)
    ImageView iv_detail_arrow;// 进入常见病详情页按钮

    @ViewById(R.id.xsv_disease)
    XScrollView mScrollView;

    @ViewById(R.id.fl_disease_content)
    FrameLayout fl_disease_content; // 疾病描述内容整体布局。

    @ViewById(R.id.title_indicator)
    LinearLayout title_indicator;

    @ViewById(R.id.place_holder)
    View place_holder;

    /**
     * Hands out the three cached tab fragments. onPageSelected and onLoadMore also call its
     * getItem to reach the live tab.
     */
    AD_FG_RecommProduct fgAdapter;
    /**
     * Starts at 3 for the three product tabs. Each tab calls countDown() for every product
     * response it receives, before checking that the response is its own. countDown() closes the
     * progress dialog only when the count lands exactly on 0; later calls push it below 0 and
     * never close it again.
     */
    private int mCountDown = 3;// 三级页面加载倒计时，主要是为了全部加载完成才销毁进度条，避免重复加载。
    private int mCurrentPos = 0; // 当前viewpager第几个位置

    private HM_DiseaseDetail hmDiseaseDetail; // 新疾病详情接口(带疾病描述，类型，id等)
    /**
     * Reruns onScrollChanged after layout passes. onScrollChanged removes it after many repeated
     * offsets and adds it back when the offset moves.
     */
    private ViewTreeObserver.OnGlobalLayoutListener mOnGlobalLayoutListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNeedEventBus(true);
        hideActionBar();
        // Set before the views are bound, so getEventType already includes it when the first
        // detail request goes out.
        uuid = UUID.randomUUID().toString();
    }

    // 生成唯一值，用于区分请求的事件类型
    private String uuid;

    @Override
    public void onBackEvent() {
        super.onBackEvent();
        // Records the back click before finishing the host activity.
        Utils_Data.clickData(getActivity(), ZhuGeIOStatistics.x_jb_2_fh, true);
        getActivity().finish();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the header's event bus subscription along with the view.
        headViewRelativeLayout.unregisterEventBus();
    }

    public int getCurrentPos() {
        return mCurrentPos;
    }

    public XScrollView getScrollView() {
        return mScrollView;
    }

    public void countDown() {
        mCountDown--;
        if (mCountDown == 0) {
            Utils_Dialog.dismissProgressDialog();
        }
    }

    /**
     * 初始化头控件
     */
    private void initView() {
        // Falls back to the generic disease label when no name argument was passed.
        String diseaseName = getArguments().getString("diseaseName", getString(R.string.medical_info_disease));
        headViewRelativeLayout.setTitle(diseaseName);
        headViewRelativeLayout.setHeadViewEvent(this);
        // 隐藏消息入口
        headViewRelativeLayout.setShowMessageItem(false);
        headViewRelativeLayout.setMoreBtnVisible(View.GONE);

        headViewRelativeLayout.setRed();
        // Pull-to-refresh is off, which is why onRefresh is empty. Reaching the bottom calls
        // onLoadMore, which pages the visible tab.
        mScrollView.setPullRefreshEnable(false);
        mScrollView.setPullLoadEnable(true);
        mScrollView.setAutoLoadEnable(true);
        mScrollView.setIXScrollViewListener(this);
        mScrollView.setCallbacks(this);
        mOnGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                onScrollChanged();
            }
        };
        // Added here without setting ViewTreeObserverSeted. onScrollChanged sets that flag only
        // when it adds the listener itself.
        mScrollView.getViewTreeObserver().addOnGlobalLayoutListener(mOnGlobalLayoutListener);

        String diseaseId = getArguments().getString("diseaseId");// 疾病id

        String desTitles[] = { getString(R.string.treat_medicine), getString(R.string.healthy_foods),
                getString(R.string.medical_supplies), };
        // Each tab fragment gets the disease id and requests its own product list once its view is
        // created.
        fgAdapter = new AD_FG_RecommProduct(getChildFragmentManager(), desTitles, diseaseId);
        mViewPager.setAdapter(fgAdapter);
        fgAdapter.notifyDataSetChanged();
        tab_indicator.setViewPager(mViewPager);
        tab_indicator.setTabSelectedTextColorResource(R.color.color_01);
        tab_indicator.setIndicatorColorResource(R.color.color_01);
        tab_indicator.setTypeface(null, Typeface.NORMAL);
        // 14 scaled by screen density, e.g. 42 at density 3.0. The cast drops any fraction.
        tab_indicator.setTextSize((int) (14 * getResources().getDisplayMetrics().density));
        // A limit of 3 keeps all three tabs alive, so each one creates its view and sends its
        // first product request; that is why mCountDown starts at 3.
        mViewPager.setOffscreenPageLimit(3);
        tab_indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                DebugLog.w("position = " + position);
                // getItem returns the cached fragment, so this reaches the live tab. That tab
                // passes its no-more-data flag to the scroll view and sets the pager to its own
                // content height.
                mCurrentPos = position;
                FG_DiseaseBrief_Product fg = (FG_DiseaseBrief_Product) fgAdapter.getItem(mCurrentPos);
                fg.resiezeParentViewPageHeight();
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * 重制viewpager高度 mViewPager.getPaddingTop() 是指 间距
     */
    private void resiezeViewPagerHeight(int position) {
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mViewPager.getLayoutParams();
        lp.height = ((FG_DiseaseBrief_Product) fgAdapter.getItem(position)).getFGHeight()
                + mViewPager.getPaddingTop();
        mViewPager.setLayoutParams(lp);
    }

    /**
     * 请求网络查询病症详情
     */
    @AfterViews
    public void queryDiseaseDetail() {
        // Without arguments nothing is set up or requested.
        Bundle b = getArguments();
        if (b != null) {
            initView();
            // The request model starts with the id from the arguments; a successful reply may
            // overwrite it.
            hmDiseaseDetail = new HM_DiseaseDetail(b.getString("diseaseId"));
            sengHttpTask();

            // 重新加载
            networkErrorView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Retries with the same request model, which may already carry the id and name
                    // from an earlier reply.
                    sengHttpTask();

                }
            });
        }
    }

    private void sengHttpTask() {
        // Without a network only the error view is shown: no dialog opens and nothing is sent.
        if (Utils_Net.isNetWorkAvailable(getActivity())) { // 网络可用，进行请求
            Utils_Dialog.showProgressDialog(getActivity());
            // The reply is posted on the event bus under getEventType and handled by
            // onEventMainThread.
            API_Disease.queryDiseaseDetail(null, hmDiseaseDetail, false, getEventType());
        } else {
            networkErrorView.setVisibility(View.VISIBLE);
        }
    }

    // 给个请求时的这个类身上的好记的名字即可
    private String getEventType() {
        // Class name plus this instance's UUID, so replies meant for another instance of this page
        // fail the tag check.
        return FG_DiseaseBrief.class.getName() + this.uuid;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Click({ R.id.rl_desc, R.id.iv_share })
    void diseaseClick(View v) {
        switch (v.getId()) {

        case R.id.rl_desc: // 常见病疾病描述。
            HashMap<String, Object> map = new HashMap<>();
            // Records the click with the disease name as an attribute, then opens the H5 detail
            // page for this id and name.
            map.put("疾病-三级级点击", getArguments().getString("diseaseName"));
            Utils_Data.clickDataByAttributes(getActivity(), ZhuGeIOStatistics.x_jb_3, map, true);
            H5_PageForward.h5ForwardToDiseaseDetailPage(getActivity(),
                    getArguments().getString("diseaseId"), getArguments().getString("diseaseName"), TOKEN, false);
            break;
        case R.id.iv_share:
            // Shares this disease by id. A missing name is passed as an empty string.
            Utils_Share.getInstance().startShare(
                    new Utils_Share.Builder(getActivity(), Utils_Share.ShareType.DISEASE, getArguments().getString("diseaseId"),
                            getArguments().getString("diseaseName", "")));
            break;
        }
    }

    /**
     * 疾病详情请求回调
     */
    public void onEventMainThread(BN_DiseaseDetail response) {
        // Replies tagged for another request are ignored. Once the tabs have spent the countdown,
        // this reply closes the progress dialog.
        if (!getEventType().equals(response.getEventType())) {
            return;
        }
        if (mCountDown <= 0) {
            Utils_Dialog.dismissProgressDialog();
        }
        if (response.getResultCode() == 0 && response.getEventType().equals(getEventType())) {
            networkErrorView.setVisibility(View.GONE);
            BN_DiseaseDetailBody diseaseBody = response.getBody();
            // A reply that lacks a name or an id shows the no-disease prompt below instead of
            // filling the page.
            if (!TextUtils.isEmpty(diseaseBody.getName()) && !TextUtils.isEmpty(diseaseBody.getDiseaseId())) {
                mScrollView.scrollTo(0, 0);
                // Stored in the request model, so a retry from the error view sends the id and
                // name the server returned.
                hmDiseaseDetail.diseaseId = diseaseBody.getDiseaseId();
                hmDiseaseDetail.diseaseName = diseaseBody.getName();
                if (!TextUtils.isEmpty(diseaseBody.getName())) {
                    ll_disease_title.setVisibility(View.VISIBLE);
                    tvDiseaseName.setText(diseaseBody.getName());
                }
                // Type C uses the summary field and every other type uses the description. Either
                // one is parsed as HTML, and an empty value shows the no-data text.
                if (diseaseBody.getType() == BN_DiseaseDetailBody.DiseaseType.C) {

                    if (TextUtils.isEmpty(diseaseBody.getDiseaseSummarize())) {
                        tvDiseaseDesc.setText(getString(R.string.fg_disease_nodata));
                    } else {
                        tvDiseaseDesc.setText(Html.fromHtml(diseaseBody.getDiseaseSummarize()));
                    }
                } else {
                    if (TextUtils.isEmpty(diseaseBody.getDesc())) {
                        tvDiseaseDesc.setText(getString(R.string.fg_disease_nodata));
                    } else {
                        tvDiseaseDesc.setText(Html.fromHtml(diseaseBody.getDesc()));
                    }
                }
            }else{
			// A new dialog is built when none exists yet or no progress dialog is flagged as showing;
			// otherwise the one from an earlier call is shown again.
			if (!Utils_Dialog.isShowing || dialog == null) {
				dialog = Utils_CustomDialog.getInstance(getActivity()).createDialog(getString(R.string.hint), null,
						getString(R.string.no_disease_now), null, null, null, null, null);
			}
			dialog.show();
			}
        } else if (response.getResultCode() == 3) {//网络出错
            // Code 3 shows the error view with whatever image and text it currently holds.
            networkErrorView.setVisibility(View.VISIBLE);
            ToastUtil.toast(getActivity(), R.string.network_error);
        } else if(response.getResultCode()==2){
        	// Codes 2 and 4 swap the error view to the no-content image and server-error text, and
        	// toast the server's own message.
        	networkErrorView.setVisibility(View.VISIBLE);
    		exceptionIsg.setImageResource(R.drawable.image_no_content);
    		exceptionMsg.setText(getResources().getString(R.string.server_error));
            ToastUtil.toast(getActivity(), response.getBody().getApiMessage());
        	
        }else if(response.getResultCode()==4){
        	networkErrorView.setVisibility(View.VISIBLE);
    		exceptionIsg.setImageResource(R.drawable.image_no_content);
    		exceptionMsg.setText(getResources().getString(R.string.server_error));
            ToastUtil.toast(getActivity(), response.getBody().getApiMessage());
        }
       
    }

    /**
     * Empty because pull-to-refresh is disabled in initView.
     */
    @Override
    public void onRefresh() {

    }

    /**
     * Offset from the previous onScrollChanged call; -1 until the first call.
     */
    int preOffset = -1;
    /**
     * Counts calls whose offset equals the previous one. It is set back to -1 only when
     * onScrollChanged re-adds the layout listener, not on every change.
     */
    int maxRepeatTimes = 0;

    /**
     * True while the layout listener was last added by onScrollChanged.
     */
    boolean ViewTreeObserverSeted = false;

    @Override
    public void onScrollChanged() {
        int holder_top = place_holder.getTop();
        int scroll_y = mScrollView.getScrollY();
        // How far the placeholder sits below the visible top. With the placeholder at 600 and
        // scrollY 250 the offset is 350; at scrollY 800 it is -200.
        int offset = holder_top - scroll_y;
        // The strip keeps its place when this offset and the previous one are both negative, and
        // also on a first call with a negative offset.
        if (preOffset >= 0 || offset >= 0) {// 标签栏跟随占位视图移动，不超出顶部
            // Clamping at 0 pins the strip at the top once the placeholder scrolls past: offset
            // 350 moves it down 350, offset -200 leaves it at 0.
            title_indicator.setTranslationY(Math.max(0, offset));
        }
        if (offset == preOffset) {
            maxRepeatTimes++;
        }
        // When the offset moves and the flag is clear, the listener is added and the counter
        // restarts at -1.
        if (offset != preOffset && !ViewTreeObserverSeted) {
            mScrollView.getViewTreeObserver().addOnGlobalLayoutListener(mOnGlobalLayoutListener);
            ViewTreeObserverSeted = true;
            maxRepeatTimes = -1;
        }
        // At 100 repeats the listener is removed, so layout passes stop calling this method;
        // scroll callbacks still do.
        if (maxRepeatTimes >= 100) {
            // removeOnGlobalLayoutListener exists from API 16; older versions use the older method
            // name.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                mScrollView.getViewTreeObserver().removeOnGlobalLayoutListener(mOnGlobalLayoutListener);
            } else {
                mScrollView.getViewTreeObserver().removeGlobalOnLayoutListener(mOnGlobalLayoutListener);
            }
            ViewTreeObserverSeted = false;
        }
        preOffset = offset;
    }

    @Override
    public void onLoadMore() {// 滚动 时 触发
        // Each tab's LoadMore sends a request only when that tab is the selected one, so only the
        // visible list grows.
        FG_DiseaseBrief_Product fg = (FG_DiseaseBrief_Product) fgAdapter.getItem(mCurrentPos);
        fg.LoadMore();
    }

    /**
     * Three tabs, one per title. Position 0 maps to TREAT_MEDICINE, 1 to HEALTHY_FOODS and 2 to
     * MEDICAL_SUPPLIES, the position-plus-one rule the tab fragments check against getCurrentPos.
     */
    public class AD_FG_RecommProduct extends FragmentPagerAdapter {
        protected String[] titles;
        private String diseaseId;

        public AD_FG_RecommProduct(FragmentManager fm, String[] titles, String diseaseId) {
            super(fm);
            this.titles = titles;
            this.diseaseId = diseaseId;
        }

        public void setTitles(String[] titles) {
            if (titles != null) {
                this.titles = titles;
                notifyDataSetChanged();
            }
        }

        /**
         * Built on first request and reused, so every later getItem call returns the same instance
         * the pager was given.
         */
        private FG_DiseaseBrief_Product fragment1, fragment2, fragment3;

        @Override
        public Fragment getItem(int position) {
            switch (position) {
            case 0:
                if (fragment1 == null) {
                    fragment1 = new FG_DiseaseBrief_Product(mViewPager, FG_DiseaseBrief_Product.RecommProduct.TREAT_MEDICINE,
                            FG_DiseaseBrief.this, diseaseId);
                }
                return fragment1;
            case 1:
                if (fragment2 == null) {
                    fragment2 = new FG_DiseaseBrief_Product(mViewPager, FG_DiseaseBrief_Product.RecommProduct.HEALTHY_FOODS,
                            FG_DiseaseBrief.this, diseaseId);
                }
                return fragment2;
            case 2:

                if (fragment3 == null) {
                    fragment3 = new FG_DiseaseBrief_Product(mViewPager, FG_DiseaseBrief_Product.RecommProduct.MEDICAL_SUPPLIES,
                            FG_DiseaseBrief.this, diseaseId);
                }
                return fragment3;

            // Any other position falls back to the first tab's fragment.
            default:
                if (fragment1 == null) {
                    fragment1 = new FG_DiseaseBrief_Product(mViewPager, FG_DiseaseBrief_Product.RecommProduct.TREAT_MEDICINE,
                            FG_DiseaseBrief.this, diseaseId);
                }
                return fragment1;
            }
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The modulo keeps the index inside the array; with three titles, position 4 reads
            // index 1.
            return titles[(position) % titles.length];
        }
    }

}
