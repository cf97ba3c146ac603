/*
 * A serializable pair of a date string and an int count; the count stays 0 until set.
 */
package model;

import java.io.Serializable;

public class MonthlyCount implements Serializable {
	public String date;
	public int count;

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}
}
