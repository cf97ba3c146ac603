/*
 * Renders one suitable-branch row for a coupon and turns a tap on that row into one of several
 * outcomes. bind fills the name, half-scale rating, address and distance, decides whether the use
 * label shows, and puts the click handler on the convertView the caller passes rather than on this
 * view. On a tap, a dummy branch posts a virtual-store event. Otherwise type 0 opens the pharmacy
 * detail screen, scope 7 or 8 posts an open-service-use event, and any other case opens a
 * confirmation dialog. The dialog's accept button saves the branch as the current one and returns
 * to the main screen.
 */
package com.android.medicine.activity.home.pickcoupon;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.android.medicine.activity.pharmacies.FG_PharmacyDetail_OPen;
import com.android.medicine.bean.eventtypes.ET_MedicineAskSpecailLogic;
import com.android.medicine.bean.pickcoupon.BN_CouponBranchSuitableBodyBranch;
import com.android.medicine.bean.pickcoupon.ET_PickCouponSpecailLogic;
import com.android.medicine.utils.Utils_InviteFriendShareDialog;
import com.android.medicineCommon.bean.ET_AC_Main_SpecialLogic;
import com.android.medicineCommon.utils.ActivityMgr;
import com.android.medicineCommon.utils.Utils_SharedPreferences;
import com.android.uiUtils.AC_ContainFGBase;
import com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder;
import com.qw.android.R;

import de.greenrobot.event.EventBus;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * 商品详情中适合达的列表Item
 * 
 *
 */
@EViewGroup(R.layout.item_branchsuitable)
public class IV_CouponBranchSuitable extends LinearLayout { 

	@ViewById(R.id.tv_suitable_group_name)
	TextView tv_suitable_group_name;

	@ViewById(R.id.rating_score)
	RatingBar rating_score;

	@ViewById(R.id.tv_address)
	TextView tv_address;

    @ViewById(R.id.tv_distance)
    TextView tv_distance;

    @ViewById(R.id.tv_open_use)
    TextView tv_open_use;

	private NiftyDialogBuilder telDialog;
	/**
	 * Kept from the constructor and used for the detail intent, the dialog and its inflated
	 * layout, the preferences store and the main-screen intent.
	 */
	private Context context;

	public IV_CouponBranchSuitable(Context context) {
		super(context);
		this.context = context;
	}

	public void bind(final BN_CouponBranchSuitableBodyBranch branch,
			final boolean isLogin, final View convertView ,final int cityStatus , final int type,
					 final int scope) {
		tv_suitable_group_name.setText(branch.getBranchName());
		// The cast to float happens before dividing, so an odd star count keeps its half: 9 stars
		// become 4.5 on the bar rather than 4.
		rating_score.setRating((float)branch.getStars()/2);
		tv_address.setText(branch.getAddress());
        tv_distance.setText(branch.getDistance());
        // The label is hidden for types 0 and 1 and shown for every other type, for example 2.
        if(type == 0){
			tv_open_use.setVisibility(View.GONE);
		}else if(type == 1){
			tv_open_use.setVisibility(View.GONE);
		}else{
            tv_open_use.setVisibility(View.VISIBLE);
        }

		// The listener goes on convertView, so the row the caller passes is what reacts; it
		// captures the branch, type and scope of this bind call.
		convertView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				// Dummy branches are checked first, so they never reach the type or scope checks.
				if (branch.isDummy()) {
					// 虚拟门店
					EventBus.getDefault().post(
							new ET_PickCouponSpecailLogic(
									ET_PickCouponSpecailLogic.TASKID_HANDLE_VIRTUAL_STORE));
				} else {
					// Type 0 wins over scope: a type 0 branch with scope 7 still opens the detail
					// screen.
					if (type == 0) {
						Bundle b = new Bundle();
						// The branch id travels under the key group_id in the bundle handed to the
						// container activity.
						b.putString("group_id", branch.getBranchId());
						Intent intent = AC_ContainFGBase
								.createAnotationIntent(
										context,
										FG_PharmacyDetail_OPen.class.getName(),
										"", b);
						IV_CouponBranchSuitable.this.context
								.startActivity(intent);
					} else if (scope == 7 || scope == 8 ){
						// Reached only when type is not 0; scopes 7 and 8 hand the tap to an event
						// subscriber instead of showing a dialog.
						EventBus.getDefault().post(
								new ET_PickCouponSpecailLogic(
										ET_PickCouponSpecailLogic.TASKID_MYCUPON_OPENSERVICE_USE));
					}else {

						// Built in the share_board style; its content is the confirmation layout
						// inflated just below with no parent.
						final android.app.AlertDialog dialog = new android.app.AlertDialog.Builder(
								IV_CouponBranchSuitable.this.context, R.style.share_board).create();
						View viewEnter = LayoutInflater.from(
								IV_CouponBranchSuitable.this.context).inflate(
								R.layout.fg_enter_pharmacy_dialog, null);

						TextView tv_select_pharmacy_name = (TextView) viewEnter
								.findViewById(R.id.tv_select_pharmacy_name);
						TextView tv_pick_success_cancle = (TextView) viewEnter
								.findViewById(R.id.tv_pick_success_cancle);
						TextView tv_pick_success_use = (TextView) viewEnter
								.findViewById(R.id.tv_pick_success_use);
						tv_select_pharmacy_name.setText(branch
								.getBranchName());
						tv_pick_success_cancle
								.setOnClickListener(new OnClickListener() {


									@Override
									public void onClick(View view) {

										// Cancel only closes the dialog, and nothing is stored.
										dialog.dismiss();

									}

								});
						tv_pick_success_use
								.setOnClickListener(new OnClickListener() {

									@Override
									public void onClick(View view) {
										// 存储最新选择的当前分店.
										Utils_SharedPreferences sp_pharmacy = new Utils_SharedPreferences(
												IV_CouponBranchSuitable.this.context,
												"App_pharmacy");

										// All three keys go into the App_pharmacy preferences
										// before the main screen is started and the refresh events
										// are posted; the category id is cleared to an empty
										// string.
										sp_pharmacy.put("branchId",
												branch.getBranchId());
										sp_pharmacy.put(
												"branchName",
												branch.getBranchName());
										sp_pharmacy.put(
												"branchCategoryId",
												"");
										ActivityMgr.getInstance().finishChatActivity();
										Intent  it = new Intent(
												IV_CouponBranchSuitable.this.context,
												com.android.medicine.activity.AC_Main.class);
										// With CLEAR_TOP and SINGLE_TOP, an AC_Main already in the
										// task has the activities above it finished and receives
										// this intent itself instead of being created again.
										it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
												| Intent.FLAG_ACTIVITY_SINGLE_TOP);
										it.putExtra("is_back_to_home",true);
										IV_CouponBranchSuitable.this.context.startActivity(it);
										// 刷新首页
										EventBus.getDefault().post(new ET_MedicineAskSpecailLogic(
												ET_MedicineAskSpecailLogic.TASKID_REFRESH_PAGE));
										//刷新 消息
										EventBus.getDefault().post(
												new ET_AC_Main_SpecialLogic(ET_AC_Main_SpecialLogic.TASKID_SHOW_WEI_SHANG));
									}

								});

						// Both buttons have their listeners before the dialog and its view are
						// handed to dialogStyle with centered gravity and wrap-content size.
						Utils_InviteFriendShareDialog.getInstance(
								IV_CouponBranchSuitable.this.context).dialogStyle(
								dialog, viewEnter, Gravity.CENTER,
								ViewGroup.LayoutParams.WRAP_CONTENT, false);

					}

				}

			}
		});

	}

}
