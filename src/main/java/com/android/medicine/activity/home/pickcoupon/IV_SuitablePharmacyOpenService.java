/*
 * Renders one pharmacy row for open-service coupons and handles a tap on its select area. bind
 * fills the name, address, distance, half-scale rating and logo, then attaches the click handler
 * to ll_select_pharmacy_all inside this view. A dummy branch posts a virtual-store event, and a
 * real branch with scope 7 or 8 posts an open-service-use event. Any other scope opens a
 * confirmation dialog whose accept button stores the branch as the current one, brings the main
 * screen forward and posts two refresh events. There is no type check, so no tap here leads to a
 * pharmacy detail screen.
 */
package com.android.medicine.activity.home.pickcoupon;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.android.imageLoaderUtil.ImageLoader;
import com.android.imageLoaderUtil.ImageLoaderUtil;
import com.android.medicine.bean.eventtypes.ET_MedicineAskSpecailLogic;
import com.android.medicine.bean.pickcoupon.BN_CouponBranchSuitableBodyBranch;
import com.android.medicine.bean.pickcoupon.ET_PickCouponSpecailLogic;
import com.android.medicine.utils.Utils_InviteFriendShareDialog;
import com.android.medicineCommon.bean.ET_AC_Main_SpecialLogic;
import com.android.medicineCommon.utils.ActivityMgr;
import com.android.medicineCommon.utils.Utils_SharedPreferences;
import com.qw.android.R;

import de.greenrobot.event.EventBus;

import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.item_pharmacy_withopenservice)
public class IV_SuitablePharmacyOpenService extends LinearLayout {

    @ViewById(R.id.pharmacy_icon)
    SketchImageView pharmacyIcon;
    @ViewById(R.id.tv_openbranchname)
    TextView tv_openbranchname;
    @ViewById(R.id.tv_open_address)
    TextView tv_open_address;
    @ViewById(R.id.tv_open_distance)
    TextView tv_open_distance;
    @ViewById(R.id.rating_open_score)
    RatingBar rating_open_score;
    @ViewById(R.id.tv_open_use)
    TextView tv_open_use;
    @ViewById(R.id.ll_select_pharmacy_all)
    LinearLayout ll_select_pharmacy_all;


    /**
     * Stored from the constructor; the dialog, the inflater, the preferences store and the
     * main-screen intent all use it.
     */
    private Context context;

    public IV_SuitablePharmacyOpenService(Context context) {
        super(context);
        this.context = context;
    }


    public void bind(final BN_CouponBranchSuitableBodyBranch branch,final int scope) {
        tv_openbranchname.setText(branch.getBranchName());
        tv_open_address.setText(branch.getAddress());
        tv_open_distance.setText(branch.getDistance());
        // The float divisor keeps fractions, so 7 stars become 3.5 on the bar.
        rating_open_score.setRating((float) branch.getStars() / 2.0f);
        // The logo loads as a rectangle, using non-rounded options built around the
        // pharmacy_default drawable.
        ImageLoader.getInstance().displayImage(branch.getBranchLogo(),pharmacyIcon,
                ImageLoaderUtil.getInstance(getContext()).createNoRoundedOptions(R.drawable.pharmacy_default),SketchImageView.ImageShape.RECT);
        // Only the select area inside this row takes taps, not the whole row.
        ll_select_pharmacy_all.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {

                // Dummy branches are handled before scope, so a dummy branch ignores whatever
                // scope is passed.
                if (branch.isDummy()) {
                    // 虚拟门店
                    EventBus.getDefault().post(
                            new ET_PickCouponSpecailLogic(
                                    ET_PickCouponSpecailLogic.TASKID_HANDLE_VIRTUAL_STORE));
                } else {
                    // Scopes 7 and 8 post TASKID_OPENSERVICE_USE, which is a different task id
                    // from the one IV_CouponBranchSuitable posts for the same scopes.
                    if(scope == 7 || scope == 8){
                        EventBus.getDefault().post(
                                new ET_PickCouponSpecailLogic(
                                        ET_PickCouponSpecailLogic.TASKID_OPENSERVICE_USE));
                    }else {

                        // Built in the share_board style; its content is the confirmation layout
                        // inflated just below with no parent.
                        final android.app.AlertDialog dialog = new android.app.AlertDialog.Builder(
                                IV_SuitablePharmacyOpenService.this.context, R.style.share_board).create();
                        View viewEnter = LayoutInflater.from(
                                IV_SuitablePharmacyOpenService.this.context).inflate(
                                R.layout.fg_enter_pharmacy_dialog, null);

                        TextView tv_select_pharmacy_name = (TextView) viewEnter
                                .findViewById(R.id.tv_select_pharmacy_name);
                        TextView tv_pick_success_cancle = (TextView) viewEnter
                                .findViewById(R.id.tv_pick_success_cancle);
                        TextView tv_pick_success_use = (TextView) viewEnter
                                .findViewById(R.id.tv_pick_success_use);
                        // The dialog names the branch the user is about to switch to.
                        tv_select_pharmacy_name.setText(branch
                                .getBranchName());
                        tv_pick_success_cancle
                                .setOnClickListener(new OnClickListener() {


                                    @Override
                                    public void onClick(View view) {

                                        // Cancel closes the dialog and leaves the stored branch
                                        // unchanged.
                                        dialog.dismiss();

                                    }

                                });
                        tv_pick_success_use
                                .setOnClickListener(new OnClickListener() {

                                    @Override
                                    public void onClick(View view) {
                                        // 存储最新选择的当前分店.
                                        Utils_SharedPreferences sp_pharmacy = new Utils_SharedPreferences(
                                                IV_SuitablePharmacyOpenService.this.context,
                                                "App_pharmacy");

                                        // In the App_pharmacy preferences, branchId and branchName
                                        // are overwritten and branchCategoryId is cleared to an
                                        // empty string, all before the main screen is started.
                                        sp_pharmacy.put("branchId",
                                                branch.getBranchId());
                                        sp_pharmacy.put(
                                                "branchName",
                                                branch.getBranchName());
                                        sp_pharmacy.put(
                                                "branchCategoryId",
                                                "");
                                        ActivityMgr.getInstance().finishChatActivity();
                                        Intent it = new Intent(
                                                IV_SuitablePharmacyOpenService.this.context,
                                                com.android.medicine.activity.AC_Main.class);
                                        // CLEAR_TOP with SINGLE_TOP reuses an AC_Main already in
                                        // the task, finishing the activities above it and
                                        // delivering this intent to it. is_back_to_home goes along
                                        // as an extra.
                                        it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                                                | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                        it.putExtra("is_back_to_home", true);
                                        // Both events are posted after startActivity has been
                                        // called: one asks for a page refresh, and the other
                                        // carries TASKID_SHOW_WEI_SHANG.
                                        IV_SuitablePharmacyOpenService.this.context.startActivity(it);
                                        // 刷新首页
                                        EventBus.getDefault().post(new ET_MedicineAskSpecailLogic(ET_MedicineAskSpecailLogic.TASKID_REFRESH_PAGE));

                                        //刷新 消息
                                        EventBus.getDefault().post(
                                                new ET_AC_Main_SpecialLogic(ET_AC_Main_SpecialLogic.TASKID_SHOW_WEI_SHANG));
                                    }

                                });

                        // dialogStyle receives the dialog only after both buttons have their
                        // listeners, with centered gravity and wrap-content size.
                        Utils_InviteFriendShareDialog.getInstance(
                                IV_SuitablePharmacyOpenService.this.context).dialogStyle(
                                dialog, viewEnter, Gravity.CENTER,
                                ViewGroup.LayoutParams.WRAP_CONTENT, false);
                    }
                }
            }
        });
    }
}
