/*
 * Right-side chat bubble in the problem-detail thread. It works like the left bubble, except that
 * the role-2 avatar is drawn as a circle with pharmacy_icon in its options.
 */
package com.android.medicine.activity.home.commonask;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.imageLoaderUtil.ImageLoader;
import com.android.imageLoaderUtil.ImageLoaderUtil;
import com.android.medicine.bean.home.commonaskdetail.BN_ProblemDetailListBodyData;
import com.qw.android.R;

import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.item_ask_drug_msg_text_right)
public class IV_ProblemDetailRightItemView extends LinearLayout {
	
	@ViewById(R.id.ask_content_layout)
	FrameLayout chatContentLayout;

	@ViewById(R.id.tv_askcontent)
	TextView textView;
	
	@ViewById(R.id.iv_askuserhead)
	SketchImageView imageView;
	
	private Context mContext;
	
	public IV_ProblemDetailRightItemView(Context context) {
		super(context);
		mContext = context;
	}
	
	public void bind(int role, BN_ProblemDetailListBodyData entity) {
		// Role 2 gets the from-style bubble and a circular avatar. Any other role gets the
		// to-style bubble, and the avatar is not loaded.
		if( role == 2 ){
			chatContentLayout.setBackgroundResource(R.drawable.fg_chatfrom_bg);
			ImageLoader.getInstance().displayImage(entity.getImgUrl(), imageView,
					ImageLoaderUtil.getInstance(mContext).createCircleOptions(R.drawable.pharmacy_icon),
					SketchImageView.ImageShape.CIRCLE);
		}else{
			chatContentLayout.setBackgroundResource(R.drawable.fg_chatto_bg);
		}
			
		// This is the same rule as in the left bubble: empty or null content shows "", and text
		// longer than 100 characters keeps its first 99 plus "...".
		textView.setText((entity.getContent()==null||"".equals(entity.getContent()))?"":(entity.getContent().length()>100? entity.getContent().substring(0,99)+"...":entity.getContent()));
	}
}
