package com.android.utilsView;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;

/**
 * Backgrounds drawn in code: a filled shape with an outline and rounded corners.
 */
public class Utils_Shape {

	public enum ShapeType {
		RECTANGLE(GradientDrawable.RECTANGLE);

		private final int shape;

		ShapeType(int shape) {
			this.shape = shape;
		}
	}

	/**
	 * strokeWidthDp and radiusDp are in dp; a stroke width of 0 draws no outline.
	 */
	public static GradientDrawable getGradientDrawable(Context context, ShapeType type, int solidColor, int strokeColor,
			float strokeWidthDp, float radiusDp) {
		float density = context.getResources().getDisplayMetrics().density;
		GradientDrawable drawable = new GradientDrawable();
		drawable.setShape(type == null ? GradientDrawable.RECTANGLE : type.shape);
		drawable.setColor(solidColor);
		if (strokeWidthDp > 0) {
			drawable.setStroke(Math.max(1, Math.round(strokeWidthDp * density)), strokeColor);
		}
		drawable.setCornerRadius(radiusDp * density);
		return drawable;
	}
}
