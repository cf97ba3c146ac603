/*
 * Holds the details of one promotion as a Serializable bean: private fields, each read and written
 * only through its getter and setter pair, with no logic or checks between them. Until a setter
 * runs, numbers read as 0 or 0.0 and strings as null. No serialVersionUID is declared, so Java
 * derives one from the class shape, and adding, removing or retyping a field makes older
 * serialized instances fail to deserialize.
 */
package com.android.medicine.bean.nearbypharmacy;

import java.io.Serializable;

/**
 * 促销详情
 *
 */
public class BN_Promotion implements Serializable {

    private int showType;
    private String id;
    private int type;              // 组合类型
    private String title;
    /**
     * A double carries binary rounding for decimal amounts: 0.1 plus 0.2 gives
     * 0.30000000000000004, so compare or display it with that in mind.
     */
    private double value;
    private String validityDate;
    private int unitNum;
    private String presentUnit; // 单位
    private String presentName;
    private int limitQty;
    private double limitConsume;
    private int timeStatus; // 促销活动时间状态
    private String rushTitle; // 抢购title

    public int getTimeStatus() {
        return timeStatus;
    }

    public void setTimeStatus(int timeStatus) {
        this.timeStatus = timeStatus;
    }

    public String getRushTitle() {
        return rushTitle;
    }

    public void setRushTitle(String rushTitle) {
        this.rushTitle = rushTitle;
    }

    public double getLimitConsume() {
        return limitConsume;
    }

    public void setLimitConsume(double limitConsume) {
        this.limitConsume = limitConsume;
    }

    /*
    满赠 送几件
     */
    private int presentNum;

    /**
     * presentNum is declared among the accessors rather than with the other fields, but it still
     * starts at 0 like them.
     */
    public int getPresentNum() {
        return presentNum;
    }

    public void setPresentNum(int presentNum) {
        this.presentNum = presentNum;
    }

    public String getValidityDate() {
        return validityDate;
    }

    public void setValidityDate(String validityDate) {
        this.validityDate = validityDate;
    }

    public int getShowType() {
        return showType;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public double getValue() {
        return value;
    }

    public void setValue(double value) {
        this.value = value;
    }

    public int getUnitNum() {
        return unitNum;
    }

    public void setUnitNum(int unitNum) {
        this.unitNum = unitNum;
    }

    public String getPresentUnit() {
        return presentUnit;
    }

    public void setPresentUnit(String presentUnit) {
        this.presentUnit = presentUnit;
    }

    public String getPresentName() {
        return presentName;
    }

    public void setPresentName(String presentName) {
        this.presentName = presentName;
    }

    public int getLimitQty() {
        return limitQty;
    }

    public void setLimitQty(int limitQty) {
        this.limitQty = limitQty;
    }
}
