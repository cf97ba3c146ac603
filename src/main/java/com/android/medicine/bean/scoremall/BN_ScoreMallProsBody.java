/*
 * Response body for the score-mall product list. It keeps plain products apart from card groups,
 * and each BN_CardMallPro bundles further BN_BaseMallPro items under its own card name and
 * background.
 */
package com.android.medicine.bean.scoremall;

import com.android.medicine.bean.membercenter.BN_BaseMallPro;
import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.util.List;

public class BN_ScoreMallProsBody extends MedicineBaseModelBody{
 private List<BN_BaseMallPro> products;
 private List<BN_CardMallPro> cardProducts;
 
public List<BN_BaseMallPro> getProducts() {
	return products;
}

public void setProducts(List<BN_BaseMallPro> products) {
	this.products = products;
}

public List<BN_CardMallPro> getCardProducts() {
	return cardProducts;
}

public void setCardProducts(List<BN_CardMallPro> cardProducts) {
	this.cardProducts = cardProducts;
}
 

}
