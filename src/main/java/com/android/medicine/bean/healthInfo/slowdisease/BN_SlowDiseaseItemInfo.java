/*
 * Data holder for one list entry, with public string fields for name, attention id, description,
 * push point and guide id, plus a private selection flag.
 */
package com.android.medicine.bean.healthInfo.slowdisease;

public class BN_SlowDiseaseItemInfo {
    public String name;
    public String attentionId;
    public String desc;
    public String pushPoint;
    public String guideId; //慢病完整指南ID
    /**
     * Private flag that defaults to false and is read with isSelected and changed with
     * setSelected, while the five string fields can also be set directly.
     */
    private boolean isSelected;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAttentionId() {
        return attentionId;
    }

    public void setAttentionId(String attentionId) {
        this.attentionId = attentionId;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getPushPoint() {
        return pushPoint;
    }

    public void setPushPoint(String pushPoint) {
        this.pushPoint = pushPoint;
    }

    public String getGuideId() {
        return guideId;
    }

    public void setGuideId(String guideId) {
        this.guideId = guideId;
    }

    public boolean isSelected() {
        return isSelected;
    }

    /**
     * The parameter shadows the field, so the this qualifier is needed; without it the assignment
     * would change only the parameter.
     */
    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }
}
