/*
 * Serializable pair of a title and an id string, exposed through getters over public fields.
 */
package com.android.medicine.bean.circle;

import java.io.Serializable;

public class BN_HealthCheckVO implements Serializable {
	public String title;
	public String healthCheckId;

	public String getTitle() {
		return title;
	}

	public String getHealthCheckId() {
		return healthCheckId;
	}
}
