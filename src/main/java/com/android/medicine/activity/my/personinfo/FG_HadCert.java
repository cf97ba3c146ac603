/*
 * Shows the signed-in user's certification details under a header bar. Once views are injected,
 * afterViews sets up the header, styles the status label, reads the real name and certificate
 * number from the inherited sharedPreferences, and only then calls initViews, which needs those
 * two fields already set. initViews passes both values through Utils_Pattern.hidePartContent and
 * loads the inherited headImageUrl into a circular image.
 */
package com.android.medicine.activity.my.personinfo;

import android.view.View;
import android.widget.TextView;

import com.android.imageLoaderUtil.ImageLoader;
import com.android.imageLoaderUtil.OptionsType;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.common.HeadViewRelativeLayout;
import com.android.medicineCommon.utils.Utils_Pattern;
import com.android.utilsView.Utils_Shape;
import com.qw.android.R;

import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * The deprecation suppression covers the setBackgroundDrawable call in afterViews.
 */
@SuppressWarnings("deprecation")
@EFragment(R.layout.fg_had_cert)
public class FG_HadCert extends FG_MedicineBase {

	@ViewById(R.id.custom_head_view)
	HeadViewRelativeLayout mHeadViewRelativeLayout;
	
	@ViewById(R.id.tv_cert_status)
	TextView tv_cert_status;
	
	@ViewById(R.id.tv_cert_username)
	TextView tv_cert_username;
	
	@ViewById(R.id.tv_cert_num)
	TextView tv_cert_num;
	@ViewById(R.id.head_imageview)
	SketchImageView headImg;
	
	private String realName;
	private String personCert;

	@AfterViews
	public void afterViews(){
		mHeadViewRelativeLayout.setTitle(getString(R.string.my_cert_txt));
		mHeadViewRelativeLayout.setHeadViewEvent(this);
		mHeadViewRelativeLayout.setMoreBtnVisible(View.GONE);
		mHeadViewRelativeLayout.setBlueTheme();
		tv_cert_status.setBackgroundDrawable(Utils_Shape.getGradientDrawable(getActivity(),Utils_Shape.ShapeType.RECTANGLE,getResources().getColor(R.color.color_01),getResources().getColor(R.color.color_01),0,5));
		realName = sharedPreferences.getString("realName", "");
		personCert = sharedPreferences.getString("person_cert", "");
		initViews();
	}

	public void initViews(){
		// Hands hidePartContent the range from index 3 to the full length; for a 7-character value
		// that is 3 to 7, so the first three characters fall outside the range.
		tv_cert_username.setText(Utils_Pattern.hidePartContent(realName, 3, realName.length()));
		tv_cert_num.setText(Utils_Pattern.hidePartContent(personCert, 3, personCert.length()));
		ImageLoader.getInstance().displayImage(headImageUrl,headImg, OptionsType.ABOUTME, SketchImageView.ImageShape.CIRCLE);
	}

}
