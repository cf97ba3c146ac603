/*
 * Tracks whether one item is in the user's favourites and keeps an optional menu item and image
 * view in step with it. Queries and toggles go out through API_Pharmacy.collect with an operation
 * code in the shared request object; replies come back as BN_CollectAll events on the default
 * EventBus, which the constructor subscribes to. The reply handler stores the returned status,
 * swaps icons and titles, toasts completed changes and reports the status to an optional listener.
 * Because the constructor registers the instance, callers need unregisterEventBus when done.
 */
package com.android.medicine.activity.quickCheck;

import android.content.Context;
import android.view.MenuItem;
import android.widget.ImageView;

import com.android.medicine.activity.my.login.FG_Login;
import com.android.medicine.api.API_Pharmacy;
import com.android.medicine.bean.nearbypharmacy.BN_CollectAll;
import com.android.medicine.bean.nearbypharmacy.httpparams.HM_Collect;
import com.android.toast.ToastUtil;
import com.qw.android.R;

import de.greenrobot.event.EventBus;

//收藏通用模块，封装与收藏相关数据变化。

public class CollectModelImpl {

    /**
     * Request codes and reply codes overlap in value but not meaning: as a method "2" asks to add,
     * while as a result "2" reports that an add succeeded.
     */
    private static final String collect_method_query = "1";//查询
    public static final String collect_collected = "1";//已收藏
    public static final String collect_collect_success = "2";//收藏成功
    public static final String collect_uncollected = "0";//未收藏
    private static final String collect_method_collect = "2";
    private static final String collect_method_uncollect = "3";
    public static final String collect_uncollect_success = "4";


    /**
     * Told the current status after every reply event, including failed ones where the status
     * keeps its last value.
     */
    public interface OnCollectStatusChanged {
        public void collectStatus(String status);
    }

    private Context context;
    private MenuItem menuItem;
    private ImageView iv_favorite;
    private HM_Collect hmCollect;
    /**
     * Starts as not collected, so a toggle before any reply sends an add request.
     */
    private String currentCollectStatus = CollectModelImpl.collect_uncollected;
    private OnCollectStatusChanged collectStatusInfc;

    public CollectModelImpl(Context context, HM_Collect hmCollect) {
        this(context, hmCollect, null);
    }

    public CollectModelImpl(Context context, HM_Collect hmCollect, OnCollectStatusChanged infc) {
        this.context = context;
        this.hmCollect = hmCollect;
        EventBus.getDefault().register(this);
        collectStatusInfc = infc;
    }

    public HM_Collect getHmCollect() {
        return hmCollect;
    }

    public MenuItem getMenuItem() {
        return menuItem;
    }

    public void setMenuItem(MenuItem menuItem) {
        this.menuItem = menuItem;
    }

    public ImageView getFavImageView() {
        return iv_favorite;
    }

    public void setFavImageView(ImageView imageView) {
        this.iv_favorite = imageView;
    }

    /**
     * Writes into the shared request object, so the token applies to every later query and toggle.
     */
    public void setToken(String token) {
        this.hmCollect.token = token;
    }

    /**
     * Without login nothing is sent and the status stays where it was, so the views keep their
     * current icons.
     */
    public void checkCollectStatus(boolean isLogin){
        if (isLogin){
            hmCollect.method = collect_method_query;
            collectQuery(hmCollect);
        }
    }

    private void collectQuery(HM_Collect httpModel) {
        API_Pharmacy.collect(httpModel);
    }

    /**
     * EventBus calls this on the main thread for every posted BN_CollectAll, so each registered
     * instance handles replies for any item.
     */
    public void onEventMainThread(BN_CollectAll beanAll) {

        if (null != beanAll && null != beanAll.getBody() && !"".equals(beanAll.getBody())) {
            if (beanAll.getBody().getApiStatus() == 0) {
                // Stored before matching, so an unrecognised result code becomes the current
                // status with no icon change.
                currentCollectStatus = beanAll.getBody().getResult();

                // "1" and "2" both render as collected and "0" and "4" as not collected; only "2"
                // and "4" toast, since they answer a toggle rather than a query.
                if (currentCollectStatus.equals(collect_collected)) {
                    if (null != menuItem) {
                        menuItem.setIcon(R.drawable.icon_collected);
                        menuItem.setTitle("取消收藏");
                    }
                    if (null != iv_favorite) {
                        iv_favorite.setImageResource(R.drawable.icon_has_collected);
                    }
                } else if (currentCollectStatus.equals(collect_uncollected)) {
                    if (null != menuItem) {
                        menuItem.setIcon(R.drawable.icon_collection);
                        menuItem.setTitle("收藏");
                    }
                    if (null != iv_favorite) {
                        iv_favorite.setImageResource(R.drawable.icon_collect);
                    }
                } else if (currentCollectStatus.equals(collect_collect_success)) {//收藏成功
                    ToastUtil.toast(context, context.getResources().getString(R.string.collectSucess));
                    if (null != menuItem) {
                        menuItem.setIcon(R.drawable.icon_collected);
                        menuItem.setTitle("取消收藏");
                    }
                    if (null != iv_favorite) {
                        iv_favorite.setImageResource(R.drawable.icon_has_collected);
                    }
                } else if (currentCollectStatus.equals(collect_uncollect_success)) {//取消收藏成功
                    ToastUtil.toast(context, context.getResources().getString(R.string.collectCanceled));
                    if (null != menuItem) {
                        menuItem.setIcon(R.drawable.icon_collection);
                        menuItem.setTitle("收藏");
                    }
                    if (null != iv_favorite) {
                        iv_favorite.setImageResource(R.drawable.icon_collect);
                    }
                }

            } else {
                // The server message is shown and currentCollectStatus keeps its earlier value.
                ToastUtil.toast(context, beanAll.getBody().getApiMessage());
            }
        }

        // Runs even when the event had no body, passing the last known status.
        if(null!=collectStatusInfc){
            collectStatusInfc.collectStatus(currentCollectStatus);
        }
    }

    public void changeCollectStatus(boolean isLogin) {
        if (isLogin) {
            // Example: after a successful add the status is "2", so the next tap sends method "3"
            // to remove; a status of "0", "4" or any other value leads to an add.
            if (currentCollectStatus.equals(CollectModelImpl.collect_collected) || currentCollectStatus.equals(CollectModelImpl.collect_collect_success)) {
                hmCollect.method = collect_method_uncollect;
            } else {
                hmCollect.method = collect_method_collect;
            }
            collectQuery(hmCollect);
        } else {//未登录，跳转到登录界面
            FG_Login.skipToLogin(context);
        }
    }

    public void unregisterEventBus() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    public void registerEventBus() {
        // Unregistering first means repeated calls leave exactly one registration, since EventBus
        // rejects registering a subscriber twice.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        EventBus.getDefault().register(this);
    }

}
