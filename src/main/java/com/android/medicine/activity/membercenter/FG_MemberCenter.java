/*
 * Shows a member center screen whose content comes from one server query, sent on every resume,
 * whenever the fragment is shown again and on retry. Each query's result comes back through an
 * onEventMainThread handler, which stores it in body and calls handlerData to fill the user
 * header, card, benefit row, deposit offers, lottery activities and up to two mall products. The
 * click handler opens other screens, submits a deposit order for selectRule and asks for a score
 * sign-in, and both results also return as events. isHidden gates most handlers, and
 * currentRuleIndex keeps the chosen deposit offer across reloads.
 */
package com.android.medicine.activity.membercenter;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.membercenter.memberwelfare.FG_MemberWelfare;
import com.android.medicine.activity.my.invitation.FG_InviteForGift;
import com.android.medicine.activity.my.mygradescore.FG_MyScore;
import com.android.medicine.activity.my.newcustom.FG_NewCustom;
import com.android.medicine.activity.my.personinfo.FG_PersonInfo;
import com.android.medicine.activity.my.wallet.FG_Wallet_CzPay;
import com.android.medicine.activity.scoremall.FG_ScoreMall;
import com.android.medicine.activity.scoremall.FG_ScoreMallPro_Deatile;
import com.android.medicine.api.API_MemberCenter;
import com.android.medicine.api.API_My;
import com.android.medicine.bean.ZhuGeIOStatistics;
import com.android.medicine.bean.eventtypes.ET_MemberCenter;
import com.android.medicine.bean.eventtypes.ET_MemberCenterDb;
import com.android.medicine.bean.eventtypes.ET_ScoreSign;
import com.android.medicine.bean.membercenter.BN_BaseMallPro;
import com.android.medicine.bean.membercenter.BN_GroupLottAct;
import com.android.medicine.bean.membercenter.BN_MemberCard;
import com.android.medicine.bean.membercenter.BN_MemberCenterBody;
import com.android.medicine.bean.membercenter.httpparam.HM_MemberCenter;
import com.android.medicine.bean.my.commend.httpparams.HM_QueryMyCommend;
import com.android.medicine.bean.my.scoresign.BN_ScoreSignBody;
import com.android.medicine.bean.my.wallet.BN_GroupDepositRule;
import com.android.medicine.bean.my.wallet.BN_WalletDepositSubmitBody;
import com.android.medicine.bean.my.wallet.httpParams.HM_Cz_OrderSubmit;
import com.android.medicine.h5.ui.activity.home.FG_WebviewPage;
import com.android.medicine.model.my.wallet.ET_Wallet_DepositRule;
import com.android.medicine.utils.FinalData;
import com.android.medicine.utils.HttpUrl;
import com.android.medicine.utils.ImageLoadUtils;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicine.utils.Utils_InviteFriendShareDialog;
import com.android.medicine.widget.HorizontalListView;
import com.android.medicine.widget.MyListView;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.http.API_Common;
import com.android.medicineCommon.http.HttpType;
import com.android.medicineCommon.utils.Utils_Animator;
import com.android.medicineCommon.utils.Utils_TalkingData;
import com.android.uiUtils.AC_ContainFGBase;
import com.android.uiUtils.AC_WebViewContainBase;
import com.facebook.drawee.view.SimpleDraweeView;
import com.qw.android.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fg_membercenter)
public class FG_MemberCenter extends FG_MedicineBase {
    @ViewById
    SimpleDraweeView iv_user_head;
    @ViewById
    TextView tv_user_name;
    /**
     * Holds the four benefit entries that setFourButton shows or hides one by one from the current
     * card's flags.
     */
    @ViewById
    LinearLayout ly_four_bt;
    @ViewById
    LinearLayout ly_vip_card;
    @ViewById
    LinearLayout ly_bytq;
    @ViewById
    LinearLayout ly_hyzk;
    @ViewById
    LinearLayout ly_yhyl;
    @ViewById
    LinearLayout ly_jfjs;
    @ViewById
    SimpleDraweeView bg_card;
    //会员卡名称
    @ViewById
    TextView tv_card_name;
    @ViewById
    LinearLayout ly_czyh;
    @ViewById
    HorizontalListView hlv_cz;
    @ViewById
    TextView tv_ljcz;
    @ViewById
    LinearLayout ly_rmfl;
    @ViewById
    MyListView lv_rmfl;
    //积分兑换
    @ViewById
    LinearLayout ly_jfdh;
    @ViewById
    ImageView iv_bytq;
    @ViewById
    ImageView iv_hyzk;
    @ViewById
    ImageView iv_yhyl;
    @ViewById
    ImageView iv_jfjs;
    @ViewById
    TextView tv_yhyl;
    @ViewById
    TextView tv_jfjs;
    //下一等级条件
    @ViewById
    TextView tv_card_sjtj;
    @ViewById
    TextView tv_hyzk;
    @ViewById
    TextView tv_bytq;
    @ViewById
    TextView tv_get_card_time;
    @ViewById
    TextView tv_user_vip;
    /**
     * Hidden when logged out and shown when logged in, together with ly_current_card, by
     * handlerData.
     */
    @ViewById
    LinearLayout ly_scores;
    /**
     * Receives body.getCurrScore() as text on each logged-in reload.
     */
    @ViewById
    TextView tv_yxjf;
    //新人资讯
    @ViewById
    ImageView iv_xrzx;
    /**
     * Swapped with exceptionRl: a successful load shows this and hides the panel, and a member
     * center error does the reverse.
     */
    @ViewById
    ScrollView sv_content;
    @ViewById
    LinearLayout exceptionRl;
    @ViewById
    ImageView exceptionImg;
    @ViewById
    TextView exceptionTxt;
    @ViewById
    LinearLayout ly_current_card;
    @ViewById
    TextView tv_more;
    @ViewById
    Button bt_ljdh;
    @ViewById
    SimpleDraweeView iv_product1;
    @ViewById
    TextView tv_pro1_name;
    @ViewById
    TextView tv_score1;

    @ViewById
    Button bt_ljdh2;
    @ViewById
    SimpleDraweeView iv_product2;
    @ViewById
    TextView tv_pro2_name;
    @ViewById
    TextView tv_score2;
    //积分商品1
    @ViewById
    LinearLayout ly_pro1;
    @ViewById
    LinearLayout ly_pro2;
    //顶部标题
    @ViewById
    RelativeLayout rl_title;
    @ViewById
    LinearLayout back_layout;
    @ViewById
    TextView tv_title;
    @ViewById
    View line_1;
    @ViewById
    ImageView ly_yqyl;
    @ViewById
    ImageView ly_srlb;
    @ViewById
    ImageView ly_wsyl;


    //热门分类
    private AD_MemberCard_Fl ad_memberCard_fl;
    //充值优惠
    private AD_MemberCenter_Cz ad_memberCenter_cz;
    //会员卡中心信息
    private BN_MemberCenterBody body;

    //当前用户的会员卡信息
    private BN_MemberCard currentMemberCard;
    private int myCardIndex;

    /**
     * Taken by reference from body.getRules(). The offer click listener changes each item's select
     * flag in place and then redraws ad_memberCenter_cz.
     */
    private List<BN_GroupDepositRule> depositRuleList;
    /**
     * Its ruleId is what the deposit order request sends. It is set only when handlerData finds at
     * least one rule, and again on each tap of an unselected offer.
     */
    private BN_GroupDepositRule selectRule;

    /**
     * Kept in step with onHiddenChanged. While it is true, the member center and deposit order
     * handlers drop their results, and the sign-in handler skips all UI work.
     */
    private boolean isHidden;
    @ViewById
    ImageView ly_mrdq;

    //是否是独立页面，默认是tab页
    private boolean isNewPage=false;

    /**
     * Cancelled, if set, when a sign-in result arrives. MyTimerTask is the task type that posts to
     * handler.
     */
    private Timer timer;
    /**
     * Built with no Looper argument, so it runs on the thread that creates the fragment. Message 1
     * plays the flick animation on ly_mrdq.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // Passes 300 and the value sequence 1, 1.2, 1, 0.8, 1 to
                    // Utils_Animator.startFlick.
                    Utils_Animator.startFlick(ly_mrdq, 300, 1f, 1.2f, 1f, 0.8f, 1f);
                    break;
            }
            super.handleMessage(msg);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Turns on event-bus delivery in the base class. The onEventMainThread methods below only
        // receive results once this is set.
        setNeedEventBus(true);
        Bundle b=getArguments();
        if(b!=null) {
            isNewPage=b.getBoolean("isNewPage");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        getUserInfo();
        HM_MemberCenter hm_memberCenter = new HM_MemberCenter(TOKEN, currentCityName);
        // The task id is the key that the ET_MemberCenter, ET_MemberCenterDb and ET_HttpError
        // handlers all match on. The empty body object is the slot the response is delivered in.
        ET_MemberCenter et = new ET_MemberCenter(ET_MemberCenter.TASKID_GET_MEMBERCENTER, new BN_MemberCenterBody());
        API_MemberCenter.queryMemberCenter(getActivity(), hm_memberCenter, et);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        isHidden = hidden;
        if (!isHidden) {
            HM_MemberCenter hm_memberCenter = new HM_MemberCenter(TOKEN, currentCityName);
            ET_MemberCenter et = new ET_MemberCenter(ET_MemberCenter.TASKID_GET_MEMBERCENTER, new BN_MemberCenterBody());
            API_MemberCenter.queryMemberCenter(getActivity(), hm_memberCenter, et);
        }
    }

    @AfterViews
    public void afterViews() {
        // As a standalone page the fragment shows a back button and a light title bar. As a tab it
        // hides the back button and divider and uses the title bar drawable.
        if(isNewPage){
            back_layout.setVisibility(View.VISIBLE);
            rl_title.setBackgroundResource(R.color.color_f4);
            tv_title.setTextColor(getResources().getColor(R.color.color_t2));
            line_1.setVisibility(View.VISIBLE);
        }else{
            back_layout.setVisibility(View.GONE);
            rl_title.setBackgroundResource(R.drawable.bg_titlebar);
            tv_title.setTextColor(getResources().getColor(R.color.color_f4));
            line_1.setVisibility(View.GONE);
        }
        back_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishes the whole host activity, not just this fragment.
                getActivity().finish();
            }
        });
        /**
         * 充值优惠，选择一个优惠
         */
        hlv_cz.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped position is stored so that the next reload in handlerData reselects
                // the same offer index.
                currentRuleIndex = position;
                final BN_GroupDepositRule rule = depositRuleList.get(position);
                // Tapping the offer that is already selected does nothing. Otherwise every rule is
                // compared by ruleId, and only matching ones become selected. For example, with
                // rules A, B, C and B selected, tapping C sets A and B to false and C to true.
                if (!rule.isSelect()) {
                    for (BN_GroupDepositRule rule1 : depositRuleList) {
                        if (rule.getRuleId().equals(rule1.getRuleId())) {
                            rule1.setSelect(true);
                        } else {
                            rule1.setSelect(false);
                        }
                    }
                    selectRule = rule;
                    // Only the flags changed, so the existing adapter is told to redraw rather
                    // than being rebuilt.
                    ad_memberCenter_cz.notifyDataSetChanged();
                }
            }
        });
        /**
         * 热门分类
         */
        lv_rmfl.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes body.getLottActs() directly, which is the same list handed
                // to ad_memberCard_fl in handlerData.
                BN_GroupLottAct act = body.getLottActs().get(position);
                Map<String, Object> kv = new HashMap<String, Object>();
                kv.put("活动的名称", act.getTitle());
                // Records an analytics event keyed with the activity's title before any
                // navigation, so even type 2 taps are counted.
                Utils_TalkingData.onEvent(getActivity(), ZhuGeIOStatistics.hyzx_rmfl, "", kv);
                String url;
                // The activity type picks the H5 page under FinalData.domian_h5, with the activity
                // id added as the id query parameter. For example, type 3 with id 42 opens
                // shake.html?channel=1&id=42. Type 2 and any type not listed open nothing.
                if (act.getType() == 1) {
                    //大转盘
                    url = FinalData.domian_h5 + "/QWAPP/activity/activitiesList/html/turntable.html?channel=1&id=" + act.getId();
                    Intent dzpIntent = AC_WebViewContainBase.createIntent(getActivity(), FG_WebviewPage.class.getName(), getString(R.string.tv_dzp),
                            FG_WebviewPage.createWithTitleBundle(getString(R.string.tv_dzp), url, false, "Y", 2023, ""));
                    startActivity(dzpIntent);
                } else if (act.getType() == 2) {
                    //类型2不跳转
                } else if (act.getType() == 3) {
                    //摇一摇
                    url = FinalData.domian_h5 + "/QWAPP/activity/activitiesList/html/shake.html?channel=1&id=" + act.getId();
                    Intent yyyIntent = AC_WebViewContainBase.createIntent(getActivity(), FG_WebviewPage.class.getName(), getString(R.string.tv_yyy),
                            FG_WebviewPage.createWithTitleBundle(getString(R.string.tv_yyy), url, false, "Y", 2023, ""));
                    startActivity(yyyIntent);
                } else if (act.getType() == 4) {
                    //刮刮乐
                    url = FinalData.domian_h5 + "/QWAPP/activity/activitiesList/html/scratch.html?channel=1&id=" + act.getId();
                    Intent gglIntent = AC_WebViewContainBase.createIntent(getActivity(), FG_WebviewPage.class.getName(), getString(R.string.tv_ggl),
                            FG_WebviewPage.createWithTitleBundle(getString(R.string.tv_ggl), url, false, "Y", 2023, ""));
                    startActivity(gglIntent);
                } else if (act.getType() == 5) {
                    //九宫格
                    url = FinalData.domian_h5 + "/QWAPP/activity/activitiesList/html/sudoku.html?channel=1&id=" + act.getId();
                    Intent jggIntent = AC_WebViewContainBase.createIntent(getActivity(), FG_WebviewPage.class.getName(), getString(R.string.tv_jgg),
                            FG_WebviewPage.createWithTitleBundle(getString(R.string.tv_jgg), url, false, "Y", 2023, ""));
                    startActivity(jggIntent);
                }
            }
        });
    }


    /**
     * An index into depositRuleList. handlerData resets it to 0 when logged out or when it is past
     * the end of the list.
     */
    private int currentRuleIndex = 0;

    /**
     * 填充页面
     */
    private void handlerData() {
        if (!ISLOGIN) {
            // A logged-out user loses any earlier offer choice, so the first rule is selected
            // again.
            currentRuleIndex = 0;
            ly_scores.setVisibility(View.GONE);
            ly_current_card.setVisibility(View.GONE);
            iv_xrzx.setVisibility(View.VISIBLE);
        } else {
            ly_scores.setVisibility(View.VISIBLE);
            ly_current_card.setVisibility(View.VISIBLE);
            // The avatar URL is read from shared preferences under "headImageUrl", with an empty
            // string as the default, and not from the server body.
            ImageLoadUtils.loadImage(iv_user_head, sharedPreferences.getString("headImageUrl", ""));
            tv_yxjf.setText(body.getCurrScore() + "");
            tv_user_name.setText(nickName);
            currentMemberCard = body.getCard();
            // A card whose name does not contain "普通会员" gets the suffix "会员", and its background
            // is chosen by the first matching substring. For example, "金卡" shows "金卡会员" on
            // bg_level_jk. A name matching none of the four substrings keeps whatever background
            // ly_vip_card already had.
            if (currentMemberCard != null && !currentMemberCard.getCardName().contains("普通会员")) {
                tv_user_vip.setText(currentMemberCard.getCardName() + "会员");
                tv_card_name.setText(currentMemberCard.getCardName() + "会员");
                if (currentMemberCard.getCardName().contains("铜卡")) {
                    ly_vip_card.setBackgroundResource(R.drawable.bg_level_tk);

                } else if (currentMemberCard.getCardName().contains("银卡")) {
                    ly_vip_card.setBackgroundResource(R.drawable.bg_level_yk);
                } else if (currentMemberCard.getCardName().contains("金卡")) {
                    ly_vip_card.setBackgroundResource(R.drawable.bg_level_jk);
                } else if (currentMemberCard.getCardName().contains("至尊卡")) {
                    ly_vip_card.setBackgroundResource(R.drawable.bg_level_zzk);
                }
            } else {
                // A null card also lands here. It gets the bg_level_pk background but leaves both
                // text views with their previous text.
                ly_vip_card.setBackgroundResource(R.drawable.bg_level_pk);
                if (currentMemberCard != null) {
                    tv_user_vip.setText(currentMemberCard.getCardName());
                    tv_card_name.setText(currentMemberCard.getCardName());
                }
            }
            if (currentMemberCard != null) {
                tv_card_sjtj.setText(currentMemberCard.getUpgradeDesc());
                ImageLoadUtils.loadImage(bg_card, currentMemberCard.getCardBG());
            }

            // Called after currentMemberCard is updated, because setFourButton reads that field.
            setFourButton();

            if (body.isNewGM()) {//true 是新用户,展现新人指南
                iv_xrzx.setVisibility(View.VISIBLE);
            } else {
                iv_xrzx.setVisibility(View.GONE);
            }
        }

        /**
         * 充值优惠
         */
        if (body.getRules() != null && body.getRules().size() > 0) {
            ly_czyh.setVisibility(View.VISIBLE);
            depositRuleList = body.getRules();
            // Clamps an index left over from a longer list. For example, index 3 with only 2 rules
            // becomes 0.
            if (currentRuleIndex >= depositRuleList.size()) {
                currentRuleIndex = 0;
            }
            selectRule = depositRuleList.get(currentRuleIndex);
            ad_memberCenter_cz = new AD_MemberCenter_Cz(getActivity());
            // Only the rule at the kept index is marked here. Any other select flags stay as the
            // response delivered them.
            depositRuleList.get(currentRuleIndex).setSelect(true);
            hlv_cz.setAdapter(ad_memberCenter_cz);
            ad_memberCenter_cz.setDatas(depositRuleList);
            //处理横向listview和上下左右滑动的冲突
            hlv_cz.setOnTouchListener(new View.OnTouchListener() {
                int downX, downY;
                // Measured in raw screen pixels from the ACTION_DOWN point.
                int dragthreshold = 30;
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            downX = (int) event.getRawX();
                            downY = (int) event.getRawY();
                            break;
                        case MotionEvent.ACTION_MOVE:
                            int moveX = (int) event.getRawX();
                            int moveY = (int) event.getRawY();

                            int distanceX = Math.abs(moveX - downX);
                            int distanceY = Math.abs(moveY - downY);

                            // For example, a move of 10 px right and 40 px down lets the parent
                            // intercept, so the page scrolls. A move of 50 px right and 5 px down
                            // blocks the parent, so the list scrolls. Moves within 30 px on both
                            // axes leave the current setting unchanged.
                            if (distanceY > distanceX && distanceY > dragthreshold) {
                                hlv_cz.getParent().requestDisallowInterceptTouchEvent(false);
                            } else if (distanceX > distanceY && distanceX > dragthreshold) {
                                hlv_cz.getParent().requestDisallowInterceptTouchEvent(true);
                            }
                            break;
                        case MotionEvent.ACTION_UP:
                            // Lifting the finger always gives interception back to the parent for
                            // the next gesture.
                            hlv_cz.getParent().requestDisallowInterceptTouchEvent(false);
                            break;
                    }
                    // Returns false, so the list still handles every event itself, including item
                    // clicks and its own scrolling.
                    return false;
                }
            });
        } else {
            ly_czyh.setVisibility(View.GONE);
        }

        /**
         * 热门分类
         */
        if (body.getLottActs() != null && body.getLottActs().size() > 0) {
            ly_rmfl.setVisibility(View.VISIBLE);
            ad_memberCard_fl = new AD_MemberCard_Fl(getActivity());
            lv_rmfl.setAdapter(ad_memberCard_fl);
            ad_memberCard_fl.setDatas(body.getLottActs());
        } else {
            ly_rmfl.setVisibility(View.GONE);
        }


        /**
         * 积分兑换
         */
        if (body.getMallProducts() != null && body.getMallProducts().size() > 0) {
            ly_jfdh.setVisibility(View.VISIBLE);
            if (body.getMallProducts().size() == 1) {
                BN_BaseMallPro bn_baseMallPro = body.getMallProducts().get(0);
                ly_pro1.setVisibility(View.VISIBLE);
                ly_pro2.setVisibility(View.GONE);
                ImageLoadUtils.loadImage(iv_product1, bn_baseMallPro.getImgUrl());
                tv_pro1_name.setText(bn_baseMallPro.getTitle());
                tv_score1.setText(bn_baseMallPro.getScore() + "");
                setBtStaus(bt_ljdh, bn_baseMallPro.getExchButton());
            } else if (body.getMallProducts().size() >= 2) {
                ly_pro1.setVisibility(View.VISIBLE);
                ly_pro2.setVisibility(View.VISIBLE);
                BN_BaseMallPro bn_baseMallPro = body.getMallProducts().get(0);
                ImageLoadUtils.loadImage(iv_product1, bn_baseMallPro.getSmallImgUrl());
                tv_pro1_name.setText(bn_baseMallPro.getTitle());
                tv_score1.setText(bn_baseMallPro.getScore() + "");
                setBtStaus(bt_ljdh, bn_baseMallPro.getExchButton());
                BN_BaseMallPro bn_baseMallPro2 = body.getMallProducts().get(1);
                ImageLoadUtils.loadImage(iv_product2, bn_baseMallPro2.getSmallImgUrl());
                tv_pro2_name.setText(bn_baseMallPro2.getTitle());
                tv_score2.setText(bn_baseMallPro2.getScore() + "");
                setBtStaus(bt_ljdh2, bn_baseMallPro2.getExchButton());
            }
        } else {
            ly_jfdh.setVisibility(View.GONE);
        }
    }

    /**
     * 设置四个图片按钮的显示状态
     */
    private void setFourButton() {
        if (currentMemberCard == null || TextUtils.isEmpty(currentMemberCard.getCardId())) {
            ly_four_bt.setVisibility(View.GONE);

        } else {
            if (currentMemberCard.isShippingFree()) {
                ly_bytq.setVisibility(View.VISIBLE);
            } else {
                ly_bytq.setVisibility(View.GONE);
            }
            if (currentMemberCard.isDiscountFlag()) {
                ly_hyzk.setVisibility(View.VISIBLE);
            } else {
                ly_hyzk.setVisibility(View.GONE);
            }
            if (currentMemberCard.isPreferentialFlag()) {
                ly_yhyl.setVisibility(View.VISIBLE);
            } else {
                ly_yhyl.setVisibility(View.GONE);
            }
            if (currentMemberCard.isScoreSpeedFlag()) {
                ly_jfjs.setVisibility(View.VISIBLE);
            } else {
                ly_jfjs.setVisibility(View.GONE);
            }
            ly_four_bt.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 设置积分商品的立即兑换按钮状态
     */
    private void setBtStaus(Button bt, int staus) {
        if (ISLOGIN) {
            if (staus == 0) {
                bt.setText("即将开始");
                bt.setBackgroundResource(R.drawable.btn_ygq);
            } else if (staus == 1) {
                bt.setText("立即兑换");
                bt.setBackgroundResource(R.drawable.btn_ljdh);
            } else if (staus == 2) {
                bt.setText("已兑换");
                bt.setBackgroundResource(R.drawable.btn_ygq);
            } else if (staus == 3) {
                bt.setText("已兑完");
                bt.setBackgroundResource(R.drawable.btn_ygq);
            } else if (staus == 4) {
                bt.setText("升级解锁");
                bt.setBackgroundResource(R.drawable.btn_ygq);
            } else if (staus == 5) {
                bt.setText("获取积分");
                bt.setBackgroundResource(R.drawable.btn_ygq);
            }
        } else {
            bt.setText("立即兑换");
            bt.setBackgroundResource(R.drawable.btn_ljdh);
        }
    }


    /**
     * This one method handles every listed view, and the switch on v.getId() picks the action.
     */
    @Click({2131691021, 2131691024, 2131691026, 2131691032, 2131691046, 2131689745, 2131691060, 2131691062, 2131691061,
            2131691034, 2131691006, 2131691041, 2131691049, 2131691038, 2131691011, 2131691050, 2131691055, 2131690444,
            2131690163, 2131691054, 2131691059})
    void onClick(View v) {
        Intent intent;
        Intent itPersonInfo;
        switch (v.getId()) {
            case R.id.ly_yqyl:
                //邀请有礼
                Intent intent_invite = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_InviteForGift.class.getName(), "", null);
                startActivity(intent_invite);
                break;
            // The welfare screen gets a tab index: ly_srlb 0, ly_wsyl 1, ly_bytq 2, ly_yhyl 3,
            // ly_jfjs 4 and ly_hyzk 5.
            case R.id.ly_srlb:
                //生日礼包
                Bundle b=new Bundle();
                b.putInt("index",0);
                intent = AC_ContainFGBase.createIntent(getActivity(), FG_MemberWelfare.class.getName(), "", b);
                startActivity(intent);
                break;
            case R.id.ly_wsyl:
                Bundle b1=new Bundle();
                b1.putInt("index",1);
                intent = AC_ContainFGBase.createIntent(getActivity(), FG_MemberWelfare.class.getName(), "", b1);
                startActivity(intent);
                break;
            case R.id.exceptionRl:
                //异常重试
                Utils_Dialog.showProgressDialog(getActivity());
                HM_MemberCenter hm_memberCenter = new HM_MemberCenter(TOKEN, currentCityName);
                ET_MemberCenter et = new ET_MemberCenter(ET_MemberCenter.TASKID_GET_MEMBERCENTER, new BN_MemberCenterBody());
                API_MemberCenter.queryMemberCenter(getActivity(), hm_memberCenter, et);
                break;
            case R.id.tv_more:
            // Both views open the score mall, and the click is recorded as the same analytics
            // event.
            case R.id.ly_syjf:
                //积分商城
                Utils_TalkingData.onEvent(getActivity(), ZhuGeIOStatistics.hyzx_ckgd);
                intent = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_ScoreMall.class.getName(), "");
                startActivity(intent);
                break;
            case R.id.ly_hyzk:
                //会员折扣
                Bundle b2=new Bundle();
                b2.putInt("index",5);
                intent = AC_ContainFGBase.createIntent(getActivity(), FG_MemberWelfare.class.getName(), "", b2);
                startActivity(intent);
                break;
            case R.id.tv_ljcz:
                //立即充值
                if (ISLOGIN) {
                    Utils_Dialog.showProgressDialog(getActivity());
                    // Sends the ruleId of selectRule, which handlerData sets only when the body
                    // has deposit rules.
                    HM_Cz_OrderSubmit hmCzOrderSubmit = new HM_Cz_OrderSubmit(TOKEN, selectRule.getRuleId());
                    ET_Wallet_DepositRule et_wallet_depositOrderSubmit = new ET_Wallet_DepositRule(ET_Wallet_DepositRule.TASKID_DEPOSIT_ORDER_SUBMIT, new BN_WalletDepositSubmitBody());
                    // A GET request whose result returns as ET_Wallet_DepositRule to the handler
                    // below, which opens the payment screen.
                    API_Common.invokeServerInterface(API_Common.createHttpTask(null, HttpType.GET, HttpUrl.QUERY_DEPOSIT_ORDER_SUBMIT,
                            hmCzOrderSubmit, et_wallet_depositOrderSubmit));
                } else {
                    toLogin();
                }
                break;
            case R.id.iv_user_head:
            case R.id.tv_user_name:
            // The avatar, name and card area all open the personal info screen.
            case R.id.ly_vip_card:
                // 个人信息
                itPersonInfo = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_PersonInfo.class.getName(), getString(R.string.my_account_personal_info), null);
                startActivity(itPersonInfo);
                break;
            case R.id.tv_more_card:
                //会员卡列表
                intent = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_MemberCardList.class.getName(), "会员卡", null);
                startActivity(intent);
                break;
            case R.id.ly_bytq:
                Bundle b3=new Bundle();
                b3.putInt("index",2);
                intent = AC_ContainFGBase.createIntent(getActivity(), FG_MemberWelfare.class.getName(), "", b3);
                startActivity(intent);
                break;
            case R.id.ly_jfjs:
                Bundle b5=new Bundle();
                b5.putInt("index",4);
                intent = AC_ContainFGBase.createIntent(getActivity(), FG_MemberWelfare.class.getName(), "", b5);
                startActivity(intent);
                break;
            case R.id.ly_yhyl:
                Bundle b4=new Bundle();
                b4.putInt("index",3);
                intent = AC_ContainFGBase.createIntent(getActivity(), FG_MemberWelfare.class.getName(), "", b4);
                startActivity(intent);
                break;
            case R.id.iv_xrzx:
                if (ISLOGIN) {
                    Intent intent_xrzx = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_NewCustom.class.getName(), "", null);
                    startActivity(intent_xrzx);
                } else {
                    toLogin();
                }
                break;
            case R.id.iv_zjf:
                if (ISLOGIN) {
                    Bundle bundle = new Bundle();
                    bundle.putString("pageFrom", "YX");//页面来源
                    Intent itlevel = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_MyScore.class.getName(), "我的积分", bundle);
                    startActivity(itlevel);
                } else {
                    toLogin();
                }
                break;
            // Tapping the product area opens its detail without a login check. The button below
            // does the same but asks for login first.
            case R.id.ly_pro1:
                BN_BaseMallPro mallPro1 = body.getMallProducts().get(0);
                Bundle b6 = new Bundle();
                b6.putString("proID", mallPro1.getMallProId());
                intent = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_ScoreMallPro_Deatile.class.getName(), "", b6);
                startActivity(intent);
                break;
            case R.id.bt_ljdh:
                if (ISLOGIN) {
                    BN_BaseMallPro mallPro11 = body.getMallProducts().get(0);
                    Bundle b7 = new Bundle();
                    b7.putString("proID", mallPro11.getMallProId());
                    intent = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_ScoreMallPro_Deatile.class.getName(), "", b7);
                    startActivity(intent);
                } else {
                    toLogin();
                }

                break;
            case R.id.ly_pro2:
                BN_BaseMallPro mallPro2 = body.getMallProducts().get(1);
                Bundle b8 = new Bundle();
                b8.putString("proID", mallPro2.getMallProId());
                intent = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_ScoreMallPro_Deatile.class.getName(), "", b8);
                startActivity(intent);
                break;
            case R.id.bt_ljdh2:
                if (ISLOGIN) {
                    BN_BaseMallPro mallPro22 = body.getMallProducts().get(1);
                    Bundle b9 = new Bundle();
                    b9.putString("proID", mallPro22.getMallProId());
                    intent = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_ScoreMallPro_Deatile.class.getName(), "", b9);
                    startActivity(intent);
                } else {
                    toLogin();
                }
                break;
            case R.id.ly_mrdq:
                if (ISLOGIN) {
                    HM_QueryMyCommend hm_queryMyCommend = new HM_QueryMyCommend(TOKEN);
                    // Requests the daily score sign-in. The result arrives as ET_ScoreSign.
                    API_My.scoreSign(getActivity(), hm_queryMyCommend, new ET_ScoreSign(ET_ScoreSign.TASKID_GETSCORESIGN, new BN_ScoreSignBody()));
                } else {
                    toLogin();
                }
                break;
            default:
                break;
        }
    }

    public void onEventMainThread(ET_Wallet_DepositRule wallet_depositRule) {
        // Skipped while hidden, so an order result that arrives after the user has switched away
        // does not open the payment screen. The returned data is passed on as "rechargeId".
        if (wallet_depositRule.taskId == ET_Wallet_DepositRule.TASKID_DEPOSIT_ORDER_SUBMIT && !isHidden) {
            Utils_Dialog.dismissProgressDialog();
            //生成充值订单的任务返回
            BN_WalletDepositSubmitBody body = (BN_WalletDepositSubmitBody) wallet_depositRule.httpResponse;
            Bundle bundle = new Bundle();
            bundle.putString("rechargeId", body.getData());
            Intent intent = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_Wallet_CzPay.class.getName(), getString(R.string.wallet_cz), bundle);
            startActivity(intent);
        }
    }

    public void onEventMainThread(ET_MemberCenter et) {
        // Results that arrive while the fragment is hidden are dropped and not stored, because the
        // next show or resume queries again.
        if (et.taskId == ET_MemberCenter.TASKID_GET_MEMBERCENTER && !isHidden) {
            Utils_Dialog.dismissProgressDialog();
            sv_content.setVisibility(View.VISIBLE);
            exceptionRl.setVisibility(View.GONE);
            body = (BN_MemberCenterBody) et.httpResponse;
            handlerData();
        }
    }

    public void onEventMainThread(ET_MemberCenterDb etDb) {
        // Receives a member center body through a second event type. It is skipped when no
        // response is attached, closes the progress dialog for any task id, and unlike the handler
        // above does not check isHidden.
        if (etDb.httpResponse != null) {
            Utils_Dialog.dismissProgressDialog();
            if (etDb.taskId == ET_MemberCenter.TASKID_GET_MEMBERCENTER) {
                sv_content.setVisibility(View.VISIBLE);
                exceptionRl.setVisibility(View.GONE);
                body = (BN_MemberCenterBody) etDb.httpResponse;
                handlerData();
            }
        }
    }

    @Override
    public void onEventMainThread(ET_HttpError et) {
        Utils_Dialog.dismissProgressDialog();
        if (et.taskId == ET_MemberCenter.TASKID_GET_MEMBERCENTER) {
            // The error codes are compared with numbers parsed from string resources, so those
            // resources must hold plain integers or parseInt throws.
            if (et.errorCode == Integer.parseInt(getString(R.string.errorcode_9001))) {
                // 网络链接问题
                sv_content.setVisibility(View.GONE);
                exceptionRl.setVisibility(View.VISIBLE);
                exceptionImg.setBackgroundResource(R.drawable.abnormal_network);
                exceptionTxt.setText(getResources().getString(R.string.network_error_notice));
            } else if (et.errorCode == Integer
                    .parseInt(getString(R.string.errorcode_9002))) {
                sv_content.setVisibility(View.GONE);
                exceptionRl.setVisibility(View.VISIBLE);
                exceptionImg.setBackgroundResource(R.drawable.image_no_content);
                exceptionTxt.setText(getResources().getString(R.string.server_error));
            }else{
                sv_content.setVisibility(View.GONE);
                exceptionRl.setVisibility(View.VISIBLE);
                exceptionImg.setBackgroundResource(R.drawable.image_no_content);
                exceptionTxt.setText(getResources().getString(R.string.server_error));
            }
        }
    }

    public void onEventMainThread(ET_ScoreSign et) {
        // The timer is cancelled, if set, before the visibility check, so it stops even when the
        // result arrives while the fragment is hidden.
        if (et.taskId == ET_ScoreSign.TASKID_GETSCORESIGN) {
            Utils_Dialog.dismissProgressDialog();
            BN_ScoreSignBody body = (BN_ScoreSignBody) et.httpResponse;
            int score = body.getRewardScore();
            if(timer != null) {
                timer.cancel();
            }
            if(!isHidden){
                // Only status 1 shows the reward toast, with the score prefixed by "+", and
                // triggers a reload. showPopQd receives the body for every status while the
                // fragment is visible.
                if (body.getStatus() == 1) {
                    Utils_InviteFriendShareDialog.getInstance(getActivity()).toast(getActivity().getLayoutInflater(), "签到成功！", "+" + score);
                    // the centre reloads so that the points show the reward
                    API_MemberCenter.queryMemberCenter(getActivity(), new HM_MemberCenter(TOKEN, currentCityName),
                            new ET_MemberCenter(ET_MemberCenter.TASKID_GET_MEMBERCENTER, new BN_MemberCenterBody()));
                }
                showPopQd(body);
            }
        }
    }

    /**
     * Runs on the Timer's background thread, so it posts message 1 to handler, and the flick
     * animation then runs on the handler's thread instead of touching views from the timer.
     */
    class MyTimerTask extends TimerTask {
        @Override
        public void run() {
            Message message = new Message();
            message.what = 1;
            handler.sendMessage(message);
        }
    }

}
