/*
 * Shows the detail of one marketing activity. afterViews reads the fragment arguments, can prefill
 * the title and text from a serialized BN_MarketJson, and asks API_Message for the activity by its
 * id. The answer arrives over the event bus at onEventMainThread. On success it stores the body in
 * mMarketingAcitivityDetail, and initView fills in the pictures, status badge, texts and source.
 * If the activity is unknown, the scroll view is replaced by an empty-record panel. The header
 * share button sends this stored detail, so sharing only works after a successful load.
 */
package com.android.medicine.activity.common.chat;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.debugLogUtils.DebugLog;
import com.android.imageLoaderUtil.ImageLoader;
import com.android.imageLoaderUtil.OptionsType;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.common.HeadViewRelativeLayout;
import com.android.medicine.api.API_Message;
import com.android.medicine.bean.im.BN_MarketingActivitiesBodyData;
import com.android.medicine.bean.im.BN_MarketingGetActivity;
import com.android.medicine.bean.im.HM_MarketingGetActivity;
import com.android.medicine.utils.Utils_Net;
import com.android.medicine.utils.Utils_Share;
import com.android.medicineCommon.bean.chat.BN_MarketJson;
import com.android.medicineCommon.utils.Utils_Bitmap;
import com.android.toast.ToastUtil;
import com.qw.android.R;

import java.util.LinkedHashMap;

import me.xiaopan.sketch.CancelCause;
import me.xiaopan.sketch.DisplayListener;
import me.xiaopan.sketch.FailCause;
import me.xiaopan.sketch.ImageFrom;
import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * 营销活动详情
 *
 */
@EFragment(R.layout.fg_my_marketing_im)
public class FG_MyMarketing extends FG_MedicineBase {
    @ViewById(R.id.custom_head_view)
    HeadViewRelativeLayout headViewRelativeLayout;
    // 是否来自IM页面（促销活动信息）
    private boolean fromIMPage = false;
    /**
     * Id of the activity to load, taken from the "activityId" argument. If it is empty or missing,
     * no request is made and the deleted badge shows instead.
     */
    private String activityId = "";
    @ViewById(R.id.scrollview)
    ScrollView scrollview;
    @ViewById(R.id.act_name_tv)
    TextView act_name_tv;
    @ViewById(R.id.act_detail_tv)
    TextView act_detail_tv;
    @ViewById(R.id.act_time_tv)
    TextView act_time_tv;
    @ViewById(R.id.act_source_tv)
    TextView act_source_tv;
    @ViewById(R.id.act_pic)
    ImageView act_pic;
    @ViewById(R.id.ll_no_record)
    LinearLayout ll_no_record;
    /**
     * Caller code from the "from" argument. With 0, a deleted or expired activity gets a badge
     * over its content. With any other value, the content is hidden behind ll_no_record.
     */
    private int from;
    @ViewById(R.id.pic_container)
    LinearLayout pic_container;
    /**
     * Null until a response with apiStatus 0 arrives. Both initView and the share action read it.
     */
    private BN_MarketingActivitiesBodyData mMarketingAcitivityDetail;

    /**
     * Copied from the loaded detail in initView. Only the value 1 changes the screen.
     */
    protected int ismarketingDeleted;

    /**
     * Copied in initView alongside the deleted flag. A value of 1 marks the activity expired.
     */
    protected int ismarketingExpired;

    @ViewById(R.id.iv_invalid_activity)
    ImageView iv_activityDeleted;

    private boolean isPreview;
    /**
     * Optional prefill passed as the "market" argument. Its title and content show until the
     * loaded detail replaces them.
     */
    BN_MarketJson marketJson;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Turns on event-bus delivery so that onEventMainThread receives the
        // BN_MarketingGetActivity answer.
        setNeedEventBus(true);
        hideActionBar();
        setHasOptionsMenu(true);
    }

    @AfterViews
    public void afterViews() {
        headViewRelativeLayout.setTitle(getString(R.string.activity_detail_title));
        headViewRelativeLayout.setHeadViewEvent(this);
        headViewRelativeLayout.setShowMessageItem(false);
        headViewRelativeLayout.setMoreBtnVisible(View.GONE);
        headViewRelativeLayout.setImageBtn(R.drawable.icon_healthcheck_share);// 只分享
        // The key is the numeric string resource id written as text, via String.valueOf, not the
        // localized string it names.
        LinkedHashMap<String, Integer> otherItemMap = new LinkedHashMap<>();
        otherItemMap.put(String.valueOf(R.string.item_viewflow_share), R.drawable.icon_share_healthinfo_detail);// 分享
        headViewRelativeLayout.setOtherItemMap(otherItemMap);
        Bundle bundle = getArguments();
        if (bundle != null) {
            activityId = bundle.getString("activityId");
            from = bundle.getInt("from");
            marketJson = (BN_MarketJson) bundle.getSerializable("market");
            // With an id, the detail is requested asynchronously. Without one, the deleted badge
            // shows at once, mMarketingAcitivityDetail stays null, and sharing reports failure.
            if (!TextUtils.isEmpty(activityId)) {
                API_Message.apiActivityGetActivity(new HM_MarketingGetActivity(activityId));
            } else {
                iv_activityDeleted.setVisibility(View.VISIBLE);
                iv_activityDeleted.setBackgroundResource(R.drawable.bg_activity_deleted);
            }
            // Prefills the title and text from the serialized message so they appear before the
            // network answer. initView later overwrites both.
            if (marketJson != null) {
                act_name_tv.setText(marketJson.getActTitle());
                act_detail_tv.setText(marketJson.getActContent());
            }
        }
    }

    @Override
    public void onAvatorEvent() {
        // 分享活动
        super.onAvatorEvent();
        // Without a network connection nothing happens, not even a toast. With a connection, a
        // missing detail, title or content shows the share-failed toast instead of sharing.
        if (Utils_Net.isNetWorkAvailable(getActivity())) {
            if (mMarketingAcitivityDetail == null
                    || TextUtils.isEmpty(mMarketingAcitivityDetail.getTitle())
                    || TextUtils.isEmpty(mMarketingAcitivityDetail.getContent())) {
                ToastUtil.toast(getActivity(), R.string.prompt_share_failed);
                return;
            }
            // The share text is at most the first 15 characters. A 40-character content is cut
            // with substring(0, 15); a 9-character one is sent whole.
            String shareContent = "";
            if (mMarketingAcitivityDetail.getContent().length() > 15) {
                shareContent = mMarketingAcitivityDetail.getContent().substring(0, 15);
            } else {
                shareContent = mMarketingAcitivityDetail.getContent();
            }
            Utils_Share.getInstance().startShare(
                    new Utils_Share.Builder(getActivity(), Utils_Share.ShareType.MARKETING_ACTIVITY, mMarketingAcitivityDetail
                            .getActivityId(), mMarketingAcitivityDetail.getTitle()).setContent(shareContent).setImageUrl(mMarketingAcitivityDetail.getImgUrl()));
        }
    }

    @Override
    public void onMoreBtnEvent() {
        super.onMoreBtnEvent();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Reads the "fromPage" and "isPreview" flags when the fragment is attached. afterViews
        // reads the remaining arguments later.
        fromIMPage = getArguments().getBoolean("fromPage");
        isPreview = getArguments().getBoolean("isPreview");
        DebugLog.v("isPreview=:" + isPreview);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the header's unread count each time the fragment comes back to the front.
        headViewRelativeLayout.initUnreadCount();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Ends the header's own event-bus registration together with the view it belongs to.
        headViewRelativeLayout.unregisterEventBus();
    }

    /**
     * 返回事件
     */
    @Override
    public void onBackEvent() {
        super.onBackEvent();
        // Closes the whole hosting activity, not just this fragment.
        getActivity().finish();
    }

    // --------------------------------------------------接口api

    /**
     * 获取营销活动详情
     *
     * @param response
     */
    public void onEventMainThread(BN_MarketingGetActivity response) {
        // A nonzero resultCode is ignored. Inside the body, apiStatus 0 loads the detail, 1 means
        // the activity no longer exists, and any other status shows the server's apiMessage as a
        // toast.
        if (response.getResultCode() == 0) {
            if (response.getBody().getApiStatus() == 0) {
                mMarketingAcitivityDetail = response.getBody();
                initView();
            } else if (response.getBody().getApiStatus() == 1) {//不存在
                ll_no_record.setVisibility(View.VISIBLE);
                scrollview.setVisibility(View.GONE);
            } else {
                ToastUtil.toast(getActivity(), response.getBody().getApiMessage());
            }
        }
    }

    /**
     * 初始化view
     */
    private void initView() {

        // Each image item gets its own SketchImageView. Calling removeAllViews first stops a
        // repeated response from adding a second set of pictures.
        if (mMarketingAcitivityDetail.getImgs() != null && mMarketingAcitivityDetail.getImgs().size() > 0) {
            int picNum = mMarketingAcitivityDetail.getImgs().size();
            pic_container.setVisibility(View.VISIBLE);
            pic_container.removeAllViews();
            for (int i = 0; i < picNum; i++) {
                // Declared as a local final so the display listener can reach the same view. It
                // shadows the act_pic field.
                final SketchImageView act_pic = new SketchImageView(getActivity());
                LinearLayout.LayoutParams mLayoutParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // The margin is in pixels and spaces the pictures vertically.
                mLayoutParams.topMargin = 20;
                act_pic.setLayoutParams(mLayoutParams);
                // Null items, or items without a normal image, get no view, so the container can
                // hold fewer children than picNum.
                if (mMarketingAcitivityDetail.getImgs().get(i) != null
                        && !TextUtils.isEmpty(mMarketingAcitivityDetail.getImgs().get(i).getNormalImg())) {
                    pic_container.addView(act_pic);
                    String imgPath = mMarketingAcitivityDetail.getImgs().get(i).getNormalImg();
                    act_pic.setDisplayListener(new DisplayListener() {

                        @Override
                        public void onStarted() {

                        }

                        @Override
                        public void onCompleted(ImageFrom imageFrom, String s) {
                            // Once the bitmap is shown, the view is rescaled from the loaded
                            // drawable, using the maximum width Utils_Bitmap.getViewMaxWidth gives
                            // for this activity.
                            Utils_Bitmap.setScale(act_pic.getDrawable(), act_pic, Utils_Bitmap.getViewMaxWidth(FG_MyMarketing.this.getActivity()));
                        }

                        @Override
                        public void onFailed(FailCause failCause) {

                        }

                        @Override
                        public void onCanceled(CancelCause cancelCause) {

                        }
                    });
                    ImageLoader.getInstance().displayImage(imgPath, act_pic,
                            OptionsType.NORMAL_GOOD, SketchImageView.ImageShape.RECT);
                }

            }
        } else {
            pic_container.setVisibility(View.GONE);
        }

        ismarketingDeleted = mMarketingAcitivityDetail.getDeleted();
        ismarketingExpired = mMarketingAcitivityDetail.getExpired();

        // Expired is checked before deleted. When from is 0 and an activity is both, the deleted
        // check sets the background last, so the deleted badge wins.
        if (ismarketingExpired == 1) {
            if (from != 0) {
                ll_no_record.setVisibility(View.VISIBLE);
                scrollview.setVisibility(View.GONE);
            } else {
                iv_activityDeleted.setVisibility(View.VISIBLE);
                iv_activityDeleted.setBackgroundResource(R.drawable.bg_activity_expired);
            }

        }

        if (ismarketingDeleted == 1) {
            if (from != 0) {
                ll_no_record.setVisibility(View.VISIBLE);
                scrollview.setVisibility(View.GONE);
            } else {
                iv_activityDeleted.setVisibility(View.VISIBLE);
                iv_activityDeleted.setBackgroundResource(R.drawable.bg_activity_deleted);
            }
        }
        act_name_tv.setText(mMarketingAcitivityDetail.getTitle());
        act_time_tv.setText(mMarketingAcitivityDetail.getPublishTime());
        act_detail_tv.setText(mMarketingAcitivityDetail.getContent());
        // 渠道来源
        switch (mMarketingAcitivityDetail.getSource()) {
            case 1:
                act_source_tv.setText(getString(R.string.marketing_activity_source_1));
                break;
            case 2:
                act_source_tv.setText(getString(R.string.marketing_activity_source_2));
                break;
            case 3:
                act_source_tv.setText(getString(R.string.marketing_activity_source_3));
                break;
            default:
                act_source_tv.setText("");
                break;
        }


        // Scrolls back to the top 100 ms later, so the reset runs after the text and new pictures
        // just set have been laid out.
        scrollview.postDelayed(new Runnable() {
            public void run() {
                scrollview.smoothScrollTo(0, 0);
            }
        }, 100);
    }

}
