/*
 * Adapts a list of flash-sale products into rows with image, name, spec, sale price and
 * struck-through original price, plus one action button. The button's label and look come from
 * activityStatus, given by setParams, and from each item's grab status and stock. A tap hands the
 * product id to the listener when the city status is 3; otherwise it opens the H5 detail page,
 * starts login, or sends a grab request. Grab responses and HTTP errors come back through EventBus
 * to onEventMainThread, matched by a static task id taken from the product id's hash. The adapter
 * registers itself on construction, and unregisterEventBus removes it.
 */
package com.android.medicine.activity.home;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.imageLoaderUtil.ImageLoader;
import com.android.imageLoaderUtil.OptionsType;
import com.android.medicine.activity.home.pickcoupon.FG_PickCouponResult;
import com.android.medicine.activity.my.login.FG_Login;
import com.android.medicine.api.API_Panicbuying;
import com.android.medicine.bean.eventtypes.ET_PanicbuyingOperation;
import com.android.medicine.bean.home.panicbuying.BN_PanicbuyingOperationBody;
import com.android.medicine.bean.home.panicbuying.BN_PanicbuyingProduct;
import com.android.medicine.bean.home.panicbuying.HM_PanicbuyingOperation;
import com.android.medicine.h5.utils.H5_PageForward;
import com.android.medicine.utils.location.Util_Location;
import com.android.medicine.utils.location.Util_LocationBean;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.qw.android.R;

import de.greenrobot.event.EventBus;

import java.util.List;

import me.xiaopan.sketch.SketchImageView;

public class AD_PanicbuyingList extends BaseAdapter {

    /**
     * Held by reference, so getCount, getItem and getView read the caller's list directly.
     */
    private List<BN_PanicbuyingProduct> mList;
    private Context mContext;
    private String token;
    private boolean isLogin;
    /**
     * Called with the product id, only when the location's city status is 3.
     */
    public PanicBuyingItemListener listener;
    /**
     * Stays 0 until setParams is called, and 0 matches no branch in getView, so the button keeps
     * its layout or recycled look.
     */
    private int activityStatus;//1-未开始；2-活动中；3-已结束；

    public interface PanicBuyingItemListener {
        public void onPanicBuyingItemListener(String itemData);
    }

    public void setonPanicBuyingItemListener(PanicBuyingItemListener listener) {
        this.listener = listener;
    }

    public AD_PanicbuyingList(Context context, List<BN_PanicbuyingProduct> listData) {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Registration lets the two onEventMainThread methods receive grab results and errors for
        // the life of the adapter.
        EventBus.getDefault().register(this);
        this.mContext = context;
        this.mList = listData;
    }

    /**
     * For the owner to call when the list goes away, since otherwise the adapter stays registered
     * with EventBus.
     */
    public void unregisterEventBus() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Must be called before rows are bound and tapped; the token and login flag drive the grab
     * request, and the status drives labels and taps.
     */
    public void setParams(String token, boolean isLogin, int activityStatus) {
        this.token = token;
        this.isLogin = isLogin;
        this.activityStatus = activityStatus;
    }

    @Override
    public BN_PanicbuyingProduct getItem(int position) {
        return mList.get(position);
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        final BN_PanicbuyingProduct entity = mList.get(position);

        ViewHolder holder;
        // Inflates and caches the views only for a new row; recycled rows reuse the holder stored
        // in the tag.
        if (null == convertView) {
            convertView = LayoutInflater.from(mContext).inflate(
                    R.layout.item_panicbuyinglist, null);
            holder = new ViewHolder();
            holder.productImg = (SketchImageView) convertView.findViewById(R.id.productImg);
            holder.productNameTv = (TextView) convertView.findViewById(R.id.productNameTv);
            holder.specTv = (TextView) convertView.findViewById(R.id.specTv);
            holder.priceNowTv = (TextView) convertView.findViewById(R.id.priceNowTv);
            holder.priceOldTv = (TextView) convertView.findViewById(R.id.priceOldTv);
            holder.panicbuyingBtn = (TextView) convertView.findViewById(R.id.panicbuyingBtn);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        //加载商品图片
        ImageLoader.getInstance()
                .displayImage(entity.getImgUrl(), holder.productImg, OptionsType.NORMAL_GOOD, SketchImageView.ImageShape.RECT);

        holder.productNameTv.setText(entity.getProName());
        holder.specTv.setText(entity.getSpec());//规格

        holder.priceNowTv.setText("￥" + entity.getProDiscountPrice());//抢购价
        holder.priceOldTv.setText("￥" + entity.getProCostPrice());//原价
        // setFlags replaces the paint's flags with strike-through alone, set again on each bind
        // because views are recycled.
        holder.priceOldTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);//设置原价中间横线

        if (activityStatus == 1) {//活动未开始
            holder.panicbuyingBtn.setText("查看详情");
            holder.panicbuyingBtn.setTextColor(mContext.getResources().getColor(R.color.color_01));
            holder.panicbuyingBtn.setBackgroundResource(R.drawable.button_qing_line_white_background);
        } else if (activityStatus == 2) {//活动中
            holder.panicbuyingBtn.setTextColor(mContext.getResources().getColor(R.color.color_04));
            if (entity.getStatus() == 0) {//未抢购
                holder.panicbuyingBtn.setText("立即抢");
                holder.panicbuyingBtn.setBackgroundResource(R.drawable.button_yellow);
            } else if (entity.getStatus() == 1 || entity.isGrab()) {//已抢购
                holder.panicbuyingBtn.setText("已抢购");
                holder.panicbuyingBtn.setBackgroundResource(R.drawable.btn_gray);
            }
            // Checked after the status branch, so sold out wins; e.g. 50 of 50 shows "已抢完" even
            // when status is 0.
            if (entity.getCurrentNum() == entity.getTotalNum()) {//已抢完
                holder.panicbuyingBtn.setText("已抢完");
                holder.panicbuyingBtn.setBackgroundResource(R.drawable.btn_gray);
            }
        } else if (activityStatus == 3) {//活动已结束
            holder.panicbuyingBtn.setText("已结束");
            holder.panicbuyingBtn.setTextColor(mContext.getResources().getColor(R.color.color_04));
            holder.panicbuyingBtn.setBackgroundResource(R.drawable.btn_gray);
        }

        //按钮点击：按城市和活动状态跳转详情或发起抢购
        holder.panicbuyingBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // City status is read at tap time, so it reflects the location when the button is
                // pressed.
                int cityStatus = Util_Location.getHttpReqLocation(mContext).getCityStatus();
                if (cityStatus == 3) {
                    listener.onPanicBuyingItemListener(entity.getProId());
                } else {
                    if (activityStatus == 1) {//活动未开始，查看详情
                        H5_PageForward.h5ForwardToGrabProductPage(mContext, entity.getProName(), entity.getProId(),
                                entity.getPromotionId(), true, 1);
                    } else if (activityStatus == 2) {//活动中
                        // E.g. 49 of 50 taken lets an ungrabbed row send a request when logged in,
                        // or else open login; 50 of 50 does nothing.
                        if (entity.getCurrentNum() < entity.getTotalNum()) {//未抢完
                            if (entity.getStatus() == 0) {//未抢购
                                if (isLogin) {
                                    requestPanicbuying(mContext, token, entity.getPromotionId(), entity.getProId());
                                } else {
                                    FG_Login.skipToLogin(mContext);
                                }
                            } else if (entity.getStatus() == 1) {//已抢购

                            }
                        }
                    } else if (activityStatus == 3) {//活动已结束

                    }
                }
            }
        });

        return convertView;
    }

    class ViewHolder {
        SketchImageView productImg;
        TextView productNameTv, specTv, priceNowTv, priceOldTv, panicbuyingBtn;
    }

    /**
     * 请求"立即抢"接口
     */
    private void requestPanicbuying(Context context, String token, String promotionId, String proId) {
        // The request carries the current location's city name with the token and promotion id.
        Util_LocationBean locationBean = Util_Location.getHttpReqLocation(context);
        HM_PanicbuyingOperation httpModel =
                new HM_PanicbuyingOperation(locationBean.getCityName(), token, promotionId);
        // Overwrites the shared static task id with this product id's hash; both handlers compare
        // against it, so only events for the latest request are handled.
        ET_PanicbuyingOperation.TASKID_PANICBUYINGLISTOPERATION = proId.hashCode();
        ET_PanicbuyingOperation et = new ET_PanicbuyingOperation(ET_PanicbuyingOperation.TASKID_PANICBUYINGLISTOPERATION,
                new BN_PanicbuyingOperationBody());

        API_Panicbuying.panicbuyingOperation(context, httpModel, et);
    }

    public void onEventMainThread(ET_PanicbuyingOperation myEventType) {
        if (myEventType.taskId == ET_PanicbuyingOperation.TASKID_PANICBUYINGLISTOPERATION) {
            // The response is cast to the operation body, and its drug id opens the coupon result
            // screen with fixed arguments 0, 1, "" and "".
            BN_PanicbuyingOperationBody body = (BN_PanicbuyingOperationBody) myEventType.httpResponse;
            mContext.startActivity(FG_PickCouponResult.createIntent(
                    mContext,
                    body.getProDrugId(),
                    0,
                    1,
                    "",
                    ""));
        }
    }

    public void onEventMainThread(ET_HttpError httpError) {
        // Errors are matched by the same static task id, and those flagged isUIGetDbData are
        // skipped.
        if (httpError.taskId == ET_PanicbuyingOperation.TASKID_PANICBUYINGLISTOPERATION) {
            if (!httpError.isUIGetDbData) {
                if (httpError.errorCode == 1) {
                } else if (httpError.errorCode == 2) {

                }
            }
        }
    }
}
