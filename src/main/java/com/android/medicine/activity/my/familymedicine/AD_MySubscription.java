/*
 * Supplies a list of BN_GMNcdVO records to a list view, one IV_MySubscription row per record.
 * getView reuses a recycled row when one is passed in, otherwise builds one from mContext, then
 * binds the record at that position. setDiseaseInfos swaps the whole list, so the caller must
 * notify the view afterwards.
 */
package com.android.medicine.activity.my.familymedicine;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.android.medicine.bean.mysubscription.BN_GMNcdVO;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的订阅
 */
class AD_MySubscription extends BaseAdapter {
    
    /**
     * Starts empty, so getCount is 0 until a list is set; a replacement list must not be null.
     */
    private List<BN_GMNcdVO> diseaseInfos = new ArrayList<BN_GMNcdVO>();
    public Context mContext;

    public AD_MySubscription() {
        super();
    }

    public AD_MySubscription(Context mContext) {
        this.mContext = mContext;
    }

    public List<BN_GMNcdVO> getDiseaseInfos() {
        return diseaseInfos;
    }

    public void setDiseaseInfos(List<BN_GMNcdVO> diseaseInfos) {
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
        // The position doubles as the id, so ids are not stable across list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        IV_MySubscription addSlowDisease;
        if (convertView == null) {
            addSlowDisease = IV_MySubscription_.build(mContext);
        } else {
            // The cast assumes recycled rows were built by this adapter.
            addSlowDisease = (IV_MySubscription) convertView;
        }
        addSlowDisease.bind(diseaseInfos.get(position));
        return addSlowDisease;
    }
    
}
