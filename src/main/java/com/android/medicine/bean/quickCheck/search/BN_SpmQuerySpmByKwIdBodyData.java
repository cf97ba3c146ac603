/*
 * Serializable record of one entry with name, spmCode and liter strings and four int fields:
 * usual, sortNo, sex and population.
 */
package com.android.medicine.bean.quickCheck.search;

import java.io.Serializable;

public class BN_SpmQuerySpmByKwIdBodyData implements Serializable {
	/**
	 * Fixed at 1L; serialized data reads back only into a class that declares the same value.
	 */
	private static final long serialVersionUID = 1L;
  private String name;
  private String spmCode;
  private String liter;
  /**
   * The int fields default to 0, so an unset value cannot be told apart from an explicit 0.
   */
  private int usual;
  private int sortNo;
  private int sex;
  private int population;
  
public String getName() {
	return name;
}
public void setName(String name) {
	this.name = name;
}
public String getSpmCode() {
	return spmCode;
}
public void setSpmCode(String spmCode) {
	this.spmCode = spmCode;
}
public String getLiter() {
	return liter;
}
public void setLiter(String liter) {
	this.liter = liter;
}
public int getUsual() {
	return usual;
}
public void setUsual(int usual) {
	this.usual = usual;
}
public int getSortNo() {
	return sortNo;
}
public void setSortNo(int sortNo) {
	this.sortNo = sortNo;
}
public int getSex() {
	return sex;
}
public void setSex(int sex) {
	this.sex = sex;
}
public int getPopulation() {
	return population;
}
public void setPopulation(int population) {
	this.population = population;
}
  
}
