/*
 * Subclass of FG_PersonInfo that fills in its view fields, click handling and string resources.
 * onCreate installs this fragment's own OnViewChangedNotifier while init_ registers the fragment
 * and loads the strings, then restores the previous notifier. onCreateView inflates fg_personinfo
 * if the parent returns no view. onViewCreated fires the notifier, whose onViewChanged looks up
 * every field, attaches click listeners that forward to click(View) and finally calls afterView().
 * Instances are created with their arguments through the nested builder.
 */
package com.android.medicine.activity.my.personinfo;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.medicine.activity.common.HeadViewRelativeLayout;
import com.android.medicine.widget.ClearEditText;
import com.qw.android.R;

import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FG_PersonInfo_
  extends FG_PersonInfo
  implements HasViews, OnViewChangedListener
{

  /**
   * Collects the listeners registered in init_ and notifies them each time the view is created.
   */
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  /**
   * Root view used by findViewById; it is null before onCreateView and after onDestroyView.
   */
  private View contentView_;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The swap makes the registration inside init_ attach to this fragment's notifier, and
    // restoring the previous one afterwards stops later registrations from landing here. init_
    // runs before super.onCreate, so the strings are already set when the parent's onCreate runs.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @Override
  public View findViewById(int id) {
    // Lookups return null until the view exists, so onViewChanged is only triggered from
    // onViewCreated.
    if (contentView_ == null) {
      return null;
    }
    return contentView_.findViewById(id);
  }

  public static FragmentBuilder_ builder() {
    return new FragmentBuilder_();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // A view returned by the parent wins. Otherwise the layout is inflated with attachToRoot
    // false, leaving the container to the fragment manager.
    this.contentView_ = super.onCreateView(inflater, container, savedInstanceState);
    if (contentView_ == null) {
      contentView_ = inflater.inflate(R.layout.fg_personinfo, container, false);
    }
    return contentView_;
  }

  @Override
  public void onDestroyView() {
    // Cleared before super, so findViewById returns null while the old view is torn down.
    contentView_ = null;
    super.onDestroyView();
  }

  private void init_(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    // Relies on getActivity() being non-null, which holds during onCreate.
    Resources resources_ = getActivity().getResources();
    this.editPicString = resources_.getString(R.string.edit_pic);
    this.networkNonLink = resources_.getString(R.string.network_non_link);
    this.man = resources_.getString(R.string.man);
    this.modifyMobile = resources_.getString(R.string.my_account_modify_mobile);
    this.woman = resources_.getString(R.string.woman);
    this.nickNameHint = resources_.getString(R.string.nick_name);
    this.uploadHeadFail = resources_.getString(R.string.upload_head_fail);
    this.uploadHeadSuccess = resources_.getString(R.string.upload_head_success);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Runs on each view creation, so after the view is recreated every field and listener is bound
    // again to the new views.
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    // Each cast assumes the view type in the layout; an id missing from the layout leaves that
    // field null.
    birth_tv = ((TextView) hasViews.findViewById(R.id.birth_tv));
    myCodeRl = ((RelativeLayout) hasViews.findViewById(R.id.my_code_rl));
    tv_gender = ((TextView) hasViews.findViewById(R.id.tv_gender));
    iv_code_arrow = ((ImageView) hasViews.findViewById(R.id.iv_code_arrow));
    name_et = ((ClearEditText) hasViews.findViewById(R.id.name_et));
    nameRL = ((RelativeLayout) hasViews.findViewById(R.id.name_rl));
    genderRl = ((RelativeLayout) hasViews.findViewById(R.id.gender_rl));
    tv_phone_number = ((TextView) hasViews.findViewById(R.id.tv_phone_number));
    cf_name_et = ((ClearEditText) hasViews.findViewById(R.id.cf_name_et));
    mailbox_et = ((ClearEditText) hasViews.findViewById(R.id.mailbox_et));
    headViewRelativeLayout = ((HeadViewRelativeLayout) hasViews.findViewById(R.id.custom_head_view));
    iv_name_arrow = ((ImageView) hasViews.findViewById(R.id.iv_name_arrow));
    tv_cert_status = ((TextView) hasViews.findViewById(R.id.tv_cert_status));
    headRl = ((RelativeLayout) hasViews.findViewById(R.id.head_rl));
    cf_code_et = ((ClearEditText) hasViews.findViewById(R.id.cf_code_et));
    headImageView = ((SketchImageView) hasViews.findViewById(R.id.head_imageview));
    {
      // All seven clickable ids route to the same click(View) and pass the tapped view along. The
      // null checks quietly skip ids that are absent from the layout.
      View view = hasViews.findViewById(R.id.head_rl);
      if (view!= null) {
        view.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            FG_PersonInfo_.this.click(view);
          }
        }
        );
      }
    }
    {
      View view = hasViews.findViewById(R.id.head_imageview);
      if (view!= null) {
        view.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            FG_PersonInfo_.this.click(view);
          }
        }
        );
      }
    }
    {
      View view = hasViews.findViewById(R.id.gender_rl);
      if (view!= null) {
        view.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            FG_PersonInfo_.this.click(view);
          }
        }
        );
      }
    }
    {
      View view = hasViews.findViewById(R.id.birth_tv);
      if (view!= null) {
        view.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            FG_PersonInfo_.this.click(view);
          }
        }
        );
      }
    }
    {
      // rl_binding_phone and cert_rl get click handling but no field of their own.
      View view = hasViews.findViewById(R.id.rl_binding_phone);
      if (view!= null) {
        view.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            FG_PersonInfo_.this.click(view);
          }
        }
        );
      }
    }
    {
      View view = hasViews.findViewById(R.id.my_code_rl);
      if (view!= null) {
        view.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            FG_PersonInfo_.this.click(view);
          }
        }
        );
      }
    }
    {
      View view = hasViews.findViewById(R.id.cert_rl);
      if (view!= null) {
        view.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            FG_PersonInfo_.this.click(view);
          }
        }
        );
      }
    }
    // Called last, so every field and listener is already in place when afterView runs.
    afterView();
  }

  /**
   * Builder whose build returns the binding subclass, typed as FG_PersonInfo, with the arguments
   * gathered through FragmentBuilder.
   */
  public static class FragmentBuilder_
      extends FragmentBuilder<FragmentBuilder_, FG_PersonInfo>
  {


    @Override
    public FG_PersonInfo build() {
      // The subclass has to be the one instantiated, since only it performs the view binding.
      FG_PersonInfo_ fragment_ = new FG_PersonInfo_();
      fragment_.setArguments(args);
      return fragment_;
    }
  }
}
