/*
 * Adapter for a member's medication list, binding each BN_QueryMemberMedicinesInfo in the
 * inherited ts list to an IV_MemberMedicineList row. A tap opens FG_MemberMedicineDetail in a
 * container activity with the member id and the item. A long press asks for confirmation; on
 * confirm it shows a progress dialog, posts the row position on the default EventBus and requests
 * deletion of the item's box through API_FamilyDrug. The adapter never removes the item from ts
 * itself.
 */
package com.android.medicine.activity.my.familymedicine.jiarenyongyao;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.android.medicine.activity.AD_MedicineBase;
import com.android.medicine.api.API_FamilyDrug;
import com.android.medicine.bean.my.familymedicine.BN_QueryMemberMedicinesInfo;
import com.android.medicine.bean.my.familymedicine.httpParams.HM_DeleteMemberMedicine;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicineCommon.utils.Utils_CustomDialog;
import com.android.uiUtils.AC_ContainFGBase;
import com.qw.android.R;

import de.greenrobot.event.EventBus;

/**
 * 成员用药列表适配器
 */
public class AD_MemberMedicineList extends AD_MedicineBase<BN_QueryMemberMedicinesInfo> {

	private Context mContext;
	private String token;
	private String memberId;
	private String keyword;
	private String tag;
	/**
	 * Holds the most recent confirmation dialog. Its button listeners read this field to dismiss
	 * it, so it must be assigned before show is called.
	 */
	private Dialog deleteMemberDialog; // 删除成员用药

	public AD_MemberMedicineList(Context context, String token, String memberId) {
		super(context);
		this.mContext = context;
		this.token = token;
		this.memberId = memberId;
	}

	@Override
	public int getCount() {
		return ts.size();
	}

	@Override
	public BN_QueryMemberMedicinesInfo getItem(int position) {
		return ts.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;

	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		IV_MemberMedicineList iv_MyDrug;
		// A null convertView gets a new row from the generated factory; a recycled one is cast
		// back, which needs every row here to be an IV_MemberMedicineList.
		if (convertView == null) {
			iv_MyDrug = IV_MemberMedicineList_.build(mContext, token);
		} else {
			iv_MyDrug = (IV_MemberMedicineList) convertView;
		}
		iv_MyDrug.bind(getItem(position), keyword, tag);
		// A fresh Bundle is made on each getView call and filled only on tap, under the keys
		// memberId and flg.
		final Bundle bundle = new Bundle();
		iv_MyDrug.setOnClickListener(new android.view.View.OnClickListener() {

			@Override
			public void onClick(View v) {
				BN_QueryMemberMedicinesInfo bn_BoxQueryMyBoxBodyData = getItem(position);
				bundle.putString("memberId", memberId);
				// The whole item is passed as Serializable, so BN_QueryMemberMedicinesInfo must
				// implement Serializable for this call to compile.
				bundle.putSerializable("flg", bn_BoxQueryMyBoxBodyData);
				Intent it = AC_ContainFGBase.createAnotationIntent(mContext, FG_MemberMedicineDetail.class.getName(), mContext.getResources()
						.getString(R.string.fg_my_drug_yyxq), bundle);
				mContext.startActivity(it);
			}

		});
		
		iv_MyDrug.setOnLongClickListener(new View.OnLongClickListener() {
			
			@Override
			public boolean onLongClick(View v) {
				// The item is captured at long-press time, so confirming deletes the box that was
				// at this position when the dialog opened.
				final BN_QueryMemberMedicinesInfo info = getItem(position);
				deleteMemberDialog = Utils_CustomDialog.getInstance(mContext).createDialogNoTitle(
						mContext.getResources().getString(R.string.msg_delete_medicine), 
						"取消", 
						"确定", 
						null, 
						new View.OnClickListener() {
							
							@Override
							public void onClick(View arg0) {
								deleteMemberDialog.dismiss();
							}
						}, 
						new View.OnClickListener() { 

							@Override
									public void onClick(View arg0) {
										// The order is progress dialog, position event, delete
										// request, then dismissal. The int position is autoboxed,
										// so it is posted as an Integer event.
										Utils_Dialog.showProgressDialog(mContext);
										EventBus.getDefault().post(position);
										API_FamilyDrug.deleteMemberMedicine(new HM_DeleteMemberMedicine(info.getBoxId()));
										deleteMemberDialog.dismiss();
									}
								});
				deleteMemberDialog.show();
				// 消费长按事件，避免松手后再触发点击打开详情
				return true;
			}
		});

		return iv_MyDrug;
	}

}
