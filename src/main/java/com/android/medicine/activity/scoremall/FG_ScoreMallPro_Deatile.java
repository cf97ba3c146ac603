/*
 * Shows one points-mall item and runs its redemption. Each resume requests the item detail, and
 * the result fills the banner, texts and action button. A tap on that button then picks a path by
 * the button state and the item type. Requests and outcomes are matched by ET_ScoreMall task ids,
 * failures arrive as ET_HttpError with the same ids, and phone-binding results arrive as
 * BN_ChangeMobile. Types 1 and 6 first query the bound phone, types 1, 4 and 5 collect a recharge
 * number in a dialog, and type 2 either confirms in place or opens a submit screen. The steps
 * share the last loaded item in bn_baseMallPro and one AlertDialog reused for every popup.
 */
package com.android.medicine.activity.scoremall;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.imageLoaderUtil.ImageLoader;
import com.android.imageLoaderUtil.ImageLoaderUtil;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.common.HeadViewRelativeLayout;
import com.android.medicine.activity.membercenter.FG_MemberCenter;
import com.android.medicine.activity.proclassify.FG_Production_Detail;
import com.android.medicine.activity.proclassify.view.ProBannerView;
import com.android.medicine.activity.scoremall.popwindow.PW_Bind_Phone;
import com.android.medicine.api.API_My;
import com.android.medicine.api.API_ScoreMall;
import com.android.medicine.bean.HM_Token;
import com.android.medicine.bean.eventtypes.ET_ScoreMall;
import com.android.medicine.bean.membercenter.BN_BaseMallPro;
import com.android.medicine.bean.membercenter.BN_MallBranch;
import com.android.medicine.bean.my.personinfo.BN_ChangeMobile;
import com.android.medicine.bean.my.personinfo.HM_ChangeMobile;
import com.android.medicine.bean.scoremall.BN_CheckMobileBody;
import com.android.medicine.bean.scoremall.BN_MallProExchangeBody;
import com.android.medicine.bean.scoremall.HM_ScoreMallProDetaile;
import com.android.medicine.bean.scoremall.HM_ScoreMallProExchange;
import com.android.medicine.h5.utils.H5_PageForward;
import com.android.medicine.utils.FinalData;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicine.utils.Utils_InviteFriendShareDialog;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.photoview.PhotoPreview;
import com.android.medicineCommon.utils.Utils_CustomDialog;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_ContainFGBase;
import com.facebook.drawee.view.SimpleDraweeView;
import com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder;
import com.qw.android.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import me.xiaopan.sketch.DisplayOptions;
import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.res.StringRes;

@EFragment(R.layout.fg_scoremall_pro_detaile)
public class FG_ScoreMallPro_Deatile extends FG_MedicineBase {

    @ViewById
    ProBannerView banner;// 广告栏
    @ViewById
    SimpleDraweeView iv_nopic;// 无图的默认图片
    @ViewById(R.id.headview)
    HeadViewRelativeLayout mHeadViewRelativeLayout;// 头部
    @StringRes(R.string.hint)
    public String hint;// 对话框标题
    @ViewById
    TextView tv_zysx;// 注意事项
    @ViewById
    TextView tv_dhlc;// 兑换流程
    @ViewById
    TextView tv_ms;// 描述
    @ViewById
    TextView tv_pro_name;// 商品名称
    @ViewById
    TextView tv_score;// 积分
    @ViewById
    TextView tv_dh_time;// 兑换时间
    @ViewById
    TextView bt_deal;// 兑换按钮
    @ViewById
    TextView tv_zt_dhm;// 展厅兑换码
    @ViewById
    TextView tv_yf_name;// 网点名称
    @ViewById
    TextView tv_yf_address;// 地址

    @ViewById
    TextView tv_zt_ts;// 展厅兑换温馨提示
    @ViewById(R.id.view_line)
    View view_line;
    @ViewById
    LinearLayout ly_sw_exchange;// 线下兑换
    /**
     * Last item detail received. It is null until the first detail response and is read by the
     * click handler, setBtStaus, the result handlers and the dialog buttons.
     */
    private BN_BaseMallPro bn_baseMallPro;
    /**
     * Kept in a field so that its own OK listener can dismiss it.
     */
    private NiftyDialogBuilder dialog;
    /**
     * Item id taken from the "proID" argument. It stays null when the fragment has no arguments
     * and is sent with every detail request.
     */
    private String proId;
    /**
     * Single dialog reused by every popup below. Each show method hands it a fresh view through
     * dialogStyle, and each button dismisses this same instance.
     */
    private AlertDialog exchange_success_dialog;//兑换成功的隐藏填信息


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNeedEventBus(true);
        // Created once here, so it already exists before any tap or result tries to show or
        // dismiss it.
        exchange_success_dialog = new AlertDialog.Builder(getActivity(), R.style.share_board).create();
        Bundle bundle = getArguments();
        if (bundle != null) {
            this.proId = bundle.getString("proID");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Utils_Dialog.showProgressDialog(getActivity());
        // Runs on every resume, not only the first, so coming back from the exchange list, member
        // center or submit screen reloads the item and its button state. The progress dialog shown
        // above is closed by whichever handler receives TASKID_GETPRODETAILE.
        API_ScoreMall.getProDetaile(getActivity(), new HM_ScoreMallProDetaile(TOKEN, proId), new ET_ScoreMall(
                ET_ScoreMall.TASKID_GETPRODETAILE, new BN_BaseMallPro()));
    }

    /**
     * Runs once the annotated views are bound and gives the head view its title and this fragment
     * as its event handler.
     */
    @AfterViews
    public void afterViews() {
        mHeadViewRelativeLayout.setTitle("商品详情");
        mHeadViewRelativeLayout.setMoreBtnVisible(View.GONE);
        mHeadViewRelativeLayout.setHeadViewEvent(this);


    }

    public void onEventMainThread(ET_ScoreMall et) {
        // The detail result must be stored in bn_baseMallPro before handleData runs, because
        // setBtStaus inside handleData reads that field.
        if (et.taskId == ET_ScoreMall.TASKID_GETPRODETAILE) {
            Utils_Dialog.dismissProgressDialog();
            bn_baseMallPro = (BN_BaseMallPro) et.httpResponse;
            handleData(bn_baseMallPro);

        } else if (et.taskId == ET_ScoreMall.TASKID_CHECKMOBILE) {
            // An empty or null mobile means no phone is bound, so the bind popup opens and the
            // exchange stops here. With a phone, type 1 asks the user to confirm it and then sends
            // it as the recharge number, while type 6 exchanges at once with no number. Other
            // types never send this request.
            BN_CheckMobileBody mobileBody = (BN_CheckMobileBody) et.httpResponse;
            if (TextUtils.isEmpty(mobileBody.getMobile())) {
                Utils_Dialog.dismissProgressDialog();
                showPopBindMobile();
            } else if (bn_baseMallPro.getType() == 1) {
                showConformerPhone(mobileBody.getMobile());
            } else if (bn_baseMallPro.getType() == 6) {
                exchangeMallPro();
            }

        } else if (et.taskId == ET_ScoreMall.TASKID_EXCHANGEPRO) {
            Utils_Dialog.dismissProgressDialog();
            // Types 1, 2, 4 and 5 end on the exchange list. Type 6 goes there only when the item
            // has no groupProId; with one, the success dialog offers a link to that product
            // instead.
            if (bn_baseMallPro.getType() == 1 || bn_baseMallPro.getType() == 2 || bn_baseMallPro.getType() == 4 || bn_baseMallPro.getType() == 5) {
                ToastUtil.toast(getActivity(), "兑换成功");
                Intent intent = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_ExchangeList.class.getName(), "");
                startActivity(intent);
            } else if (bn_baseMallPro.getType() == 6) {
                //最后兑换的是分装的商品(有groupProId)才调到预定，没有groupProId,代表是普通的充值商品,跳到我的兑换
                if (TextUtils.isEmpty(bn_baseMallPro.getGroupProId())) {
                    Intent intent = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_ExchangeList.class.getName(), "");
                    startActivity(intent);
                } else {
                    showExchageProSuccess();
                }


            }

        }

    }

    @Override
    public void onEventMainThread(ET_HttpError et) {
        // Each failure closes the progress dialog. Only the check and exchange steps tell the
        // user; a failed detail load leaves the views as they were.
        if (et.taskId == ET_ScoreMall.TASKID_GETPRODETAILE) {
            Utils_Dialog.dismissProgressDialog();

        } else if (et.taskId == ET_ScoreMall.TASKID_CHECKMOBILE) {
            Utils_Dialog.dismissProgressDialog();
            ToastUtil.toast(getActivity(), "兑换失败");
        } else if (et.taskId == ET_ScoreMall.TASKID_EXCHANGEPRO) {
            Utils_Dialog.dismissProgressDialog();
            ToastUtil.toast(getActivity(), "兑换失败");
        }

    }

    /**
     * Banner image URLs, refilled on each detail result and shared with the photo preview opened
     * from the banner.
     */
    private List<String> imgUrls = new ArrayList<String>();

    /**
     * 处理数据
     * @param bn_baseMallPro
     */
    private void handleData(BN_BaseMallPro bn_baseMallPro) {
        // With at least one URL the banner shows them and the placeholder hides, while a null or
        // empty list shows the default image instead. The list is cleared and refilled rather than
        // replaced, so the preview keeps reading the same object.
        if (bn_baseMallPro.getImgUrls() != null && bn_baseMallPro.getImgUrls().size() > 0) {
            imgUrls.clear();
            imgUrls.addAll(bn_baseMallPro.getImgUrls());
            banner.setImageResources(imgUrls, mAdCycleViewListener);
            iv_nopic.setVisibility(View.GONE);
            banner.setVisibility(View.VISIBLE);
        } else {
            banner.setVisibility(View.GONE);
            iv_nopic.setVisibility(View.VISIBLE);
            iv_nopic.setBackgroundResource(R.drawable.bg_product_detail_default);

        }

        tv_pro_name.setText(bn_baseMallPro.getTitle());
        // The empty-string prefix turns the score into a String before it reaches setText.
        tv_score.setText("" + bn_baseMallPro.getScore());
        // When both dates are present the line reads "兑换时间：begin-end", and when neither is present
        // the line is hidden. When only one is present, that date appears alone; for example, an
        // empty begin with a set end prints just the end.
        if (!TextUtils.isEmpty(bn_baseMallPro.getExchBeginDate()) && !TextUtils.isEmpty(bn_baseMallPro.getExchEndDate())) {
            tv_dh_time.setText("兑换时间：" + bn_baseMallPro.getExchBeginDate() + "-" + bn_baseMallPro.getExchEndDate());
        } else if (TextUtils.isEmpty(bn_baseMallPro.getExchBeginDate()) && TextUtils.isEmpty(bn_baseMallPro.getExchEndDate())) {
            tv_dh_time.setVisibility(View.GONE);
        } else {
            tv_dh_time.setText("兑换时间：" + (TextUtils.isEmpty(bn_baseMallPro.getExchBeginDate()) ? bn_baseMallPro.getExchEndDate() : bn_baseMallPro.getExchBeginDate()));

        }

        // Only exchange type 2 shows the showroom tip.
        if (bn_baseMallPro.getExchangeType() == 2) {
            tv_zt_ts.setVisibility(View.VISIBLE);
        } else {
            tv_zt_ts.setVisibility(View.GONE);
        }
        // The code line appears only for button state 2. Order status 1 shows the code, status 3
        // shows it as expired in color_q3, and any other status hides the line.
        if (bn_baseMallPro.getExchButton() == 2) {
            tv_zt_dhm.setVisibility(View.VISIBLE);
            if (bn_baseMallPro.getOrderStatus() == 1) {

                tv_zt_dhm.setText("兑换码:" + bn_baseMallPro.getExchCode());
            } else if (bn_baseMallPro.getOrderStatus() == 3) {
                tv_zt_dhm.setText("兑换码:" + "已失效");
                tv_zt_dhm.setTextColor(getResources().getColor(R.color.color_q3));
            } else {
                tv_zt_dhm.setVisibility(View.GONE);
            }
        } else {
            tv_zt_dhm.setVisibility(View.GONE);
        }

        tv_ms.setText(bn_baseMallPro.getDescription());
        tv_dhlc.setText(bn_baseMallPro.getFlow());
        tv_zysx.setText(bn_baseMallPro.getAttention());

        // Only type 2 items with at least one branch show the offline block, and it is filled from
        // the first branch alone. The visibility set here is what the click handler later tests to
        // choose between the in-place confirm and the submit screen.
        if (bn_baseMallPro.getType() == 2 && bn_baseMallPro.getBranchs() != null && bn_baseMallPro.getBranchs().size() > 0) {
            //需要线下兑换才展示下面这些信息
            BN_MallBranch mallBranch = bn_baseMallPro.getBranchs().get(0);
            ly_sw_exchange.setVisibility(View.VISIBLE);
            tv_yf_name.setText(mallBranch.getBranchName());
            tv_yf_address.setText("地址:" + mallBranch.getBranchAddress());

        }
        // Runs last, after bn_baseMallPro is set, because setBtStaus reads its pick count.
        setBtStaus(bt_deal, bn_baseMallPro.getExchButton());
    }


    //点击事件

    @Click({R.id.bt_deal})
    void onClick(View v) {
        // A tap within MIN_CLICK_DELAY_TIME of the last accepted tap is ignored, and only accepted
        // taps move lastClickTime. With taps at 10000, 11500 and 12100 ms, the second is dropped
        // (1500 is not over 2000) and the third passes (2100). The check runs before the login
        // test, so a tap that leads to login also starts the window.
        switch (v.getId()) {
            case R.id.bt_deal://兑换按钮

                Log.e("被点击啦", "TATTATTAT");
                long currentTime = Calendar.getInstance().getTimeInMillis();
                if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
                    lastClickTime = currentTime;
                    if (ISLOGIN) {
                        Log.e("被点击啦", "被执行啦");
                        // Ignores taps that arrive before the first detail response.
                        if (bn_baseMallPro == null) {
                            break;
                        }
                        // Button state 1 redeems by item type, 4 opens the member center and 5
                        // opens the points rule page. Any other state does nothing on tap.
                        if (bn_baseMallPro.getExchButton() == 1) {
                            //兑换商品
                            //类型(1:直冲, 2:线下兑换, 3:商品, 4：QQ币直冲, 5:话费直冲,6:分装兑换)
                            if (bn_baseMallPro.getType() == 1) {

                                checkMobile();
                            } else if (bn_baseMallPro.getType() == 2) {
                                //线下兑换
                                if (ly_sw_exchange.getVisibility() == View.VISIBLE) {
                                    // The offline block is visible only when handleData found a
                                    // branch. An item with a branch confirms here; one without
                                    // opens the submit screen with the whole item passed as "pro".
                                    showExchangeZt();
                                } else {
                                    Bundle b = new Bundle();
                                    b.putSerializable("pro", bn_baseMallPro);
                                    Intent intent = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_SubmitExchangePro.class.getName(), "", b);
                                    startActivity(intent);
                                }

                            } else if (bn_baseMallPro.getType() == 4) {
                                //Q币兑换
                                showQqExchange();
                            } else if (bn_baseMallPro.getType() == 5) {
                                //话费直冲
                                showExchangeOther();
                            } else if (bn_baseMallPro.getType() == 6) {
                                // For type 6 the progress dialog shown here stays up through the
                                // mobile check and is closed by the exchange result or an error.
                                // Type 1 does not show it at this point.
                                Utils_Dialog.showProgressDialog(getActivity());
                                checkMobile();
                            }


                        } else if (bn_baseMallPro.getExchButton() == 4) {
                            //升级解锁，跳到会员中心
                            Bundle b = new Bundle();
                            b.putBoolean("isNewPage", true);
                            Intent intent = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_MemberCenter.class.getName(), "", b);
                            startActivity(intent);
                        } else if (bn_baseMallPro.getExchButton() == 5) {
                            //积分不足则跳去积分规则H5
                            String url = FinalData.BASE_URL_NEW_H5 + "QWWAP_LOCALS/index.html#/ucenter/pointRule";
                            // The points rule page is a fixed path under FinalData.BASE_URL_NEW_H5
                            // and opens with the rule_desc title.
                            H5_PageForward.h5ForwardToStaticPage(getActivity(), url, getActivity().getString(R.string.rule_desc), true,"");
                        }


                    } else {
                        // When not logged in, every tap that passes the delay goes to login, which
                        // matches the "立即登录" label that setBtStaus gives.
                        toLogin();
                    }


                }
                break;

        }
    }

    /**
     * 检查是否绑定手机号
     */
    private void checkMobile() {
        // The result comes back as TASKID_CHECKMOBILE to the event handler, which then chooses
        // between binding, confirming and exchanging.
        API_ScoreMall.checkMobile(getActivity(), new HM_Token(TOKEN), new ET_ScoreMall(ET_ScoreMall.TASKID_CHECKMOBILE, new BN_CheckMobileBody()));

    }

    /**
     * Time in ms of the last accepted tap; starting at 0 lets the first tap through.
     */
    private long lastClickTime = 0;// 上一次点击的时间
    /**
     * Minimum gap in ms between accepted taps on the exchange button.
     */
    public static final int MIN_CLICK_DELAY_TIME = 2000;// 点击的间隔时间

    /**
     * When logged in, maps the button state to a label and background, and any state outside 0 to
     * 5 leaves the button as it was. State 1 appends the item's pick count unless it is empty or
     * exactly "剩余次数1/1", so "剩余次数2/3" gives "立即兑换(剩余次数2/3)". When logged out, the label is always
     * the login prompt, whatever the state.
     */
    private void setBtStaus(TextView bt, int staus) {
        //1：可执行 0：活动未开始  2：已兑换 3：已兑完(库存) 4：显示“升级解锁”  5：显示“获取积分”
        if (ISLOGIN) {
            if (staus == 0) {
                bt.setText("即将开始");
                bt.setBackgroundColor(getResources().getColor(R.color.color_t4));

            } else if (staus == 1) {
                if (!TextUtils.isEmpty(bn_baseMallPro.getPickShow()) && !"剩余次数1/1".equals(bn_baseMallPro.getPickShow())) {
                    bt.setText("立即兑换" + "(" + bn_baseMallPro.getPickShow() + ")");
                } else {
                    bt.setText("立即兑换");
                }

                bt.setBackgroundResource(R.drawable.bg_btn_duihuan_bottom);
            } else if (staus == 2) {
                bt.setText("已兑换");
                bt.setBackgroundColor(getResources().getColor(R.color.color_t4));
            } else if (staus == 3) {
                bt.setText("已兑完");
                bt.setBackgroundColor(getResources().getColor(R.color.color_t4));
            } else if (staus == 4) {
                bt.setText("升级解锁");
                bt.setBackgroundColor(getResources().getColor(R.color.color_t4));
            } else if (staus == 5) {
                bt.setText("获取积分");
                bt.setBackgroundColor(getResources().getColor(R.color.color_t4));
            }
        } else {
            bt.setText("立即登录");
            bt.setBackgroundResource(R.drawable.bg_btn_duihuan_bottom);
        }


    }

    //绑定手机弹出框
    private PW_Bind_Phone pw_bind_phone;

    /**
     * Builds the bind popup only when none is open, and its dismiss listener clears the field so
     * the next call builds a new one. Submitting sends a change-mobile request whose result
     * arrives as BN_ChangeMobile. The exchange is not restarted here, so the user has to tap the
     * button again.
     */
    private void showPopBindMobile() {
        if (pw_bind_phone == null) {
            pw_bind_phone = new PW_Bind_Phone(getActivity(), new PW_Bind_Phone.SureClickListener() {
                @Override
                public void sure(String phone, String code, int type) {
                    API_My.changeMobile(new HM_ChangeMobile(TOKEN, phone, code, type));
                }
            });
            pw_bind_phone.showAtLocation(view_line, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            pw_bind_phone.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {

                    pw_bind_phone = null;

                }
            });
        }

    }

    private void showExchageProSuccess() {
        // Shows in the shared dialog. Its button opens the product detail for the item's
        // groupProId and then closes the dialog.
        final View view = LayoutInflater.from(getActivity()).inflate(R.layout.pw_exchange_success, null);
        TextView bt_tobuy = (TextView) view.findViewById(R.id.bt_tobuy);
        bt_tobuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle b = new Bundle();
                b.putString("groupProId", bn_baseMallPro.getGroupProId());
                Intent intent = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_Production_Detail.class.getName(), "", b);
                getActivity().startActivity(intent);

                exchange_success_dialog.dismiss();

            }
        });

        Utils_InviteFriendShareDialog.getInstance(getActivity()).dialogStyle(exchange_success_dialog, view, Gravity.CENTER,
                -1, true);

    }

    //当绑定过手机号后，要确保手机号是否正确
    private void showConformerPhone(String mobile) {
        // Shows the bound number for type 1. Confirming sends that number as the recharge number,
        // and cancel only closes the dialog.
        final View view = LayoutInflater.from(getActivity()).inflate(R.layout.pw_exchange_phone, null);
        TextView tv_phone_number = (TextView) view.findViewById(R.id.tv_phone_number);
        TextView tv_cancle = (TextView) view.findViewById(R.id.tv_cancle);
        TextView tv_sure = (TextView) view.findViewById(R.id.tv_sure);
        tv_phone_number.setText(mobile);
        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exchange_success_dialog.dismiss();

            }
        });

        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exchangeMallPro(mobile);
                exchange_success_dialog.dismiss();

            }
        });
        Utils_InviteFriendShareDialog.getInstance(getActivity()).dialogStyle(exchange_success_dialog, view, Gravity.CENTER,
                -1, true);

    }

    //兑换Q币
    private void showQqExchange() {
        // The QQ entry is trimmed before both the empty check and the request, so surrounding
        // spaces are never sent. An empty entry shows a toast and keeps the dialog open.
        exchange_success_dialog.setView(new EditText(getActivity()));
        final View view = LayoutInflater.from(getActivity()).inflate(R.layout.pw_exchange_qq, null);
        final EditText et_qq = (EditText) view.findViewById(R.id.et_qq);


        TextView tv_cancle = (TextView) view.findViewById(R.id.tv_cancle);
        TextView tv_sure = (TextView) view.findViewById(R.id.tv_sure);
        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exchange_success_dialog.dismiss();
            }
        });
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (TextUtils.isEmpty(et_qq.getText().toString().trim())) {
                    ToastUtil.toast(getActivity(), "请输入QQ号码");
                } else {

                    exchange_success_dialog.dismiss();
                    exchangeMallPro(et_qq.getText().toString().trim());


                }

            }
        });
        Utils_InviteFriendShareDialog.getInstance(getActivity()).dialogStyle(exchange_success_dialog, view, Gravity.CENTER,
                -1, true);

    }

    //兑换其他
    private void showExchangeOther() {
        // Follows the same steps as the QQ dialog, but for type 5, with an account or phone number
        // as the recharge number.
        exchange_success_dialog.setView(new EditText(getActivity()));
        final View view = LayoutInflater.from(getActivity()).inflate(R.layout.pw_exchange_other, null);
        final EditText et_number = (EditText) view.findViewById(R.id.et_number);


        TextView tv_cancle = (TextView) view.findViewById(R.id.tv_cancle);
        TextView tv_sure = (TextView) view.findViewById(R.id.tv_sure);
        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exchange_success_dialog.dismiss();
            }
        });
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (TextUtils.isEmpty(et_number.getText().toString().trim())) {
                    ToastUtil.toast(getActivity(), "请输入账号或手机号");
                } else {
                    exchangeMallPro(et_number.getText().toString().trim());
                    exchange_success_dialog.dismiss();

                }

            }
        });
        Utils_InviteFriendShareDialog.getInstance(getActivity()).dialogStyle(exchange_success_dialog, view, Gravity
                .CENTER, -1, true);

    }

    //确认兑换展厅物品
    private void showExchangeZt() {
        // Confirms an offline item that has a branch. Confirming exchanges without a recharge
        // number.
        final View view = LayoutInflater.from(getActivity()).inflate(R.layout.pw_exchange_sure, null);
        TextView tv_cancle = (TextView) view.findViewById(R.id.tv_cancle);
        TextView tv_sure = (TextView) view.findViewById(R.id.tv_sure);
        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exchange_success_dialog.dismiss();
            }
        });
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exchangeMallPro();
                exchange_success_dialog.dismiss();
            }
        });
        Utils_InviteFriendShareDialog.getInstance(getActivity()).dialogStyle(exchange_success_dialog, view, Gravity.CENTER,
                -1, true);


    }


    //推送广告设置
    private ProBannerView.ImageCycleViewListener mAdCycleViewListener = new ProBannerView.ImageCycleViewListener() {
        // One set of display options serves every banner image, with the default product picture
        // as placeholder.
        private DisplayOptions options = ImageLoaderUtil.getInstance(getActivity()).createNoRoundedOptions(R.drawable
                .bg_product_detail_default);

        @Override
        public void onImageClick(String info, int position, View imageView) {
            // Banner cycling pauses while the full-screen preview is open and restarts when the
            // preview is dismissed. The preview opens at the tapped position within imgUrls.
            banner.pushImageCycle();
            PhotoPreview photoPreview = new PhotoPreview(getActivity(), imgUrls, position);
            photoPreview.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    banner.startImageCycle();
                }
            });

            photoPreview.show();
        }

        @Override
        public void displayImage(String imageURL, SketchImageView imageView) {
            ImageLoader.getInstance().displayImage(imageURL, imageView, options, SketchImageView.ImageShape.RECT);
        }
    };


    /**
     * 绑定手机号的结果
     *
     * @param response
     */
    public void onEventMainThread(BN_ChangeMobile response) {
        // Result 0 with API status 0 stores the new mobile and marks it as bound, while a non-zero
        // API status shows the server message in a dialog. Results 3 and 4 show a toast, and
        // result 2 does nothing.
        Utils_Dialog.dismissProgressDialog();
        if (response.getResultCode() == 0) {
            if (response.getBody().getApiStatus() == 0) {
                sharedPreferences.put("mobile", response.getBody().getMobile());
                sharedPreferences.put("bind_mobile", "true");
            } else {

                dialog = Utils_CustomDialog.getInstance(getActivity()).createDialog(hint, null, response.getBody()
                        .getApiMessage(), getString(R.string.ok), null, null, new View
                        .OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        dialog.dismiss();
                    }
                }, null);
                dialog.show();
            }

        } else if (response.getResultCode() == 3) {// 网络不可用
            ToastUtil.toast(getActivity(), R.string.network_error);
        } else if (response.getResultCode() == 4) {// 提示信息，需要显示错误提示
            ToastUtil.toast(getActivity(), response.getMsg());
        } else if (response.getResultCode() == 2) {
        }
    }

    /**
     * Used by the showroom confirm and by type 6. It sends only the token and the mall item id,
     * and the result arrives as TASKID_EXCHANGEPRO.
     */
    private void exchangeMallPro() {
        API_ScoreMall.exchangeMallPro(getActivity(), new HM_ScoreMallProExchange(TOKEN,
                bn_baseMallPro.getMallProId()), new ET_ScoreMall(ET_ScoreMall.TASKID_EXCHANGEPRO, new
                BN_MallProExchangeBody()));
    }

    /**
     * Used by types 1, 4 and 5, adding the phone, QQ or account number the user gave as chargeNo.
     */
    private void exchangeMallPro(String chargeNo) {
        API_ScoreMall.exchangeMallPro(getActivity(), new HM_ScoreMallProExchange(TOKEN,
                bn_baseMallPro.getMallProId(), chargeNo), new ET_ScoreMall(ET_ScoreMall.TASKID_EXCHANGEPRO, new
                BN_MallProExchangeBody()));
    }
}
