/*
 * Shows the family members a question can be asked for, and tracks which one is chosen. Each row
 * is drawn in one of two modes: in select mode a tap toggles a single selection, and in edit mode
 * the row offers delete and edit. The chosen member is kept in selectedFamilyMember, which
 * getView, the select click and the edit-mode default for the self member all update. A delete
 * confirmed in the dialog sends a request and shows a progress dialog. The result arrives later as
 * an ET_AdFamilies event, which closes the progress dialog, removes the member and re-selects the
 * self member. The event bus registration made in the constructor lasts until destory is called.
 */
package com.android.medicine.activity.home.freeask;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.text.Layout;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.medicine.api.API_familyMedicine;
import com.android.medicine.bean.home.commonask.BN_FamiliesMemberDeleteBody;
import com.android.medicine.bean.home.commonask.BN_FamilyMember;
import com.android.medicine.bean.home.commonask.requestParams.HM_FamilyMemberDelete;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicineCommon.eventtype.ET_Base;
import com.android.medicineCommon.eventtype.EventType;
import com.android.medicineCommon.utils.Utils_CustomDialog;
import com.android.medicineCommon.utils.Utils_SharedPreferences;
import com.android.uiUtils.AD_Base;
import com.qw.android.R;

import java.util.UUID;

/**
 * 家人信息选择列表adapter
 *
 */
public class AD_Families extends AD_Base<BN_FamilyMember> {
    // 选中的家人
    private BN_FamilyMember selectedFamilyMember;
    /**
     * Used to inflate dialogs, start the edit screen and open shared preferences.
     */
    private Context context;
    /**
     * Question text and images passed through to the edit screen; both stay null until
     * setQuestionInfo is called.
     */
    private String questionDesc;
    private String imgs;
    /**
     * Held in a field so the dialog's own button listeners can dismiss it; each delete tap
     * replaces it.
     */
    protected Dialog deleteMemberDialog;

    public AD_Families(Context context) {
        super(context);
        this.context = context;
        // Registration lets onEventMainThread receive delete results; the owner must call destory
        // so the adapter does not stay registered.
        EventType.registerEventBus(this);
    }

    // 从界面中选中的数据
    public BN_FamilyMember getSelectedFamilyMember() {
        // May be null when nothing is selected; the value only changes when rows are rendered or
        // tapped, not when list items are changed directly.
        return selectedFamilyMember;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_family_member, null);
            viewHolder = new ViewHolder();
            viewHolder.ivDeleteMember = (ImageView) convertView.findViewById(R.id.iv_delete_member);
            viewHolder.ivMemberSexIcon = (ImageView) convertView.findViewById(R.id.iv_member_sex);
            viewHolder.tv_member_nickname = (TextView) convertView.findViewById(R.id.tv_member_nickname);
            viewHolder.tv_member_info = (TextView) convertView.findViewById(R.id.tv_member_info);
            viewHolder.tv_right_part = (TextView) convertView.findViewById(R.id.tv_right_part);
            viewHolder.ivSelectMember = (ImageView) convertView.findViewById(R.id.iv_member_choose);
            viewHolder.ivEditMember = (ImageView) convertView.findViewById(R.id.iv_member_edit);
            viewHolder.llDeleteMember = (LinearLayout) convertView.findViewById(R.id.ll_delete_member);
            viewHolder.llSelectMember = (LinearLayout) convertView.findViewById(R.id.ll_choose_member);
            viewHolder.llEditMember = (LinearLayout) convertView.findViewById(R.id.ll_edit_member);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // getIsSelf and getSex are compared with equals below, so both must be non-null for every
        // item.
        final BN_FamilyMember familyMember = ts.get(position);
        if (familyMember.isEditing()) {
            // The self member cannot be deleted, so its icon is INVISIBLE rather than GONE and
            // keeps its space. In edit mode the self member also becomes the default choice if
            // nothing is selected yet.
            if (familyMember.getIsSelf().equals("Y")) {
                viewHolder.ivDeleteMember.setVisibility(View.INVISIBLE);
                if (selectedFamilyMember == null) {
                    selectedFamilyMember = familyMember;
                }
            } else {
                viewHolder.ivDeleteMember.setVisibility(View.VISIBLE);
            }
            viewHolder.ivSelectMember.setVisibility(View.GONE);
            viewHolder.ivEditMember.setVisibility(View.VISIBLE);
            viewHolder.llSelectMember.setVisibility(View.GONE);
            viewHolder.llEditMember.setVisibility(View.VISIBLE);
        } else {
            viewHolder.ivDeleteMember.setVisibility(View.GONE);
            viewHolder.ivSelectMember.setVisibility(View.VISIBLE);
            viewHolder.ivEditMember.setVisibility(View.GONE);
            viewHolder.llSelectMember.setVisibility(View.VISIBLE);
            viewHolder.llEditMember.setVisibility(View.GONE);
        }

        if (familyMember.getSex().equals("F")) {
            viewHolder.ivMemberSexIcon.setImageResource(R.drawable.ic_portrait_woman);
        } else {
            viewHolder.ivMemberSexIcon.setImageResource(R.drawable.ic_portrait_man);
        }
        // Rendering a selected row also writes it to selectedFamilyMember, so the field follows
        // the last selected row drawn.
        if (familyMember.isSelectted()) {
            viewHolder.ivSelectMember.setImageResource(R.drawable.btn_img_peopleselect);
            selectedFamilyMember = familyMember;
        } else {
            viewHolder.ivSelectMember.setImageResource(R.drawable.btn_img_peoplenomal);
        }

        viewHolder.tv_member_nickname.setText(familyMember.getName());
        viewHolder.tv_member_info.setText(familyMember.getMemberInfo());
        // Reset on every bind because rows are recycled; the layout listener below may show it
        // again.
        viewHolder.tv_right_part.setVisibility(View.GONE);

        // Final copy so the anonymous layout listener can reach this row's views.
        final ViewHolder holder = viewHolder;

        // 成员信息被省略时显示右侧提示
        ViewTreeObserver vto = viewHolder.tv_member_info.getViewTreeObserver();
        // getLayout is null before the first layout pass, so this waits until layout. It checks
        // whether the last line has ellipsized characters. The listener removes itself once a
        // layout is available.
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
            public void onGlobalLayout() {

                Layout l = holder.tv_member_info.getLayout();
                if (l != null) {
                    int lines = l.getLineCount();
                    // Guards against getEllipsisCount(-1) when the text has no lines.
                    if (lines > 0)
                        if (l.getEllipsisCount(lines - 1) > 0) {
                            holder.tv_right_part.setVisibility(View.VISIBLE);
                        }
                    // The removal method was renamed in API 16; the old name is used below that
                    // level. Removal happens only once a layout exists, so the listener keeps
                    // firing until then.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                        holder.tv_member_info.getViewTreeObserver().removeGlobalOnLayoutListener(
                                this);
                    } else {
                        holder.tv_member_info.getViewTreeObserver().removeOnGlobalLayoutListener(
                                this);
                    }
                }
            }
        });

        viewHolder.llDeleteMember.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only members marked "N" can be deleted; any other value makes the tap do
                // nothing.
                if (familyMember.getIsSelf().equals("N")) {
                    deleteMemberDialog = Utils_CustomDialog.getInstance(context).createDialogNoTitle("确定删除吗？",
                            "取消", "确定", null, new View.OnClickListener() {
                                @Override
                                public void onClick(View arg0) {
                                    deleteMemberDialog.dismiss();

                                }
                            }, new View.OnClickListener() {

                                @Override
                                public void onClick(View arg0) {
                                    // The progress dialog is closed in onEventMainThread when the
                                    // result event arrives.
                                    Utils_Dialog.showProgressDialog(context);
                                    HM_FamilyMemberDelete requestParams = new HM_FamilyMemberDelete(
                                            familyMember.getMemberId());
                                    API_familyMedicine.deleteFamilyMember(context, requestParams);
                                    deleteMemberDialog.dismiss();

                                }
                            });

                    deleteMemberDialog.show();
                }
            }
        });

        // Keeps at most one member selected. For example, if A is selected and B is tapped, every
        // flag is cleared, B becomes selected and the field is B. Tapping B again clears it and
        // the field becomes null.
        viewHolder.llSelectMember.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (familyMember.isSelectted()) {
                    familyMember.setSelectted(false);
                } else {
                    for (BN_FamilyMember m : ts) {
                        m.setSelectted(false);
                    }
                    familyMember.setSelectted(true);
                }
                selectedFamilyMember = familyMember.isSelectted() ? familyMember : null;
                notifyDataSetChanged();
            }
        });

        viewHolder.llEditMember.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The edit screen gets whatever setQuestionInfo stored, or null if it was never
                // called.
                context.startActivity(FG_FamilyMemberEdit.createIntent(context, context.getResources().getString(R.string.free_ask_edit_family),
                        familyMember.getMemberId(), questionDesc, imgs));
            }
        });


        return convertView;
    }

    /**
     * Call this before rows can be tapped so the edit screen receives the question data.
     */
    public void setQuestionInfo(String questionDesc, String imgs) {
        this.questionDesc = questionDesc;
        this.imgs = imgs;
    }

    public void destory() {
        EventType.unRegisterEventBus(this);
    }

    /**
     * The progress dialog is closed for any ET_AdFamilies event, whatever its taskId.
     */
    public void onEventMainThread(ET_AdFamilies et) {
        Utils_Dialog.dismissProgressDialog();
        if (et.taskId == ET_AdFamilies.TASKID_DELETE_MEMBER) {
            BN_FamiliesMemberDeleteBody body = (BN_FamiliesMemberDeleteBody) et.httpResponse;
            String memberId = body.getMemberId();
            // Removing inside an index loop needs i-- so the item shifted into slot i is not
            // skipped. For example, with [self, A, B] and A deleted, A is removed at i=1, i drops
            // to 0 and then becomes 1 again, so B is still checked.
            for (int i = 0; i < ts.size(); i++) {
                BN_FamilyMember m = ts.get(i);
                // The self member is marked selected again, because the deleted member may have
                // been the selected one.
                if (m.getIsSelf().equals("Y")) {
                    m.setSelectted(true);
                } else {
                    if (m.getMemberId().equals(memberId)) {
                        ts.remove(m);
                        i--;
                    }
                }
            }
            notifyDataSetChanged();
            Utils_SharedPreferences utils_sharedPreferences = new Utils_SharedPreferences(context);
            // The stored chosen-member id is cleared, since it may refer to the removed member.
            utils_sharedPreferences.put("choosed_family_member_id", "");
        }
    }

    class ViewHolder {
        public ImageView ivDeleteMember;
        public TextView tv_member_nickname;
        public TextView tv_member_info;
        public TextView tv_right_part;
        public ImageView ivMemberSexIcon;
        public ImageView ivSelectMember;
        public ImageView ivEditMember;
        public LinearLayout llDeleteMember;
        public LinearLayout llSelectMember;
        public LinearLayout llEditMember;
    }

    public static class ET_AdFamilies extends ET_Base {
        /**
         * A random value is taken at class load, so the id differs between runs and is only used
         * to match events within one process.
         */
        public static final int TASKID_DELETE_MEMBER = UUID.randomUUID().hashCode();

        public ET_AdFamilies(int taskId, BN_FamiliesMemberDeleteBody httpResponse) {
            super(taskId, httpResponse);

        }
    }
}
