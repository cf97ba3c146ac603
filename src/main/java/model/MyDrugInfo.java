/*
 * A NamedItem carrying one medicine entry. It holds box, product and drug ids and names, user and
 * usage text, dosage amount and unit, dates, images, tags, a sign code, five numbered slots, five
 * time slots and seven int settings. Every accessor reads or writes one field with no checks or
 * conversion, and no field is derived from another. Several fields look alike but are stored
 * apart, so code that fills one of a pair should not expect the other to follow.
 */
package model;

import bean.NamedItem;

/** A drug in "my medicines" with its usage and up to five alarm times. */
public class MyDrugInfo extends NamedItem {
	/**
	 * boxId is a String identifier with no link to the other ids in this class.
	 */
	public String boxId;
	/**
	 * productId and drugId are separate, and so are productName and drugName. Setting one of a
	 * pair does not fill its partner.
	 */
	public String productId;
	public String productName;
	public String drugId;
	public String drugName;
	/**
	 * useName and userName differ by one letter and are two distinct fields, each with its own
	 * accessors.
	 */
	public String useName;
	public String userName;
	public String useMethod;
	public String usage;
	/**
	 * perCount and dosageAmount are both held as text and neither is parsed here, so numeric use
	 * needs conversion first.
	 */
	public String perCount;
	public String dosageAmount;
	/**
	 * unit and dosageUnit are kept separately, so a reader must pick the one that was actually
	 * set.
	 */
	public String unit;
	public String dosageUnit;
	public String remark;
	/**
	 * startDate, date and productDate are three independent strings, and no format is enforced on
	 * any of them.
	 */
	public String startDate;
	public String date;
	public String productDate;
	/**
	 * image and imgUrl are two separate strings; neither is copied into the other.
	 */
	public String image;
	public String imgUrl;
	public String sourceName;
	/**
	 * systemTag, userTag and effectTag are each a single String, and nothing here splits or merges
	 * them.
	 */
	public String systemTag;
	public String userTag;
	public String effectTag;
	public String signCode;
	/**
	 * The five String slots one to five are kept apart from timeOne to timeFive, and nothing here
	 * ties a slot to its time.
	 */
	public String one;
	public String two;
	public String three;
	public String four;
	public String five;
	/**
	 * None of the five time strings is required, and any slot left unset stays null.
	 */
	public String timeOne;
	public String timeTwo;
	public String timeThree;
	public String timeFour;
	public String timeFive;
	/**
	 * Every int field from drugTime to sourceType is 0 on a new instance. A stored 0 therefore
	 * cannot be told apart from a field that was never set.
	 */
	public int drugTime;
	public int intervalDay;
	public int accType;
	public int days;
	public int times;
	/**
	 * timesPerDay is not checked against how many of the time slots are filled.
	 */
	public int timesPerDay;
	/**
	 * sourceType is an int code kept beside the sourceName text, and neither is set from the
	 * other.
	 */
	public int sourceType;

	public String getBoxId() {
		return boxId;
	}

	public void setBoxId(String boxId) {
		this.boxId = boxId;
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

	public String getDrugId() {
		return drugId;
	}

	public void setDrugId(String drugId) {
		this.drugId = drugId;
	}

	public String getDrugName() {
		return drugName;
	}

	public void setDrugName(String drugName) {
		this.drugName = drugName;
	}

	public String getUseName() {
		return useName;
	}

	public void setUseName(String useName) {
		this.useName = useName;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getUseMethod() {
		return useMethod;
	}

	public void setUseMethod(String useMethod) {
		this.useMethod = useMethod;
	}

	/**
	 * Returns the usage field exactly as stored, which may be null; no note or default is applied.
	 */
	public String getUsage() {
		return usage;
	}

	public void setUsage(String usage) {
		this.usage = usage;
	}

	public String getPerCount() {
		return perCount;
	}

	public void setPerCount(String perCount) {
		this.perCount = perCount;
	}

	public String getDosageAmount() {
		return dosageAmount;
	}

	public void setDosageAmount(String dosageAmount) {
		this.dosageAmount = dosageAmount;
	}

	public String getUnit() {
		return unit;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	public String getDosageUnit() {
		return dosageUnit;
	}

	public void setDosageUnit(String dosageUnit) {
		this.dosageUnit = dosageUnit;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getStartDate() {
		return startDate;
	}

	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getProductDate() {
		return productDate;
	}

	public void setProductDate(String productDate) {
		this.productDate = productDate;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public String getSourceName() {
		return sourceName;
	}

	public void setSourceName(String sourceName) {
		this.sourceName = sourceName;
	}

	public String getSystemTag() {
		return systemTag;
	}

	public void setSystemTag(String systemTag) {
		this.systemTag = systemTag;
	}

	public String getUserTag() {
		return userTag;
	}

	public void setUserTag(String userTag) {
		this.userTag = userTag;
	}

	public String getEffectTag() {
		return effectTag;
	}

	public void setEffectTag(String effectTag) {
		this.effectTag = effectTag;
	}

	public String getSignCode() {
		return signCode;
	}

	public void setSignCode(String signCode) {
		this.signCode = signCode;
	}

	public String getOne() {
		return one;
	}

	public void setOne(String one) {
		this.one = one;
	}

	public String getTwo() {
		return two;
	}

	public void setTwo(String two) {
		this.two = two;
	}

	public String getThree() {
		return three;
	}

	public void setThree(String three) {
		this.three = three;
	}

	public String getFour() {
		return four;
	}

	public void setFour(String four) {
		this.four = four;
	}

	public String getFive() {
		return five;
	}

	public void setFive(String five) {
		this.five = five;
	}

	public String getTimeOne() {
		return timeOne;
	}

	public void setTimeOne(String timeOne) {
		this.timeOne = timeOne;
	}

	public String getTimeTwo() {
		return timeTwo;
	}

	public void setTimeTwo(String timeTwo) {
		this.timeTwo = timeTwo;
	}

	public String getTimeThree() {
		return timeThree;
	}

	public void setTimeThree(String timeThree) {
		this.timeThree = timeThree;
	}

	public String getTimeFour() {
		return timeFour;
	}

	public void setTimeFour(String timeFour) {
		this.timeFour = timeFour;
	}

	public String getTimeFive() {
		return timeFive;
	}

	public void setTimeFive(String timeFive) {
		this.timeFive = timeFive;
	}

	public int getDrugTime() {
		return drugTime;
	}

	public void setDrugTime(int drugTime) {
		this.drugTime = drugTime;
	}

	public int getIntervalDay() {
		return intervalDay;
	}

	public void setIntervalDay(int intervalDay) {
		this.intervalDay = intervalDay;
	}

	public int getAccType() {
		return accType;
	}

	public void setAccType(int accType) {
		this.accType = accType;
	}

	public int getDays() {
		return days;
	}

	public void setDays(int days) {
		this.days = days;
	}

	public int getTimes() {
		return times;
	}

	public void setTimes(int times) {
		this.times = times;
	}

	public int getTimesPerDay() {
		return timesPerDay;
	}

	public void setTimesPerDay(int timesPerDay) {
		this.timesPerDay = timesPerDay;
	}

	public int getSourceType() {
		return sourceType;
	}

	public void setSourceType(int sourceType) {
		this.sourceType = sourceType;
	}
}
