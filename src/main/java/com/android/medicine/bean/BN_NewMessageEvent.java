/*
 * Mutable holder for a consult type and three counts: mass consult, pharmacy consult and official.
 * Each getter returns the last value set, or 0 if nothing was set.
 */
package com.android.medicine.bean;

public class BN_NewMessageEvent {

    /**
     * None of the setters check the range or sign of their value, so negative counts are stored as
     * given.
     */
    private int consultType;
    private int massConsultCount;
    private int pharmacyConsultCount;
    private int officialCount;

    public int getConsultType() {
        return consultType;
    }

    public void setConsultType(int consultType) {
        this.consultType = consultType;
    }

    public int getMassConsultCount() {
        return massConsultCount;
    }

    public void setMassConsultCount(int massConsultCount) {
        this.massConsultCount = massConsultCount;
    }

    public int getPharmacyConsultCount() {
        return pharmacyConsultCount;
    }

    public void setPharmacyConsultCount(int pharmacyConsultCount) {
        this.pharmacyConsultCount = pharmacyConsultCount;
    }

    public int getOfficialCount() {
        return officialCount;
    }

    public void setOfficialCount(int officialCount) {
        this.officialCount = officialCount;
    }
}
