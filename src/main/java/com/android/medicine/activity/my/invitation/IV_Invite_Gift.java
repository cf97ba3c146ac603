/*
 * A gift row view. bind fills the image, name and condition text, then picks the action button's
 * label, background and click listener from the login state, the activity status, the unpack flag
 * and the invited member count. Clicks never act directly: each one posts an ET_Invite with a task
 * id on the default event bus, and the screen's handler does the work.
 */
package com.android.medicine.activity.my.invitation;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.medicine.bean.eventtypes.ET_Invite;
import com.android.medicine.bean.my.invitation.BN_InviteGift;
import com.android.medicine.utils.ImageLoadUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.qw.android.R;

import de.greenrobot.event.EventBus;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.item_invite_gift)
public class IV_Invite_Gift extends LinearLayout {
    @ViewById(R.id.iv_gift)
    SimpleDraweeView iv_gift;
    @ViewById(R.id.tv_gift_name)
    TextView tv_gift_name;// * 礼品名
    @ViewById(R.id.tv_deal)
    TextView tv_deal;// * 兑换
    @ViewById(R.id.tv_sm)
    TextView tv_sm;// * 描述

    public IV_Invite_Gift(Context context) {
        super(context);
    }

    public void bind(final BN_InviteGift entity, int status,boolean unpack, int members,boolean isLogin){
        // The condition string is shown as it is, and it is also read below as the member count
        // that the gift needs.
        tv_sm.setText(entity.getCondition());
        ImageLoadUtils.loadImage(iv_gift,entity.getUrl());
        tv_gift_name.setText(entity.getGiftPkgTitle());
        // A logged-out user sees the exchange label in every status, and a tap only asks for
        // login.
        if(!isLogin){
            tv_deal.setText("立即兑换");
            tv_deal.setBackgroundResource(R.drawable.btn_ljdh);
            tv_deal.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventBus.getDefault().post(new ET_Invite(ET_Invite.TASKID_TOLOGIN));
                }
            });
        } else {
            // Only status 1 offers actions. Any other status shows the ended label and clears the
            // listener, so a recycled row does nothing when tapped.
            if (status == 1) {
                // After unpacking, only a gift with a record id gets a view button. The others
                // show the exchange label on the btn_ygq background with no listener.
                if(unpack) {//已兑换
                    // The record id is both the test for an exchanged gift and the id posted to
                    // open it.
                    if(!TextUtils.isEmpty(entity.getGiftPkgRecrodId())){
                        tv_deal.setText("立即查看");
                        tv_deal.setBackgroundResource(R.drawable.btn_ljdh);
                        tv_deal.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Posts the record id, which the screen passes on as giftId to the
                                // detail page.
                                EventBus.getDefault().post(new ET_Invite(ET_Invite.TASKID_TOMYGIFT, entity.getGiftPkgRecrodId()));
                            }
                        });
                    }else {
                        tv_deal.setText("立即兑换");
                        tv_deal.setBackgroundResource(R.drawable.btn_ygq);
                        tv_deal.setOnClickListener(null);
                    }
                }else{
                    // Zero members is checked first, so the condition is never parsed in that
                    // case.
                    if(members == 0){//未邀请
                        tv_deal.setText("去邀请");
                        tv_deal.setBackgroundResource(R.drawable.btn_jxyq);
                        tv_deal.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                EventBus.getDefault().post(new ET_Invite(ET_Invite.TASKID_TOINVITE));
                            }
                        });
                    }else if (members < Integer.parseInt(entity.getCondition())) {//已邀请，未满足条件 + 继续邀请

                        tv_deal.setText("继续邀请");
                        tv_deal.setBackgroundResource(R.drawable.btn_jxyq);
                        // Both invite branches post the same TASKID_TOINVITE; only the label
                        // differs.
                        tv_deal.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                EventBus.getDefault().post(new ET_Invite(ET_Invite.TASKID_TOINVITE));
                            }
                        });
                    } else {
                        // Reached once members are at least the condition. For example, with
                        // condition "3", 3 or 5 members land here, while 2 members take the
                        // continue-inviting branch above.
                        tv_deal.setText("立即兑换");//可兑换
                        tv_deal.setBackgroundResource(R.drawable.btn_ljdh);
                        tv_deal.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Only the item id is posted; the screen asks for confirmation
                                // before it sends the unpack request.
                                EventBus.getDefault().post(new ET_Invite(ET_Invite.TASKID_TOEXCHANGE, entity.getItemId()));
                            }
                        });
                    }
                }
            } else {
                tv_deal.setText("已结束");
                tv_deal.setBackgroundResource(R.drawable.btn_ygq);
                tv_deal.setOnClickListener(null);
            }
        }
    }

}
