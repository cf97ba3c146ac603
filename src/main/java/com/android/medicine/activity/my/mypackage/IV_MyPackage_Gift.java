/*
 * Row view for one gift item inside a package detail. bind shows the gift name and either the
 * stored remark or a clickable "立即填写" prompt. The prompt posts TASKID_ADD_PHONE with the gift,
 * which FG_PackageDetaile answers by opening the phone popup. The winning-record link opens its
 * own screen.
 */
package com.android.medicine.activity.my.mypackage;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.medicine.activity.my.winningrecord.FG_WinningRecord;
import com.android.medicine.bean.eventtypes.ET_MyPacakge;
import com.android.medicine.bean.my.invitation.BN_ActGift;
import com.android.uiUtils.AC_ContainFGBase;
import com.qw.android.R;

import de.greenrobot.event.EventBus;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * Dec: Item of 我的礼包-礼物
 */
@EViewGroup(R.layout.item_lb_gift)
public class IV_MyPackage_Gift extends LinearLayout {
	@ViewById(R.id.tv_lp_name)
	TextView tv_lp_name;
	@ViewById(R.id.tv_to_wdzjjl)
	TextView tv_to_wdzjjl;
	@ViewById(R.id.tv_phone)
	TextView tv_phone;
	/**
	 * Kept from the constructor so the click listener can build and start the winning-record
	 * intent.
	 */
	Context context;

	public IV_MyPackage_Gift(Context context) {
		super(context);
		this.context = context;
	}

	public void bind(final BN_ActGift entity) {
		tv_lp_name.setText(entity.getGiftName());
		// An empty remark is read as no phone given yet; any non-empty remark is shown as it is,
		// in a different color.
		if (TextUtils.isEmpty(entity.getRemark())) {
			tv_phone.setText("立即填写");
			tv_phone.setTextColor(getResources().getColor(R.color.color_z));
			tv_phone.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					EventBus.getDefault().post(
							new ET_MyPacakge(ET_MyPacakge.TASKID_ADD_PHONE,
									entity));
				}
			});
		} else {
			tv_phone.setText(entity.getRemark());
			tv_phone.setTextColor(getResources().getColor(R.color.color_q3));
		}

		// Opens the screen with a null bundle, so no gift data is passed to it.
		tv_to_wdzjjl.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent itMyAttention = AC_ContainFGBase.createIntent(context,
						FG_WinningRecord.class.getName(),
						context.getString(R.string.title_mywinningecord), null);
				context.startActivity(itMyAttention);
			}
		});
	}

}
