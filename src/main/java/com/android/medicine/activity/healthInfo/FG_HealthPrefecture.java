/*
 * Shows a "health zone" header made of four tiles plus an FG_Prefecture_ child fragment in fl_zt.
 * afterView hides the layout, puts placeholder images on the tiles, attaches the child fragment,
 * sends the advice-subject request and shows the layout with a scale-in animation. The
 * ET_Preferture result fills up to four tiles with titles and images and keeps the list in
 * disvionVOs. A tile click opens the matching entry's page in the web-view container, building the
 * URL with getH5Url.
 */
package com.android.medicine.activity.healthInfo;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.imageLoaderUtil.ImageLoader;
import com.android.imageLoaderUtil.ImageLoaderUtil;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.home.FG_Prefecture_;
import com.android.medicine.api.API_HealthInfo;
import com.android.medicine.bean.eventtypes.ET_Preferture;
import com.android.medicine.bean.healthInfo.BN_AdviceSubjectBody;
import com.android.medicine.bean.healthInfo.BN_DisvionVO;
import com.android.medicine.bean.prefecture.BN_PrefectureBody;
import com.android.medicine.bean.prefecture.BN_PrefectureBodyList;
import com.android.medicine.h5.ui.activity.home.FG_WebviewPage;
import com.android.medicine.utils.FinalData;
import com.android.uiUtils.AC_WebViewContainBase;
import com.qw.android.R;

import de.greenrobot.event.EventBus;

import java.util.List;

import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.ViewsById;

/**
 * 健康专区
 */
@EFragment(R.layout.fg_healthprefecture)
public class FG_HealthPrefecture extends FG_MedicineBase implements View.OnClickListener {
    @ViewById(R.id.ll_prefecture1)
    LinearLayout ll_prefecture1;
    @ViewById(R.id.ll_prefecture2)
    LinearLayout ll_prefecture2;
    @ViewById(R.id.ll_prefecture3)
    LinearLayout ll_prefecture3;
    @ViewById(R.id.ll_prefecture4)
    LinearLayout ll_prefecture4;
    /**
     * Listed in tile order 1–4, matching tvs and llIds, so index i refers to the same tile in
     * each.
     */
    @ViewsById({R.id.iv_prefecture1, R.id.iv_prefecture2, R.id.iv_prefecture3,
            R.id.iv_prefecture4})
    List<SketchImageView> ivs;
    @ViewsById({R.id.tv_prefecture1, R.id.tv_prefecture2,
            R.id.tv_prefecture3, R.id.tv_prefecture4})
    List<TextView> tvs;
    public List<BN_PrefectureBodyList> list;
    public boolean isspecialleft, isspecialright;
    public BN_PrefectureBody body;

    @ViewById(R.id.ll_main)
    LinearLayout ll_main;

    public BN_AdviceSubjectBody bn_AdviceSubjectBody;
    /**
     * Stays null until the subject result arrives, so tile clicks before then do nothing.
     */
    public List<BN_DisvionVO> disvionVOs;

    /**
     * The order of these ids maps a clicked view to disvionVOs index 0–3 in onClick.
     */
    private int[] llIds = {R.id.ll_prefecture1, R.id.ll_prefecture2,
            R.id.ll_prefecture3, R.id.ll_prefecture4};
    private int[] ivIds = {R.id.iv_prefecture1, R.id.iv_prefecture2,
            R.id.iv_prefecture3, R.id.iv_prefecture4};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Calls the base-class hideActionBar while the fragment is being created.
        hideActionBar();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registration lasts from onResume to onDestroy, so subject results that arrive while
        // paused are still delivered. The isRegistered checks avoid registering twice, which
        // EventBus rejects.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this); // 注册该界面;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @AfterViews
    public void afterView() {
        ll_main.setVisibility(View.GONE);
        ll_prefecture1.setOnClickListener(this);
        ll_prefecture2.setOnClickListener(this);
        ll_prefecture3.setOnClickListener(this);
        ll_prefecture4.setOnClickListener(this);
        for (int i = 0; i < ivs.size(); i++) {
            ivs.get(i).setImageResource(R.drawable.img_goods_default);
        }
        // The child fragment manager nests FG_Prefecture_ inside this fragment. The isGetApi
        // argument is set to true before it is attached.
        FragmentManager manager = getChildFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        FG_Prefecture_ fg_Prefecture = new FG_Prefecture_();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isGetApi", true);
        fg_Prefecture.setArguments(bundle);
        transaction.replace(R.id.fl_zt, fg_Prefecture);
        transaction.commitAllowingStateLoss();
        // The result comes back as an ET_Preferture event, which the EventBus registration made in
        // onResume receives.
        API_HealthInfo.adviceSubject(getActivity());
        ll_main.setVisibility(View.VISIBLE);
        ll_main.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.scale_in));
    }

    public void onEventMainThread(ET_Preferture et) {
        // Only the advice-subject task is handled. Other ET_Preferture events are ignored.
        if (et.taskId == ET_Preferture.TASKID_GETGETADVICESUBJECT) {
            bn_AdviceSubjectBody = (BN_AdviceSubjectBody) et.httpResponse;
            disvionVOs = bn_AdviceSubjectBody.getList();
            // Each new result first resets all four images to the placeholder, so tiles beyond the
            // returned entries don't keep older images. Their titles are not reset.
            for (int i = 0; i < ivIds.length; i++) {
                ivs.get(i).setImageResource(R.drawable.img_goods_default);
            }
            if (disvionVOs != null) {
                for (int i = 0; i < disvionVOs.size(); i++) {
                    // At most four entries are shown, because there are only four tiles.
                    if (i == 4) {
                        break;
                    }
                    tvs.get(i).setText(disvionVOs.get(i).getTitle());
                    // The first tile uses its own fallback drawable. The other tiles use the goods
                    // placeholder.
                    if (i == 0) {
                        ImageLoader.getInstance().displayImage(disvionVOs.get(i).getImgUrl(), ivs.get(0),
                                ImageLoaderUtil.getInstance(getActivity()).
                                        createNoRoundedOptions(R.drawable.icon_health_disease), SketchImageView.ImageShape.RECT);
                    } else {
                        ImageLoader.getInstance().displayImage(disvionVOs.get(i).getImgUrl(), ivs.get(i),
                                ImageLoaderUtil.getInstance(getActivity()).
                                        createNoRoundedOptions(R.drawable.img_goods_default), SketchImageView.ImageShape.RECT);
                    }
                }
            }
        }
    }

    // 四个专区，点击后打开对应的H5页面
    @Override
    public void onClick(View v) {
        // Tile n opens only if at least n entries arrived. For example, with 2 entries, tiles 3
        // and 4 do nothing.
        if (disvionVOs != null) {
            if (v.getId() == llIds[0]) {//专区1
                if (disvionVOs.size() >= 1) {
                    Intent h5Intent = AC_WebViewContainBase.createIntent(this.getActivity(), FG_WebviewPage.class.getName(), disvionVOs.get(0).getTitle(),
                            FG_WebviewPage.createWithTitleBundle(disvionVOs.get(0).getTitle(), getH5Url(disvionVOs.get(0).getUrl()),
                                    false, -15, "page_from_zx_prefecture1"));
                    getActivity().startActivity(h5Intent);
                }
            } else if (v.getId() == llIds[1]) {//专区2
                if (disvionVOs.size() >= 2) {
                    Intent h5Intent = AC_WebViewContainBase.createIntent(this.getActivity(), FG_WebviewPage.class.getName(), disvionVOs.get(1).getTitle(),
                            FG_WebviewPage.createWithTitleBundle(disvionVOs.get(1).getTitle(), getH5Url(disvionVOs.get(1).getUrl()),
                                    false, -18, "page_from_zx_prefecture2"));
                    getActivity().startActivity(h5Intent);
                }
            } else if (v.getId() == llIds[2]) {//专区3
                if (disvionVOs.size() >= 3) {
                    Intent h5Intent = AC_WebViewContainBase.createIntent(this.getActivity(), FG_WebviewPage.class.getName(), disvionVOs.get(2).getTitle(),
                            FG_WebviewPage.createWithTitleBundle(disvionVOs.get(2).getTitle(), getH5Url(disvionVOs.get(2).getUrl()),
                                    false, -18, "page_from_zx_prefecture3"));
                    getActivity().startActivity(h5Intent);
                }
            } else if (v.getId() == llIds[3]) {//专区4
                if (disvionVOs.size() >= 4) {
                    Intent h5Intent = AC_WebViewContainBase.createIntent(this.getActivity(), FG_WebviewPage.class.getName(), disvionVOs.get(3).getTitle(),
                            FG_WebviewPage.createWithTitleBundle(disvionVOs.get(3).getTitle(), getH5Url(disvionVOs.get(3).getUrl()),
                                    false, -18, "page_from_zx_prefecture4"));
                    getActivity().startActivity(h5Intent);
                }
            }
        }
    }

    public String getH5Url(String url) {
        // A URL containing "http" anywhere is kept as is. Any other URL is treated as relative and
        // prefixed with FinalData.BASE_URL_SHARE_NEW, so "a/b.html" becomes that base followed by
        // "a/b.html".
        if (!url.contains("http")) {
            url = FinalData.BASE_URL_SHARE_NEW + url;
        }
        return url;
    }
}
