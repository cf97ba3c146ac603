/*
 * A serializable record of a treatment or medication entry. It holds an id, dates, a type, a
 * person's name, dose and treatment names with day counts, content, a remark, and lists of
 * RecordImage and ProductInfo. Every scalar field is a String with a plain getter and setter. Day
 * counts such as doseDay and treatDays are therefore text, and any arithmetic on them needs
 * parsing first.
 */
package model;

import bo.ProductInfo;
import java.io.Serializable;
import java.util.List;

public class DrugRecord implements Serializable {
	public String id;
	/**
	 * date and operateDate are separate fields, and neither is derived from the other.
	 */
	public String date;
	public String type;
	public String peopleName;
	public String doseName;
	public String doseDay;
	public String treatName;
	public String treatDays;
	public String treatContent;
	public String operateDate;
	public String remark;
	/**
	 * Both lists stay null until set. The getters hand back the stored reference, so changes made
	 * through it show up in this record.
	 */
	public List<RecordImage> images;
	public List<ProductInfo> products;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getPeopleName() {
		return peopleName;
	}

	public void setPeopleName(String peopleName) {
		this.peopleName = peopleName;
	}

	public String getDoseName() {
		return doseName;
	}

	public void setDoseName(String doseName) {
		this.doseName = doseName;
	}

	public String getDoseDay() {
		return doseDay;
	}

	public void setDoseDay(String doseDay) {
		this.doseDay = doseDay;
	}

	public String getTreatName() {
		return treatName;
	}

	public void setTreatName(String treatName) {
		this.treatName = treatName;
	}

	public String getTreatDays() {
		return treatDays;
	}

	public void setTreatDays(String treatDays) {
		this.treatDays = treatDays;
	}

	public String getTreatContent() {
		return treatContent;
	}

	public void setTreatContent(String treatContent) {
		this.treatContent = treatContent;
	}

	public String getOperateDate() {
		return operateDate;
	}

	public void setOperateDate(String operateDate) {
		this.operateDate = operateDate;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public List<RecordImage> getImages() {
		return images;
	}

	public void setImages(List<RecordImage> images) {
		this.images = images;
	}

	public List<ProductInfo> getProducts() {
		return products;
	}

	public void setProducts(List<ProductInfo> products) {
		this.products = products;
	}
}
