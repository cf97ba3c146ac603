/*
 * Holds one coupon as a serializable data object: identifiers, display text, validity strings,
 * counters, many boolean flags and nested branch and condition objects, each reached through a
 * plain getter and setter. No accessor computes or checks anything, so every value reads back
 * exactly as it was last set. Fields that are never set keep Java defaults, except isOpenReason,
 * which starts true. Related values, such as suitableBranchCount and suitableBranchs, or title and
 * couponTitle, are stored independently, so whoever fills the object must keep them consistent.
 */
package com.android.medicine.bean.pickcoupon;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.io.Serializable;
import java.util.List;

/**
 * Implementing Serializable lets an instance be written by Java serialization. The branch and
 * condition objects and the list it holds at run time must be serializable too, or writing throws
 * NotSerializableException.
 */
public class BN_CouponBodyNew extends MedicineBaseModelBody implements Serializable {
    /**
     * availableProduct and allProduct are independent: setting the flag doesn't clear the text,
     * and setting the text doesn't change the flag.
     */
    private String availableProduct;
    private boolean allProduct;
    private String couponHead;
    /**
     * recommendBranch has the same type as the entries of suitableBranchs but is its own
     * reference. It is not looked up in that list and need not be in it.
     */
    private BN_CouponBranchSuitableBodyBranch recommendBranch;
    /**
     * Null until set, so callers must check before reading its contents.
     */
    private BN_CouponCondition condition;
    private String reason;
    /**
     * This is the only field with an initializer, so a new instance reports isOpenReason() as
     * true. Every other boolean starts false, every int 0 and every reference null.
     */
    private boolean isOpenReason = true;
    /**
     * The id fields (couponId, myCouponId, groupId, groupProId, branchId, orderId) are plain
     * strings, and none is derived from another here.
     */
    private String couponId;
    private String couponDesc;
    private String couponValue;
    private String couponTitle;
    private String couponRemark;
    private String couponTag;
    private String couponCode;
    private String couponCodeUrl;
    private String groupId;
    private String groupName;
    private String groupProId;
    /**
     * This count is not recomputed from suitableBranchs, so a count of 5 can sit beside a null or
     * two-entry list. Read the list itself when its size matters.
     */
    private int suitableBranchCount;
    private boolean pick;
    private boolean empty;
    /**
     * title and intro are separate from couponTitle, couponDesc and desc. No accessor copies one
     * into another, so each must be set on its own.
     */
    private String title;
    private String intro;
    private boolean onlyApp;
    private boolean enableWx;
    private boolean onlySupportOnlineTrading;
    /**
     * begin and end are kept as unparsed strings, so no date format, and no ordering between them,
     * is checked here.
     */
    private String begin;
    private String end;
    private boolean chronic;
    private boolean top;
    /**
     * distance is text, not a number, so comparing or sorting by it needs a parse first.
     */
    private String distance;
    /**
     * Any int is accepted, including negatives, and no bound is applied.
     */
    private int limitLeftCounts;
    private List<BN_CouponBranchSuitableBodyBranch> suitableBranchs;
    private String desc;
    /**
     * status and scope are raw ints with no range check, and their meaning lies with whoever reads
     * them.
     */
    private int status;
    private String giftImgUrl;
    private int scope;
    private String myCouponId;
    private String source;
    private boolean frozen;
    /**
     * couponNumLimit and suitableProductCount are stored as given and are not tied to any list
     * held in this class.
     */
    private int couponNumLimit;
    private int suitableProductCount;
    private boolean evaluated;
    private boolean open;
    private String orderId;
    private boolean canUserShare;
    private boolean canEmpShare;
    private String tag;
    private boolean fromMicroMall;
    private String priceInfo;
    private boolean suitable;
    private String use;
    private String branchId;

    public boolean isAllProduct() {
        return allProduct;
    }

    public void setAllProduct(boolean allProduct) {
        this.allProduct = allProduct;
    }

    /**
     * Returns null until a branch is set, so callers needing a branch should check first.
     */
    public BN_CouponBranchSuitableBodyBranch getRecommendBranch() {
        return recommendBranch;
    }

    public void setRecommendBranch(BN_CouponBranchSuitableBodyBranch recommendBranch) {
        this.recommendBranch = recommendBranch;
    }

    public BN_CouponCondition getCondition() {
        return condition;
    }

    public void setCondition(BN_CouponCondition condition) {
        this.condition = condition;
    }

    /**
     * The getter keeps the field's name, while the setter is named setOpenReason. Bean-property
     * tools therefore see a property called openReason, whereas field-based mappers see
     * isOpenReason.
     */
    public boolean isOpenReason() {
        return isOpenReason;
    }

    /**
     * Writes the isOpenReason field directly, since there is no openReason field.
     */
    public void setOpenReason(boolean openReason) {
        isOpenReason = openReason;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getCouponHead() {
        return couponHead;
    }

    public void setCouponHead(String couponHead) {
        this.couponHead = couponHead;
    }

    public String getAvailableProduct() {
        return availableProduct;
    }

    public void setAvailableProduct(String availableProduct) {
        this.availableProduct = availableProduct;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public boolean isOnlyApp() {
        return onlyApp;
    }

    public void setOnlyApp(boolean onlyApp) {
        this.onlyApp = onlyApp;
    }

    public boolean isEnableWx() {
        return enableWx;
    }

    public void setEnableWx(boolean enableWx) {
        this.enableWx = enableWx;
    }

    public boolean isOnlySupportOnlineTrading() {
        return onlySupportOnlineTrading;
    }

    public void setOnlySupportOnlineTrading(boolean onlySupportOnlineTrading) {
        this.onlySupportOnlineTrading = onlySupportOnlineTrading;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getGiftImgUrl() {
        return giftImgUrl;
    }

    public void setGiftImgUrl(String giftImgUrl) {
        this.giftImgUrl = giftImgUrl;
    }

    public int getScope() {
        return scope;
    }

    public void setScope(int scope) {
        this.scope = scope;
    }

    public String getMyCouponId() {
        return myCouponId;
    }

    public void setMyCouponId(String myCouponId) {
        this.myCouponId = myCouponId;
    }

    public String getCouponId() {
        return couponId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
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

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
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

    public int getSuitableBranchCount() {
        return suitableBranchCount;
    }

    public void setSuitableBranchCount(int suitableBranchCount) {
        this.suitableBranchCount = suitableBranchCount;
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

    public boolean isTop() {
        return top;
    }

    public void setTop(boolean top) {
        this.top = top;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it change this object.
     * Returns null until a list is set.
     */
    public List<BN_CouponBranchSuitableBodyBranch> getSuitableBranchs() {
        return suitableBranchs;
    }

    /**
     * Keeps a reference to the caller's list, so the caller's later edits show through
     * getSuitableBranchs().
     */
    public void setSuitableBranchs(List<BN_CouponBranchSuitableBodyBranch> suitableBranchs) {
        this.suitableBranchs = suitableBranchs;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getCouponTitle() {
        return couponTitle;
    }

    public void setCouponTitle(String couponTitle) {
        this.couponTitle = couponTitle;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public boolean isFrozen() {
        return frozen;
    }

    public void setFrozen(boolean frozen) {
        this.frozen = frozen;
    }

    public String getCouponRemark() {
        return couponRemark;
    }

    public void setCouponRemark(String couponRemark) {
        this.couponRemark = couponRemark;
    }

    public int getCouponNumLimit() {
        return couponNumLimit;
    }

    public void setCouponNumLimit(int couponNumLimit) {
        this.couponNumLimit = couponNumLimit;
    }

    public int getSuitableProductCount() {
        return suitableProductCount;
    }

    public void setSuitableProductCount(int suitableProductCount) {
        this.suitableProductCount = suitableProductCount;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public int getLimitLeftCounts() {
        return limitLeftCounts;
    }

    public void setLimitLeftCounts(int limitLeftCounts) {
        this.limitLeftCounts = limitLeftCounts;
    }

    public String getUse() {
        return use;
    }

    public void setUse(String use) {
        this.use = use;
    }

    public boolean isEvaluated() {
        return evaluated;
    }

    public void setEvaluated(boolean evaluated) {
        this.evaluated = evaluated;
    }

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    /**
     * canUserShare and canEmpShare are independent flags, and both default to false.
     */
    public boolean isCanUserShare() {
        return canUserShare;
    }

    public void setCanUserShare(boolean canUserShare) {
        this.canUserShare = canUserShare;
    }

    public boolean isCanEmpShare() {
        return canEmpShare;
    }

    public void setCanEmpShare(boolean canEmpShare) {
        this.canEmpShare = canEmpShare;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    /**
     * fromMicroMall defaults to false, like every boolean here except isOpenReason.
     */
    public boolean isFromMicroMall() {
        return fromMicroMall;
    }

    public void setFromMicroMall(boolean fromMicroMall) {
        this.fromMicroMall = fromMicroMall;
    }

    public String getPriceInfo() {
        return priceInfo;
    }

    public void setPriceInfo(String priceInfo) {
        this.priceInfo = priceInfo;
    }

    public boolean isSuitable() {
        return suitable;
    }

    public void setSuitable(boolean suitable) {
        this.suitable = suitable;
    }

    public String getBranchId() {
        return branchId;
    }

    public void setBranchId(String branchId) {
        this.branchId = branchId;
    }

    /**
     * couponDesc is distinct from desc, and the two getters read different fields.
     */
    public String getCouponDesc() {
        return couponDesc;
    }

    public void setCouponDesc(String couponDesc) {
        this.couponDesc = couponDesc;
    }

    public String getCouponCode() {
        return couponCode;
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    public String getCouponCodeUrl() {
        return couponCodeUrl;
    }

    public void setCouponCodeUrl(String couponCodeUrl) {
        this.couponCodeUrl = couponCodeUrl;
    }

    public String getGroupProId() {
        return groupProId;
    }

    public void setGroupProId(String groupProId) {
        this.groupProId = groupProId;
    }
}
