/*
 * Holds one coupon's ids, value, validity strings, flags and counters through plain getters and
 * setters. It repeats a subset of BN_CouponBodyNew's field names but neither extends
 * MedicineBaseModelBody nor implements Serializable, and nothing here converts between the two
 * types.
 */
package com.android.medicine.bean.pickcoupon;

public class BN_CouponQueryOnlineByCustomerBodyCoupon  {
    /**
     * The ids are plain strings, none derived from another, and all start null.
     */
    private String groupId;
    private String groupName;
    private String myCouponId;
    private String couponId;
    /**
     * couponValue and distance are text, so no numeric parsing or range check happens here.
     */
    private String couponValue;
    private String couponTag;
    /**
     * begin and end stay unparsed strings, and their format and order are not checked.
     */
    private String begin;
    private String end;
    /**
     * chronic, pick and empty are independent flags, each false on a new instance.
     */
    private boolean chronic;
    private boolean pick;
    private boolean empty;
    /**
     * scope and status are raw ints stored as given, and they are 0 until set.
     */
    private int scope;
    private int status;
    private String distance;
    /**
     * Accepts any int, including negatives.
     */
    private int limitLeftCounts;
    private String couponRemark;
    /**
     * giftImgUrl is stored as given, with no URL validation.
     */
    private String giftImgUrl;

    public String getGiftImgUrl() {
        return giftImgUrl;
    }

    public void setGiftImgUrl(String giftImgUrl) {
        this.giftImgUrl = giftImgUrl;
    }

    public String getCouponId() {
        return couponId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getMyCouponId() {
        return myCouponId;
    }

    public void setMyCouponId(String myCouponId) {
        this.myCouponId = myCouponId;
    }

    public String getCouponValue() {
        return couponValue;
    }

    public void setCouponValue(String couponValue) {
        this.couponValue = couponValue;
    }

    public String getCouponTag() {
        return couponTag;
    }

    public void setCouponTag(String couponTag) {
        this.couponTag = couponTag;
    }

    public String getBegin() {
        return begin;
    }

    public void setBegin(String begin) {
        this.begin = begin;
    }

    public String getEnd() {
        return end;
    }

    public void setEnd(String end) {
        this.end = end;
    }

    public boolean isChronic() {
        return chronic;
    }

    public void setChronic(boolean chronic) {
        this.chronic = chronic;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public boolean isPick() {
        return pick;
    }

    public void setPick(boolean pick) {
        this.pick = pick;
    }

    public boolean isEmpty() {
        return empty;
    }

    public void setEmpty(boolean empty) {
        this.empty = empty;
    }

    public int getScope() {
        return scope;
    }

    public void setScope(int scope) {
        this.scope = scope;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getCouponRemark() {
        return couponRemark;
    }

    public void setCouponRemark(String couponRemark) {
        this.couponRemark = couponRemark;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Each setter stores its argument unchecked, null included, and each getter returns the stored
     * value unchanged.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public int getLimitLeftCounts() {
        return limitLeftCounts;
    }

    public void setLimitLeftCounts(int limitLeftCounts) {
        this.limitLeftCounts = limitLeftCounts;
    }
}
