/*
 * Builds share requests and opens ShareBoardActivity with them. Callers fill a Builder with a
 * share type, ids and texts, then pass it to startShare, which copies every field into an Intent's
 * extras bundle. When no URL was set, careteTargetUrl composes the target URL from the type, the
 * ids and stored preferences. createShareBoardFromH5 is the entry for web pages: it maps the
 * page's numeric type to a ShareType, prefixes relative link and image paths with the share
 * domain, and then goes through the same startShare path.
 */
package com.android.medicine.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.android.medicine.activity.ShareBoardActivity;
import com.android.medicineCommon.utils.Utils_Device;
import com.android.medicineCommon.utils.Utils_SharedPreferences;

public class Utils_Share {
    
    /**
     * Created lazily on the first getInstance call. The class holds no other state, so every
     * caller shares this one object.
     */
    private static Utils_Share instance;

    public static Utils_Share getInstance() {
        if (instance == null) {
            instance = new Utils_Share();
        }
        return instance;
    }
    
    /**
     * Each constant carries the numeric code that startShare puts in the bundle under shareType.
     * The codes are not contiguous (10, 14, 15, 16 and 18 are unused), so ordinal() cannot stand
     * in for getValue().
     */
    public enum ShareType {
        PRODUCT(1), // 产品
        HEALTHINFO(2),// 资讯
        DISEASE(3),// 疾病
        SYMPTOMS(4),// 症状
        STORE(5),// 门店

        PROMOTION(6),// 优惠详情

        INVITEFRIEND(7),// 邀请好友

        PICKCOUPONCENTRE(8),//领券中心
        ITEMCOUPON(9),
        ACTIVITY(11),//领券中心活动
        SPECIAL_TOPIC(12),//话题
        SPECIAL_AREA(13),//专区

        MY_SHIPPINGGOODS(17),//活动专区 （配货中心 全部商品 助销品）

        
        MARKETING_ACTIVITY(19),//营销活动
        
        OUTER_LINK(20),
        
        HEALTH_CHECK_LIST(21),
        HEALTH_CHECK_DETAIL(22),
        
        SLYDER_ADVENTURES(23),
        
        MATCH_GAME(24),
        
        POSTS_DETAIL(25),
        
        MMALL_DETAIL(26),//营销活动
        
        HEALTHINFO_SPECIAL_TOPIC(27),//健康号专题

        PHARMACY_SHARE_V320(28),
        PHARMACY_DM_SHARE_V320(29),
        
        FANLI(30),//返礼
        
        INVITEFORACT(31),//拼团邀请

        MRYQ(32), //每日有奇

        SHAREFORGIFT(33),//分享赠送

        ;

        private int value;

        ShareType(int value) {
            setValue(value);
        }

        public int getValue() {
            return value;
        }

        /**
         * Enum constants exist once per process, so changing a value here changes it for every
         * later share of that type.
         */
        public void setValue(int value) {
            this.value = value;
        }
    }

    /**
     * 根据H5传入的类型打开分享面板，相对地址补全为完整地址
     *
     * @param activity    上下文
     */
    public void createShareBoardFromH5(Activity activity, int type, String url, String title, String content, String url_img, String id) {
        
        // Relative paths below are joined to this domain by plain string concatenation, with no
        // separator added.
        String h5_Domain = FinalData.BASE_URL_SHARE_NEW;
        ShareType shareType = null;
        // H5 type codes differ from the enum values. For example, H5 2 is DISEASE (3), 5 is
        // HEALTHINFO (2), and -1 is OUTER_LINK (20). Any other code is shared as OUTER_LINK, since
        // startShare reads its value.
        if (type == 2) {
            shareType = ShareType.DISEASE;
        } else if (type == 1) {
            shareType = ShareType.PRODUCT;
        } else if (type == 4) {
            shareType = ShareType.SPECIAL_TOPIC;
        } else if (type == 6) {
            shareType = ShareType.SPECIAL_AREA;
        } else if (type == 5) {
            shareType = ShareType.HEALTHINFO;
        } else if (type == 3) {
            shareType = ShareType.SYMPTOMS;
        } else if (type == -1) {
            shareType = ShareType.OUTER_LINK;
        } else if (7 == type) {
            shareType = ShareType.HEALTH_CHECK_LIST;
        } else if (8 == type) {
            shareType = ShareType.HEALTH_CHECK_DETAIL;
        } else if (9 == type) {
            shareType = ShareType.SLYDER_ADVENTURES;
        } else if (10 == type) {
            shareType = ShareType.MATCH_GAME;
        } else if (11 == type) {
            shareType = ShareType.MMALL_DETAIL;
        } else if (12 == type) {
            shareType = ShareType.HEALTHINFO_SPECIAL_TOPIC;
        } else if (13 == type) {
            shareType = ShareType.FANLI;
        } else {
            shareType = ShareType.OUTER_LINK;
        }


        String img = "";
        // A null or empty image path is passed through unchanged. A path with no "http" anywhere
        // in it gets the domain prefixed, so "img/a.png" becomes the domain followed by
        // "img/a.png". Any string containing "http", including https links, is kept as is.
        if (!TextUtils.isEmpty(url_img) && !url_img.contains("http")) {
            img = h5_Domain + url_img;
        } else {
            img = url_img;
        }

        String urlNew = "";
        // The link follows the same rule. Because startShare builds a URL only when this one is
        // empty, an empty url from H5 makes careteTargetUrl produce the link instead.
        if (!TextUtils.isEmpty(url) && !url.contains("http")) {
            urlNew = h5_Domain + url;
        } else {
            urlNew = url;
        }

        // The H5 id is stored as appendId, not as the Builder's id, which stays null here.
        Builder shareData = new Builder(activity, shareType, null, title).setUrl(urlNew).setImageUrl(img).setAppendId(id);
        shareData.setContent(content);
        startShare(shareData);
    }

    /**
     * Turns a filled Builder into extras for ShareBoardActivity and starts that activity from the
     * Builder's activity, which must be non-null. A String extra is null when its setter was never
     * called. scope and fromPageType fall back to the Builder defaults of 1 and -1.
     */
    public void startShare(Builder data) {

        Bundle mBundle = new Bundle();
        String tempUrl = data.url;
        // An explicit url always wins. Only a null or empty one triggers careteTargetUrl, which
        // returns an empty string for types it has no pattern for, such as OUTER_LINK.
        if (TextUtils.isEmpty(tempUrl)) {
            tempUrl = careteTargetUrl(data.shareType, data.id, data.groupid, data
                            .activity, data.getCity());
        }
        mBundle.putString("targetUrl", tempUrl);
        mBundle.putString("title", data.title);
        mBundle.putString("subTitle", data.subTitle);
        mBundle.putString("imageUrl", data.imageUrl);
        mBundle.putString("appendId", data.appendId);
        mBundle.putString("content", data.content);
        mBundle.putString("groupName", data.groupName);
        mBundle.putString("couponValue", data.couponValue);
        // shareType must be non-null, because its numeric code is read here.
        mBundle.putInt("shareType", data.shareType.getValue());
        mBundle.putString("description", data.description);
        mBundle.putInt("scope", data.scope);
        mBundle.putInt("fromPageType", data.fromPageType);
        mBundle.putString("objId", data.objId);

        Intent intent = new Intent();
        intent.putExtras(mBundle);
        intent.setClass(data.activity, ShareBoardActivity.class);
        data.activity.startActivity(intent);

    }

    /**
     * Collects share data for startShare. The constructor fixes the activity, type, id and title,
     * and the chained setters fill the optional parts. The enclosing class reads the private
     * fields directly, and city is the only field with a getter.
     */
    public static class Builder {
        private Activity activity;
        private ShareType shareType;
        private String id;
        private String groupid;
        private String subTitle;
        private String title;
        private String url;
        private String imageUrl;
        private String appendId;
        private String content;
        private String groupName;
        private String couponValue;
        private String description;
        /**
         * These defaults are sent whenever no setter overrides them.
         */
        private int scope = 1;
        private int fromPageType = -1;
        private String objId;
        private String city;
        public Builder(Activity activity, ShareType shareType, String id, String title) {
            this.activity = activity;
            this.shareType = shareType;
            this.title = title;
            this.id = id;
        }

        public Builder(Activity activity, ShareType shareType, String id, String title, int fromPageType) {
            this.activity = activity;
            this.shareType = shareType;
            this.title = title;
            this.id = id;
            // Goes through the setter, which has the same effect as assigning the field.
            setFromPageType(fromPageType);
        }

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder setGroupid(String groupid) {
            this.groupid = groupid;
            return this;

        }

        public Builder setSubTitle(String subTitle) {
            this.subTitle = subTitle;
            return this;

        }

        public Builder setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
            return this;
        }

        public Builder setAppendId(String appendId) {
            this.appendId = appendId;
            return this;
        }

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        public Builder setGroupName(String groupName) {
            this.groupName = groupName;
            return this;
        }

        public Builder setCouponValue(String couponValue) {
            this.couponValue = couponValue;
            return this;
        }

        public Builder setDescription(String description) {
            this.description = description;
            return this;
        }

        public Builder setScope(int scope) {
            this.scope = scope;
            return this;
        }

        public Builder setFromPageType(int fromPageType) {
            this.fromPageType = fromPageType;
            return this;
        }

        public Builder setObjId(String objId) {
            this.objId = objId;
            return this;
        }

        public Builder setCity(String city) {
            this.city = city;
            return this;
        }

        public String getCity() {
            return city;
        }
    }

    /**
     * 根据不同的类型生成不同类型的Url
     */
    private String careteTargetUrl(ShareType shareType, String id, String groupId, Context mContext, String city) {
        // Picks a URL pattern by share type. Most types use the share domain. STORE, POSTS_DETAIL
        // and INVITEFORACT use the H5 share domain. Coupon, pharmacy and product links use the
        // mobile site domain.
        String baseDomain = FinalData.BASE_URL_SHARE_NEW;
        String url_h5Share = FinalData.BASE_URL_H5_SHARE_NEW;
        String mSiteDomain = FinalData.BASE_URL_M_SITE;
        String targetUrl = "";
        String pharmacyId = null;

        // Read on every call, but appended only to the mobile-site links. It is empty when nothing
        // was ever stored.
        String refId = new Utils_SharedPreferences(mContext, "qzspInfo").getString("SHARE_REF_ID","");
        // ITEMCOUPON and PRODUCT also need the current branchId from the App_pharmacy preferences.
        // When none is stored, the link carries an empty branchId parameter.
        if (shareType.equals(ShareType.ITEMCOUPON)) {

            pharmacyId = new Utils_SharedPreferences(mContext, "App_pharmacy").getString("branchId", "");
            targetUrl = mSiteDomain + "/QWWAP_LOCALS/index.html#/coupons/detail?id=" + id + "&branchId=" + pharmacyId + "&type=1" + "&refid=" + refId;//优惠券

        } else if (shareType.equals(ShareType.HEALTHINFO)) {
            targetUrl = baseDomain + "html5/v2.2.0/message.html?adviceId=" + id; // 健康资讯
        } else if (shareType.equals(ShareType.DISEASE)) {
            targetUrl = baseDomain + "html5/v2.2.0/disease.html?id=" + id + "&device=" +
                    Utils_Device.getDeviceId(mContext);
        } else if (shareType.equals(ShareType.SYMPTOMS)) {
            targetUrl = baseDomain + "html5/v2.2.0/symptom.html?id=" + id + "&device=" +
                    Utils_Device.getDeviceId(mContext);
        } else if (shareType.equals(ShareType.STORE)) {
            targetUrl = url_h5Share + "web/store/html/store.html?id=" + id;
        } else if (shareType.equals(ShareType.PROMOTION)) {
            targetUrl = baseDomain + "html5/promotion.html?id=" + id;
        } else if (shareType.equals(ShareType.PICKCOUPONCENTRE)) {
            targetUrl = baseDomain + "html5/v2.2.0/download.html"; //领券中心
        } else if (shareType.equals(ShareType.ACTIVITY)) {
            // groupId feeds a different parameter per type: packPromotionId here, promotionId for
            // MY_SHIPPINGGOODS and inviteCode for INVITEFRIEND. Callers sharing these types must
            // therefore set it with setGroupid.
            targetUrl = baseDomain + "html5/v2.2.0/activities.html?id=" + id + "&packPromotionId=" + groupId + "&type=5&device="
                    + Utils_Device.getDeviceId(mContext);
        } else if (shareType.equals(ShareType.MY_SHIPPINGGOODS)) {//活动专区
            targetUrl = baseDomain + "html5/v2.2.0/drugPromotion.html?id=" + id + "&promotionId=" + groupId + "&type=2&device="
                    + Utils_Device.getDeviceId(mContext);
        } else if (shareType.equals(ShareType.MARKETING_ACTIVITY)) {//营销活动
            targetUrl = baseDomain + "html5/v2.2.0/activity.html?id=" + id; //营销活动
        } else if (shareType.equals(ShareType.INVITEFRIEND)) {//邀请好友
            targetUrl = baseDomain + "html5/v224/downLoad.html?inviteCode=" + groupId;
        } else if (shareType.equals(ShareType.POSTS_DETAIL)) {//广场帖子
            targetUrl = url_h5Share + "web/post_detail/html/postDetail.html?postId=" + id + "&deviceCode="
                    + Utils_Device.getDeviceId(mContext);
        } else if (shareType.equals(ShareType.PHARMACY_SHARE_V320)) {
            targetUrl = mSiteDomain + "/QWWAP_LOCALS/index.html#/pharmacyIndex?branchId=" + id + "&refid=" + refId;

        } else if (shareType.equals(ShareType.PHARMACY_DM_SHARE_V320)) {//分享店员

            targetUrl = mSiteDomain + "/QWWAP_LOCALS/index.html#/pharmacy/storePoster?id=" + id + "&refid=" + refId;

        } else if (shareType.equals(ShareType.PRODUCT)) {//商品
            pharmacyId = new Utils_SharedPreferences(mContext, "App_pharmacy").getString("branchId", "");
            // Example: id "42", stored branchId "7", city "sh" and refid "r1" give the mobile site
            // domain plus
            // "/QWWAP_LOCALS/index.html#/product/detail?groupProId=42&branchId=7&city=sh&refid=r1".
            // All values are concatenated without URL encoding.
            targetUrl = mSiteDomain + "/QWWAP_LOCALS/index.html#/product/detail?groupProId="
                    + id + "&branchId=" + pharmacyId + "&city="+city+"&refid=" + refId; //商品
        } else if (shareType.equals(ShareType.INVITEFORACT)) {
            targetUrl = url_h5Share + "web/invite_friend/html/newInvite.html?refId="+id;
        }
        // Types that have no branch above, such as OUTER_LINK or FANLI, return the initial empty
        // string.
        return targetUrl;
    }
}
