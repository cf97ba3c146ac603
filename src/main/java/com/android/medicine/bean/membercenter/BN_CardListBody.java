/*
 * Holds the card list of a member-card reply. getCardList returns the stored list itself, or null
 * if setCardList was never called.
 */
package com.android.medicine.bean.membercenter;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.util.List;

public class BN_CardListBody extends MedicineBaseModelBody {

    private List<BN_MemberCard> cardList;



    public List<BN_MemberCard> getCardList() {
        return cardList;
    }

    public void setCardList(List<BN_MemberCard> cardList) {
        this.cardList = cardList;
    }

}
