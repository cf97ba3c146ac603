/*
 * Adapter for a panic-buying product list that also listens on the default EventBus for purchase
 * results. getView inflates or reuses a row through a ViewHolder and fills in the image, name,
 * spec and prices. It then switches between the buy button and the jjqgTv label according to the
 * activity status given at construction. The adapter registers itself in the constructor, so its
 * owner must call unregisterEventBus when done; otherwise the bus keeps a reference and goes on
 * delivering events. An operation event whose task id matches the shared static id opens the
 * coupon result screen for the returned drug id.
 */
package com.android.medicine.activity.home.panicbuying;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.medicine.activity.home.pickcoupon.FG_PickCouponResult;
import com.android.medicine.api.API_Panicbuying;
import com.android.medicine.bean.eventtypes.ET_PanicbuyingOperation;
import com.android.medicine.bean.home.panicbuying.BN_PanicbuyingOperationBody;
import com.android.medicine.bean.home.panicbuying.BN_PlateformPanicbuyingProduct;
import com.android.medicine.bean.home.panicbuying.HM_PanicbuyingOperation;
import com.android.medicine.utils.ImageLoadUtils;
import com.android.medicine.utils.Utils_Math;
import com.android.medicine.utils.location.Util_Location;
import com.android.medicine.utils.location.Util_LocationBean;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.facebook.drawee.view.SimpleDraweeView;
import com.qw.android.R;

import de.greenrobot.event.EventBus;

import java.util.List;

public class AD_PanicbuyingList extends BaseAdapter{

	private Context mContext;
	private List<BN_PlateformPanicbuyingProduct> mList;
	private int activityStatus;
	
	public AD_PanicbuyingList(Context context, List<BN_PlateformPanicbuyingProduct> listData, int activityStatus){
		// Unregistering first stops EventBus from throwing on a repeated register of the same
		// instance.
		if(EventBus.getDefault().isRegistered(this)){
  			EventBus.getDefault().unregister(this);
  		}
		EventBus.getDefault().register(this);
		mContext = context;
		// The list is kept by reference, so the caller's later changes appear after
		// notifyDataSetChanged.
		mList = listData;
		this.activityStatus = activityStatus;
	}
	
	public void unregisterEventBus(){
		if(EventBus.getDefault().isRegistered(this)){
  			EventBus.getDefault().unregister(this);
  		}
	}

	@Override
	public BN_PlateformPanicbuyingProduct getItem(int position) {
		return mList.get(position);
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public long getItemId(int position) {
		// Row ids are just positions, so they do not stay stable when the data changes.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final BN_PlateformPanicbuyingProduct entity = mList.get(position);
		ViewHolder holder = null;
		if(convertView == null){
			// The row is inflated with a null parent, so layout params on the XML root are not
			// applied; the holder stored as the tag lets reused rows skip the view lookups.
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_panicbuying, null);
			holder = new ViewHolder();
			holder.productImg = (SimpleDraweeView) convertView.findViewById(R.id.productImg);
			holder.productNameTv = (TextView) convertView.findViewById(R.id.productNameTv);
			holder.specTv = (TextView) convertView.findViewById(R.id.specTv);
			holder.priceNowTv = (TextView) convertView.findViewById(R.id.priceNowTv);
			holder.priceOldTv = (TextView) convertView.findViewById(R.id.priceOldTv);
			holder.hsjsTv = (TextView) convertView.findViewById(R.id.tv_hsjs);
			holder.jjqgTv = (TextView) convertView.findViewById(R.id.tv_jjqg);
			holder.panicbuyingBtn = (TextView) convertView.findViewById(R.id.panicbuyingBtn);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		ImageLoadUtils.loadImage(holder.productImg, entity.getImgUrl());
		holder.productNameTv.setText(entity.getProName());
		holder.specTv.setText(entity.getSpec());
		holder.priceNowTv.setText(Utils_Math.prettyDoubleStr(entity.getProDiscountPrice()));
		holder.priceOldTv.setText("￥"+Utils_Math.prettyDoubleStr(entity.getProCostPrice()));
		// The strike-through is applied on every bind, so the old price is struck through on new
		// and reused rows alike.
		holder.priceOldTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
		// Status 1 shows the jjqgTv label instead of the button and status 2 the reverse; any
		// other status leaves both views as the row last had them.
		if(activityStatus == 1){
			holder.panicbuyingBtn.setVisibility(View.GONE);
			holder.jjqgTv.setVisibility(View.VISIBLE);
		}else if (activityStatus == 2) {//抢购进行中
			holder.panicbuyingBtn.setVisibility(View.VISIBLE);
			holder.jjqgTv.setVisibility(View.GONE);
		}
		return convertView;
	}
	
	/**
	 * 抢购
	 * 
	 * @param context
	 *            上下文
	 * @param bodyToken
	 *            bodyToken
	 * @param promotionId
	 *            促销活动ID
	 * @param proId
	 *            用于生成请求的 taskId
	 */
	private void requestPanicbuying(Context context,String bodyToken,String promotionId,String proId) {
		// The city name from the current request location goes into the request model along with
		// the token and the promotion id.
		Util_LocationBean locationBean = Util_Location.getHttpReqLocation(context);
		HM_PanicbuyingOperation httpModel = new HM_PanicbuyingOperation(locationBean.getCityName(), bodyToken,promotionId);
		// The task id is a static shared by all instances and set from the product id's hash, so a
		// proId of "a" gives 97; the handlers below compare against whatever value was written
		// last.
		ET_PanicbuyingOperation.TASKID_PANICBUYINGLISTOPERATION =proId.hashCode();
		ET_PanicbuyingOperation et = new ET_PanicbuyingOperation(ET_PanicbuyingOperation.TASKID_PANICBUYINGLISTOPERATION, new BN_PanicbuyingOperationBody());
		API_Panicbuying.panicbuyingOperation(context, httpModel, et);
	}
	
	public void onEventMainThread(ET_PanicbuyingOperation myEventType) {
		// Only responses tagged with the current static task id are handled; the body's drug id is
		// passed to the coupon result screen with fixed remaining arguments.
		if (myEventType.taskId == ET_PanicbuyingOperation.TASKID_PANICBUYINGLISTOPERATION) {
			BN_PanicbuyingOperationBody body = (BN_PanicbuyingOperationBody) myEventType.httpResponse;
			mContext.startActivity(FG_PickCouponResult.createIntent(mContext, body.getProDrugId(), 0, 1, "", ""));
		}
	}
	
	public void onEventMainThread(ET_HttpError httpError) {
		if (httpError.taskId == ET_PanicbuyingOperation.TASKID_PANICBUYINGLISTOPERATION && !httpError.isUIGetDbData
				&& httpError.errorCode != 1 && httpError.errorCode == 2) {
		}
	}
	
	/**
	 * Caches a row's child views so getView looks them up only once per inflated row.
	 */
	class ViewHolder{
		SimpleDraweeView productImg;
		TextView productNameTv;
		TextView specTv;
		TextView priceNowTv;
		TextView priceOldTv;
		TextView hsjsTv;
		TextView jjqgTv;
		TextView panicbuyingBtn;
	}
}
