/*
 * Serializable holder of a product id, an average star value and an appraisal count, each with a
 * plain getter and setter.
 */
package bean;

import java.io.Serializable;

public class AppraiseInfo implements Serializable {
	public String productId;
	/**
	 * Kept as a float so a fractional average such as 4.5 is not rounded.
	 */
	public float avgStar;
	public int appraiseCount;

	public String getProductId() {
		return productId;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public float getAvgStar() {
		return avgStar;
	}

	public void setAvgStar(float avgStar) {
		this.avgStar = avgStar;
	}

	public int getAppraiseCount() {
		return appraiseCount;
	}

	public void setAppraiseCount(int appraiseCount) {
		this.appraiseCount = appraiseCount;
	}
}
