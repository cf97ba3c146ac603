/*
 * Shows a waiting screen while the pharmacy for purchases is searched, switched or set: a rotating
 * image, a pulsing flame image and a line of text naming the current branch. afterViews starts
 * both animations and calls delayClose, which schedules a message that posts a hide request on the
 * default EventBus after thirty seconds. animatorEnd stops the animations and cancels that pending
 * message. animatorStart restarts the animations and clears several cached catalog entries, but it
 * does not schedule a new timeout.
 */
package com.android.medicine.activity.home;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.os.Handler;
import android.os.Message;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicineCommon.bean.ET_AC_Main_SpecialLogic;
import com.android.medicineCommon.db.DBModelDaoInfc;
import com.qw.android.R;

import de.greenrobot.event.EventBus;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * 正在为您搜索、切换、设置购药药店的界面
 */
@EFragment(R.layout.fg_loading_pharmacy)
public class FG_LoadingPharmacy extends FG_MedicineBase {

    @ViewById(R.id.aoxiang_img)
    ImageView aoxiangImg;
    @ViewById(R.id.huomiao_img)
    ImageView huomiaoImg;
    @ViewById(R.id.pharmacy_name_tv)
    TextView pharmacyNameTv;

    /**
     * Both animators are kept as fields so animatorStart and animatorEnd can restart or stop them
     * later.
     */
    ObjectAnimator animatorRoate;
    AnimatorSet animatorSet;

    @AfterViews
    public void afterViews() {

        //奥象旋转
        animatorRoate = ObjectAnimator.ofFloat(
                aoxiangImg, "rotation", 0, 360);
        // One full turn every 3000 ms, repeated with no limit until animatorEnd.
        animatorRoate.setDuration(3000);
        animatorRoate.setRepeatMode(ValueAnimator.INFINITE);
        animatorRoate.setRepeatCount(ValueAnimator.INFINITE);

        //火苗跳动
        ObjectAnimator firstScaleXAnim = ObjectAnimator.ofFloat(huomiaoImg, "scaleX", 1.0f, 1.4f);
        // Each scale runs from 1.0 to 1.4 and back in 500 ms halves, so one pulse out and back
        // takes a second.
        firstScaleXAnim.setDuration(500);
        firstScaleXAnim.setRepeatMode(ValueAnimator.REVERSE);
        firstScaleXAnim.setRepeatCount(ValueAnimator.INFINITE);

        ObjectAnimator firstScaleYAnim = ObjectAnimator.ofFloat(huomiaoImg, "scaleY", 1.0f, 1.4f);
        firstScaleYAnim.setDuration(500);
        firstScaleYAnim.setRepeatMode(ValueAnimator.REVERSE);
        firstScaleYAnim.setRepeatCount(ValueAnimator.INFINITE);

        animatorSet = new AnimatorSet();
        animatorSet.setInterpolator(new DecelerateInterpolator());
        // Playing X and Y together makes the flame grow and shrink evenly in both directions.
        animatorSet.play(firstScaleXAnim).with(firstScaleYAnim);
        animatorSet.start();

        animatorRoate.start();

        // The thirty-second timeout starts once the animations are running.
        delayClose();

    }

    /**
     * 延时关闭页面
     */
    public void delayClose() {
        // This call runs before the text is set, so the text uses currentBranchName as it stands
        // after the call.
        getCurrentPharmacyInfo();
        pharmacyNameTv.setText(getResources().getString(R.string.loading_pharmacy_txt, currentBranchName));
        // Message what 0 fires after 30000 ms, and handleMessage turns it into a hide event unless
        // animatorEnd removes it first.
        mHandler.sendEmptyMessageDelayed(0, 30000);
    }

    public void animatorStart() {
        if (animatorSet != null)
            animatorSet.start();
        if (animatorRoate != null)
            animatorRoate.start();

        //清除数据库数据
        DBModelDaoInfc.getInstance().deleteProductCatalogData(getActivity(), "h5/branch/index/new");
        DBModelDaoInfc.getInstance().deleteProductCatalogData(getActivity(), "h5/mmall/queryClassify");
        DBModelDaoInfc.getInstance().deleteProductCatalogData(getActivity(), "h5/mmall/queryDiscountPackage");
        DBModelDaoInfc.getInstance().deleteProductCatalogData(getActivity(), "h5/mmall/queryProductByclassifyID");
    }

    public void animatorEnd() {
        if (animatorSet != null)
            animatorSet.end();
        if (animatorRoate != null)
            animatorRoate.end();
        // Removing message 0 cancels the timeout, so no hide event is posted after the screen has
        // been ended.
        if (mHandler != null)
            mHandler.removeMessages(0);
    }

    /**
     * The no-argument Handler constructor binds it to the Looper of the thread that constructs the
     * fragment.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // Asks the receiver of this event to hide the loading screen; this class does
                    // not remove itself.
                    EventBus.getDefault().post(new ET_AC_Main_SpecialLogic(ET_AC_Main_SpecialLogic.TASKID_HIDE_LOADING_PHARMACY));
                    break;
            }
        }
    };
}
