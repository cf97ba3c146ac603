/*
 * Carries three string values, channel, adviceId and position, on top of MedicineBaseModel; each
 * has a plain getter and setter and starts null.
 */
package com.android.medicine.bean.healthInfo;

import com.android.medicineCommon.bean.MedicineBaseModel;

/**
 * 
 * @ClassName: BN_RefreshHealth
 * @Description: 我的收藏刷新我的界面，有可能是取消或者是收藏
 */

public class BN_RefreshHealth extends MedicineBaseModel {

    private String channel; // 频道channelId

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    /**
     * 健康资讯的id
     */
    private String adviceId;

    public String getAdviceId() {
        return adviceId;
    }

    public void setAdviceId(String adviceId) {
        this.adviceId = adviceId;
    }

    /**
     * 顺序
     */
    private String position;

    /**
     * Position is stored as text rather than a number, so ordering or indexing by it needs parsing
     * first.
     */
    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

}
