/*
 * Shows one of four kinds of the user's saved items (products, stores, information articles or
 * forum posts) in a paging list, chosen by the "index" argument. loadData sends the page request
 * for the current kind, and the matching onEventMainThread handler appends the reply to that
 * kind's list, bumps the page and pushes the list into the adapter, or shows the empty or error
 * panel instead. A long press opens a delete dialog whose action sends the matching cancel request
 * and remembers the pressed position. The cancel reply then arrives as an event, and the handler
 * removes that entry from the list. Every handler checks both the task id and index, so each reply
 * only changes the list of the kind on screen.
 */
package com.android.medicine.activity.forum.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.forum.AD_PostsCircleDetail;
import com.android.medicine.activity.forum.FG_PostsDetail;
import com.android.medicine.activity.healthInfo.newhealthyinfo.adapter.AD_ZXListAdapter;
import com.android.medicine.activity.home.FG_MedicineAsk;
import com.android.medicine.activity.pharmacies.pharmacy400.AD_PharmacyList400;
import com.android.medicine.activity.proclassify.AD_PlateformProductCollectList;
import com.android.medicine.activity.proclassify.FG_Production_Detail;
import com.android.medicine.api.API_Circle;
import com.android.medicine.api.API_MyCollection;
import com.android.medicine.api.API_Pharmacy;
import com.android.medicine.api.API_ProducationClassify;
import com.android.medicine.bean.ZhuGeIOStatistics;
import com.android.medicine.bean.eventtypes.ET_MyBranches;
import com.android.medicine.bean.eventtypes.ET_MyCollectionList;
import com.android.medicine.bean.eventtypes.ET_PharmacyProductDetail;
import com.android.medicine.bean.healthInfo.zx.BN_MsgListBody;
import com.android.medicine.bean.healthInfo.zx.BN_MsgListBodyItem;
import com.android.medicine.bean.home.forum.BN_Posts;
import com.android.medicine.bean.home.forum.ET_PostsDetail;
import com.android.medicine.bean.home.forum.HM_CancelCollection;
import com.android.medicine.bean.httpParamModels.HM_MyCollectionDpList;
import com.android.medicine.bean.httpParamModels.HM_MyCollectionList;
import com.android.medicine.bean.my.collection.BN_CollectionPostBody;
import com.android.medicine.bean.my.collection.HM_DeleteCollection;
import com.android.medicine.bean.nearbypharmacy.BN_CollectAll;
import com.android.medicine.bean.nearbypharmacy.BN_NearbyPharmacyNewBody;
import com.android.medicine.bean.nearbypharmacy.BN_PharmacyNew;
import com.android.medicine.bean.nearbypharmacy.httpparams.HM_Collect;
import com.android.medicine.bean.pharmacies.BN_PharmacyProduct;
import com.android.medicine.bean.pharmacies.BN_PharmacyProductListBody;
import com.android.medicine.h5.ui.activity.home.FG_WebviewPage;
import com.android.medicine.h5.utils.H5_PageForward;
import com.android.medicine.utils.FinalData;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.pull2refresh.PullRefreshLayout;
import com.android.medicineCommon.utils.Utils_CustomDialog;
import com.android.medicineCommon.utils.Utils_Data;
import com.android.medicineCommon.xpull2refresh.XListView;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_Chat;
import com.android.uiUtils.AC_ContainFGBase;
import com.android.uiUtils.AC_WebViewContainBase;
import com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder;
import com.qw.android.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ItemLongClick;
import org.androidannotations.annotations.ViewById;

/**
 * Layout fields are injected by AndroidAnnotations, so they are only usable from afterViews
 * onward, not in onCreate.
 */
@EFragment(R.layout.fg_zx_list)
public class FG_MyCollectionPage extends FG_MedicineBase implements XListView.IXListViewListener {
    @ViewById(R.id.lv_healthinfo)
    XListView lv_myCollection;
    @ViewById(R.id.exceptionImg)
    ImageView exceptionIsg;
    @ViewById(R.id.exceptionTxt)
    TextView exceptionMsg;
    @ViewById(R.id.exceptionRl)
    LinearLayout exceptionRl;
    @ViewById(R.id.swipe_container)
    PullRefreshLayout mRefreshLayout;

    /**
     * Fixed once in setArguments and read by every branch below; only the adapter and list for
     * this value are ever filled, and the other three adapters stay null.
     */
    private int index;//0 代表商品 1代表店面 2代表咨询  3代表帖子
    private List<BN_PharmacyProduct> spList = new ArrayList<>();
    private List<BN_PharmacyNew> dpList = new ArrayList<>();
    private List<BN_MsgListBodyItem> zXlist = new ArrayList<>();
    private List<BN_Posts> postList = new ArrayList<>();
    private AD_PlateformProductCollectList ad_plateformProductList;
    private AD_ZXListAdapter ZXadapter;
    /**
     * Next page number to request: 1 after any reset, and raised by one on each successful list
     * reply, so a load-more after the first reply asks for page 2.
     */
    private int page;
    private int pagesize;
    private AD_PharmacyList400 adapter;
    private AD_PostsCircleDetail ad_postsCircleDetail;
    /**
     * List position of the row being deleted, kept between the long press and the cancel reply;
     * handlers use deletePosition - 1 as the list index.
     */
    private int deletePosition = -1;
    /**
     * Kept as a field so the delete button's listener can dismiss the dialog that is built after
     * the listener is attached.
     */
    private NiftyDialogBuilder delDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Turns on event delivery so the onEventMainThread handlers below get the API replies.
        setNeedEventBus(true);
        page = 1;
        pagesize = 10;
    }

    @AfterViews
    void afterViews() {
        createAdapter();
        // Pull-down is handled by mRefreshLayout rather than the list; the list itself only does
        // load-more, and auto-load starts the next page when the end is reached.
        lv_myCollection.setPullRefreshEnable(false);
        lv_myCollection.setPullLoadEnable(true);
        lv_myCollection.setAutoLoadEnable(true);
        lv_myCollection.setXListViewListener(this);
        lv_myCollection.setPullRefreshLayout(mRefreshLayout);
        // A pull restarts from page 1 and empties all four lists so the reply replaces rather than
        // appends.
        mRefreshLayout.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                spList.clear();
                dpList.clear();
                zXlist.clear();
                postList.clear();
                loadData();
            }
        });
        lv_myCollection.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                // Filled only by the information and post branches, which send it as click
                // analytics with the item title.
                HashMap<String, Object> map = new HashMap();
                if (index == 0) {//商品
                    // Product rows open the product detail page with the product id and a fixed
                    // source label.
                    BN_PharmacyProduct pharmacyProduct = (BN_PharmacyProduct) arg0.getItemAtPosition(arg2);
                    Bundle b = new Bundle();
                    b.putString("proId", pharmacyProduct.getId());
                    b.putString("source", "收藏列表");
                    Intent intent = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_Production_Detail.class.getName(), "", b);
                    getActivity().startActivity(intent);

                } else if (index == 1) {//店面
                    BN_PharmacyNew branch = (BN_PharmacyNew) arg0.getItemAtPosition(arg2);
                    // Marks the tapped store as current before opening the ask page, which relies
                    // on that stored store.
                    setCurrentPharmacyInfo(branch.getBranchId(), branch.getBranchName());
                    Intent it = AC_Chat.createAnotationIntent(getActivity(), FG_MedicineAsk.class.getName(), "");
                    getActivity().startActivity(it);

                } else if (index == 2) {//资讯
                    //跳转到详情页
                    BN_MsgListBodyItem item = (BN_MsgListBodyItem) arg0.getAdapter().getItem(arg2);
                    map.put("标题",item.getTitle());
                    Utils_Data.clickDataByAttributes(getActivity(), ZhuGeIOStatistics.x_wdsc_zx,map,true);
                    String url = FinalData.BASE_URL_H5_NEW + "QWYH/web/message/html/message_char.html";
                    // Type 1 opens the article page with its message id and content type; type 2
                    // opens the subject page with its subject id; any other type only records the
                    // click and does not navigate.
                    if (item.getArtType() == 1) {
                        url = url + "?id=" + item.getMsgID() + "&contentType=" + item.getContentType();
                        H5_PageForward.h5ForwardToHealthInfoPage(getActivity(), url, getString(R.string.tab_health_info), false, "page_from_healthInfo");
                    } else if (item.getArtType() == 2) {
                        String zhuantiurl = FinalData.BASE_URL_H5_NEW + "QWYH/web/message/html/subject.html?id=" + item.getSpclID();
                        Intent h5Intent = AC_WebViewContainBase.createIntent(getActivity(), FG_WebviewPage.class.getName(),
                                item.getTitle()
                                , FG_WebviewPage.createWithTitleBundle(item.getTitle(), zhuantiurl, false, 2023, ""));
                        getActivity().startActivity(h5Intent);
                    }
                } else if (index == 3) {
                    // Post rows open the post detail screen, then record the tap with the post
                    // title.
                    BN_Posts posts = (BN_Posts) arg0.getAdapter().getItem(arg2);
                    Intent intent=FG_PostsDetail.createIntent(getActivity(),posts.getPostId());
                    startActivity(intent);
                    map.put("标题",posts.getPostTitle());
                    Utils_Data.clickDataByAttributes(getActivity(), ZhuGeIOStatistics.x_wdsc_tz,map,true);

                }
            }
        });
    }

    /**
     * Tapping the empty or error panel retries the current page without resetting the page or
     * lists.
     */
    @Click(R.id.exceptionRl)
    void onClick() {
        loadData();
    }

    /**
     * The dialog's only action is the delete row in text_delete.
     */
    @ItemLongClick(R.id.lv_healthinfo)
    void onItemLongClicked(final int position) {
        View view = getActivity().getLayoutInflater().inflate(R.layout.text_delete, null);
        LinearLayout ll_delete_name = (LinearLayout) view.findViewById(R.id.ll_delete_name);
        ll_delete_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each kind uses its own cancel API, and the item is looked up at position - 1;
                // for example, a long press at position 3 cancels the list entry at index 2. The
                // list entry is not removed here; that waits for the matching reply event.
                if (index == 0) {
                    API_ProducationClassify.cancelCollection(getActivity(),
                            new HM_CancelCollection(TOKEN, spList.get(position - 1).getId(), 1));

                } else if (index == 1) {
                    HM_Collect httpModel = new HM_Collect(TOKEN, dpList.get(position - 1).getBranchId(), 7, "3");
                    API_Pharmacy.collect(httpModel);
                } else if (index == 2) {
                    API_MyCollection.deleteMyColletionZX(getActivity(),
                            new HM_DeleteCollection(TOKEN, zXlist.get(position - 1).getMsgID(), 5));
                } else if (index == 3) {
                    API_Circle.cancelCollection(getActivity(), new HM_CancelCollection(TOKEN, postList.get(position - 1).getPostId(), 10));
                }
                // Stored after the request is sent; the reply arrives later on the main thread, so
                // it is already set when a handler reads it.
                deletePosition = position;
                delDialog.dismiss();
            }
        });
        delDialog = Utils_CustomDialog.getInstance(getActivity()).createDialog(null, null, null, null, null, view, null, null);
        delDialog.show();
    }

    /**
     * Runs on each return to the page, so it always rebuilds from page 1 with empty lists and
     * shows changes made on other screens, such as an item removed from a detail page.
     */
    @Override
    public void onResume() {
        super.onResume();
        page = 1;
        spList.clear();
        dpList.clear();
        zXlist.clear();
        postList.clear();
        loadData();
    }

    /**
     * Reads the kind as soon as arguments are set, before afterViews creates the adapter; a
     * missing key means products.
     */
    @Override
    public void setArguments(Bundle bundle) {
        super.setArguments(bundle);
        index = getArguments().getInt("index", 0);
    }

    @Override
    public void onCenterEvent() {
        super.onCenterEvent();
        // Scrolls the list back to the top when the center event reaches this page.
        lv_myCollection.smoothScrollToPosition(0);
    }

    /**
     * Hides the list area until the reply arrives; the reply handler makes either the list or the
     * exception panel visible again.
     */
    public void loadData() {
        mRefreshLayout.setVisibility(View.GONE);
        if (index == 0) {
            // Products send an extra 1 to the list request; stores send the current longitude and
            // latitude with the page instead.
            HM_MyCollectionList modeList = new HM_MyCollectionList(TOKEN, 1, page, pagesize);
            API_MyCollection.queryMyColletionSPList(getActivity(), modeList);
        } else if (index == 1) {
            HM_MyCollectionDpList modeList = new HM_MyCollectionDpList(TOKEN, currentLnt, currentLat, page, pagesize);
            API_MyCollection.queryMyColletionDPList(getActivity(), modeList);
        } else if (index == 2) {
            HM_MyCollectionList modeList = new HM_MyCollectionList(TOKEN, page, pagesize);
            API_MyCollection.queryMyColletionZXList(getActivity(), modeList);
        } else if (index == 3) {
            HM_MyCollectionList modeList = new HM_MyCollectionList(TOKEN, page, pagesize);
            API_MyCollection.queryMyColletionPost(getActivity(), modeList);
        }
    }

    /**
     * Every branch ends the list's load-more state and the refresh spinner first, whether or not
     * the reply belongs to this kind.
     */
    public void onEventMainThread(ET_MyCollectionList et) {
        lv_myCollection.loadFinish();
        mRefreshLayout.setRefreshing(false);
        if (et.taskId == ET_MyCollectionList.TASKID_QUERY_MYCOLLECTIONLIST_SP && index == 0) {
            // The page advances even when the reply is empty, so a later load-more asks for the
            // page after it.
            page++;
            BN_PharmacyProductListBody body = (BN_PharmacyProductListBody) et.httpResponse;
            spList.addAll(body.getList());
            // The empty panel appears only when the whole accumulated list is empty, not when one
            // later page comes back with no rows.
            if (spList.size() == 0 && index == 0) {
                lv_myCollection.setVisibility(View.GONE);
                mRefreshLayout.setVisibility(View.GONE);
                exceptionRl.setVisibility(View.VISIBLE);
                exceptionIsg.setBackgroundResource(R.drawable.ic_img_cry);
                exceptionMsg.setText(getResources().getString(R.string.no_collection_SP));
            } else {
                lv_myCollection.setVisibility(View.VISIBLE);
                mRefreshLayout.setVisibility(View.VISIBLE);
                exceptionRl.setVisibility(View.GONE);
                ad_plateformProductList.setDatas(spList);
            }
        } else if (et.taskId == ET_MyCollectionList.TASKID_QUERY_MYCOLLECTIONLIST_DP && index == 1) {
            page++;
            BN_NearbyPharmacyNewBody body = (BN_NearbyPharmacyNewBody) et.httpResponse;
            dpList.addAll(body.getBranchs());
            if (dpList.size() == 0 && index == 1) {
                lv_myCollection.setVisibility(View.GONE);
                mRefreshLayout.setVisibility(View.GONE);
                exceptionRl.setVisibility(View.VISIBLE);
                exceptionIsg.setBackgroundResource(R.drawable.ic_img_cry);
                exceptionMsg.setText(getResources().getString(R.string.no_collection_DP));
            } else {
                lv_myCollection.setVisibility(View.VISIBLE);
                mRefreshLayout.setVisibility(View.VISIBLE);
                exceptionRl.setVisibility(View.GONE);
                adapter.setDatas(dpList);
            }
        } else if (et.taskId == ET_MyCollectionList.TASKID_QUERY_MYCOLLECTIONLIST_ZX && index == 2) {
            page++;
            BN_MsgListBody body = (BN_MsgListBody) et.httpResponse;
            zXlist.addAll(body.getList());
            if (zXlist.size() == 0 && index == 2) {
                lv_myCollection.setVisibility(View.GONE);
                mRefreshLayout.setVisibility(View.GONE);
                exceptionRl.setVisibility(View.VISIBLE);
                exceptionIsg.setBackgroundResource(R.drawable.ic_img_cry);
                exceptionMsg.setText(getResources().getString(R.string.no_collection_ZX));
            } else {
                lv_myCollection.setVisibility(View.VISIBLE);
                mRefreshLayout.setVisibility(View.VISIBLE);
                exceptionRl.setVisibility(View.GONE);
                ZXadapter.setData(zXlist);
            }
        } else if (et.taskId == ET_MyCollectionList.TASKID_QUERY_MYCOLLECTIONLIST_PSOT && index == 3) {
            page++;
            BN_CollectionPostBody body = (BN_CollectionPostBody) et.httpResponse;
            postList.addAll(body.getPostInfoList());
            if (postList.size() == 0 && index == 3) {
                lv_myCollection.setVisibility(View.GONE);
                mRefreshLayout.setVisibility(View.GONE);
                exceptionRl.setVisibility(View.VISIBLE);
                exceptionIsg.setBackgroundResource(R.drawable.ic_img_cry);
                exceptionMsg.setText(getResources().getString(R.string.no_collection_posts));
            } else {
                lv_myCollection.setVisibility(View.VISIBLE);
                mRefreshLayout.setVisibility(View.VISIBLE);
                exceptionRl.setVisibility(View.GONE);
                ad_postsCircleDetail.setDatas(postList);
            }
        } else if (et.taskId == ET_MyCollectionList.TASKID_DELETE_MYCOLLECTION_ZX && index == 2) {
            HashMap<String,Object> map=new HashMap<>();
            map.put("标题", zXlist.get(deletePosition - 1).getTitle());
            map.put("分类", "资讯");
            Utils_Data.clickDataByAttributes(getActivity(), ZhuGeIOStatistics.x_wdsc_sc,map,true);
            zXlist.remove(deletePosition - 1);
            if (zXlist.size() == 0 && index == 2) {
                lv_myCollection.setVisibility(View.GONE);
                mRefreshLayout.setVisibility(View.GONE);
                exceptionRl.setVisibility(View.VISIBLE);
                exceptionIsg.setBackgroundResource(R.drawable.ic_img_cry);
                exceptionMsg.setText(getResources().getString(R.string.no_collection_ZX));
            } else {
                lv_myCollection.setVisibility(View.VISIBLE);
                mRefreshLayout.setVisibility(View.VISIBLE);
                exceptionRl.setVisibility(View.GONE);
                ZXadapter.setData(zXlist);
            }
        }
    }

    /**
     * Store lists can also come back as a branches reply; it is handled the same way as the store
     * list reply above, appending and moving to the next page.
     */
    public void onEventMainThread(ET_MyBranches myEventType) {
        lv_myCollection.loadFinish();
        mRefreshLayout.setRefreshing(false);
        if (myEventType.taskId == ET_MyBranches.TASKID_GET_MYBRANCHE && index == 1) {
            page++;
            BN_NearbyPharmacyNewBody body = (BN_NearbyPharmacyNewBody) myEventType.httpResponse;
            dpList.addAll(body.getBranchs());
            if (dpList.size() == 0 && index == 1) {
                lv_myCollection.setVisibility(View.GONE);
                mRefreshLayout.setVisibility(View.GONE);
                exceptionRl.setVisibility(View.VISIBLE);
                exceptionIsg.setBackgroundResource(R.drawable.ic_img_cry);
                exceptionMsg.setText(getResources().getString(R.string.no_collection_DP));
            } else {
                lv_myCollection.setVisibility(View.VISIBLE);
                mRefreshLayout.setVisibility(View.VISIBLE);
                exceptionRl.setVisibility(View.GONE);
                adapter.setDatas(dpList);
            }
        }
    }

    /**
     * Product cancel replies come through the product detail event; the entry at deletePosition -
     * 1 is removed and the adapter is refreshed with the shorter list.
     */
    public void onEventMainThread(ET_PharmacyProductDetail myEventType) {
        if (myEventType.taskId == ET_PharmacyProductDetail.TASKID_CANCEL_SC_PRO && index == 0) {
            spList.remove(deletePosition - 1);
            if (spList.size() == 0 && index == 0) {
                lv_myCollection.setVisibility(View.GONE);
                mRefreshLayout.setVisibility(View.GONE);
                exceptionRl.setVisibility(View.VISIBLE);
                exceptionIsg.setBackgroundResource(R.drawable.ic_img_cry);
                exceptionMsg.setText(getResources().getString(R.string.no_collection_SP));
            } else {
                lv_myCollection.setVisibility(View.VISIBLE);
                mRefreshLayout.setVisibility(View.VISIBLE);
                exceptionRl.setVisibility(View.GONE);
                ad_plateformProductList.setDatas(spList);
            }
        }
    }

    /**
     * Store cancel replies carry a result code: 0 with api status 0 and result "4" removes the
     * store, 3 shows the network toast, 4 shows the server message, and 2 does nothing. Only code
     * 0 also checks index.
     */
    public void onEventMainThread(BN_CollectAll beanAll) {
        if (beanAll.getResultCode() == 0 && index == 1) {//成功
            if (beanAll.getBody().getApiStatus() == 0 && beanAll.getBody().getResult().equals("4"))     //取消收藏后
            {
                //删除成功后
                dpList.remove(deletePosition - 1);
                if (dpList.size() == 0 && index == 1) {
                    lv_myCollection.setVisibility(View.GONE);
                    mRefreshLayout.setVisibility(View.GONE);
                    exceptionRl.setVisibility(View.VISIBLE);
                    exceptionIsg.setBackgroundResource(R.drawable.ic_img_cry);
                    exceptionMsg.setText(getResources().getString(R.string.no_collection_DP));
                } else {
                    lv_myCollection.setVisibility(View.VISIBLE);
                    mRefreshLayout.setVisibility(View.VISIBLE);
                    exceptionRl.setVisibility(View.GONE);
                    adapter.setDatas(dpList);
                }
            }
        } else if (beanAll.getResultCode() == 3) {
            ToastUtil.toast(getActivity(), R.string.network_error);
        } else if (beanAll.getResultCode() == 4) {
            ToastUtil.toast(getActivity(), beanAll.getMsg());
        } else if (beanAll.getResultCode() == 2) {

        }
    }

    public void onEventMainThread(ET_PostsDetail et) {
        mRefreshLayout.setRefreshing(false);
        // Requires deletePosition > 0 and resets it to -1 afterwards, so a second post-cancel
        // event with no new long press removes nothing.
        if (et.taskId == ET_PostsDetail.TASKID_CANCELCOLLECTION_POSTDETAIL && index == 3 && deletePosition > 0) {
            //删除帖子
            String postTitle = postList.get(deletePosition - 1).getPostTitle();
            postList.remove(deletePosition - 1);
            deletePosition = -1;
            if (postList.size() == 0 && index == 3) {
                lv_myCollection.setVisibility(View.GONE);
                mRefreshLayout.setVisibility(View.GONE);
                exceptionRl.setVisibility(View.VISIBLE);
                exceptionIsg.setBackgroundResource(R.drawable.ic_img_cry);
                exceptionMsg.setText(getResources().getString(R.string.no_collection_posts));
            } else {
                lv_myCollection.setVisibility(View.VISIBLE);
                mRefreshLayout.setVisibility(View.VISIBLE);
                exceptionRl.setVisibility(View.GONE);
                ad_postsCircleDetail.setDatas(postList);
            }
            HashMap<String,Object> map=new HashMap<>();
            map.put("标题", postTitle);
            map.put("分类", "帖子");
            Utils_Data.clickDataByAttributes(getActivity(), ZhuGeIOStatistics.x_wdsc_sc,map,true);
        }
    }

    /**
     * Overrides the base error handler, so errors only change this page's panel as written here;
     * the refresh spinner is stopped for every error.
     */
    @Override
    public void onEventMainThread(ET_HttpError httpError) {
        mRefreshLayout.setRefreshing(false);
        // Product list errors pass through both blocks. A 9001 or 9002 error sets the same panel
        // twice, while api status 1 with neither code is caught only here and shown as an empty
        // product list.
        if (httpError.taskId == ET_MyCollectionList.TASKID_QUERY_MYCOLLECTIONLIST_SP) {
            // The error codes are kept as string resources and parsed to ints each time; errors
            // marked isUIGetDbData skip these two panels.
            if (httpError.errorCode == Integer.parseInt(getString(R.string.errorcode_9001)) && !httpError.isUIGetDbData) {//网络错误
                lv_myCollection.setVisibility(View.GONE);
                mRefreshLayout.setVisibility(View.GONE);
                exceptionRl.setVisibility(View.VISIBLE);
                exceptionIsg.setBackgroundResource(R.drawable.abnormal_network);
                exceptionMsg.setText(getResources().getString(R.string.network_error_notice));
            } else if (httpError.errorCode == Integer.parseInt(getString(R.string.errorcode_9002)) && !httpError.isUIGetDbData) {
                lv_myCollection.setVisibility(View.GONE);
                mRefreshLayout.setVisibility(View.GONE);
                exceptionRl.setVisibility(View.VISIBLE);
                exceptionIsg.setBackgroundResource(R.drawable.image_no_content);
                exceptionMsg.setText(getResources().getString(R.string.server_error));
            } else if (httpError.httpResponse.apiStatus == 1) {
                lv_myCollection.setVisibility(View.GONE);
                mRefreshLayout.setVisibility(View.GONE);
                exceptionRl.setVisibility(View.VISIBLE);
                exceptionIsg.setBackgroundResource(R.drawable.ic_img_cry);
                exceptionMsg.setText(getResources().getString(R.string.no_collection_SP));
            }
        }
        // Network and server errors for any of the four list queries replace the list with the
        // exception panel; cancel requests are not covered here.
        if (httpError.taskId == ET_MyCollectionList.TASKID_QUERY_MYCOLLECTIONLIST_ZX || httpError.taskId == ET_MyCollectionList.TASKID_QUERY_MYCOLLECTIONLIST_PSOT
                || httpError.taskId == ET_MyCollectionList.TASKID_QUERY_MYCOLLECTIONLIST_SP || httpError.taskId == ET_MyCollectionList.TASKID_QUERY_MYCOLLECTIONLIST_DP) {
            if (httpError.errorCode == Integer.parseInt(getString(R.string.errorcode_9001)) && !httpError.isUIGetDbData) {//网络错误
                lv_myCollection.setVisibility(View.GONE);
                mRefreshLayout.setVisibility(View.GONE);
                exceptionRl.setVisibility(View.VISIBLE);
                exceptionIsg.setBackgroundResource(R.drawable.abnormal_network);
                exceptionMsg.setText(getResources().getString(R.string.network_error_notice));
            } else if (httpError.errorCode == Integer.parseInt(getString(R.string.errorcode_9002)) && !httpError.isUIGetDbData) {
                lv_myCollection.setVisibility(View.GONE);
                mRefreshLayout.setVisibility(View.GONE);
                exceptionRl.setVisibility(View.VISIBLE);
                exceptionIsg.setBackgroundResource(R.drawable.image_no_content);
                exceptionMsg.setText(getResources().getString(R.string.server_error));
            }
        }
    }

    /**
     * Must run after index is set and before any reply arrives, because the reply handlers call
     * setDatas or setData on the adapter of their kind.
     */
    public void createAdapter() {
        if (index == 0) {//商品
            ad_plateformProductList = new AD_PlateformProductCollectList(getActivity());
            lv_myCollection.setAdapter(ad_plateformProductList);
        } else if (index == 1) {//店面
            // The store adapter is built with mode 1 and the post adapter with mode 5.
            adapter = new AD_PharmacyList400(getActivity(), 1);
            lv_myCollection.setAdapter(adapter);
        } else if (index == 2) {//资讯

            ZXadapter = new AD_ZXListAdapter(getActivity(), "");
            lv_myCollection.setAdapter(ZXadapter);
        } else if (index == 3) {
            ad_postsCircleDetail = new AD_PostsCircleDetail(getActivity(), 5);
            lv_myCollection.setAdapter(ad_postsCircleDetail);
        }
    }


    /**
     * List pull callback: restarts at page 1 but clears only the information and post lists before
     * reloading.
     */
    @Override
    public void onRefresh() {
        page=1;
        zXlist.clear();
        postList.clear();
        loadData();
    }

    /**
     * Asks for the page stored in page, which the last successful reply already advanced, so rows
     * are appended after what is loaded.
     */
    @Override
    public void onLoadMore() {
        loadData();
    }
}
