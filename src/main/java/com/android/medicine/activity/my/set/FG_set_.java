/*
 * Subclass of FG_set that inflates the settings layout when the parent supplies no view, looks up
 * its child views, assigns them to the inherited fields and attaches click listeners. During
 * onCreate the instance registers itself on its own OnViewChangedNotifier. onViewCreated later
 * fires that notifier, so onViewChanged runs after the view exists and ends by calling afterViews.
 * findViewById searches only the stored content view, which is cleared in onDestroyView. A nested
 * builder creates instances carrying an arguments bundle.
 */
package com.android.medicine.activity.my.set;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.medicine.activity.common.HeadViewRelativeLayout;
import com.qw.android.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FG_set_
  extends FG_set
  implements HasViews, OnViewChangedListener
{

  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  private View contentView_;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Swaps in this fragment's notifier so that init_ registers the listener on it rather than on
    // whichever notifier was current; the previous one is put back after super.onCreate.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @Override
  public View findViewById(int id) {
    // Returns null before onCreateView has stored a view or after onDestroyView has cleared it, so
    // the lookups in onViewChanged depend on the view having been stored first.
    return ((contentView_ == null)?null:contentView_.findViewById(id));
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // A view returned by the parent takes precedence; the fg_set layout is inflated only when the
    // parent returns null. attachToRoot is false because the fragment manager adds the view to the
    // container itself.
    contentView_ = super.onCreateView(inflater, container, savedInstanceState);
    if (contentView_ == null) {
      contentView_ = inflater.inflate(R.layout.fg_set, container, false);
    }
    return contentView_;
  }

  @Override
  public void onDestroyView() {
    // Dropping the reference makes findViewById return null while the fragment has no view.
    contentView_ = null;
    super.onDestroyView();
  }

  private void init_(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Fires onViewChanged with this fragment as the view source, only after the parent's
    // onViewCreated has run.
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  /**
   * The Fragment builder.
   * <p>
   * This helper class can help you instantiating {@link FG_set} using
   * the fluent pattern.
   * </p>
   * 
   */
  public static FG_set_ .FragmentBuilder_ builder() {
    return new FG_set_ .FragmentBuilder_();
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    // Each lookup yields null when the id is missing from the layout, and each cast assumes the
    // widget type shown.
    password_tv = ((TextView) hasViews.findViewById(R.id.password_tv));
    rl_binding_qq = ((RelativeLayout) hasViews.findViewById(R.id.rl_binding_qq));
    rl_binding_weixin = ((RelativeLayout) hasViews.findViewById(R.id.rl_binding_weixin));
    infoWarnRl = ((RelativeLayout) hasViews.findViewById(R.id.info_warn_rl));
    modifyPasswordRl = ((RelativeLayout) hasViews.findViewById(R.id.modify_password_rl));
    viewLine = hasViews.findViewById(R.id.view_line);
    tv_binding_qq = ((TextView) hasViews.findViewById(R.id.tv_binding_qq));
    rl_binding_account = ((RelativeLayout) hasViews.findViewById(R.id.rl_binding_account));
    tv_binding_weixin = ((TextView) hasViews.findViewById(R.id.tv_binding_weixin));
    v_binding_wxline1 = hasViews.findViewById(R.id.v_binding_wxline1);
    h5_rl = ((RelativeLayout) hasViews.findViewById(R.id.h5_rl));
    v_binding_qqline2 = hasViews.findViewById(R.id.v_binding_qqline2);
    cacheSize = ((TextView) hasViews.findViewById(R.id.catch_size_tv));
    turnOffBtn = ((Button) hasViews.findViewById(R.id.turn_off_btn));
    headViewRelativeLayout = ((HeadViewRelativeLayout) hasViews.findViewById(R.id.custom_head_view));
    // Every listener below forwards to infoWarnRlclick with the clicked view, so that single
    // method must tell the rows apart, for example by view id. A listener is attached only when
    // its view was found.
    if (infoWarnRl != null) {
      infoWarnRl.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          FG_set_.this.infoWarnRlclick(view);
        }
      });
    }
    if (modifyPasswordRl != null) {
      modifyPasswordRl.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          FG_set_.this.infoWarnRlclick(view);
        }
      });
    }
    View view = hasViews.findViewById(R.id.clear_cache_rl);
    if (view!= null) {
      view.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          FG_set_.this.infoWarnRlclick(view);
        }
      });
    }
    if (turnOffBtn != null) {
      turnOffBtn.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          FG_set_.this.infoWarnRlclick(view);
        }
      });
    }
    view = hasViews.findViewById(R.id.about_rl);
    if (view!= null) {
      view.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          FG_set_.this.infoWarnRlclick(view);
        }
      });
    }
    if (rl_binding_weixin!= null) {
      rl_binding_weixin.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          FG_set_.this.infoWarnRlclick(view);
        }
      });
    }
    if (rl_binding_qq!= null) {
      rl_binding_qq.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          FG_set_.this.infoWarnRlclick(view);
        }
      });
    }
    if (h5_rl!= null) {
      h5_rl.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          FG_set_.this.infoWarnRlclick(view);
        }
      });
    }
    // Runs last, so afterViews can rely on every field and listener set above.
    afterViews();
  }

  public static class FragmentBuilder_
      extends FragmentBuilder<FG_set_ .FragmentBuilder_, FG_set >
  {


    @Override
    public FG_set build() {
      FG_set_ fragment_ = new FG_set_();
      // args is the bundle filled through the builder's fluent calls and becomes the fragment's
      // arguments.
      fragment_.setArguments(args);
      return fragment_;
    }

  }

}
