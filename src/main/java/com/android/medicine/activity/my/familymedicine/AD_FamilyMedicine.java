/*
 * Adapter for medicine records whose usage details are still incomplete, shown as
 * IV_FamilyMedicine rows built with the user token and bound with keyword and tag. A tap opens the
 * complete-medicine screen for that record. A long press shows a confirm dialog. Confirming shows
 * a progress dialog, posts the row index on the default EventBus and sends a delete request for
 * the record's id. Items live in ts, which comes from AD_MedicineBase.
 */
package com.android.medicine.activity.my.familymedicine;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.android.medicine.activity.AD_MedicineBase;
import com.android.medicine.api.API_FamilyDrug;
import com.android.medicine.bean.my.familymedicine.BN_QueryNoCompleteMedicineInfo;
import com.android.medicine.bean.my.familymedicine.httpParams.HM_DeleteMemberMedicine;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicineCommon.utils.Utils_CustomDialog;
import com.qw.android.R;

import de.greenrobot.event.EventBus;

public class AD_FamilyMedicine extends AD_MedicineBase<BN_QueryNoCompleteMedicineInfo> {
    private Context mContext;
    private String token;
    //零时保存关键字
    private String keyword;
    private String tag;
    /**
     * Holds the dialog from the latest long press so its own button listeners can dismiss it; each
     * long press replaces it.
     */
    private Dialog deleteMemberDialog;
    
    
    public AD_FamilyMedicine(Context mContext,String token) {
        super(mContext);
        this.mContext = mContext;
        this.token = token;
    }

    @Override
    public int getCount() {
        return ts.size();
    }

    @Override
    public BN_QueryNoCompleteMedicineInfo getItem(int position) {
        return ts.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        IV_FamilyMedicine iv_MyDrug;
        if (convertView == null) {
            iv_MyDrug = IV_FamilyMedicine_.build(mContext, token);
        } else {
            iv_MyDrug = (IV_FamilyMedicine) convertView;
        }
        iv_MyDrug.bind(getItem(position),keyword,tag);
        // Listeners are set on every bind, not only on creation, because a recycled row would
        // otherwise keep the listener and position of the row it showed before.
        iv_MyDrug.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BN_QueryNoCompleteMedicineInfo bn_BoxQueryMyBoxBodyData = getItem(position);
                //到完善用药
                mContext.startActivity(FG_AddOrCompleteMedicine.createIntent(mContext, mContext.getResources().getString(R.string.wanshan_yongyao), "",
            			"",
            			"CompleteMedicine", bn_BoxQueryMyBoxBodyData));
            }
        });
        iv_MyDrug.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				final BN_QueryNoCompleteMedicineInfo info = getItem(position);
				deleteMemberDialog = Utils_CustomDialog.getInstance(mContext).createDialogNoTitle(mContext.getResources().getString(R.string.msg_medicine_del), "取消", "确定", null, new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						deleteMemberDialog.dismiss();
					}
				}, new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Utils_Dialog.showProgressDialog(mContext);
						// The posted Integer is the adapter position at bind time, sent before the
						// delete request goes out and before any reply, so subscribers act on the
						// index, not on the server result.
						EventBus.getDefault().post(position);//发送选中的索引
						// Uses the record captured when the long press happened, so the id stays
						// the same even if ts changes while the dialog is open.
						API_FamilyDrug.deleteMemberMedicine(new HM_DeleteMemberMedicine(info.getBoId()));
						deleteMemberDialog.dismiss();
					}
				});
				deleteMemberDialog.show();
				// Returning true consumes the long press, so the tap handler does not run
				// when the finger lifts.
				return true;
			}
		});
        return iv_MyDrug;
    }
}
