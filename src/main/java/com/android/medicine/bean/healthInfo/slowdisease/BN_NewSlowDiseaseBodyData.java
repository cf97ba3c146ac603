/*
 * Plain data holder for one entry of a BN_NewSlowDiseaseListBody list, with a Long id, a node time
 * string and attention and passport ids.
 */
package com.android.medicine.bean.healthInfo.slowdisease;

public class BN_NewSlowDiseaseBodyData {
    private Long id;
    private String nodeTime;
    private String attentionId;
    private String passportId;

    /**
     * Leaves every field null.
     */
    public BN_NewSlowDiseaseBodyData() {
    }

    /**
     * Sets only id; the three string fields stay null.
     */
    public BN_NewSlowDiseaseBodyData(Long id) {
        this.id = id;
    }

    /**
     * Sets all four fields; none is checked, so any may be null.
     */
    public BN_NewSlowDiseaseBodyData(Long id, String nodeTime,
                                     String attentionId, String passportId) {
        this.id = id;
        this.nodeTime = nodeTime;
        this.attentionId = attentionId;
        this.passportId = passportId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getNodeTime() {
        return nodeTime;
    }

    public void setNodeTime(String nodeTime) {
        this.nodeTime = nodeTime;
    }

    public String getAttentionId() {
        return attentionId;
    }

    public void setAttentionId(String attentionId) {
        this.attentionId = attentionId;
    }

    public String getPassportId() {
        return passportId;
    }

    public void setPassportId(String passportId) {
        this.passportId = passportId;
    }

}
