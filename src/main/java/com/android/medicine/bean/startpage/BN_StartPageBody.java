/*
 * Payload of the start-page configuration: single entries for the launch page, circular guide and
 * refresh mode, plus lists of entries for coupon covers and icons. Each field stays null until its
 * setter runs.
 */
package com.android.medicine.bean.startpage;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.util.List;

public class BN_StartPageBody extends MedicineBaseModelBody {

    private ConfigInfo start;//	启动页
    private ConfigInfo circular;// 活动引導頁
    /**
     * Both list getters return the stored list reference itself, not a copy, so a caller that
     * changes the list changes this body's data.
     */
    private List<ConfigInfo> couponCover;// 产品圈 圈广告位图
    private ConfigInfo refreshPattern;// 刷新模式
    private List<ConfigInfo> icons;// icon配置

    public ConfigInfo getStart() {
        return start;
    }

    public void setStart(ConfigInfo start) {
        this.start = start;
    }

    public ConfigInfo getCircular() {
        return circular;
    }

    public void setCircular(ConfigInfo circular) {
        this.circular = circular;
    }

    public List<ConfigInfo> getCouponCover() {
        return couponCover;
    }

    public void setCouponCover(List<ConfigInfo> couponCover) {
        this.couponCover = couponCover;
    }

    public ConfigInfo getRefreshPattern() {
        return refreshPattern;
    }

    public void setRefreshPattern(ConfigInfo refreshPattern) {
        this.refreshPattern = refreshPattern;
    }

    public List<ConfigInfo> getIcons() {
        return icons;
    }

    public void setIcons(List<ConfigInfo> icons) {
        this.icons = icons;
    }
}
