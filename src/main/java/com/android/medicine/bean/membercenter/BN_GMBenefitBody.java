/*
 * Holds a group's benefit reply as two independent lists: the card types available and the benefit
 * items. Nothing here links an item to a card, and either list is null until set.
 */
package com.android.medicine.bean.membercenter;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.util.List;

public class BN_GMBenefitBody extends MedicineBaseModelBody{
//	        "cards": [],  //组织下的卡类型
//	        "items": [],  // 返回的权益集合

    private  List<BN_MemberCard> cards;
    private List<BN_GMBenefitItem> items;

    public List<BN_MemberCard> getCards() {
        return cards;
    }

    public void setCards(List<BN_MemberCard> cards) {
        this.cards = cards;
    }

    public List<BN_GMBenefitItem> getItems() {
        return items;
    }

    public void setItems(List<BN_GMBenefitItem> items) {
        this.items = items;
    }
}
