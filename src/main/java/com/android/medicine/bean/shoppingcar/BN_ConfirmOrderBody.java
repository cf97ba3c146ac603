/*
 * Response body for the order confirmation step. It gathers amounts (discounts, delivery fee and
 * amount payable), cart branches, delivery and payment choices, coupons, order promotion rules,
 * real-name check data, a notice, and store location fields. Every member is a plain field with a
 * getter and setter and no logic, so no amount is recomputed here, and each total is only as
 * consistent as the values stored into it. It is Serializable, so Java serialization succeeds only
 * if every non-null object it references is serializable too.
 */
package com.android.medicine.bean.shoppingcar;

import com.android.medicine.bean.pickcoupon.BN_CouponBodyNew;
import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BN_ConfirmOrderBody extends MedicineBaseModelBody implements Serializable {

    //我的优惠
    private double accounts;
    //折扣
    private double discountAccounts;
    // 运费
    private double deliveryFee;
    // 应付金额
    private double payableAccounts;
    // 配送方式
    private ArrayList<BN_DeliveryType> deliveryTypes;

    /**
     * branchs starts null, like every list and object field here, so callers must check it before
     * they iterate or dereference.
     */
    private ArrayList<BN_CartBranch> branchs;

    // discountCouponText
    private String couponDiscountAccounts;

    /**
     * deliveryBegin and deliveryEnd are kept as unparsed strings, and no format or order between
     * them is checked here.
     */
    private String deliveryBegin;
    private String deliveryEnd;

    // payTypes
    private List<BN_PayType> payTypes;

    private String orderPmt;
    /**
     * The address body is held by reference, so edits made through the object that getAddress
     * returns change this body as well.
     */
    private BN_QueryAdderssBody address;

    /**
     * selectedPayType is stored apart from payTypes, and nothing here checks that it is one of the
     * listed entries.
     */
    private BN_PayType selectedPayType;
    //支付方式接口返回的memberDiscountAccounts是已经把会员折扣传了过来
    private double memberDiscountAccounts;
    private String cardName;
    /**
     * deliveryFeeTitie and deliveryFeeFlag are separate from the numeric deliveryFee, so setting
     * one never updates the others.
     */
    private String deliveryFeeTitie;
    private boolean deliveryFeeFlag;

    /**
     * 是否需要实名认证
     */
    private boolean certification;
    /**
     * realName, icShow and ic start null. certification is a separate flag, and nothing here
     * requires these fields to be filled when it is true.
     */
    private String realName;
    private String icShow;
    private String ic;

    /**
     * disableCoupons and newCoupons start null rather than empty, so callers must check them
     * before iterating.
     */
    private List<BN_CouponBodyNew> disableCoupons;
    /**
     * recommendCoupon is a separate reference, and nothing here ties it to an entry in newCoupons
     * or disableCoupons.
     */
    private BN_CouponBodyNew recommendCoupon;

    private List<BN_CouponBodyNew> newCoupons;

    /***处方单合并规则**/
    private boolean rxOrderMerge;

    /**
     * It starts false. memberDiscountAccounts is stored separately and is not zeroed here when
     * this flag is false.
     */
    private boolean chooseMemberDiscount;//是否选中会员折扣

    /**
     * The list starts null and is returned without copying by getOrderActRules.
     */
    private List<BN_CartOrderActRule> orderActRules;

    /**
     * noticeId, title and content each have their own setter, so a notice can be only partly
     * filled.
     */
    private String noticeId ;
    private String title ;
    private String content ;


    /**
     * The location fields below keep place names and coordinates as strings, so lng and lat must
     * be parsed before any numeric use, and a null or malformed value has to be handled at that
     * point.
     */
    private String provinceName;

    private String cityName;

    private String countyName;

    private String branchAddress;

    private String lng;

    private String lat;

    /**
     * Unlike the double amounts above, this total and couponDiscountAccounts are strings, so
     * callers must parse them before doing arithmetic.
     */
    private String proDiscountAccounts;//商品优惠总金额

    /**
     * As a primitive boolean it reads false when never set.
     */
    private boolean reserve;

    /**
     * Stored apart from deliveryTypes, and nothing here checks that it is one of the listed types.
     */
    private BN_DeliveryType selectedDeliveryType;

    public BN_DeliveryType getSelectedDeliveryType() {
        return selectedDeliveryType;
    }

    public void setSelectedDeliveryType(BN_DeliveryType selectedDeliveryType) {
        this.selectedDeliveryType = selectedDeliveryType;
    }

    public String getProDiscountAccounts() {
        return proDiscountAccounts;
    }

    public void setProDiscountAccounts(String proDiscountAccounts) {
        this.proDiscountAccounts = proDiscountAccounts;
    }

    public List<BN_CouponBodyNew> getDisableCoupons() {
        return disableCoupons;
    }

    public void setDisableCoupons(List<BN_CouponBodyNew> disableCoupons) {
        this.disableCoupons = disableCoupons;
    }

    public BN_CouponBodyNew getRecommendCoupon() {
        return recommendCoupon;
    }

    public void setRecommendCoupon(BN_CouponBodyNew recommendCoupon) {
        this.recommendCoupon = recommendCoupon;
    }

    public boolean isReserve() {
        return reserve;
    }

    public void setReserve(boolean reserve) {
        this.reserve = reserve;
    }

    public BN_QueryAdderssBody getAddress() {
        return address;
    }

    public void setAddress(BN_QueryAdderssBody address) {
        this.address = address;
    }

    public List<BN_CouponBodyNew> getNewCoupons() {
        return newCoupons;
    }

    public void setNewCoupons(List<BN_CouponBodyNew> newCoupons) {
        this.newCoupons = newCoupons;
    }


    public double getAccounts() {
        return accounts;
    }

    public void setAccounts(double accounts) {
        this.accounts = accounts;
    }

    public double getDiscountAccounts() {
        return discountAccounts;
    }

    public void setDiscountAccounts(double discountAccounts) {
        this.discountAccounts = discountAccounts;
    }

    public double getDeliveryFee() {
        return deliveryFee;
    }

    public void setDeliveryFee(double deliveryFee) {
        this.deliveryFee = deliveryFee;
    }

    /**
     * Returned exactly as stored and not derived from the other amounts, so a change to the
     * discounts or to deliveryFee needs a matching setPayableAccounts call.
     */
    public double getPayableAccounts() {
        return payableAccounts;
    }

    public void setPayableAccounts(double payableAccounts) {
        this.payableAccounts = payableAccounts;
    }

    /**
     * Returns the stored ArrayList itself, not a copy, so a caller that changes it changes this
     * body.
     */
    public ArrayList<BN_DeliveryType> getDeliveryTypes() {
        return deliveryTypes;
    }

    public void setDeliveryTypes(ArrayList<BN_DeliveryType> deliveryTypes) {
        this.deliveryTypes = deliveryTypes;
    }

    /**
     * Same rule as getDeliveryTypes: the live list is returned, so edits by a caller show up here.
     */
    public ArrayList<BN_CartBranch> getBranchs() {
        return branchs;
    }

    public void setBranchs(ArrayList<BN_CartBranch> branchs) {
        this.branchs = branchs;
    }

    public String getCouponDiscountAccounts() {
        return couponDiscountAccounts;
    }

    public void setCouponDiscountAccounts(String couponDiscountAccounts) {
        this.couponDiscountAccounts = couponDiscountAccounts;
    }

    public String getDeliveryBegin() {
        return deliveryBegin;
    }

    public void setDeliveryBegin(String deliveryBegin) {
        this.deliveryBegin = deliveryBegin;
    }

    public String getDeliveryEnd() {
        return deliveryEnd;
    }

    public void setDeliveryEnd(String deliveryEnd) {
        this.deliveryEnd = deliveryEnd;
    }

    public List<BN_PayType> getPayTypes() {
        return payTypes;
    }

    public void setPayTypes(List<BN_PayType> payTypes) {
        this.payTypes = payTypes;
    }

    public String getOrderPmt() {
        return orderPmt;
    }

    public void setOrderPmt(String orderPmt) {
        this.orderPmt = orderPmt;
    }

    public BN_PayType getSelectedPayType() {
        return selectedPayType;
    }

    public void setSelectedPayType(BN_PayType selectedPayType) {
        this.selectedPayType = selectedPayType;
    }

    /**
     * The value is returned as stored, so per the note on its field it already reflects the member
     * discount and must not have that discount applied again.
     */
    public double getMemberDiscountAccounts() {
        return memberDiscountAccounts;
    }

    public void setMemberDiscountAccounts(double memberDiscountAccounts) {
        this.memberDiscountAccounts = memberDiscountAccounts;
    }

    public String getCardName() {
        return cardName;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    public String getDeliveryFeeTitie() {
        return deliveryFeeTitie;
    }

    public void setDeliveryFeeTitie(String deliveryFeeTitie) {
        this.deliveryFeeTitie = deliveryFeeTitie;
    }

    public boolean isDeliveryFeeFlag() {
        return deliveryFeeFlag;
    }

    public void setDeliveryFeeFlag(boolean deliveryFeeFlag) {
        this.deliveryFeeFlag = deliveryFeeFlag;
    }

    public boolean isCertification() {
        return certification;
    }

    public void setCertification(boolean certification) {
        this.certification = certification;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getIcShow() {
        return icShow;
    }

    public void setIcShow(String icShow) {
        this.icShow = icShow;
    }

    public String getIc() {
        return ic;
    }

    public void setIc(String ic) {
        this.ic = ic;
    }

    public boolean isRxOrderMerge() {
        return rxOrderMerge;
    }

    public void setRxOrderMerge(boolean rxOrderMerge) {
        this.rxOrderMerge = rxOrderMerge;
    }

    public boolean isChooseMemberDiscount() {
        return chooseMemberDiscount;
    }

    public void setChooseMemberDiscount(boolean chooseMemberDiscount) {
        this.chooseMemberDiscount = chooseMemberDiscount;
    }

    public List<BN_CartOrderActRule> getOrderActRules() {
        return orderActRules;
    }

    public void setOrderActRules(List<BN_CartOrderActRule> orderActRules) {
        this.orderActRules = orderActRules;
    }

    public String getNoticeId() {
        return noticeId;
    }

    public void setNoticeId(String noticeId) {
        this.noticeId = noticeId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getCountyName() {
        return countyName;
    }

    public void setCountyName(String countyName) {
        this.countyName = countyName;
    }

    public String getBranchAddress() {
        return branchAddress;
    }

    public void setBranchAddress(String branchAddress) {
        this.branchAddress = branchAddress;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }
}
