/*
 * Feeds a list of medicine-box items to a list view, where each row is an IV_MyDrug that is reused
 * through convertView and bound to its item together with the keyword, tag and from values.
 * Tapping a row copies the item's fields into a BN_QueryMemberMedicinesInfo and opens
 * FG_MemberMedicineDetail inside AC_ContainFGBase, passing memberId. When from is "0", a long
 * press opens a one-option menu, then a confirmation dialog. Confirming posts the row position on
 * the default EventBus and calls API_MyDrug.boxDeleteBoxProduct with the token and the item's box
 * id.
 */
package com.android.medicine.activity.my.mydrug;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.android.medicine.activity.AD_MedicineBase;
import com.android.medicine.activity.common.SelectAdapter;
import com.android.medicine.activity.my.familymedicine.jiarenyongyao.FG_MemberMedicineDetail;
import com.android.medicine.api.API_MyDrug;
import com.android.medicine.bean.my.familymedicine.BN_QueryMemberMedicinesInfo;
import com.android.medicine.bean.my.mydrug.BN_BoxDetailBody;
import com.android.medicine.bean.my.mydrug.httpParams.HM_BoxDeleteBoxProduct;
import com.android.medicineCommon.utils.Utils_CustomDialog;
import com.android.uiUtils.AC_ContainFGBase;
import com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder;
import com.qw.android.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

/**
 * 我的药箱Adapter
 *
 */
public class AD_MyDrug extends AD_MedicineBase<BN_BoxDetailBody> {

    /**
     * Holds whichever dialog is currently on screen. The menu dialog is replaced here by the
     * confirmation dialog, so the dismiss calls in the confirmation buttons act on the
     * confirmation dialog.
     */
    private NiftyDialogBuilder dialog;
    private Context mContext;
    private String token;
    /**
     * Compared with "0" on every long press, so it must not be null; only "0" enables the delete
     * menu.
     */
    private String from;
    private String memberId;
    private String keyword;
    private String tag;

    public AD_MyDrug(Context mContext, String token, String from, String memberId) {
        super(mContext);
        this.mContext = mContext;
        this.token = token;
        this.from = from;
        this.memberId = memberId;
    }

    @Override
    public int getCount() {
        // Reads the base class's item list ts directly, so the count follows whatever list the
        // base class currently holds.
        return ts.size();
    }

    @Override
    public BN_BoxDetailBody getItem(int position) {
        return ts.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Takes effect only on rows bound after the call; rows already on screen keep the old value
     * until the list view asks for them again.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A recycled convertView is assumed to be an IV_MyDrug, which holds as long as this
        // adapter only returns IV_MyDrug views.
        IV_MyDrug iv_MyDrug = null;
        if (convertView == null) {
            // The token is given to a row only when it is first built; recycled rows keep the
            // token they were built with.
            iv_MyDrug = IV_MyDrug_.build(mContext, token);
        } else {
            iv_MyDrug = (IV_MyDrug) convertView;
        }
        iv_MyDrug.bind(getItem(position), keyword, tag, from);
        // One bundle per getView call is captured by the click listener, so repeated taps
        // overwrite the same two keys rather than adding new ones.
        final Bundle bundle = new Bundle();
        iv_MyDrug.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View paramView) {
                // Uses the position captured when the row was bound, so the item is looked up
                // again at click time from the current list.
                BN_BoxDetailBody bn_BoxQueryMyBoxBodyData = getItem(position);
                BN_QueryMemberMedicinesInfo queryMemberMedicinesInfo = new BN_QueryMemberMedicinesInfo();
                queryMemberMedicinesInfo.setAccType(bn_BoxQueryMyBoxBodyData.getAccType());
                queryMemberMedicinesInfo.setBoxId(bn_BoxQueryMyBoxBodyData.getBoxId());
                queryMemberMedicinesInfo.setCreateTime(bn_BoxQueryMyBoxBodyData.getCreateTime());
                queryMemberMedicinesInfo.setDrugTag(bn_BoxQueryMyBoxBodyData.getDrugTag());
                queryMemberMedicinesInfo.setDrugTime(bn_BoxQueryMyBoxBodyData.getDrugTime());
                queryMemberMedicinesInfo.setEffect(bn_BoxQueryMyBoxBodyData.getEffect());
                queryMemberMedicinesInfo.setImgUrl(bn_BoxQueryMyBoxBodyData.getImgUrl());
                queryMemberMedicinesInfo.setIntervalDay(bn_BoxQueryMyBoxBodyData.getIntervalDay());
                queryMemberMedicinesInfo.setPerCount(bn_BoxQueryMyBoxBodyData.getPerCount());
                queryMemberMedicinesInfo.setProductEffect(bn_BoxQueryMyBoxBodyData.getProductEffect());
                queryMemberMedicinesInfo.setProductName(bn_BoxQueryMyBoxBodyData.getProductName());
                queryMemberMedicinesInfo.setProId(bn_BoxQueryMyBoxBodyData.getProId());
                queryMemberMedicinesInfo.setSignCode(bn_BoxQueryMyBoxBodyData.getSignCode());
                queryMemberMedicinesInfo.setSource(bn_BoxQueryMyBoxBodyData.getSource());
                queryMemberMedicinesInfo.setTag(bn_BoxQueryMyBoxBodyData.getTag());
                // Long.parseLong throws NumberFormatException if the timestamp is null or not a
                // decimal long, and that exception escapes the click handler.
                queryMemberMedicinesInfo.setTimestamp(Long.parseLong(bn_BoxQueryMyBoxBodyData.getTimestamp()));
                queryMemberMedicinesInfo.setUnit(bn_BoxQueryMyBoxBodyData.getUseMethod());
                queryMemberMedicinesInfo.setUseMethod(bn_BoxQueryMyBoxBodyData.getUseMethod());
                queryMemberMedicinesInfo.setUseName(bn_BoxQueryMyBoxBodyData.getUseName());
                bundle.putString("memberId", memberId);
                bundle.putSerializable("flg", queryMemberMedicinesInfo);
                Intent it = AC_ContainFGBase.createAnotationIntent(mContext, FG_MemberMedicineDetail.class.getName(),
                        mContext.getResources().getString(R.string.fg_my_drug_yyxq), bundle);
                mContext.startActivity(it);
            }
        });

        iv_MyDrug.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Every from value other than "0" skips the menu and falls through to return
                // false.
                if (from.equals("0")) {
                    final BN_BoxDetailBody info = getItem(position);
                    final ArrayList<String> data = new ArrayList<String>();
                    data.add(mContext.getString(R.string.fg_my_drug_scyy));
                    ListView listview = null;
                    View view_gender = LayoutInflater.from(mContext).inflate(R.layout.source_pw, null);
                    // Builds a titleless dialog whose only content is the inflated source_pw
                    // layout; the list inside it is filled after show.
                    dialog = Utils_CustomDialog.getInstance(mContext).createDialogNoTitle(null, null, null,
                            view_gender, null, null);
                    dialog.show();

                    listview = (ListView) view_gender.findViewById(R.id.listView);
                    SelectAdapter adapter = new SelectAdapter(mContext, data, null);
                    listview.setAdapter(adapter);
                    listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                            dialog.dismiss();
                            // The menu holds only the delete entry, so any tap in the list reaches
                            // this branch.
                            if (data.get(pos).equals(mContext.getString(R.string.fg_my_drug_scyy))) {
                                dialog = Utils_CustomDialog.getInstance(mContext).createDialogNoTitle("确定删除吗？",
                                        "取消", "确定", null, new View.OnClickListener() {

                                            @Override
                                            public void onClick(View v) {
                                                dialog.dismiss();
                                            }
                                        }, new View.OnClickListener() {

                                            @Override
                                            public void onClick(View v) {
                                                // Posts the captured position, autoboxed to an
                                                // Integer, so subscribers can drop the row at once
                                                // without waiting for the server call to finish. If
                                                // the list changed after this row was bound, the
                                                // posted position may no longer match info.
                                                EventBus.getDefault().post(position);
                                                API_MyDrug.boxDeleteBoxProduct(new HM_BoxDeleteBoxProduct(
                                                        token, info.getBoxId()));
                                                dialog.dismiss();
                                            }
                                        });
                                dialog.show();
                            }
                        }
                    });
                }

                // Returning true consumes the long press so the row's click does not also fire;
                // for other from values it returns false, and the normal click still runs.
                return from.equals("0");
            }
        });
        return iv_MyDrug;
    }
}
