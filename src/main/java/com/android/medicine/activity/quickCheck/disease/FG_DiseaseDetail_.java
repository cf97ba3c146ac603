/*
 * Extends FG_DiseaseDetail to supply its layout, bind its view fields, group related views into
 * lists, attach click handlers and then start the detail query. In onCreate this fragment's
 * notifier is swapped in while init_ registers the fragment as listener and creates the three
 * lists, then the previous notifier is put back. onCreateView keeps the content view, and
 * onViewCreated fires the notifier, which calls onViewChanged to do the binding. Every view lookup
 * goes through findViewById, which searches only the kept content view, so lookups before
 * onCreateView or after onDestroyView give null.
 */
package com.android.medicine.activity.quickCheck.disease;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.medicine.activity.common.HeadViewRelativeLayout;
import com.qw.android.R;

import java.util.ArrayList;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

@SuppressLint("NewApi")
public final class FG_DiseaseDetail_ extends FG_DiseaseDetail
	implements HasViews, OnViewChangedListener {

	/**
	 * Root view of this fragment, set in onCreateView and cleared in onDestroyView; findViewById
	 * searches only inside it.
	 */
	private View contentView_;

	private final OnViewChangedNotifier onViewChangedNotifier_ = 
		new OnViewChangedNotifier();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// replaceNotifier returns the notifier that was current, so it can be restored once
		// super.onCreate has run; only the registration in init_ is meant to reach this fragment's
		// own notifier.
		OnViewChangedNotifier previousNotifier = 
			OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
		
		// Runs before super.onCreate. The lists are made here, one set per onCreate, so
		// onViewChanged always finds them non-null and only clears them.
		init_(savedInstanceState);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
	}

	@Override
	public View findViewById(int id) {
		// Resolves ids against the kept content view, so hasViews.findViewById in onViewChanged
		// searches this fragment's layout.
		return (contentView_ == null)? null: contentView_.findViewById(id);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState){
		// The superclass may supply its own view, and fg_disease_detail is inflated only when it
		// returns null. attachToRoot is false because the fragment manager adds the returned view
		// to the container.
		contentView_ = super.onCreateView(inflater, container, savedInstanceState);
		if (contentView_ == null) {
			contentView_ = inflater.inflate(R.layout.fg_disease_detail, container, 
	    			false);
		}
	    return contentView_;
	}

	@Override
	public void onDestroyView() {
		// Dropping the reference makes later findViewById calls return null and stops the fragment
		// holding a destroyed view tree.
		contentView_ = null;
		super.onDestroyView();
	}

	private void init_(Bundle savedInstanceState) {
		// Registers with whichever notifier is current, which is onViewChangedNotifier_ because
		// onCreate swapped it in first.
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		tvs = new ArrayList<TextView>();
		lls = new ArrayList<LinearLayout>();
		ivs = new ArrayList<ImageView>();
	    
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Fires after the superclass's onViewCreated, passing this fragment as HasViews, so
		// onViewChanged runs once per created view.
		onViewChangedNotifier_.notifyViewChanged(this);
	}
	

    /**
     * Entry point for creating the fragment with arguments: builder(), then arguments on the
     * builder, then build().
     */
    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    /**
     * Builder whose build returns this subclass, so the binding and click wiring above are in
     * place.
     */
    public static class FragmentBuilder_
                    extends FragmentBuilder<FragmentBuilder_, FG_DiseaseDetail> {

        @Override
        public FG_DiseaseDetail build() {
             FG_DiseaseDetail_ fragment_ = new FG_DiseaseDetail_();
            // args holds whatever was set on the builder before build; the new fragment reads it
            // through getArguments.
            fragment_.setArguments(args);
            return fragment_;
        }
    }

	@Override
	public void onViewChanged(HasViews hasViews) {
		 // Clearing first keeps the lists from holding views of a destroyed layout when the view
		 // is created again after onDestroyView.
		 tvs.clear();
		 lls.clear();
		 ivs.clear();
		 tvdiseaseTraitdetail = (TextView) hasViews.findViewById(R.id.tvdiseaseTraitdetail);
		 networkErrorView = hasViews.findViewById(R.id.abnormal_network);
		 tvDiseaseName = (TextView) hasViews.findViewById(R.id.disease_name_tv);
		 tv_ask_pharmacist = (TextView) hasViews.findViewById(R.id.tv_ask_pharmacist);
		 tvdiseasetreatruledesc = (TextView) hasViews.findViewById(R.id.tvdiseasetreatruledesc);
		 iv_share = (ImageView) hasViews.findViewById(R.id.iv_share);
		 tvgoodHabitdetail = (TextView) hasViews.findViewById(R.id.tvgoodHabitdetail);
		 tvdiseasetreatruledetail = (TextView) hasViews.findViewById(R.id.tvdiseasetreatruledetail);
		 ll_goodhabit = (LinearLayout) hasViews.findViewById(R.id.ll_goodhabit);
		 ll_similar = (LinearLayout) hasViews.findViewById(R.id.ll_similar);
		 headViewRelativeLayout = (HeadViewRelativeLayout) hasViews.findViewById(R.id.custom_head_view);
		 ll_Trait = (LinearLayout) hasViews.findViewById(R.id.ll_Trait);
		 iv_favorite = (ImageView) hasViews.findViewById(R.id.iv_favorite);
		 ll_treatrule = (LinearLayout) hasViews.findViewById(R.id.ll_treatrule);
		 tvgoodHabitdesc = (TextView) hasViews.findViewById(R.id.tvgoodHabitdesc);
		 lldiseasesimilaritem = (LinearLayout) hasViews.findViewById(R.id.lldiseasesimilaritem);
		 tvDiseaseDesc = (TextView) hasViews.findViewById(R.id.desc_tv);
		 tvdiseaseTraitdesc = (TextView) hasViews.findViewById(R.id.tvdiseaseTraitdesc);
		 tvdiseasesimilardesc = (TextView) hasViews.findViewById(R.id.tvdiseasesimilardesc);
		 ll_reason = (LinearLayout) hasViews.findViewById(R.id.ll_reason);
		 sv_disease = (ScrollView) hasViews.findViewById(R.id.sv_disease);
		 tvReasonDesc = (TextView) hasViews.findViewById(R.id.disease_cause_tv);
		 tvReasonDetail = (TextView) hasViews.findViewById(R.id.disease_cause_content_tv);
		 ll_scroll_disease = (LinearLayout) hasViews.findViewById(R.id.ll_scroll_disease);
		 llDdiseaseFormulaList = (LinearLayout) hasViews.findViewById(R.id.llDdiseaseFormulaList);
		 ll_disease_title = (LinearLayout) hasViews.findViewById(R.id.ll_disease_title);
		// tvs is filled in a fixed order: name, description, then title, description and detail
		// for cause, trait, similar, treat rule and good habit, with no description for the
		// similar section, so up to 16 views. Views missing from the layout are skipped, which
		// moves every later index down by one.
		if(null!=tvDiseaseName){
			tvs.add(tvDiseaseName);
		}
		if(null!=tvDiseaseDesc){
			tvs.add(tvDiseaseDesc);
		}
		TextView causeTitleTv = (TextView)hasViews.findViewById(R.id.causeTitleTv);
		if(null!=causeTitleTv){
			tvs.add(causeTitleTv);
		}
		if(null!=tvReasonDesc){
			tvs.add(tvReasonDesc);
		}
		if(null!=tvReasonDetail){
			tvs.add(tvReasonDetail);
		}
		TextView traitTitleTv = (TextView)hasViews.findViewById(R.id.tvdiseaseTraittitle);
		if(null!=traitTitleTv){
			tvs.add(traitTitleTv);
		}
		if(null!=tvdiseaseTraitdesc){
			tvs.add(tvdiseaseTraitdesc);
		}
		if(null!=tvdiseaseTraitdetail){
			tvs.add(tvdiseaseTraitdetail);
		}
		TextView similarTitleTv = (TextView)hasViews.findViewById(R.id.tvdiseasesimilartitle);
		if(null!=similarTitleTv){
			tvs.add(similarTitleTv);
		}
		if(null!=tvdiseasesimilardesc){
			tvs.add(tvdiseasesimilardesc);
		}
		TextView treatRuleTitleTv = (TextView)hasViews.findViewById(R.id.tvdiseasetreatruletitle);
		if(null!=treatRuleTitleTv){
			tvs.add(treatRuleTitleTv);
		}
		if(null!=tvdiseasetreatruledesc){
			tvs.add(tvdiseasetreatruledesc);
		}
		if(null!=tvdiseasetreatruledetail){
			tvs.add(tvdiseasetreatruledetail);
		}
		TextView goodHabitTitleTv = (TextView)hasViews.findViewById(R.id.tvgoodHabittitle);
		if(null!=goodHabitTitleTv){
			tvs.add(goodHabitTitleTv);
		}
		if(null!=tvgoodHabitdesc){
			tvs.add(tvgoodHabitdesc);
		}
		if(null!=tvgoodHabitdetail){
			tvs.add(tvgoodHabitdetail);
		}
		// lls holds the five section containers in the same section order: reason, trait, similar,
		// treat rule, good habit.
		LinearLayout llDiseaseReason = (LinearLayout) hasViews.findViewById(R.id.ll_diseaseReason);
		if(null!=llDiseaseReason){
			lls.add(llDiseaseReason);
		}
		LinearLayout llDiseaseTrait = (LinearLayout) hasViews.findViewById(R.id.lldiseaseTrait);
		if(null!=llDiseaseTrait){
			lls.add(llDiseaseTrait);
		}
		LinearLayout llDiseaseSimilar = (LinearLayout) hasViews.findViewById(R.id.lldiseasesimilar);
		if(null!=llDiseaseSimilar){
			lls.add(llDiseaseSimilar);
		}
		LinearLayout llDiseaseTreatRule = (LinearLayout) hasViews.findViewById(R.id.lldiseasetreatrule);
		if(null!=llDiseaseTreatRule){
			lls.add(llDiseaseTreatRule);
		}
		LinearLayout llGoodHabit = (LinearLayout) hasViews.findViewById(R.id.llgoodHabit);
		if(null!=llGoodHabit){
			lls.add(llGoodHabit);
		}
		// ivs holds the five section images in that same order, so the same index in lls and ivs
		// refers to the same section while none is missing.
		ImageView causeImg = (ImageView) hasViews.findViewById(R.id.cause_img);
		if(null!=causeImg){
			ivs.add(causeImg);
		}
		ImageView ivDiseaseTrait = (ImageView) hasViews.findViewById(R.id.ivdiseaseTrait);
		if(null!=ivDiseaseTrait){
			ivs.add(ivDiseaseTrait);
		}
		ImageView ivDiseaseSimilar = (ImageView) hasViews.findViewById(R.id.ivdiseasesimilar);
		if(null!=ivDiseaseSimilar){
			ivs.add(ivDiseaseSimilar);
		}
		ImageView ivTreatRule = (ImageView) hasViews.findViewById(R.id.ivtreatrule);
		if(null!=ivTreatRule){
			ivs.add(ivTreatRule);
		}
		ImageView ivGoodHabit = (ImageView) hasViews.findViewById(R.id.ivgoodHabit);
		if(null!=ivGoodHabit){
			ivs.add(ivGoodHabit);
		}
		// The five section header rows all go to the superclass's onClick, which can tell them
		// apart by the view passed in; clickView is reused for each lookup.
		View clickView = (View) hasViews.findViewById(R.id.rl_diseaseReason);
		if(null!=clickView){
			clickView.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View view) {
					FG_DiseaseDetail_.this.onClick(view);
				}
			});
		}
		clickView = (View) hasViews.findViewById(R.id.rl_diseaseTrait);
		if(null!=clickView){
			clickView.setOnClickListener(new View.OnClickListener(){

				@Override
				public void onClick(View view) {
					FG_DiseaseDetail_.this.onClick(view);
				}
			});
		}
		clickView = (View) hasViews.findViewById(R.id.rl_diseasesimilar);
		if(null!=clickView){
			clickView.setOnClickListener(new View.OnClickListener(){

				@Override
				public void onClick(View view) {
					FG_DiseaseDetail_.this.onClick(view);
				}
			});
		}
		clickView = (View) hasViews.findViewById(R.id.rl_diseasetreatrule);
		if(null!=clickView){
			clickView.setOnClickListener(new View.OnClickListener(){

				@Override
				public void onClick(View view) {
					FG_DiseaseDetail_.this.onClick(view);
				}
			});
		}
		clickView = (View) hasViews.findViewById(R.id.rl_goodHabit);
		if(null!=clickView){
			clickView.setOnClickListener(new View.OnClickListener(){

				@Override
				public void onClick(View view) {
					FG_DiseaseDetail_.this.onClick(view);
				}
			});
		}
		// Favorite and share both go to btnOnClick rather than onClick.
		if(null!=iv_favorite){
			iv_favorite.setOnClickListener(new View.OnClickListener(){

				@Override
				public void onClick(View view) {
					FG_DiseaseDetail_.this.btnOnClick(view);
				}
			});
		}
		if(null!=iv_share){
			iv_share.setOnClickListener(new View.OnClickListener(){

				@Override
				public void onClick(View view) {
					FG_DiseaseDetail_.this.btnOnClick(view);
				}
			});
		}
		// The query starts last, after every field is bound and the lists are filled.
		queryDiseaseDetail();
		
	}
}
