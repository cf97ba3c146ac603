/*
 * A serializable pair of an order code and an int useTime. Promotion has fields of the same names
 * and types.
 */
package model;

import java.io.Serializable;

public class Order implements Serializable {
	public String orderCode;
	public int useTime;

	public String getOrderCode() {
		return orderCode;
	}

	public void setOrderCode(String orderCode) {
		this.orderCode = orderCode;
	}

	public int getUseTime() {
		return useTime;
	}

	public void setUseTime(int useTime) {
		this.useTime = useTime;
	}
}
