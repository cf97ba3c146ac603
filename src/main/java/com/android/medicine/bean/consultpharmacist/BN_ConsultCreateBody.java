/*
 * Serializable bean for a newly created consult. It holds the pharmacist's avatar URL, short name,
 * passport and type, a creation time and consult id as longs, and a list of detail entries.
 */
package com.android.medicine.bean.consultpharmacist;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.io.Serializable;
import java.util.List;

public class BN_ConsultCreateBody extends MedicineBaseModelBody implements Serializable {

    private static final long serialVersionUID = 1L;

    private String pharAvatarUrl;
    private String pharShortName;
    private String pharPassport;
    private int pharType;
    /**
     * createTime and consultId are longs, so they hold values beyond the int range. This class
     * does not fix a unit for createTime.
     */
    private long createTime;
    private long consultId;
    /**
     * Unlike the other fields, details has package-private access, so classes in this package can
     * read it directly. The getter returns the same list reference, and the field stays null until
     * set. For Java serialization to succeed, every element present in the list must itself be
     * serializable.
     */
    List<BN_ConsultCreateBodyDetails> details;

    public String getPharAvatarUrl() {
        return pharAvatarUrl;
    }

    public void setPharAvatarUrl(String pharAvatarUrl) {
        this.pharAvatarUrl = pharAvatarUrl;
    }

    public String getPharShortName() {
        return pharShortName;
    }

    public void setPharShortName(String pharShortName) {
        this.pharShortName = pharShortName;
    }

    public String getPharPassport() {
        return pharPassport;
    }

    public void setPharPassport(String pharPassport) {
        this.pharPassport = pharPassport;
    }

    public int getPharType() {
        return pharType;
    }

    public void setPharType(int pharType) {
        this.pharType = pharType;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getConsultId() {
        return consultId;
    }

    public void setConsultId(long consultId) {
        this.consultId = consultId;
    }

    public List<BN_ConsultCreateBodyDetails> getDetails() {
        return details;
    }

    public void setDetails(List<BN_ConsultCreateBodyDetails> details) {
        this.details = details;
    }
    
    

}
