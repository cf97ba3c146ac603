/*
 * Score-mall card group with a card name, a background image URL string and the products shown
 * under that card. Standard Java serialization of this object also needs every BN_BaseMallPro
 * element to be serializable at runtime.
 */
package com.android.medicine.bean.scoremall;

import com.android.medicine.bean.membercenter.BN_BaseMallPro;

import java.io.Serializable;
import java.util.List;

public class BN_CardMallPro  implements Serializable{

private String  cardName;
private String cardUrlBG;
private List<BN_BaseMallPro> products;
public String getCardName() {
	return cardName;
}
public void setCardName(String cardName) {
	this.cardName = cardName;
}
public String getCardUrlBG() {
	return cardUrlBG;
}
public void setCardUrlBG(String cardUrlBG) {
	this.cardUrlBG = cardUrlBG;
}
public List<BN_BaseMallPro> getProducts() {
	return products;
}
public void setProducts(List<BN_BaseMallPro> products) {
	this.products = products;
}

}
