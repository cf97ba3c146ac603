/*
 * Describes a group lottery activity: its id, type, title, time window, share rule, artwork and QR
 * code. It also holds the user's point counts, redirect targets, draw limits, the award list, an
 * unread count and an address flag. The class extends the shared body type and is also
 * Serializable, so a whole instance can go through Java serialization. For that to work, every
 * object held in its fields, including each BN_LuckdrawAward in awards, must itself be
 * serializable, or writing the instance throws. All members are plain getters and setters with no
 * checks between fields.
 */
package com.android.medicine.bean.membercenter;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.io.Serializable;
import java.util.List;

public class BN_GroupLottAct  extends MedicineBaseModelBody implements Serializable {

    private String id;
    private int type;
    private String title;
    private String description;
    /**
     * Start and end are kept as raw strings. Nothing here parses or compares them, so validating
     * and ordering the window falls to the caller.
     */
    private String begin;
    private String end;
    private String shareRule;
    private String backgroundUrl;
    private String qrcode;
    /**
     * List of award texts shown to the user. It is kept apart from the structured awards list
     * further down and is null until set.
     */
    private List<String> showAward;

    /**
     * Two point counts kept side by side as ints defaulting to 0. Nothing in this class compares
     * or subtracts them.
     */
    private int usedScores;
    private int currentScores;

    /**
     * Redirect targets are split by mode (app, H5 page, WeChat authorization), each in its own
     * String. redirectType is an unchecked int that defaults to 0.
     */
    private int redirectType;//app 跳转类型
    private String redirectName;//跳转名称
    private String redirectContent;//跳转内容
    private String redirectUrl;//跳转url   app 跳转类型
    private String redirectH5Url; //跳转url  h5跳转模式
    private String redirectWXAuthUrl; //跳转url  微信授权
    private String mauthUrl;//微信登录url
    private String wxAuthUrl;//wx授权url

    /**
     * Two ints defaulting to 0, a remaining count and a reason code. No meaning for particular
     * values is fixed in this class.
     */
    private int limitLeftCounts;
    private int limitReason;

    /**
     * Structured award entries, each a BN_LuckdrawAward. The list is null until setAwards is
     * called.
     */
    private List<BN_LuckdrawAward> awards;

    /**
     * Unread count as an int, 0 when never set.
     */
    private int unreadCounts;

    /**
     * Read through isUserAddress. Defaults to false when never set.
     */
    private boolean userAddress;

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

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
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

    public String getShareRule() {
        return shareRule;
    }

    public void setShareRule(String shareRule) {
        this.shareRule = shareRule;
    }

    public String getBackgroundUrl() {
        return backgroundUrl;
    }

    public void setBackgroundUrl(String backgroundUrl) {
        this.backgroundUrl = backgroundUrl;
    }

    public String getQrcode() {
        return qrcode;
    }

    public void setQrcode(String qrcode) {
        this.qrcode = qrcode;
    }

    /**
     * Returns the stored list itself rather than a copy, so edits by the caller change this
     * object.
     */
    public List<String> getShowAward() {
        return showAward;
    }

    public void setShowAward(List<String> showAward) {
        this.showAward = showAward;
    }

    public int getUsedScores() {
        return usedScores;
    }

    public void setUsedScores(int usedScores) {
        this.usedScores = usedScores;
    }

    public int getCurrentScores() {
        return currentScores;
    }

    public void setCurrentScores(int currentScores) {
        this.currentScores = currentScores;
    }

    public int getRedirectType() {
        return redirectType;
    }

    public void setRedirectType(int redirectType) {
        this.redirectType = redirectType;
    }

    public String getRedirectName() {
        return redirectName;
    }

    public void setRedirectName(String redirectName) {
        this.redirectName = redirectName;
    }

    public String getRedirectContent() {
        return redirectContent;
    }

    public void setRedirectContent(String redirectContent) {
        this.redirectContent = redirectContent;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public void setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }

    public String getRedirectH5Url() {
        return redirectH5Url;
    }

    public void setRedirectH5Url(String redirectH5Url) {
        this.redirectH5Url = redirectH5Url;
    }

    public String getRedirectWXAuthUrl() {
        return redirectWXAuthUrl;
    }

    public void setRedirectWXAuthUrl(String redirectWXAuthUrl) {
        this.redirectWXAuthUrl = redirectWXAuthUrl;
    }

    public String getMauthUrl() {
        return mauthUrl;
    }

    public void setMauthUrl(String mauthUrl) {
        this.mauthUrl = mauthUrl;
    }

    public String getWxAuthUrl() {
        return wxAuthUrl;
    }

    public void setWxAuthUrl(String wxAuthUrl) {
        this.wxAuthUrl = wxAuthUrl;
    }

    public int getLimitLeftCounts() {
        return limitLeftCounts;
    }

    public void setLimitLeftCounts(int limitLeftCounts) {
        this.limitLeftCounts = limitLeftCounts;
    }

    public int getLimitReason() {
        return limitReason;
    }

    public void setLimitReason(int limitReason) {
        this.limitReason = limitReason;
    }

    /**
     * Same reference passed to setAwards, or null if never set. Iterating it without a null check
     * can throw.
     */
    public List<BN_LuckdrawAward> getAwards() {
        return awards;
    }

    public void setAwards(List<BN_LuckdrawAward> awards) {
        this.awards = awards;
    }

    public int getUnreadCounts() {
        return unreadCounts;
    }

    public void setUnreadCounts(int unreadCounts) {
        this.unreadCounts = unreadCounts;
    }

    public boolean isUserAddress() {
        return userAddress;
    }

    public void setUserAddress(boolean userAddress) {
        this.userAddress = userAddress;
    }
}
