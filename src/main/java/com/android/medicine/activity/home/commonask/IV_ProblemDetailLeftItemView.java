/*
 * Left-side chat bubble in the problem-detail thread. Its bind method picks the bubble background
 * by role, loads the avatar only for role 2, and sets the message text with a 100-character cap.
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

@EViewGroup(R.layout.item_ask_drug_msg_text_left)
public class IV_ProblemDetailLeftItemView extends LinearLayout {
	
	
	@ViewById(R.id.ask_content_layout)
	FrameLayout chatContentLayout;
	
	@ViewById(R.id.tv_askcontent)
	TextView textView;
	
	@ViewById(R.id.iv_askuserhead)
	SketchImageView imageView;
	
	private Context mContext;
	
	public IV_ProblemDetailLeftItemView(Context context) {
		super(context);
		mContext = context;
	}
	
	/**
	 * Role 2 gets the from-style bubble and a rounded-rectangle avatar with a corner value of 4.
	 * Any other role gets the to-style bubble, and its avatar is not loaded.
	 */
	public void bind(int role, BN_ProblemDetailListBodyData entity) {
		if( role == 2 ){
			chatContentLayout.setBackgroundResource(R.drawable.fg_chatfrom_bg);
			
			ImageLoader.getInstance().displayImage(entity.getImgUrl(), imageView,
					ImageLoaderUtil.getInstance(mContext).createRoundedOptions(R.drawable.pharmacy_default,4),
					SketchImageView.ImageShape.ROUNDED_RECT);
	
		}else{
			chatContentLayout.setBackgroundResource(R.drawable.fg_chatto_bg);
		}
		
		// Null or empty content shows "". Content longer than 100 characters keeps its first 99
		// plus "...", so 150 characters show as 102. Content of exactly 100 characters is shown
		// whole.
		textView.setText((entity.getContent()==null||"".equals(entity.getContent()))?"":(entity.getContent().length()>100? entity.getContent().substring(0,99)+"...":entity.getContent()));
	}
		
	
}
