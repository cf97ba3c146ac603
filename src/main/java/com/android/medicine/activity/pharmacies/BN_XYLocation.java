package com.android.medicine.activity.pharmacies;

/**
 * Event with the on-screen point of the cart icon, which the product lists use as the end of
 * their fly-to-cart animation.
 */
public class BN_XYLocation {

	private int x;
	private int y;

	public BN_XYLocation(int x, int y) {
		this.x = x;
		this.y = y;
	}

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}
}
