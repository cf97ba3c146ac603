/*
 * Serializable group of ConsumeDetail lines under one store name and consume time string, with a
 * money amount.
 */
package bo;

import java.io.Serializable;
import java.util.List;

public class ConsumeGroup implements Serializable {
	public String storeName;
	public String consumeTime;
	/**
	 * Held as a double, so amounts pick up binary rounding: 0.1 plus 0.2 gives 0.30000000000000004
	 * rather than exactly 0.3.
	 */
	public double money;
	/**
	 * Null until it is set. The getter returns this same list object, so changes a caller makes to
	 * it show up here.
	 */
	public List<ConsumeDetail> details;

	public String getStoreName() {
		return storeName;
	}

	public void setStoreName(String storeName) {
		this.storeName = storeName;
	}

	public String getConsumeTime() {
		return consumeTime;
	}

	public void setConsumeTime(String consumeTime) {
		this.consumeTime = consumeTime;
	}

	public double getMoney() {
		return money;
	}

	public void setMoney(double money) {
		this.money = money;
	}

	public List<ConsumeDetail> getDetails() {
		return details;
	}

	public void setDetails(List<ConsumeDetail> details) {
		this.details = details;
	}
}
