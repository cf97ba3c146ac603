/*
 * Row view for one comment: bind fills the store or nickname line, the date, the star ratings, the
 * remark text and the reply block from a BN_PharmacyComment.
 */
package com.android.medicine.activity.my.myinvaluate;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.android.medicine.bean.nearbypharmacy.BN_PharmacyComment;
import com.qw.android.R;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.item_invaluate)
public class IV_MyInvaluate extends LinearLayout{

	@ViewById
	TextView tv_pjnr;
	
	@ViewById
	LinearLayout ly_sjhf;
	
	@ViewById
	LinearLayout ly_psfw;
	
	@ViewById
	TextView tv_time;
	
	@ViewById
	RatingBar app_ratingbar;
	
	@ViewById
	RatingBar pstd_ratingbar;
	
	@ViewById
	TextView tv_sjhf;
	
	@ViewById
	TextView tv_xdmd;
	
	private Context mContext;
	

	public IV_MyInvaluate(Context context) {
		super(context);
		this.mContext = context;
	}

	public void bind(BN_PharmacyComment data,int type) {
		
		// Type 1 shows the branch name after a fixed label. Type 2 shows the nickname, or a fixed
		// fallback when the nickname is empty. Any other type leaves the old text, which a
		// recycled row may still hold.
		if (type == 1) {
			tv_xdmd.setText("下单门店："+data.getBranchName());
		} else if (type == 2) {
			tv_xdmd.setText(TextUtils.isEmpty(data.getNick())?"全亿问药君":data.getNick());
		}
		
		tv_time.setText(data.getDate());
		// The value is cast to float before halving, so 7 shows as 3.5 stars rather than 3.
		app_ratingbar.setRating((float)data.getServiceStars()/2);

		
		// The delivery rating block is shown only for values above 0.
		if (data.getDeliverStars() > 0) {
			ly_psfw.setVisibility(View.VISIBLE);
			pstd_ratingbar.setRating((float)data.getDeliverStars()/2);
		}else {
			ly_psfw.setVisibility(View.GONE);
		}
		
		tv_pjnr.setText(TextUtils.isEmpty(data.getRemark())?"用户评价为空...":data.getRemark());
		
		if (TextUtils.isEmpty(data.getGroupReplay())) {
			ly_sjhf.setVisibility(View.GONE);
		}else {
			ly_sjhf.setVisibility(View.VISIBLE);
			tv_sjhf.setText(data.getGroupReplay());
		}
	}
}
