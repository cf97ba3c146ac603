/*
 * Supplies the view plumbing for FG_FreeAskMedicine through AndroidAnnotations. onCreate registers
 * this fragment with its own OnViewChangedNotifier. onCreateView inflates fg_freeaskmedicine when
 * the superclass returns no view. onViewCreated then fires the notifier, so onViewChanged looks up
 * every widget field, attaches click listeners that forward to the superclass handlers, and ends
 * by calling afterViews. contentView_ is the shared state: findViewById reads it and onDestroyView
 * clears it. FragmentBuilder_ creates instances and attaches an argument bundle.
 */
package com.android.medicine.activity.home.freeask;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qw.android.R;

import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FG_FreeAskMedicine_
    extends FG_FreeAskMedicine
    implements HasViews, OnViewChangedListener
{

    /**
     * Holds the listeners registered while it is the current static notifier; onViewCreated fires
     * it once the view hierarchy exists.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Root view returned by onCreateView; it is null before inflation and after onDestroyView.
     */
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier swaps the static current notifier and returns the old one, so the
        // registration inside init_ lands on this fragment's notifier. The old notifier is
        // restored afterwards so that registrations made elsewhere are not redirected here.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    /**
     * Lookups go through contentView_, so any call before onCreateView or after onDestroyView
     * yields null instead of throwing; onViewChanged reaches views through this method via
     * HasViews.
     */
    public View findViewById(int id) {
        return ((contentView_ == null)?null:contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The superclass gets the first chance to supply a view; the layout is inflated only when
        // it returns null, with attachToRoot false because the fragment manager adds the view
        // itself.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fg_freeaskmedicine, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Dropping the reference makes findViewById return null for a torn-down hierarchy, and the
        // fragment stops holding the old views across a back-stack round trip.
        contentView_ = null;
        super.onDestroyView();
    }

    /**
     * Only registers this fragment as a listener; the saved state bundle is not read here.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires after super.onViewCreated and after contentView_ is set, so every findViewById in
        // onViewChanged can resolve against the new hierarchy.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FG_FreeAskMedicine_ .FragmentBuilder_ builder() {
        return new FG_FreeAskMedicine_ .FragmentBuilder_();
    }

    /**
     * Every id lookup may return null when the layout lacks that id, which is why each listener
     * below is guarded. A widget of a different class than the cast would throw ClassCastException
     * here.
     */
    public void onViewChanged(HasViews hasViews) {
        pic_ll = ((LinearLayout) hasViews.findViewById(R.id.pic_ll));
        head_rl = ((RelativeLayout) hasViews.findViewById(R.id.head_rl));
        back_btn = ((Button) hasViews.findViewById(R.id.back_btn));
        iv3 = ((SketchImageView) hasViews.findViewById(R.id.iv3));
        iv1 = ((SketchImageView) hasViews.findViewById(R.id.iv1));
        rl_layout = ((RelativeLayout) hasViews.findViewById(R.id.rl_layout));
        iv2 = ((SketchImageView) hasViews.findViewById(R.id.iv2));
        rl_not_open = ((RelativeLayout) hasViews.findViewById(R.id.rl_not_open));
        iv3_del = ((ImageView) hasViews.findViewById(R.id.iv3_del));
        infoTextEt = ((EditText) hasViews.findViewById(R.id.infoTextEt));
        iv4 = ((SketchImageView) hasViews.findViewById(R.id.iv4));
        tv_next = ((TextView) hasViews.findViewById(R.id.tv_next));
        rl_4 = ((RelativeLayout) hasViews.findViewById(R.id.rl_4));
        rl_3 = ((RelativeLayout) hasViews.findViewById(R.id.rl_3));
        iv1_del = ((ImageView) hasViews.findViewById(R.id.iv1_del));
        pictrues_ll = ((LinearLayout) hasViews.findViewById(R.id.pictrues_ll));
        cam_ll = ((LinearLayout) hasViews.findViewById(R.id.cam_ll));
        back_layout = ((LinearLayout) hasViews.findViewById(R.id.back_layout));
        rl_1 = ((RelativeLayout) hasViews.findViewById(R.id.rl_1));
        rl_2 = ((RelativeLayout) hasViews.findViewById(R.id.rl_2));
        iv2_del = ((ImageView) hasViews.findViewById(R.id.iv2_del));
        iv4_del = ((ImageView) hasViews.findViewById(R.id.iv4_del));
        if (pic_ll!= null) {
            pic_ll.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    FG_FreeAskMedicine_.this.pic_ll_click();
                }

            }
            );
        }
        if (back_layout!= null) {
            back_layout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    FG_FreeAskMedicine_.this.back_btn_click();
                }

            }
            );
        }
        if (cam_ll!= null) {
            cam_ll.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    FG_FreeAskMedicine_.this.cam_ll_click();
                }

            }
            );
        }
        if (tv_next!= null) {
            tv_next.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    FG_FreeAskMedicine_.this.nextClick();
                }

            }
            );
        }
        // The four image slots share img_click and pass the clicked view, so the handler must tell
        // the slots apart by the view it receives.
        if (iv1 != null) {
            iv1 .setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    FG_FreeAskMedicine_.this.img_click(view);
                }

            }
            );
        }
        if (iv2 != null) {
            iv2 .setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    FG_FreeAskMedicine_.this.img_click(view);
                }

            }
            );
        }
        if (iv3 != null) {
            iv3 .setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    FG_FreeAskMedicine_.this.img_click(view);
                }

            }
            );
        }
        if (iv4 != null) {
            iv4 .setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    FG_FreeAskMedicine_.this.img_click(view);
                }

            }
            );
        }
        // The four delete icons likewise share del_img_click with the clicked view as the only
        // distinguishing input.
        if (iv1_del!= null) {
            iv1_del.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    FG_FreeAskMedicine_.this.del_img_click(view);
                }

            }
            );
        }
        if (iv2_del!= null) {
            iv2_del.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    FG_FreeAskMedicine_.this.del_img_click(view);
                }

            }
            );
        }
        if (iv3_del!= null) {
            iv3_del.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    FG_FreeAskMedicine_.this.del_img_click(view);
                }

            }
            );
        }
        if (iv4_del!= null) {
            iv4_del.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    FG_FreeAskMedicine_.this.del_img_click(view);
                }

            }
            );
        }
        // head_rl and rl_layout both route to the same Rl1_click handler.
        if (head_rl!= null) {
            head_rl.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    FG_FreeAskMedicine_.this.Rl1_click();
                }

            }
            );
        }
        if (rl_layout!= null) {
            rl_layout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    FG_FreeAskMedicine_.this.Rl1_click();
                }

            }
            );
        }
        // Runs last, so afterViews can rely on all the fields above being assigned and all the
        // click listeners being attached.
        afterViews();
    }

    /**
     * The argument bundle collected by FragmentBuilder is set on a new instance of this subclass.
     * build returns it typed as FG_FreeAskMedicine, so callers get the view wiring without naming
     * this class.
     */
    public static class FragmentBuilder_
        extends FragmentBuilder<FG_FreeAskMedicine_ .FragmentBuilder_ , FG_FreeAskMedicine>
    {


        @Override
        public FG_FreeAskMedicine build() {
            FG_FreeAskMedicine_ fragment_ = new FG_FreeAskMedicine_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
