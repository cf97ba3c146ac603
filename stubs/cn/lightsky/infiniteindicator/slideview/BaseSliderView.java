// Stand-in for the InfiniteIndicator banner library (cn.lightsky.infiniteindicator), which no
// registry serves: one page of the banner. It holds the image (url or drawable resource), a
// bundle of caller data and the click listener; getView() builds a new view for the page each
// time the pager asks for one.
package cn.lightsky.infiniteindicator.slideview;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import me.xiaopan.sketch.SketchImageView;

public abstract class BaseSliderView {

	public interface OnSliderClickListener {
		void onSliderClick(BaseSliderView slider);
	}

	protected final Context mContext;
	private String url;
	private int res;
	private Bundle bundle;
	private OnSliderClickListener onSliderClickListener;

	protected BaseSliderView(Context context) {
		this.mContext = context;
	}

	public BaseSliderView image(String url) {
		this.url = url;
		this.res = 0;
		return this;
	}

	public BaseSliderView image(int drawableResId) {
		this.res = drawableResId;
		this.url = null;
		return this;
	}

	public BaseSliderView bundle(Bundle bundle) {
		this.bundle = bundle;
		return this;
	}

	public Bundle getBundle() {
		return bundle;
	}

	public BaseSliderView setOnSliderClickListener(OnSliderClickListener l) {
		this.onSliderClickListener = l;
		return this;
	}

	/** A new view for this page. */
	public abstract View getView();

	/** Shows this page's image in the target and wires the click. */
	protected void bindEventAndShow(View root, SketchImageView target) {
		final BaseSliderView me = this;
		root.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (onSliderClickListener != null) {
					onSliderClickListener.onSliderClick(me);
				}
			}
		});
		target.setScaleType(ImageView.ScaleType.FIT_XY);
		if (res != 0) {
			target.displayResourceImage(res);
		} else {
			target.displayImage(url);
		}
	}
}
