/*
 * A serializable promotion record made up of String ids, titles, product details, names and codes,
 * seven int fields, four double amounts and a list of DrugInfo. Each field has a plain getter and
 * setter. Nothing is derived: payAmount is not computed from price, discount or buyNum, and the
 * counts are not checked against each other.
 */
package model;

import bo.DrugInfo;
import java.io.Serializable;
import java.util.List;

/** A coupon promotion, or the promotion order a customer placed with it. */
public class Promotion implements Serializable {
	public String id;
	public String title;
	/**
	 * description and desc are two separate text fields, so setting one leaves the other as it
	 * was.
	 */
	public String description;
	public String desc;
	/**
	 * productId, productName, spec and makePlace describe a single product, while products holds a
	 * list. The two are not kept in step.
	 */
	public String productId;
	public String productName;
	public String spec;
	public String makePlace;
	public String recommender;
	public String branchName;
	public String buyTime;
	public String typeName;
	/**
	 * orderCode and useTime match the fields of Order by name and type.
	 */
	public String orderCode;
	/**
	 * The int fields all start at 0 on a new instance. status and type hold codes whose values are
	 * not defined here.
	 */
	public int limitPersonTimes;
	public int status;
	public int quantity;
	public int giftCount;
	public int shareCount;
	public int type;
	public int useTime;
	/**
	 * Amounts are doubles, so a sum such as 0.1 plus 0.2 is not exact, and no rounding happens in
	 * this class.
	 */
	public double price;
	public double discount;
	public double payAmount;
	/**
	 * buyNum is a double while quantity is an int, and both are stored exactly as given.
	 */
	public double buyNum;
	/**
	 * null until set. getProducts returns the stored list itself, not a copy.
	 */
	public List<DrugInfo> products;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public String getProductId() {
		return productId;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public String getSpec() {
		return spec;
	}

	public void setSpec(String spec) {
		this.spec = spec;
	}

	public String getMakePlace() {
		return makePlace;
	}

	public void setMakePlace(String makePlace) {
		this.makePlace = makePlace;
	}

	public String getRecommender() {
		return recommender;
	}

	public void setRecommender(String recommender) {
		this.recommender = recommender;
	}

	public String getBranchName() {
		return branchName;
	}

	public void setBranchName(String branchName) {
		this.branchName = branchName;
	}

	public String getBuyTime() {
		return buyTime;
	}

	public void setBuyTime(String buyTime) {
		this.buyTime = buyTime;
	}

	public String getTypeName() {
		return typeName;
	}

	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}

	public String getOrderCode() {
		return orderCode;
	}

	public void setOrderCode(String orderCode) {
		this.orderCode = orderCode;
	}

	public int getLimitPersonTimes() {
		return limitPersonTimes;
	}

	public void setLimitPersonTimes(int limitPersonTimes) {
		this.limitPersonTimes = limitPersonTimes;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public int getQuantity() {
		return quantity;
	}

	public void setQuantity(int quantity) {
		this.quantity = quantity;
	}

	public int getGiftCount() {
		return giftCount;
	}

	public void setGiftCount(int giftCount) {
		this.giftCount = giftCount;
	}

	public int getShareCount() {
		return shareCount;
	}

	public void setShareCount(int shareCount) {
		this.shareCount = shareCount;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getUseTime() {
		return useTime;
	}

	public void setUseTime(int useTime) {
		this.useTime = useTime;
	}

	public double getPrice() {
		return price;
	}

	public void setPrice(double price) {
		this.price = price;
	}

	public double getDiscount() {
		return discount;
	}

	public void setDiscount(double discount) {
		this.discount = discount;
	}

	public double getPayAmount() {
		return payAmount;
	}

	public void setPayAmount(double payAmount) {
		this.payAmount = payAmount;
	}

	public double getBuyNum() {
		return buyNum;
	}

	public void setBuyNum(double buyNum) {
		this.buyNum = buyNum;
	}

	public List<DrugInfo> getProducts() {
		return products;
	}

	public void setProducts(List<DrugInfo> products) {
		this.products = products;
	}
}
