/*
 * Wraps a single key string in a Serializable holder with a getter.
 */
package com.android.medicine.bean.quickCheck.search;

import java.io.Serializable;

public class BN_HotKeyVo implements Serializable {
	public String key;

	public String getKey() {
		return key;
	}
}
