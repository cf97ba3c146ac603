// Stand-in for the InfiniteIndicator banner library (cn.lightsky.infiniteindicator), which no
// registry serves: a banner page that is just the image, filling the page.
package cn.lightsky.infiniteindicator.slideview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import me.xiaopan.sketch.SketchImageView;

public class DefaultSliderView extends BaseSliderView {

	public DefaultSliderView(Context context) {
		super(context);
	}

	@Override
	public View getView() {
		SketchImageView iv = new SketchImageView(mContext);
		iv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		bindEventAndShow(iv, iv);
		return iv;
	}
}
