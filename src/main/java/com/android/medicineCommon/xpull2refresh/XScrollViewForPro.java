/*
 * Subclass of XScrollView that adds no behaviour: its three constructors pass straight through,
 * and its nested IXScrollViewListener only extends the parent's interface, so an implementation of
 * it can be passed to setIXScrollViewListener.
 */
package com.android.medicineCommon.xpull2refresh;

import android.content.Context;
import android.util.AttributeSet;

/** XScrollView of the product detail screen; same pull and load behaviour. */
public class XScrollViewForPro extends XScrollView {

	public interface IXScrollViewListener extends XScrollView.IXScrollViewListener {
	}

	public XScrollViewForPro(Context context) {
		super(context);
	}

	public XScrollViewForPro(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public XScrollViewForPro(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}
