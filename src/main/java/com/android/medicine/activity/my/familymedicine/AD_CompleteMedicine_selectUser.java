/*
 * Supplies a list of family-member records to a list view, one IV_CompleteMedicineSelectUser row
 * per record. getView reuses a recycled row when one is passed in, otherwise builds a new one from
 * mContext, then binds the record at that position into it. setDiseaseInfos swaps the whole list,
 * so the caller must notify the view afterwards.
 */
package com.android.medicine.activity.my.familymedicine;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.android.medicine.bean.my.familymedicine.BN_QueryFamilyMembersInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 完善用药选择用户
 */
class AD_CompleteMedicine_selectUser extends BaseAdapter {
    
    /**
     * Starts empty, so getCount is 0 until a list is set; a list passed to setDiseaseInfos must
     * not be null, since every adapter method reads it directly.
     */
    private List<BN_QueryFamilyMembersInfo> diseaseInfos = new ArrayList<BN_QueryFamilyMembersInfo>();
    public Context mContext;

    public AD_CompleteMedicine_selectUser() {
        super();
    }

    public AD_CompleteMedicine_selectUser(Context mContext) {
        this.mContext = mContext;
    }

    public List<BN_QueryFamilyMembersInfo> getDiseaseInfos() {
        return diseaseInfos;
    }

    public void setDiseaseInfos(List<BN_QueryFamilyMembersInfo> diseaseInfos) {
        this.diseaseInfos = diseaseInfos;
    }

    @Override
    public int getCount() {
        return diseaseInfos.size();
    }

    @Override
    public Object getItem(int position) {
        return diseaseInfos.get(position);
    }
    
    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids shift whenever the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        IV_CompleteMedicineSelectUser addSlowDisease;
        if (convertView == null) {
            addSlowDisease = IV_CompleteMedicineSelectUser_.build(mContext);
        } else {
            // The cast holds only while this list view receives rows built by this adapter.
            addSlowDisease = (IV_CompleteMedicineSelectUser) convertView;
        }
        addSlowDisease.bind(diseaseInfos.get(position));
        return addSlowDisease;
    }
    
}
