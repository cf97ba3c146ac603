/*
 * Holds one medicine reminder entry: product, usage, a repeat interval in days, a day count, up to
 * six clock strings, start date, remark, an on/off flag, a request code and the owning account.
 * The clock slots default to the empty string, and getAllClock and getClockList treat "" as an
 * unused slot. initClock puts all six slots back to that state. parseCycle turns cycle text into
 * intervalDay, and loadCycle turns an interval back into text, so the values 1 to 7 survive a
 * round trip through the two.
 */
package com.android.medicine.bean.my.mydrug;

import com.android.medicineCommon.bean.MedicineBaseModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MyDrugInfo extends MedicineBaseModel implements Serializable{

	private Long id;
	private String productName; // 商品名称
	private String productId; // 商品id
	private String useName; // 用法
	private int intervalDay; // 周期 时间间隔
	private int drugTime; // 天数
	/**
	 * getClockList and getAllClock test for "", not null. A null passed in through the constructor
	 * or a setter is not skipped by getClockList, and a null oneClock makes getAllClock's
	 * StringBuffer constructor throw NullPointerException.
	 */
	private String oneClock = ""; // 时钟一
	private String twoClock = ""; // 时钟二
	private String threeClock = ""; // 时钟三
	private String fourClock = ""; // 时钟四
	private String fiveClock = ""; // 时钟五
	private String sixClock = ""; // 时钟六
	private String startDate = ""; // 开始日期
	private String remark = ""; // 备注信息
	private int requestCode;
	/**
	 * A new entry starts switched on, with the flag held as the string "1" rather than a boolean.
	 */
	private String isOpen = "1"; //开关
	private String drugMethodDesc;//用法说明（口服、外用等）
	private String userAccount;//用户账号

	/** 默认构造 **/
	public MyDrugInfo() {
	}

	/** 带参构造 **/
	public MyDrugInfo(Long id) {
		this.id = id;
	}

	/** 带参构造 **/
	public MyDrugInfo(Long id, String productName, String productId,
			String useName, Integer intervalDay, Integer drugTime,
			String oneClock, String twoClock, String threeClock,
			String fourClock, String fiveClock, String sixClock,
			String startDate, String remark, Integer requestCode, String isOpen, String drugMethodDesc,String userAccount) {
		// The Integer parameters intervalDay, drugTime and requestCode are unboxed into int
		// fields, so passing null for any of them throws NullPointerException at its assignment.
		this.id = id;
		this.productName = productName;
		this.productId = productId;
		this.useName = useName; // 用法
		this.intervalDay = intervalDay; // 时间间隔
		this.drugTime = drugTime; // 天数
		this.oneClock = oneClock; // 时钟一
		this.twoClock = twoClock; // 时钟二
		this.threeClock = threeClock; // 时钟三
		this.fourClock = fourClock; // 时钟四
		this.fiveClock = fiveClock; // 时钟五
		this.sixClock = sixClock; // 时钟六
		this.startDate = startDate;
		this.remark = remark;
		this.requestCode = requestCode;
		this.isOpen = isOpen;
		this.drugMethodDesc = drugMethodDesc;
		this.userAccount = userAccount;
	}

	/**
	 * id的set和get方法
	 * */
	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}
	
	/**
	 * Joins the six slots with single spaces and trims only the ends. With oneClock "08:00",
	 * twoClock "12:00" and the rest "", the result is "08:00 12:00". An empty slot between two set
	 * ones leaves a double space, as in "08:00  20:00".
	 */
	public String getAllClock(){
		return new StringBuffer(oneClock).append(" ").append(twoClock).append(" ").append(threeClock).append(" ").append(fourClock)
		.append(" ").append(fiveClock).append(" ").append(sixClock).toString().trim();
	}

	/** 时钟字段名数组 */
	public String[] getClocksArr() {
		// Returns the field names, not their values, as a new array on each call, in slot order
		// one to six.
		String[] clocks = { "oneClock", "twoClock", "threeClock", "fourClock",
				"fiveClock", "sixClock" };
		return clocks;
	}

	/** 把非空的时钟组成一个List */
	public List<String> getClockList() {
		List<String> lists = new ArrayList<String>();
		// oneClock is added even when empty, so an entry with no clocks set yields a one-element
		// list holding "" and the list is never empty. The later slots are added only when they
		// are not "", and they keep their order.
		lists.add(oneClock);
		if (!"".equals(twoClock)){
			lists.add(twoClock);
		}
		if (!"".equals(threeClock)){
			lists.add(threeClock);
		}
		if (!"".equals(fourClock)){
			lists.add(fourClock);
		}
		if (!"".equals(fiveClock)){
			lists.add(fiveClock);
		}
		if (!"".equals(sixClock)){
			lists.add(sixClock);
		}
		
		return lists;
	}
	
	public String getIsOpen() {
		return isOpen;
	}

	public void setIsOpen(String isOpen) {
		this.isOpen = isOpen;
	}

	public String getSixClock() {
		return sixClock;
	}

	public void setSixClock(String sixClock) {
		this.sixClock = sixClock;
	}

	public int getRequestCode() {
		return requestCode;
	}

	public void setRequestCode(int requestCode) {
		this.requestCode = requestCode;
	}

	public String getOneClock() {
		return oneClock;
	}

	public void setOneClock(String oneClock) {
		this.oneClock = oneClock;
	}

	public String getTwoClock() {
		return twoClock;
	}

	public void setTwoClock(String twoClock) {
		this.twoClock = twoClock;
	}

	public String getThreeClock() {
		return threeClock;
	}

	public void setThreeClock(String threeClock) {
		this.threeClock = threeClock;
	}

	public String getFourClock() {
		return fourClock;
	}

	public void setFourClock(String fourClock) {
		this.fourClock = fourClock;
	}

	public String getFiveClock() {
		return fiveClock;
	}

	public void setFiveClock(String fiveClock) {
		this.fiveClock = fiveClock;
	}

	public String getStartDate() {
		return startDate;
	}

	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public String getProductId() {
		return productId;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public String getUseName() {
		return useName;
	}

	public void setUseName(String useName) {
		this.useName = useName;
	}

	public int getIntervalDay() {
		return intervalDay;
	}

	public void setIntervalDay(int intervalDay) {
		this.intervalDay = intervalDay;
	}

	public int getDrugTime() {
		return drugTime;
	}

	public void setDrugTime(int drugTime) {
		this.drugTime = drugTime;
	}

	public String getUserAccount() {
		return userAccount;
	}

	public void setUserAccount(String userAccount) {
		this.userAccount = userAccount;
	}

	public void parseCycle(String cycle) {
		// Checks the digits 2 through 7 in that order and takes the first one found: "每3日" gives
		// 3, "每日" gives 1, and "12" gives 2 because it contains "2". Text with none of these
		// digits, such as "1" or "8", falls back to 1, and a null cycle throws
		// NullPointerException.
		if (cycle.contains("2")) {
			intervalDay = 2;
		} else if (cycle.contains("3")) {
			intervalDay = 3;
		} else if (cycle.contains("4")) {
			intervalDay = 4;
		} else if (cycle.contains("5")) {
			intervalDay = 5;
		} else if (cycle.contains("6")) {
			intervalDay = 6;
		} else if (cycle.contains("7")) {
			intervalDay = 7;
		} else {
			intervalDay = 1;
		}
	}
	
	public String loadCycle(int interval){
		String cycleTxt;
		// Uses only its argument, not intervalDay. It maps 1 to "每日" and 2 to 7 to "每N日"; any
		// other value, including 0 and negatives, also gives "每日", which parseCycle reads back as
		// 1.
		if (interval == 1) {
			cycleTxt = "每日";
		} else if (interval == 2) {
			cycleTxt = "每2日";
		} else if (interval == 3) {
			cycleTxt = "每3日";
		} else if (interval == 4) {
			cycleTxt = "每4日";
		} else if (interval == 5) {
			cycleTxt = "每5日";
		} else if (interval == 6) {
			cycleTxt = "每6日";
		} else if (interval == 7) {
			cycleTxt = "每7日";
		} else {
			cycleTxt = "每日";
		}
		return cycleTxt;
	}
	

	public void initClock() {
		// Goes through the setters to put all six slots back to "", the state that getClockList
		// and getAllClock treat as unset.
		setOneClock("");
		setTwoClock("");
		setThreeClock("");
		setFourClock("");
		setFiveClock("");
		setSixClock("");
	}

	@Override
	public String toString() {
		// The text leaves out drugMethodDesc and userAccount.
		return "MyDrugInfo [id=" + id + ", productName=" + productName
				+ ", productId=" + productId + ", useName=" + useName
				+ ", intervalDay=" + intervalDay + ", drugTime=" + drugTime
				+ ", oneClock=" + oneClock + ", twoClock=" + twoClock
				+ ", threeClock=" + threeClock + ", fourClock=" + fourClock
				+ ", fiveClock=" + fiveClock + ", sixClock=" + sixClock
				+ ", startDate=" + startDate + ", remark=" + remark
				+ ", requestCode=" + requestCode + ", isOpen=" + isOpen + "]";
	}

	public String getDrugMethodDesc() {
		return drugMethodDesc;
	}

	public void setDrugMethodDesc(String drugMethodDesc) {
		this.drugMethodDesc = drugMethodDesc;
	}

	
	
	
}
