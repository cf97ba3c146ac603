/*
 * Data holder for one entry of a BN_NewSlowDiseasePushListBody list, with four string fields,
 * attentionId, drugGuideId, attenTaskId and attentionName, all null until set.
 */
package com.android.medicine.bean.healthInfo.slowdisease;

import java.io.Serializable;

public class BN_NewSlowDiseaseBodyDataPush implements Serializable {

    /**
     * A fixed serialVersionUID keeps Java serialization matching while the fields stay compatible;
     * changing it makes earlier serialized instances fail to read back.
     */
    private static final long serialVersionUID = 1L;
    private String attentionId;
    private String drugGuideId;
    private String attenTaskId;
    private String attentionName;

    public String getAttentionId() {
        return attentionId;
    }

    public void setAttentionId(String attentionId) {
        this.attentionId = attentionId;
    }

    public String getDrugGuideId() {
        return drugGuideId;
    }

    public void setDrugGuideId(String drugGuideId) {
        this.drugGuideId = drugGuideId;
    }

    public String getAttenTaskId() {
        return attenTaskId;
    }

    public void setAttenTaskId(String attenTaskId) {
        this.attenTaskId = attenTaskId;
    }

    public String getAttentionName() {
        return attentionName;
    }

    public void setAttentionName(String attentionName) {
        this.attentionName = attentionName;
    }
}
