/*
 * Binds the views and click handlers of the FG_MyScore screen and creates that fragment for
 * callers. onCreate registers this object as a view-change listener on its own notifier.
 * onCreateView keeps the inflated root so findViewById can search it. Once onViewCreated fires,
 * the notifier calls onViewChanged, which fills every view field of the parent class, attaches the
 * three click listeners and then calls afterview, so afterview always runs with the fields already
 * set. builder() returns a FragmentBuilder_ whose build() gives back an instance of this class
 * with the collected arguments.
 */
package com.android.medicine.activity.my.mygradescore;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.medicine.activity.common.HeadViewRelativeLayout;
import com.qw.android.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FG_MyScore_
  extends FG_MyScore
  implements HasViews, OnViewChangedListener
{
  /**
   * Root view returned by onCreateView; it is null before the view is created and again after
   * onDestroyView.
   */
  private View contentView_;
  /**
   * Notifier owned by this instance; onViewCreated fires it, and it calls back the listener that
   * init_ registered.
   */
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  
  public void onCreate(Bundle savedInstanceState)
  {
    // The static notifier is swapped only for the length of init_ and super.onCreate, so the
    // registerOnViewChangedListener call in init_ lands on this fragment's own notifier. The
    // previous notifier is restored afterwards so other objects are left as they were.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }
  
  /**
   * Searches only the stored root view. Before onCreateView, or after onDestroyView, it returns
   * null, so any lookup made outside that window gets null views.
   */
  public View findViewById(int id)
  {
    if (this.contentView_ == null) {
      return null;
    }
    return this.contentView_.findViewById(id);
  }
  
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    // The parent's view is used if it returns one; otherwise fg_myscore is inflated with
    // attachToRoot false, leaving the fragment framework to add it to the container.
    this.contentView_ = super.onCreateView(inflater, container, savedInstanceState);
    if (this.contentView_ == null) {
      this.contentView_ = inflater.inflate(R.layout.fg_myscore, container, false);
    }
    return this.contentView_;
  }
  
  public void onDestroyView()
  {
    // Clearing the root before super.onDestroyView makes findViewById return null from here on.
    this.contentView_ = null;
    super.onDestroyView();
  }
  
  private void init_(Bundle savedInstanceState)
  {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
  }
  
  public void onViewCreated(View view, Bundle savedInstanceState)
  {
    // The notifier fires only after super.onViewCreated has run, so onViewChanged sees a finished
    // view tree.
    super.onViewCreated(view, savedInstanceState);
    this.onViewChangedNotifier_.notifyViewChanged(this);
  }
  
  public static FragmentBuilder_ builder()
  {
    return new FragmentBuilder_();
  }
  
  /**
   * Runs once per created view, with this object as the HasViews source. Each cast assumes the
   * layout uses that widget type, and a cast to the wrong type throws ClassCastException. An id
   * missing from the layout leaves its field null. Several fields differ from their ids
   * (exceptionIsg uses exceptionImg, bindValueTv uses registerValueTv, bindButton uses
   * registerButton, commentTitle uses commenttitle, exceptionMsg uses exceptionTxt), so renaming a
   * layout id means changing this line too.
   */
  public void onViewChanged(HasViews hasViews)
  {
    this.shoppingValueTv = ((TextView)hasViews.findViewById(R.id.shoppingValueTv));
    this.replieCutline = hasViews.findViewById(R.id.replieCutline);
    this.signinValueTv = ((TextView)hasViews.findViewById(R.id.signinValueTv));
    this.likeValueTv = ((TextView)hasViews.findViewById(R.id.likeValueTv));
    this.signinRl = ((RelativeLayout)hasViews.findViewById(R.id.signinRl));
    this.replieButton = ((TextView)hasViews.findViewById(R.id.replieButton));
    this.commentValueTv = ((TextView)hasViews.findViewById(R.id.commentValueTv));
    this.registerCutline = hasViews.findViewById(R.id.registerCutline);
    this.signinStatusTv = ((TextView)hasViews.findViewById(R.id.signinStatusTv));
    this.replieRl = ((RelativeLayout)hasViews.findViewById(R.id.replieRl));
    this.signinStatusTv2 = ((TextView)hasViews.findViewById(R.id.signinStatusTv2));
    this.onceTaskTitleTv = ((TextView)hasViews.findViewById(R.id.onceTaskTitleTv));
    this.replieButton2 = ((TextView)hasViews.findViewById(R.id.replieButton2));
    this.exceptionRl = ((LinearLayout)hasViews.findViewById(R.id.exceptionRl));
    this.shareStatusTv = ((TextView)hasViews.findViewById(R.id.shareStatusTv));
    this.scoreTv = ((TextView)hasViews.findViewById(R.id.scoreTv));
    this.friendInvateStatusTv = ((TextView)hasViews.findViewById(R.id.friendInvateStatusTv));
    this.likeButton = ((TextView)hasViews.findViewById(R.id.likeButton));
    this.exceptionIsg = ((ImageView)hasViews.findViewById(R.id.exceptionImg));
    this.friendButton = ((TextView)hasViews.findViewById(R.id.friendButton));
    this.friendTv = ((TextView)hasViews.findViewById(R.id.friendTv));
    this.likeRl = ((RelativeLayout)hasViews.findViewById(R.id.likeRl));
    this.registerRl = ((RelativeLayout)hasViews.findViewById(R.id.registerRl));
    this.postButton = ((TextView)hasViews.findViewById(R.id.postButton));
    this.friendValueTv = ((TextView)hasViews.findViewById(R.id.friendValueTv));
    this.infoButton = ((TextView)hasViews.findViewById(R.id.infoButton));
    this.bindValueTv = ((TextView)hasViews.findViewById(R.id.registerValueTv));
    this.headViewRelativeLayout = ((HeadViewRelativeLayout)hasViews.findViewById(R.id.custom_head_view));
    this.mScrollView = ((ScrollView)hasViews.findViewById(R.id.mScrollView));
    this.likeButton2 = ((TextView)hasViews.findViewById(R.id.likeButton2));
    this.shareValueTv = ((TextView)hasViews.findViewById(R.id.shareValueTv));
    this.postButton2 = ((TextView)hasViews.findViewById(R.id.postButton2));
    this.commentStatusTv = ((TextView)hasViews.findViewById(R.id.commentStatusTv));
    this.friendRl = ((RelativeLayout)hasViews.findViewById(R.id.friendRl));
    this.infoRl = ((RelativeLayout)hasViews.findViewById(R.id.infoRl));
    this.postValueTv = ((TextView)hasViews.findViewById(R.id.postValueTv));
    this.infoValueTv = ((TextView)hasViews.findViewById(R.id.infoValueTv));
    this.infoTv = ((TextView)hasViews.findViewById(R.id.infoTv));
    this.commentRl = ((RelativeLayout)hasViews.findViewById(R.id.commentRl));
    this.shoppingStatusTv = ((TextView)hasViews.findViewById(R.id.shoppingStatusTv));
    this.shoppingRl = ((RelativeLayout)hasViews.findViewById(R.id.shoppingRl));
    this.scoreLl = ((RelativeLayout)hasViews.findViewById(R.id.scoreLl));
    this.registerTv = ((TextView)hasViews.findViewById(R.id.registerTv));
    this.postRl = ((RelativeLayout)hasViews.findViewById(R.id.postRl));
    this.exceptionMsg = ((TextView)hasViews.findViewById(R.id.exceptionTxt));
    this.shareRl = ((RelativeLayout)hasViews.findViewById(R.id.shareRl));
    this.sharetitle = ((TextView)hasViews.findViewById(R.id.sharetitle));
    this.shoppingStatusTv2 = ((TextView)hasViews.findViewById(R.id.shoppingStatusTv2));
    this.commentTitle = ((TextView)hasViews.findViewById(R.id.commenttitle));
    this.bindButton = ((TextView)hasViews.findViewById(R.id.registerButton));
    this.replieTv = ((TextView)hasViews.findViewById(R.id.replieTv));
    this.commentStatusTv2 = ((TextView)hasViews.findViewById(R.id.commentStatusTv2));
    this.replieValueTv = ((TextView)hasViews.findViewById(R.id.replieValueTv));
    this.shareStatusTv2 = ((TextView)hasViews.findViewById(R.id.shareStatusTv2));
    this.postCutline = hasViews.findViewById(R.id.postCutline);
    this.postTv = ((TextView)hasViews.findViewById(R.id.postTv));
    this.likeTv = ((TextView)hasViews.findViewById(R.id.likeTv));
    // Each click target gets a listener only if its id is found, so a layout without that id
    // simply has no handler.
    View view = hasViews.findViewById(R.id.jfmxLl);
    if (view != null) {
      view.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View clickedView)
        {
          FG_MyScore_.this.jfmxLl_click();
        }
      });
    }
    view = hasViews.findViewById(R.id.scoreStoreRl);
    if (view != null) {
      view.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View clickedView)
        {
          // Unlike the other two handlers, this one passes the clicked view on, so click can tell
          // which view fired it.
          FG_MyScore_.this.click(clickedView);
        }
      });
    }
    view = hasViews.findViewById(R.id.introduceImg);
    if (view != null) {
      view.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View clickedView)
        {
          FG_MyScore_.this.click_introduceImg();
        }
      });
    }
    // Called last, after every field above is set and every listener is attached.
    afterview();
  }
  
  public static class FragmentBuilder_
    extends FragmentBuilder<FragmentBuilder_, FG_MyScore>
  {
    public FG_MyScore build()
    {
      // The builder's accumulated arguments are attached to the new instance before it is returned
      // as its parent type.
      FG_MyScore_ fragment = new FG_MyScore_();
      fragment.setArguments(this.args);
      return fragment;
    }
  }
}
