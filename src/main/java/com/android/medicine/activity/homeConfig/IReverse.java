/*
 * Single callback taking a boolean that tells whether the state is reversed.
 */
package com.android.medicine.activity.homeConfig;

public interface IReverse {

	/**
	 * 判断是否是逆向的
	 * 
	 * */
	public void reverse(boolean isReverse);

}
