/*
 * Crop widget that stacks a zoomable image view under a square border overlay, both filling the
 * layout. The same pixel margin goes to both children, so the area the image view clips matches
 * the frame the overlay draws. setImage rotates the bitmap by the given orientation before showing
 * it, and getClippedBitmap returns the image view's clipped result.
 */
package com.qw.android.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.RelativeLayout;

import com.qw.android.util.BitmapUtil;

public class ClipImageLayout extends RelativeLayout
{
	private ClipZoomImageView zoomImageView;
	private ClipImageBorderView borderView;
	
	/**
	 * Given in dp and converted to pixels in the constructor, e.g. 90 px at density 3.
	 */
	private int margin = 30;

	public ClipImageLayout(Context context, AttributeSet attrs)
	{
		super(context, attrs);

		zoomImageView = new ClipZoomImageView(context);
		borderView = new ClipImageBorderView(context);

		android.view.ViewGroup.LayoutParams lp = new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

		this.addView(zoomImageView, lp);
		// Added after the image view, so it draws on top of the image.
		this.addView(borderView, lp);
		
		margin = (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, margin,
				getResources().getDisplayMetrics());
		zoomImageView.setHorizontalPadding(margin);
		borderView.setMargin(margin);
	}

	public void setImage(Bitmap path,String orientation) {
		
		// BitmapUtil rotates the bitmap according to the orientation string before it is shown.
		Bitmap bit=BitmapUtil.rotate(path, orientation);
		zoomImageView.setImageBitmap(bit);
	}
	
	/**
	 * Takes pixels directly, unlike the dp default in the constructor. Both children are updated
	 * so the clip area and the drawn frame stay aligned.
	 */
	public void setMargin(int m){
		this.margin = m;
		zoomImageView.setHorizontalPadding(margin);
		borderView.setMargin(margin);
	}
	
	public Bitmap getClippedBitmap(){
		return zoomImageView.clip();
	}

}
