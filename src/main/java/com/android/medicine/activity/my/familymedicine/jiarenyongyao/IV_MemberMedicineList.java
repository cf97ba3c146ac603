/*
 * Renders one row of a family member's medicine list and lets the user change that medicine's
 * effect tag. bind fills the image, name, a usage summary and two tag buttons from a
 * BN_QueryMemberMedicinesInfo. It also makes the tag icon open a dialog of effect choices. Each
 * choice, or delete, calls addOrChangTag with the entity's box id and then closes the dialog. The
 * view fields are injected by id once the layout is inflated, so bind must run only after that.
 * The dialog field is shared and replaced on every tap of the icon.
 */
package com.android.medicine.activity.my.familymedicine.jiarenyongyao;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.devNetworkUtil.NetworkUtils;
import com.android.imageLoaderUtil.ImageLoader;
import com.android.imageLoaderUtil.OptionsType;
import com.android.medicine.api.API_FamilyDrug;
import com.android.medicine.bean.my.familymedicine.BN_QueryMemberMedicinesInfo;
import com.android.medicine.bean.my.familymedicine.BN_UpdateTag;
import com.android.medicine.bean.my.familymedicine.httpParams.HM_UpdateTag;
import com.android.medicineCommon.utils.Utils_CustomDialog;
import com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder;
import com.qw.android.R;

import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * 家人用药
 */
@EViewGroup(R.layout.item_jiarenyongyaolist)
public class IV_MemberMedicineList extends LinearLayout {

    @ViewById(R.id.imageImg)
    SketchImageView imageView;

    @ViewById(R.id.nameTv)
    TextView nameTv;

    @ViewById(R.id.guigeTv)
    TextView guigeTv;

    @ViewById(R.id.effectTagBtn)//药品系统标签
    Button effectTagBtn;

    @ViewById(R.id.iv_tag_effect)
    ImageView iv_tag_effect;

    private LayoutInflater inflater=null;

    @ViewById(R.id.userTagBtn)//我的药品标签
    Button userTagBtn;

    private Context context;

    private String token = "";

    private NiftyDialogBuilder dialog;


    /**
     * Keeps the context for resource lookups and the inflater for the dialog layout built later in
     * the click handler.
     */
    public IV_MemberMedicineList(Context context, String token) {
        super(context);
        this.context = context;
        this.token = token;

        inflater=(LayoutInflater)context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Each call resets every text and visibility it touches, and sets a new click listener bound
     * to this entity, so the row can be rebound to other entities.
     */
    public void bind(final BN_QueryMemberMedicinesInfo entity, String keyword, String tag) {
        ImageLoader.getInstance().displayImage(entity.getImgUrl(), imageView, OptionsType.NORMAL_GOOD, SketchImageView.ImageShape.RECT);
        nameTv.setText(entity.getProductName());

        String useMethod = "";
        String perCount = "";
        String unit = "";
        int interval;
        int drugTime;

        // Null or empty fields fall back to an empty string, so the checks below compare only
        // against the empty string.
        if(!TextUtils.isEmpty(entity.getUseMethod())){
            useMethod = entity.getUseMethod();
        }

        if(!TextUtils.isEmpty(entity.getPerCount())){
            perCount = entity.getPerCount();
        }

        if(!TextUtils.isEmpty(entity.getUnit())){
            unit = entity.getUnit();
        }


        // Both 0 and -99 mean no interval, and both become 0, so later checks only ever see 0 for
        // this case.
        if(entity.getIntervalDay() == 0 || entity.getIntervalDay() == -99){
            interval = 0;
        }else{
            interval = entity.getIntervalDay();
        }

        if(entity.getDrugTime() == 0 || entity.getDrugTime() == -99){
            drugTime = 0;
        }else{
            drugTime = entity.getDrugTime();
        }


        // With no usage data at all, a fixed placeholder string is shown instead of an empty line.
        if("".equals(useMethod) && "".equals(perCount) && "".equals(unit) && (interval==0 || interval==-99) && (drugTime==0 || drugTime==-99)){
            guigeTv.setText(context.getResources().getString(R.string.msg_medicine_info_com));
        }else{
            StringBuilder sb_info = new StringBuilder();

            if(!TextUtils.isEmpty(useMethod)){
                sb_info.append(useMethod);
            }

            // The dose is appended only when both count and unit exist. For example, method 口服,
            // count 2, unit 片, interval 1 and drugTime 3 give 口服,2片,每1日3次.
            if(!TextUtils.isEmpty(perCount) && !TextUtils.isEmpty(unit)){
                sb_info.append("," + perCount);
                sb_info.append(unit);
            }

            // The frequency part needs both a nonzero interval and a nonzero daily count. If
            // either is missing, nothing is appended.
            if(!(interval==0 || interval==-99) && !(drugTime==0 || drugTime==-99)){
                sb_info.append(",每" + interval + "日");
                sb_info.append(drugTime + "次");
            }

            guigeTv.setText(sb_info.toString());
        }

        userTagBtn.setText(entity.getDrugTag());

        // An empty user tag uses GONE, so the button takes no space. An empty effect below uses
        // INVISIBLE, so that button keeps its place in the layout.
        if(TextUtils.isEmpty(entity.getDrugTag())){//没有标签
            userTagBtn.setVisibility(View.GONE);
        }else{
            userTagBtn.setVisibility(View.VISIBLE);
            userTagBtn.setText(entity.getDrugTag());
        }



        if (TextUtils.isEmpty(entity.getEffect())){
            effectTagBtn.setVisibility(View.INVISIBLE);
        }else{
            effectTagBtn.setVisibility(View.VISIBLE);
            effectTagBtn.setText(entity.getEffect());
        }

        iv_tag_effect.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // The layout is inflated anew on each tap, so each dialog gets fresh buttons with
                // no colours or listeners left from an earlier dialog.
                View newTagView = inflater.inflate(R.layout.newtag_dialog, null);

                dialog = Utils_CustomDialog.getInstance(IV_MemberMedicineList.this.getContext())
                        .createDialog(null,
                                null,
                                null,
                                null,
                                null,
                                newTagView,
                                null,
                                null);
                dialog.show();

                Button btn_good = (Button) newTagView.findViewById(R.id.btn_good);
                Button btn_common = (Button) newTagView.findViewById(R.id.btn_common);
                Button btn_bad = (Button) newTagView.findViewById(R.id.btn_bad);
                Button btn_delete = (Button) newTagView.findViewById(R.id.btn_delete);

                // The current effect is matched against the localized label strings, and the
                // matching button is highlighted. Any other effect value highlights none of them.
                if (context.getResources().getString(R.string.fg_my_drug_yxh).equals(entity.getEffect())){
                    btn_good.setTextColor(context.getResources().getColor(R.color.color_01));
                } else if (context.getResources().getString(R.string.fg_my_drug_yxyb).equals(entity.getEffect())){
                    btn_common.setTextColor(context.getResources().getColor(R.color.color_01));
                } else if (context.getResources().getString(R.string.fg_my_drug_yxc).equals(entity.getEffect())){
                    btn_bad.setTextColor(context.getResources().getColor(R.color.color_01));
                }

                // With no effect set there is nothing to remove, so delete is disabled and greyed.
                if (TextUtils.isEmpty(entity.getEffect())){
                    btn_delete.setEnabled(false);
                    btn_delete.setTextColor(context.getResources().getColor(R.color.color_08));
                }else{
                    btn_delete.setEnabled(true);
                    btn_delete.setTextColor(context.getResources().getColor(R.color.color_06));
                }

                btn_good.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The tag is sent as the localized label text itself, which is the same
                        // text compared against above.
                        addOrChangTag(entity.getBoxId(),context.getResources().getString(R.string.fg_my_drug_yxh));
                        dialog.dismiss();
                    }
                });
                btn_common.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        addOrChangTag(entity.getBoxId(),context.getResources().getString(R.string.fg_my_drug_yxyb));
                        dialog.dismiss();
                    }
                });
                btn_bad.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        addOrChangTag(entity.getBoxId(),context.getResources().getString(R.string.fg_my_drug_yxc));
                        dialog.dismiss();
                    }
                });
                btn_delete.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // An empty tag string is sent to clear the effect.
                        addOrChangTag(entity.getBoxId(),"");
                        dialog.dismiss();
                    }
                });
            }
        });


    }


    /**
     * 添加或改变药品标签
     *
     * @param boxCode
     * @param drugTag
     */
    private void addOrChangTag(String boxCode, String drugTag) {

        // Without a network the request is skipped and nothing is reported, yet the caller has
        // already dismissed the dialog. The local entity and row are not updated here in either
        // case.
        if (NetworkUtils.isNetworkAvaiable(context)) {
            BN_UpdateTag returnBean = new BN_UpdateTag();
            API_FamilyDrug.updateTag(new HM_UpdateTag(boxCode, drugTag),
                    returnBean);
        }

    }

}
