/*
 * Adds spmCode to the paging parameters inherited from HM_SymptomWiki, which the constructor fills
 * through super first.
 */
package com.android.medicine.bean.quickCheck.symptom.httpParams;

public class HM_AssociationDisease extends HM_SymptomWiki {
    public String spmCode;

    public HM_AssociationDisease(int currPage, int pageSize, String spmCode) {
        super(currPage, pageSize);
        this.spmCode = spmCode;
    }
}
