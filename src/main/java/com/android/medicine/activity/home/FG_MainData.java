/*
 * Loads home-screen data in response to EventBus task events and passes the results on to the
 * screens that show them. Each ET_MainData task id sent to the first handler starts one server
 * request. The handlers below receive the replies and either store values in shared preferences or
 * post new events for other home fragments. Some replies start a second step, such as the city
 * check, whose handler then sends the activity check, or a launch poster entry, which starts a
 * file download. The fragment's own view is hidden, and creating it posts the base-info task, so
 * loading begins as soon as the view exists.
 */
package com.android.medicine.activity.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.android.debugLogUtils.DebugLog;
import com.android.devDownload.DLFileInfo;
import com.android.devDownload.DL_Util;
import com.android.devDownload.DownloadHelper;
import com.android.devModel.HttpParamsModel;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.home.channel.FG_Channels;
import com.android.medicine.activity.home.panicbuying.FG_Panicbuying;
import com.android.medicine.api.API_GradeandScore;
import com.android.medicine.api.API_HomePage;
import com.android.medicine.api.API_My;
import com.android.medicine.api.API_Pharmacy;
import com.android.medicine.api.API_Promotion;
import com.android.medicine.api.API_Search;
import com.android.medicine.bean.BN_CommonBody;
import com.android.medicine.bean.HM_Token;
import com.android.medicine.bean.eventtypes.ET_BaseInfo;
import com.android.medicine.bean.eventtypes.ET_Location;
import com.android.medicine.bean.eventtypes.ET_Login;
import com.android.medicine.bean.eventtypes.ET_MainSpecailLogic;
import com.android.medicine.bean.eventtypes.ET_MedicineAskSpecailLogic;
import com.android.medicine.bean.eventtypes.ET_MyPacakge;
import com.android.medicine.bean.eventtypes.ET_NoPicCode;
import com.android.medicine.bean.eventtypes.ET_Panicbuying;
import com.android.medicine.bean.eventtypes.ET_PanicbuyingDb;
import com.android.medicine.bean.eventtypes.ET_RuleDesc;
import com.android.medicine.bean.eventtypes.ET_SaveLog;
import com.android.medicine.bean.eventtypes.ET_Search;
import com.android.medicine.bean.home.channel.BN_ChannelHomeBody;
import com.android.medicine.bean.home.configs.BN_ConfigBody;
import com.android.medicine.bean.home.configs.BN_ConfigInfos;
import com.android.medicine.bean.home.configs.BN_HomeNewConfigBody;
import com.android.medicine.bean.home.configs.BN_HomeNewConfigItems;
import com.android.medicine.bean.home.configs.HM_MainHomeNewConfig;
import com.android.medicine.bean.home.location.BN_ActsScreenBody;
import com.android.medicine.bean.home.location.BN_CityCheck;
import com.android.medicine.bean.home.location.HM_ActCheck;
import com.android.medicine.bean.home.location.HM_CheckCity;
import com.android.medicine.bean.home.panicbuying.BN_PlateformPanicbuyingInfoBody;
import com.android.medicine.bean.home.panicbuying.HM_Panicbuying;
import com.android.medicine.bean.my.gradeandscore.BN_RuleBody;
import com.android.medicine.bean.my.gradeandscore.BN_TaskRuleItem;
import com.android.medicine.bean.my.login.BN_BaseInfo;
import com.android.medicine.bean.my.login.BN_NoPicCode;
import com.android.medicine.bean.my.mypackage.BN_GiftPkgTpBody;
import com.android.medicine.bean.quickCheck.search.BN_ConfigInfoSearchWordBody;
import com.android.medicine.bean.quickCheck.search.HM_ConfigInfoSearchWord;
import com.android.medicine.bean.share.BN_DialogSaveLogBody;
import com.android.medicine.bean.version.httpParams.BN_ShareRefBody;
import com.android.medicine.bean.version.httpParams.HM_ShareRef;
import com.android.medicine.utils.HttpUrl;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicine.utils.Utils_InviteFriendShareDialog;
import com.android.medicine.utils.Utils_SaveLog;
import com.android.medicine.utils.location.Util_Location;
import com.android.medicineCommon.eventtype.ET_Base;
import com.android.medicineCommon.eventtype.ET_DataBase;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.eventtype.ET_SpecialLogic;
import com.android.medicineCommon.http.API_Common;
import com.android.medicineCommon.http.HttpType;
import com.android.medicineCommon.utils.Utils_SharedPreferences;
import com.android.toast.ToastUtil;
import com.qw.android.R;

import de.greenrobot.event.EventBus;

import java.util.List;
import java.util.UUID;

/**
 * Reads TOKEN, ISLOGIN, currentCityName, currentBranchId, currentBranchofCityName,
 * sharedPreferences and sp_scoreRule from FG_MedicineBase. Apart from the two fields below, the
 * handlers keep no state of their own.
 */
public class FG_MainData extends FG_MedicineBase {

    /**
     * Stays null until a config entry with index 1 arrives. Each such entry replaces it with a
     * fresh instance on the "VERSION" store.
     */
    public Utils_SharedPreferences usPreferences = null;             // SharedPreferences工具
    /**
     * Only the database-sourced channel reply (ET_MainConfigDB) assigns this field. The
     * ET_MainConfig handler uses a local variable of the same name and leaves the field unchanged.
     */
    public BN_ChannelHomeBody channelHomeBody;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Turns on the base class's EventBus flag in onCreate, before onCreateView posts an event
        // that this same fragment handles.
        setNeedEventBus(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fg_navigation_centertitle, container,
                false);
        // The layout is only a carrier for the fragment, so it is hidden at once.
        view.setVisibility(View.GONE);
        // Starts the base-info task as soon as the view is created. It arrives in
        // onEventMainThread(ET_MainData) below.
        EventBus.getDefault().post(new ET_MainData(ET_MainData.TASKID_BASE_INFO));
        return view;
    }

    /**
     * Sends exactly one request for each task id it knows and ignores any other id. Ids are
     * compared by value, so the order of the branches does not matter.
     * TASKID_MAIN_QUERY_INDEX_ICON and TASKID_QUERY_INDEX_ICON both end in the same queryIndexIcon
     * call.
     */
    public void onEventMainThread(ET_MainData et) {
        if (ET_MainData.TASKID_MAIN_SEARCH_KEYWORD == et.taskId) {
            // 热搜词
            final HM_ConfigInfoSearchWord hmConfigInfoSearchWord = new HM_ConfigInfoSearchWord("", currentCityName);
            // Asks for hot search words for the current city, with an empty first argument in the
            // model.
            API_Search.configInfoSearchWord(hmConfigInfoSearchWord, getActivity());
        } else if (et.taskId == ET_MainData.TASKID_MAIN_QUERY_INDEX_ICON) {
            // 首页图标请求
            API_Promotion.queryIndexIcon(getActivity());
        } else if (ET_MainData.TASKID_MAIN_GET_CONFIG == et.taskId) {
            //获取首页配置文字,图片,告知
            final HM_ConfigInfoSearchWord hmConfigInfoSearchWord = new HM_ConfigInfoSearchWord("", currentCityName);
            // Uses the same model type as the hot-word request, but calls queryConfigInfos for the
            // home texts, images and notices.
            API_Search.queryConfigInfos(hmConfigInfoSearchWord, getActivity());
        } else if (et.taskId == ET_MainData.TASKID_MAIN_GET_FIRSTACTIVITY_PANICBUYING) {
            //平台惊喜秒杀
            HM_Panicbuying httpModel = new HM_Panicbuying(currentBranchofCityName);
            // The event carries TASKID_GET_PANICBUYINGINFO, which the ET_Panicbuying handler below
            // matches. It is built here with an empty body and passed to the API together with a
            // database event.
            ET_Panicbuying etp = new ET_Panicbuying(ET_Panicbuying.TASKID_GET_PANICBUYINGINFO, new BN_PlateformPanicbuyingInfoBody());
            ET_PanicbuyingDb dataBase = new ET_PanicbuyingDb();
            API_HomePage.getPlatFormPanicbuyingInfo(getActivity(), httpModel, etp, dataBase);

        } else if (et.taskId == ET_MainData.TASKID_MAIN_GET_TP_PACKAGE) {
            // Requests the package data only for a logged-in user. Otherwise this task does
            // nothing.
            if (ISLOGIN) {
                ET_MyPacakge et_tp = new ET_MyPacakge(ET_MyPacakge.TASKID_GET_TP, new BN_GiftPkgTpBody());
                API_HomePage.getPlatFormTpPackage(getActivity(), new HM_Token(TOKEN), et_tp);
            }

        } else if (et.taskId == ET_MainData.TASKID_GET_SCORE_RULE) {

            // The score rules need no parameters, so a blank HttpParamsModel is sent. The
            // ET_RuleDesc handler consumes the reply.
            HttpParamsModel h = new HttpParamsModel();
            ET_RuleDesc ett = new ET_RuleDesc(ET_RuleDesc.TASKID_GET_RULE_INFO,
                    new BN_RuleBody());
            API_GradeandScore.getScoreRuleDesc(getActivity(), h, ett);
        } else if (et.taskId == ET_MainData.TASKID_TOKEN_VALID) {
            // Checks the token only when one exists. With an empty token no request is made and
            // nothing is logged out.
            if (!TextUtils.isEmpty(TOKEN)) {
                HM_Token hm_Token = new HM_Token(TOKEN);
                API_My.tokenValid(getActivity(), hm_Token);
            }
        } else if (et.taskId == ET_MainData.TASKID_BASE_INFO) {
            // The token model is built even when TOKEN is empty, but it is only sent when the
            // check below passes.
            HM_Token h = new HM_Token(TOKEN);
            ET_BaseInfo ett = new ET_BaseInfo(ET_BaseInfo.TASKID_GET_BASE_INFO, new BN_BaseInfo());
            if (!TextUtils.isEmpty(TOKEN)) {
                API_My.getBaseInfo(getActivity(), h, ett);
            }

            // Refreshes the current pharmacy fields before currentBranchId is read. If the branch
            // id is empty, the share-domain request is skipped and the stored SHARE_REF values
            // stay as they were.
            getCurrentPharmacyInfo();
            if (!TextUtils.isEmpty(currentBranchId)) {
                //请求分享域名
                API_Common.invokeServerInterface(API_Common.createHttpTask(getActivity(), HttpType.GET,
                        HttpUrl.SHARE_REF_URL, new HM_ShareRef(TOKEN, currentBranchId, 10, 2, currentBranchId),
                        new ET_BaseInfo(ET_BaseInfo.TASKID_SHARE_REF_URL, new BN_ShareRefBody())));
            }
        } else if (et.taskId == ET_MainData.TASKID_MAIN_NEW_CONFIG) {
            HM_MainHomeNewConfig params = new HM_MainHomeNewConfig(currentCityName);
            API_HomePage.queryPlatFormTemplates(params, getActivity());
        } else if (et.taskId == ET_MainData.TASKID_IS_SHOW_PIC) {
            API_My.getCodeSwitch(getActivity());
        } else if (et.taskId == ET_MainData.TASKID_MAIN_CHECK_CITY) {
            // Refreshes the pharmacy fields first so that currentCityName is current before it
            // goes into the city check.
            getCurrentPharmacyInfo();
            HM_CheckCity httpModel = new HM_CheckCity(currentCityName); //检查城市
            ET_Location et_location = new ET_Location(ET_Location.TASKID_CHECK_CITY, new BN_CityCheck());
            // This is the first of two chained requests. Its reply is handled by
            // onEventMainThread(ET_Location), which then sends the activity check.
            API_Pharmacy.cityCheck(getActivity(), httpModel, et_location);
        } else if (et.taskId == ET_MainData.TASKID_QUERY_INDEX_ICON) {
            API_Promotion.queryIndexIcon(getActivity());
        }
    }

    /**
     * Only TASKID_CHECK_CITY is handled here. A reply tagged TASKID_LOCATION_ACTTP reaches this
     * method and falls through.
     */
    public void onEventMainThread(ET_Location et) {
        if (et.taskId == ET_Location.TASKID_CHECK_CITY) {
            BN_CityCheck cityCheck = (BN_CityCheck) et.httpResponse;
            // 保存配送分组信息
            Util_Location.getInstance().savePlateformPharmacy(cityCheck);
            // The activity check is keyed by the group id and flagship branch from the city-check
            // reply, plus the current city name.
            HM_ActCheck httpModel = new HM_ActCheck(cityCheck.getGroupId(), cityCheck.getFlagshipBranchId(), currentCityName);
            ET_Location et_location = new ET_Location(ET_Location.TASKID_LOCATION_ACTTP, new BN_ActsScreenBody());
            API_Pharmacy.actTpsCheck(getActivity(), httpModel, et_location);
        }
    }

    @Override
    public void onEventMainThread(ET_NoPicCode et) {
        // Stores the server's status under SHOWPICCODE. If the request fails, the error handler
        // writes 2 to the same key instead.
        if (et.taskId == ET_NoPicCode.TASKID_GET_IS_SHOW_PIC_CODE) {
            BN_NoPicCode bn_showPicCode = (BN_NoPicCode) et.httpResponse;
            int picStatus = bn_showPicCode.getStatus();
            sp_scoreRule.put("SHOWPICCODE", picStatus);
        }

    }

    public void onEventMainThread(ET_Search result) {
        if (result.taskId == ET_Search.TASKID_HOTSEARCH) {
            BN_ConfigInfoSearchWordBody hotSearchBody = (BN_ConfigInfoSearchWordBody) result.httpResponse;
            String homeHintMsg = hotSearchBody.getHomeHintMsg();
            // An empty or null hint from the server falls back to the search_goods string, so a
            // non-empty hint is posted whenever this method reaches the post.
            if (TextUtils.isEmpty(homeHintMsg)) {
                homeHintMsg = getString(R.string.search_goods);
            }
            EventBus.getDefault().post(new ET_WenYaoSearch(homeHintMsg));
        }
    }

    /**
     * Handles the same three task ids as the ET_MainConfig handler, but ignores a null response.
     * Only this path stores the channel body in the channelHomeBody field.
     */
    public void onEventMainThread(ET_MainConfigDB et) {
        if (et.httpResponse != null) {
            if (et.taskId == ET_MainConfig.TASKID_MAIN_GET_CONFIG) {
                handlerConfigData((BN_ConfigBody) et.httpResponse);
            } else if (et.taskId == ET_MainConfig.TASKID_MAIN_GET_CHANNEL_DATA) {
                channelHomeBody = (BN_ChannelHomeBody) et.httpResponse;
                EventBus.getDefault().post(new FG_Channels.ET_ShowChannelHome(channelHomeBody));
            } else if (et.taskId == ET_MainConfig.TASKID_MAIN_NEW_HOME_CONFIG) {
                BN_HomeNewConfigBody body = (BN_HomeNewConfigBody) et.httpResponse;
                v3HomeConfig(body);
            }
        }
    }

    /**
     * Handles replies without a null check. A null httpResponse would be cast and passed on, and
     * the config branch would then fail inside handlerConfigData.
     */
    public void onEventMainThread(ET_MainConfig et) {
        if (et.taskId == ET_MainConfig.TASKID_MAIN_GET_CONFIG) {

            handlerConfigData((BN_ConfigBody) et.httpResponse);
        } else if (et.taskId == ET_MainConfig.TASKID_MAIN_GET_CHANNEL_DATA) {
            BN_ChannelHomeBody channelHomeBody = (BN_ChannelHomeBody) et.httpResponse;
            EventBus.getDefault().post(new FG_Channels.ET_ShowChannelHome(channelHomeBody));
        } else if (et.taskId == ET_MainConfig.TASKID_MAIN_NEW_HOME_CONFIG) {
            DebugLog.v("GGGGGKKKK-->获取到服务专题专区数据了");
            BN_HomeNewConfigBody body = (BN_HomeNewConfigBody) et.httpResponse;
            v3HomeConfig(body);
        }
    }

    /**
     * First posts resets for the C1 to C4 sections, an empty small-modules event and an
     * operating-point reset. It then sends out each item by position and style. Items with
     * position 1 go to the channel module. Items with position 0 or 2 go to C1 to C4 for styles
     * "12" to "15", and to the operating point for any other style. Other positions are ignored.
     * For example, [pos 1, pos 2 style "13", pos 0 style "20"] shows the channel, shows C2 and
     * fills the operating point.
     */
    private void v3HomeConfig(BN_HomeNewConfigBody body) {

        EventBus.getDefault().post(new ET_MainSpecailLogic(ET_MainSpecailLogic.TASKID_RESET_C1));
        EventBus.getDefault().post(new ET_MainSpecailLogic(ET_MainSpecailLogic.TASKID_RESET_C2));
        EventBus.getDefault().post(new ET_MainSpecailLogic(ET_MainSpecailLogic.TASKID_RESET_C3));
        EventBus.getDefault().post(new ET_MainSpecailLogic(ET_MainSpecailLogic.TASKID_RESET_C4));

        EventBus.getDefault().post(new FG_SmallModulesV10.ET_SmallModulesV10());
        EventBus.getDefault().post(new FG_SmallModulesV10.ET_SmallModulesV10(FG_SmallModulesV10.ET_SmallModulesV10.TASKID_RESET_OPERATING_POINT, null));
        // A null list posts only the reset events above, and neither fallback below runs.
        List<BN_HomeNewConfigItems> list = body.getList();
        boolean haveHomeChannel = false;
        boolean haveTheme = false;
        if (list != null) {
            for (BN_HomeNewConfigItems item : list) {
                if (item.getPos() == 1) {
                    haveHomeChannel = true;

                    EventBus.getDefault().post(new FG_SmallModulesV10.ET_SmallModulesV10(item));

                } else if (item.getPos() == 2 || item.getPos() == 0) {
                    haveTheme = true;
                    // The style is compared as a string with the literal first, so a null style
                    // goes to the operating-point branch instead of throwing.
                    if ("12".equals(item.getStyle())) {
                        EventBus.getDefault().post(new ET_MainSpecailLogic(ET_MainSpecailLogic.TASKID_SHOW_C1, item));
                    } else if ("13".equals(item.getStyle())) {
                        EventBus.getDefault().post(new ET_MainSpecailLogic(ET_MainSpecailLogic.TASKID_SHOW_C2, item));
                    } else if ("14".equals(item.getStyle())) {
                        EventBus.getDefault().post(new ET_MainSpecailLogic(ET_MainSpecailLogic.TASKID_SHOW_C3, item));
                    } else if ("15".equals(item.getStyle())) {
                        EventBus.getDefault().post(new ET_MainSpecailLogic(ET_MainSpecailLogic.TASKID_SHOW_C4, item));
                    } else {
                        EventBus.getDefault().post(new FG_SmallModulesV10.ET_SmallModulesV10(FG_SmallModulesV10.ET_SmallModulesV10.TASKID_GET_OPERATING_POINT, item));
                    }
                }

            }

            // With no position-1 item, the empty small-modules event is posted again after the
            // loop, in addition to the one posted before it.
            if (!haveHomeChannel) {
                DebugLog.v("VVVBBB-->POST DATA");
                EventBus.getDefault().post(new FG_SmallModulesV10.ET_SmallModulesV10());
            }
            // Re-posts the operating-point reset when no position 0 or 2 item was seen, for
            // example when the list holds only position-1 entries.
            if (!haveTheme) {
                EventBus.getDefault().post(new FG_SmallModulesV10.ET_SmallModulesV10(FG_SmallModulesV10.ET_SmallModulesV10.TASKID_RESET_OPERATING_POINT, null));
            }


        }
    }

    /**
     * Goes through the config entries by their index. Index 1 is the launch poster, which is saved
     * to preferences and downloaded. Index 2 is posted as ET_MedicineAskSpecailLogic. Index 3 goes
     * to the notice fragment. Any other index is skipped. A null config list throws on the size
     * call.
     */
    private void handlerConfigData(BN_ConfigBody body) {
        int len = body.getConfigInfos().size();
        for (int i = 0; i < len; i++) {
            BN_ConfigInfos config = body.getConfigInfos().get(i);
            if (config.getConfigIndex() == 1) {
                usPreferences = new Utils_SharedPreferences(getActivity(), "VERSION");
                if (!TextUtils.isEmpty(config.getImgUrl())) {
                    // The download starts only for a non-empty URL, but PreUrl below is written
                    // either way. An entry with an empty image clears any earlier stored URL.
                    addDLFile(config.getImgUrl(), "jpg");
                }
                usPreferences.put("PreUrl", config.getImgUrl());     // 图片
                usPreferences.put("connurl", config.getContent());// 跳转连接
                usPreferences.put("title", config.getTitle());    // 标题
                // The entry's duration is stored under the "firsttime" key.
                usPreferences.put("firsttime", config.getDuration());

            } else if (config.getConfigIndex() == 2) {
                EventBus.getDefault().post(new ET_MedicineAskSpecailLogic(config));
                if (!TextUtils.isEmpty(config.getImgUrl())) {
                }
            } else if (config.getConfigIndex() == 3) {
                EventBus.getDefault().post(new FG_MedicineAskNotice.ET_MedicineAskNotice(
                        FG_MedicineAskNotice.ET_MedicineAskNotice.TASKID_GET_NOTICE, config));
            }
        }
    }

    /**
     * Passes the flash-sale body on to FG_Panicbuying without checking it.
     */
    public void onEventMainThread(ET_Panicbuying et) {
        if (et.taskId == ET_Panicbuying.TASKID_GET_PANICBUYINGINFO) {
            BN_PlateformPanicbuyingInfoBody body = (BN_PlateformPanicbuyingInfoBody) et.httpResponse;

            EventBus.getDefault().post(new FG_Panicbuying.ET_ShowPanicbuyingHome(body));
        }
    }

    public void onEventMainThread(ET_BaseInfo et) {
        if (et.taskId == ET_BaseInfo.TASKID_GET_BASE_INFO) {
            // Copies the profile flags into the shared preferences. The first six are stored with
            // the value's own type, and the last four are turned into the strings "true" or
            // "false" with + "".
            BN_BaseInfo body = (BN_BaseInfo) et.httpResponse;
            sharedPreferences.put("inviteCode", body.getInviteCode());
            sharedPreferences.put("full", body.isFull());
            sharedPreferences.put("qq", body.isQq());
            sharedPreferences.put("weChat", body.isWeChat());
            sharedPreferences.put("setPwd", body.isSetPwd());
            sharedPreferences.put("circle_silenced", body.isFlagSilenced());
            sharedPreferences.put("readdisclaimerflag", body.isReadDisclaimerFlag() + "");
            sharedPreferences.put("paypwdflag", body.isPayPwdFlag() + "");
            sharedPreferences.put("authflag", body.isAuthFlag() + "");
            sharedPreferences.put("bind_mobile", body.isBindMobileFlag() + "");
        } else if (et.taskId == ET_BaseInfo.TASKID_SHARE_REF_URL) {
            BN_ShareRefBody shareRefBody = (BN_ShareRefBody) et.httpResponse;
            // Keeps both share prefixes, the general one and the WeChat one, so that later share
            // actions can read them.
            sharedPreferences.put("SHARE_REF_ID", shareRefBody.getUrl());
            sharedPreferences.put("SHARE_REF_WEIXIN_ID", shareRefBody.getWxShareUrlPrefix());

        }
    }

    /**
     * Copies the reward score of each known task key into sp_scoreRule under the same key. For
     * example, a rule {taskKey "SIGN", rewardScore 5} stores SIGN = 5. Unknown keys are skipped.
     * If a key appears twice, the later rule wins. A null task key throws at the first equals
     * call.
     */
    public void onEventMainThread(ET_RuleDesc myEventType) {

        if (myEventType.taskId == ET_RuleDesc.TASKID_GET_RULE_INFO) {

            BN_RuleBody rb = (BN_RuleBody) myEventType.httpResponse;
            // rb.getRules() is called again on every pass, so it must keep returning the same list
            // during the loop.
            for (int i = 0; i < rb.getRules().size(); i++) {
                BN_TaskRuleItem ri = rb.getRules().get(i);
                if (ri.getTaskKey().equals("BIND")) {
                    sp_scoreRule.put("BIND", ri.getRewardScore());
                }
                if (ri.getTaskKey().equals("LOGIN")) {
                    sp_scoreRule.put("LOGIN", ri.getRewardScore());
                }
                if (ri.getTaskKey().equals("TRADE")) {
                    sp_scoreRule.put("TRADE", ri.getRewardScore());
                }
                if (ri.getTaskKey().equals("SIGN")) {
                    sp_scoreRule.put("SIGN", ri.getRewardScore());
                }
                if (ri.getTaskKey().equals("SHARE")) {
                    sp_scoreRule.put("SHARE", ri.getRewardScore());

                }
                if (ri.getTaskKey().equals("FULL")) {
                    sp_scoreRule.put("FULL", ri.getRewardScore());

                }
                if (ri.getTaskKey().equals("INVITE")) {
                    sp_scoreRule.put("INVITE", ri.getRewardScore());

                }
                if (ri.getTaskKey().equals("SNS_POST")) {
                    sp_scoreRule.put("SNS_POST", ri.getRewardScore());

                }
                if (ri.getTaskKey().equals("SNS_REPLY")) {
                    sp_scoreRule.put("SNS_REPLY", ri.getRewardScore());

                }
                if (ri.getTaskKey().equals("SNS_ZAN")) {
                    sp_scoreRule.put("SNS_ZAN", ri.getRewardScore());

                }
                if (ri.getTaskKey().equals("APPRAISE")) {
                    sp_scoreRule.put("APPRAISE", ri.getRewardScore());

                }
                if (ri.getTaskKey().equals("SNS_ATTN_EXPERT_FIRST")) {
                    sp_scoreRule.put("SNS_ATTN_EXPERT_FIRST", ri.getRewardScore());

                }
                if (ri.getTaskKey().equals("SNS_ATTN_TEAM_FIRST")) {
                    sp_scoreRule.put("SNS_ATTN_TEAM_FIRST", ri.getRewardScore());

                }
                if (ri.getTaskKey().equals("VIP1")) {
                    sp_scoreRule.put("VIP1", ri.getRewardScore());

                }
                if (ri.getTaskKey().equals("VIP2")) {
                    sp_scoreRule.put("VIP2", ri.getRewardScore());

                }
                if (ri.getTaskKey().equals("VIP3")) {
                    sp_scoreRule.put("VIP3", ri.getRewardScore());

                }
                if (ri.getTaskKey().equals("VIP4")) {
                    sp_scoreRule.put("VIP4", ri.getRewardScore());

                }
                if (ri.getTaskKey().equals("VIP5")) {
                    sp_scoreRule.put("VIP5", ri.getRewardScore());

                }
                if (ri.getTaskKey().equals("VIP6")) {
                    sp_scoreRule.put("VIP6", ri.getRewardScore());

                }

            }

        }

    }


    /**
     * A token-check reply with apiStatus 0 writes log entry type 2. It uses the current token and
     * the saved login name, which is "" when none is stored.
     */
    public void onEventMainThread(ET_Login et) {
        if (et.taskId == ET_Login.TASKID_TOKENVALID) {

            BN_CommonBody body = (BN_CommonBody) et.httpResponse;
            if (body.getApiStatus() == 0) {
                Utils_SharedPreferences utils_sp = new Utils_SharedPreferences(getActivity(), "loginName");
                String userNameET = utils_sp.getString("loginName", "");
                Utils_SaveLog saveLog = new Utils_SaveLog();
                saveLog.savelog(getActivity(), 2, TOKEN, userNameET);

            }

        }

    }

    /**
     * Closes the progress dialog whether or not the fragment is attached. All other handling needs
     * an activity, because it reads resources through it.
     */
    @Override
    public void onEventMainThread(ET_HttpError et) {
        Utils_Dialog.dismissProgressDialog();
        if (getActivity() != null) {
            if (et.taskId == ET_NoPicCode.TASKID_GET_IS_SHOW_PIC_CODE) {
                // A failed picture-code check stores status 2, the same key the success path fills
                // from the server.
                sp_scoreRule.put("SHOWPICCODE", 2);
            } else if (et.taskId == ET_MainConfig.TASKID_MAIN_NEW_HOME_CONFIG) {
                // When the new home config request fails, the channel module still gets an event,
                // carrying an empty config item.
                EventBus.getDefault().post(new FG_SmallModulesV10.ET_SmallModulesV10(new BN_HomeNewConfigItems()));
            } else if (et.errorCode == Integer.parseInt(getActivity().getResources().getString(R.string.errorcode_9001))) {
                ToastUtil.toast(getActivity(), R.string.errorcode_9001_desc);
            } else if (et.errorCode == Integer.parseInt(getActivity().getResources().getString(R.string.errorcode_9002))) {
            }
        }
    }

    /**
     * 获取文件名
     *
     * @param url      文件地址
     * @param fileType 文件类型
     */
    public String getFileName(String url, String fileType) {
        // The name comes from the URL's hash as unsigned hex plus the extension, so the same URL
        // always maps to the same file. A negative hash gives eight digits, for example -1 becomes
        // "ffffffff.jpg". Two different URLs with the same hash share one file name.
        return Integer.toHexString(url.hashCode()) + "." + fileType;
    }

    /**
     * 下载海报图片
     *
     * @param fileUrl  海报图片地址
     * @param fileType 文件类型,jpg
     */
    private void addDLFile(String fileUrl, String fileType) {
        // InitPath runs before DL_Util.FILE_PATH is read, so the target directory is set for this
        // context.
        DL_Util.InitPath(getActivity());

        DLFileInfo dLFileInfo = new DLFileInfo();
        dLFileInfo.setFilePath(DL_Util.FILE_PATH);
        dLFileInfo.setFileUrl(fileUrl);
        dLFileInfo.setFileType(fileType);
        dLFileInfo.setFileName(getFileName(fileUrl, fileType));

        DebugLog.d("Add DL File() --> = " + dLFileInfo.getFilePath() + dLFileInfo.getFileName());

        // The listener only reports problems before the download starts: an unreadable SD card, a
        // missing card or a full queue. Each one shows a toast, and nothing here handles
        // completion.
        DownloadHelper.addNewTask(getActivity(), dLFileInfo, new DownloadHelper.PreDownloadStatusListener() {

            @Override
            public void sdCardCannotWriteOrRead(int errorCode, String errorInfo) {
                Toast.makeText(getActivity(), "不能读写SD卡", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void notFoundSDCard(int errorCode, String errorInfo) {
                Toast.makeText(getActivity(), "没有SD卡", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void moreTaskCount(int errorCode, String errorInfo) {
                Toast.makeText(getActivity(), "任务列表已满", Toast.LENGTH_SHORT).show();
            }
        });

    }

    public void onEventMainThread(ET_SaveLog result) {
        if (result.taskId == ET_SaveLog.TASKID_GETSAVELOG) {
            BN_DialogSaveLogBody body = (BN_DialogSaveLogBody) result.httpResponse;
            if (body.isTaskChanged()) {
                // The SHARE reward comes from the score rules that the ET_RuleDesc handler saved
                // earlier. It is 0 if they have not arrived yet, for example SHARE = 10 shows
                // "+10" and a missing rule shows "+0".
                int score = sp_scoreRule.getInt("SHARE", 0);
                Utils_InviteFriendShareDialog.getInstance(getActivity()).toast(getActivity().getLayoutInflater(), "分享成功！", "+"
                        + score);
            }
        }
    }

    /**
     * Carries the task id that the first handler dispatches on. Each id is
     * UUID.randomUUID().hashCode() taken when the class loads, so the values change on every
     * process start and only match within one run.
     */
    public static class ET_MainData extends ET_SpecialLogic {
        /**
         * 热搜词
         */
        public static final int TASKID_MAIN_SEARCH_KEYWORD = UUID.randomUUID().hashCode();

        /**
         * 首页图标请求
         */
        public static final int TASKID_MAIN_QUERY_INDEX_ICON = UUID.randomUUID().hashCode();

        /**
         * 秒杀信息
         */
        public static final int TASKID_MAIN_GET_FIRSTACTIVITY_PANICBUYING = UUID.randomUUID().hashCode();


        /**
         * tp套餐数据
         */
        public static final int TASKID_MAIN_GET_TP_PACKAGE = UUID.randomUUID().hashCode();

        /**
         * tp套餐数据返回
         */
        public static final int TASKID_MAIN_GET_TP_PACKAGE_RESULT = UUID.randomUUID().hashCode();

        /**
         * 请求积分规则
         */
        public static final int TASKID_GET_SCORE_RULE = UUID.randomUUID().hashCode();

        /**
         * token有效性验证
         */
        public static final int TASKID_TOKEN_VALID = UUID.randomUUID().hashCode();

        /**
         * 获取基本信息
         */
        public static final int TASKID_BASE_INFO = UUID.randomUUID().hashCode();

        /**
         * 判断是否需要显示图形验证码
         */
        public static final int TASKID_IS_SHOW_PIC = UUID.randomUUID().hashCode();

        /**
         * 首页配置清单界面
         */
        public static final int TASKID_MAIN_GET_CONFIG = UUID.randomUUID().hashCode();

        /**
         * 新的首页配置
         */
        public static final int TASKID_MAIN_NEW_CONFIG = UUID.randomUUID().hashCode();

        public static final int TASKID_MAIN_CHECK_CITY = UUID.randomUUID().hashCode();

        public static final int TASKID_MAIN_CHECK_TP = UUID.randomUUID().hashCode();

        /**
         * 首页图标请求
         */
        public static final int TASKID_QUERY_INDEX_ICON = UUID.randomUUID().hashCode();

        /**
         * Is false unless the two-argument constructor sets it. This file never reads it.
         */
        public boolean isOpenService;

        public ET_MainData(int taskId) {
            this.taskId = taskId;
        }


        public ET_MainData(int taskId, boolean isOpenService) {
            this.taskId = taskId;
            this.isOpenService = isOpenService;
        }

    }

    /**
     * Has no members of its own; it is the database-sourced twin of ET_MainConfig and is handled
     * by onEventMainThread(ET_MainConfigDB).
     */
    public static class ET_MainConfigDB extends ET_DataBase {
    }

    /**
     * Each constructor picks the task id from the type of the body it receives. Because of this,
     * the casts in the ET_MainConfig handler always match the id they are checked against.
     */
    public static class ET_MainConfig extends ET_Base {


        public static final int TASKID_MAIN_GET_CONFIG = UUID.randomUUID().hashCode();

        /**
         * Like the other ids, this is random per process, so ET_MainConfigDB events must use these
         * same constants to match.
         */
        public static final int TASKID_MAIN_GET_CHANNEL_DATA = UUID.randomUUID().hashCode();
        /**
         * 新的首页配置
         */
        public static final int TASKID_MAIN_NEW_HOME_CONFIG = UUID.randomUUID().hashCode();

        public ET_MainConfig(BN_ConfigBody httpResponse) {
            super(TASKID_MAIN_GET_CONFIG, httpResponse);
        }

        public ET_MainConfig(BN_ChannelHomeBody channelHomeBody) {
            super(TASKID_MAIN_GET_CHANNEL_DATA, channelHomeBody);
        }

        public ET_MainConfig(BN_HomeNewConfigBody homeNewConfigBody) {
            super(TASKID_MAIN_NEW_HOME_CONFIG, homeNewConfigBody);
        }
    }

}
