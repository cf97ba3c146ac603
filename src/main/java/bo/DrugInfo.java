/*
 * Keeps in one flat bean every field the older screens read for a drug, along with a status code
 * and its label. getStatusByValidity derives a status code from a date string and returns it
 * without storing it. getStatusText reads only the stored status field, so the label follows the
 * date only after a caller has put the derived code into status. Many fields overlap in meaning,
 * such as several picture, batch, factory and spec fields, and each one is read and written on its
 * own. subClasses nests further DrugInfo entries of the same shape.
 */
package bo;

import java.util.List;

import bean.NamedItem;

/** A drug or product as the older versions list it: a box entry (count, validity, buy date, status), a catalogue item or a product class. */
public class DrugInfo extends NamedItem {
	/**
	 * Separate from the inherited name field; each getter returns only its own field.
	 */
	public String productName;
	public String spec;
	public String factory;
	public String factoryName;
	public String alias;
	/**
	 * picId, picPath, picUrl, imageId, imageCode and imgPath are six independent fields, and none
	 * is derived from another.
	 */
	public String picId;
	public String picPath;
	public String picUrl;
	public String imageId;
	public String imageCode;
	public String imgPath;
	public String productId;
	public String productCode;
	public String productTypeId;
	/**
	 * proId, productId and productCode are independent strings, so setting one leaves the others
	 * unchanged.
	 */
	public String proId;
	public String typeId;
	public String makePlace;
	public String norms;
	public String specification;
	public String unit;
	/**
	 * batchNum and batchNo are separate fields, so setting one does not change the other.
	 */
	public String batchNum;
	public String batchNo;
	public String buyDate;
	public String validity;
	public String address;
	public String source;
	public String url;
	public String requestUrl;
	public String content;
	public String addDate;
	public String question;
	public String answer;
	public String tipTitle;
	public String tipText;
	/**
	 * Boxed Integer and Double, unlike the other numbers here, so a missing count or price stays
	 * null instead of 0. Unboxing a null one into an int or double throws NullPointerException.
	 */
	public Integer num;
	public Double price;
	/**
	 * Meant to hold one of the STATUS codes. Any other value, including the default 0, shows as
	 * normal in getStatusText.
	 */
	public int status;
	public int drugKind;
	public int checkState;
	public int subClassCount;
	public int add;
	/**
	 * Nested entries of the same type. subClassCount is a separate int and is not kept in step
	 * with this list's size.
	 */
	public List<DrugInfo> subClasses;

	/**
	 * Status codes 1 to 4. getStatusByValidity returns only 1, 2 or 3, so STATUS_USED_UP appears
	 * only when it is assigned directly.
	 */
	public static final int STATUS_NORMAL = 1;
	public static final int STATUS_NEAR_EXPIRY = 2;
	public static final int STATUS_EXPIRED = 3;
	public static final int STATUS_USED_UP = 4;
	
	/** The status a validity date ("yyyy-MM-dd") gives today: expired, within 30 days of expiry, or normal. */
	public int getStatusByValidity(String validity) {
		try {
			// A new SimpleDateFormat is made on each call because that class is not thread-safe.
			// Its default lenient parsing rolls out-of-range fields forward, so month 13 becomes
			// January of the next year. Trailing text after a valid date is ignored.
			java.util.Date end = new java.text.SimpleDateFormat("yyyy-MM-dd").parse(validity);
			// The parsed date is midnight at the start of that day in the default time zone.
			// Adding one day keeps the drug valid through the whole of its last day. For example,
			// if the validity date is today and it is now noon, left is 12 hours, which gives near
			// expiry.
			long left = end.getTime() + 24L * 3600 * 1000 - System.currentTimeMillis();
			// Becomes negative only once the day after the validity date has begun.
			if (left < 0) {
				return STATUS_EXPIRED;
			}
			// Thirty days is 2,592,000,000 ms, which is past the int range, hence the long
			// literal. A left of exactly 30 days still counts as near expiry. For example, a date
			// 10 days ahead gives 2 and one 40 days ahead gives 1.
			return left <= 30L * 24 * 3600 * 1000 ? STATUS_NEAR_EXPIRY : STATUS_NORMAL;
		} catch (java.text.ParseException e) {
			return STATUS_NORMAL;
		}
	}
	
	/**
	 * Maps the stored status field to its label, not the validity date. To have the label follow
	 * the date, store getStatusByValidity's result in status first.
	 */
	public String getStatusText() {
		switch (status) {
		case STATUS_USED_UP:
			return "已用完";
		case STATUS_EXPIRED:
			return "已过期";
		case STATUS_NEAR_EXPIRY:
			return "即将过期";
		// Covers STATUS_NORMAL and any unknown code, including the default 0.
		default:
			return "正常";
		}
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

	public String getFactory() {
		return factory;
	}

	public void setFactory(String factory) {
		this.factory = factory;
	}

	public String getFactoryName() {
		return factoryName;
	}

	public void setFactoryName(String factoryName) {
		this.factoryName = factoryName;
	}

	public String getAlias() {
		return alias;
	}

	public void setAlias(String alias) {
		this.alias = alias;
	}

	public String getPicId() {
		return picId;
	}

	public void setPicId(String picId) {
		this.picId = picId;
	}

	public String getPicPath() {
		return picPath;
	}

	public void setPicPath(String picPath) {
		this.picPath = picPath;
	}

	public String getPicUrl() {
		return picUrl;
	}

	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}

	public String getImageId() {
		return imageId;
	}

	public void setImageId(String imageId) {
		this.imageId = imageId;
	}

	public String getImageCode() {
		return imageCode;
	}

	public void setImageCode(String imageCode) {
		this.imageCode = imageCode;
	}

	public String getImgPath() {
		return imgPath;
	}

	public void setImgPath(String imgPath) {
		this.imgPath = imgPath;
	}

	public String getProductId() {
		return productId;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public String getProductCode() {
		return productCode;
	}

	public void setProductCode(String productCode) {
		this.productCode = productCode;
	}

	public String getProductTypeId() {
		return productTypeId;
	}

	public void setProductTypeId(String productTypeId) {
		this.productTypeId = productTypeId;
	}

	public String getProId() {
		return proId;
	}

	public void setProId(String proId) {
		this.proId = proId;
	}

	public String getTypeId() {
		return typeId;
	}

	public void setTypeId(String typeId) {
		this.typeId = typeId;
	}

	public String getMakePlace() {
		return makePlace;
	}

	public void setMakePlace(String makePlace) {
		this.makePlace = makePlace;
	}

	public String getNorms() {
		return norms;
	}

	public void setNorms(String norms) {
		this.norms = norms;
	}

	public String getSpecification() {
		return specification;
	}

	public void setSpecification(String specification) {
		this.specification = specification;
	}

	public String getUnit() {
		return unit;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	public String getBatchNum() {
		return batchNum;
	}

	public void setBatchNum(String batchNum) {
		this.batchNum = batchNum;
	}

	public String getBatchNo() {
		return batchNo;
	}

	public void setBatchNo(String batchNo) {
		this.batchNo = batchNo;
	}

	public String getBuyDate() {
		return buyDate;
	}

	public void setBuyDate(String buyDate) {
		this.buyDate = buyDate;
	}

	public String getValidity() {
		return validity;
	}

	public void setValidity(String validity) {
		this.validity = validity;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getSource() {
		return source;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getRequestUrl() {
		return requestUrl;
	}

	public void setRequestUrl(String requestUrl) {
		this.requestUrl = requestUrl;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getAddDate() {
		return addDate;
	}

	public void setAddDate(String addDate) {
		this.addDate = addDate;
	}

	public String getQuestion() {
		return question;
	}

	public void setQuestion(String question) {
		this.question = question;
	}

	public String getAnswer() {
		return answer;
	}

	public void setAnswer(String answer) {
		this.answer = answer;
	}

	public String getTipTitle() {
		return tipTitle;
	}

	public void setTipTitle(String tipTitle) {
		this.tipTitle = tipTitle;
	}

	public String getTipText() {
		return tipText;
	}

	public void setTipText(String tipText) {
		this.tipText = tipText;
	}

	public Integer getNum() {
		return num;
	}

	public void setNum(Integer num) {
		this.num = num;
	}

	public Double getPrice() {
		return price;
	}

	public void setPrice(Double price) {
		this.price = price;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public int getDrugKind() {
		return drugKind;
	}

	public void setDrugKind(int drugKind) {
		this.drugKind = drugKind;
	}

	public int getCheckState() {
		return checkState;
	}

	public void setCheckState(int checkState) {
		this.checkState = checkState;
	}

	public int getSubClassCount() {
		return subClassCount;
	}

	public void setSubClassCount(int subClassCount) {
		this.subClassCount = subClassCount;
	}

	public int getAdd() {
		return add;
	}

	public void setAdd(int add) {
		this.add = add;
	}

	public List<DrugInfo> getSubClasses() {
		return subClasses;
	}

	public void setSubClasses(List<DrugInfo> subClasses) {
		this.subClasses = subClasses;
	}
}
