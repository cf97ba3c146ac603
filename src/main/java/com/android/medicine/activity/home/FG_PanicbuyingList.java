/*
 * Full flash-sale list page for one activity: it reads the activity id and status from its
 * arguments, requests the product list for the user's city and token on every resume, and shows it
 * in a ListView under a countdown header. The ET_PanicbuyingList reply replaces the activity id,
 * status and product list, restarts the one-second countdown on handler, and passes token, login
 * state and status to the adapter. An ET_HttpError for the same task swaps the list for an
 * exception view that retries on tap. When the countdown runs out the page reloads itself and also
 * posts a request for the home block's data.
 */
package com.android.medicine.activity.home;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.devNetworkUtil.NetworkUtils;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.common.HeadViewRelativeLayout;
import com.android.medicine.api.API_Panicbuying;
import com.android.medicine.bean.ZhuGeIOStatistics;
import com.android.medicine.bean.eventtypes.ET_PanicbuyingList;
import com.android.medicine.bean.home.panicbuying.BN_PanicbuyingListBody;
import com.android.medicine.bean.home.panicbuying.BN_PanicbuyingProduct;
import com.android.medicine.bean.home.panicbuying.HM_PanicbuyingList;
import com.android.medicine.h5.utils.H5_PageForward;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicine.utils.location.Util_Location;
import com.android.medicine.utils.location.Util_LocationBean;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.utils.Utils_Data;
import com.qw.android.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fg_panicbuyinglist)
public class FG_PanicbuyingList extends FG_MedicineBase implements AD_PanicbuyingList.PanicBuyingItemListener{

	@ViewById(R.id.statusIv)
	ImageView statusIv;
	@ViewById(R.id.statusTv)
	TextView statusTv;
	@ViewById(R.id.custom_head_view)
	HeadViewRelativeLayout headViewRelativeLayout;
	@ViewById(R.id.panicbuyingLv)
	ListView xListView;
	@ViewById(R.id.dayTv)
	TextView dayTv;
	@ViewById(R.id.hourTv)
	TextView hourTv;
	@ViewById(R.id.minuteTv)
	TextView minuteTv;
	@ViewById(R.id.secondTv)
	TextView secondTv;
	@ViewById(R.id.listViewLl)
	LinearLayout listViewLl;
	@ViewById(R.id.coundDownLl)
	LinearLayout coundDownLl;

	
	/**
	 * Backing list shared with the adapter; replies clear and refill it in place, so the adapter
	 * keeps the same reference.
	 */
	private List<BN_PanicbuyingProduct> listData = new ArrayList<BN_PanicbuyingProduct>();
	
	private AD_PanicbuyingList adapter;
	
	private String activityId;
	
	private int activityStatus;

	
	@ViewById(R.id.exceptionRl)
	LinearLayout exceptionRl;

	@ViewById(R.id.exceptionImg)
	ImageView exceptionIsg;
	
	@ViewById(R.id.exceptionTxt)
	TextView exceptionMsg;
	
	private long diff;
	private long days;
	private long hours;
	private long minutes;
	private long seconds;
	
	/**
	 * Latest reply; itemClick and onPanicBuyingItemListener read its activity id, so they rely on
	 * a reply having arrived.
	 */
	BN_PanicbuyingListBody body;
	
    /**
     * Same one-second countdown as the home block, but on reaching zero it also reloads this list
     * so the new status and end time replace the finished countdown.
     */
    final Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1 :
                {
                    diff = diff - 1000;
                    
                    if (diff > 0) {
            			Message message = handler.obtainMessage(1);
            			handler.sendMessageDelayed(message, 1000);
            		}
                    
                    if (diff <= 0) {
                    	loadData();
                    	EventBus.getDefault().post(
    							new FG_MedicineAskData.ET_MedicineAskData(FG_MedicineAskData.ET_MedicineAskData.TASKID_GET_FIRSTACTIVITY_PANICBUYING));
            			
            		}
                    
                    displayResult();
                    break;
                }
            }
            super.handleMessage(msg);
        }
    };
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setNeedEventBus(true);
		setHasOptionsMenu(false);
		hideActionBar();
		
		// Arguments come from FG_Panicbuying.click; activityId goes with the first request, and
		// the status drives the header until the reply replaces both.
		Bundle bundle = getArguments();
		
		activityId = bundle.getString("activityId");
		activityStatus = bundle.getInt("activityStatus");
	}

	@Override
	public void onResume() {
		super.onResume();

		headViewRelativeLayout.initUnreadCount();
		// Login flag and token are read before loadData because the request is built with TOKEN
		// and the reply hands both to the adapter.
		ISLOGIN = sharedPreferences.getBoolean("isLogin", false);
		TOKEN = sharedPreferences.getString("S_USER_TOKEN", "");
		// Dismissed by either the list reply or any ET_HttpError.
		Utils_Dialog.showProgressDialog(getActivity());
		loadData();
	}

	@Override
	public void onDestroyView() {
	
		super.onDestroyView();
		// Pending ticks are dropped so no tick touches the detached views or sends a request after
		// the view is gone; the adapter exists here because afterViews created it.
		handler.removeMessages(1);
		headViewRelativeLayout.unregisterEventBus();
		adapter.unregisterEventBus();
	}
	
	@AfterViews
	void afterViews() {
		headViewRelativeLayout.setTitle("抢购");
		headViewRelativeLayout.setHeadViewEvent(this);
		headViewRelativeLayout.setShowMessageItem(false);
		headViewRelativeLayout.setMoreItemVisible(View.GONE);
		
		// The adapter wraps listData itself, which later replies refill.
		adapter = new AD_PanicbuyingList(getActivity(), listData);
		xListView.setAdapter(adapter);
		
		adapter.setonPanicBuyingItemListener(this);
	}

	@Override
	public void onBackEvent() {
		super.onBackEvent();
		getActivity().finish();
	}

	@Click(R.id.exceptionRl)
	void exceptionRl_click() {

		// Retries only when a network is available; otherwise the tap does nothing and the error
		// view stays.
		if (NetworkUtils.isNetworkAvaiable(getActivity())) {
			
			loadData();
		}
	}
	
	@ItemClick(R.id.panicbuyingLv)
	void itemClick(int postion) {
		String proId = listData.get(postion).getProId();
		String promotion = listData.get(postion).getPromotionId();
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("商品名", listData.get(postion).getProName());
		Utils_Data.clickDataByAttributes(getActivity(), ZhuGeIOStatistics.x_qg_sp, map, true);
		// City status 3 opens the detail with the reply's activity id and flag 0; any other status
		// uses the item's promotion id and flag 1.
		if (Util_Location.getHttpReqLocation(getActivity()).getCityStatus() == 3) {
			H5_PageForward.h5ForwardToGrabProductPage(getActivity(),getActivity().getString(R.string.panicbuying_detail_title),listData.get(postion).getProId(),
					body.getActivityId(), true, 0);
		} else {
			H5_PageForward.h5ForwardToGrabProductPage(getActivity(),getActivity().getString(R.string.panicbuying_detail_title),listData.get(postion).getProId(),
					listData.get(postion).getPromotionId(), true, 1);
		}
	}
	
	
	/**
	 * 抢购数据接口
	 */
	
	private void loadData(){
		// Skipped when the fragment has no activity, since the location lookup and the API call
		// both take it as their Context; a countdown tick can also reach this call.
		if(this.getActivity() != null){
			
			Util_LocationBean locationBean = Util_Location.getHttpReqLocation(getActivity());
			
			// The reply is read back in the handler below from the event's httpResponse.
			HM_PanicbuyingList httpModel = new HM_PanicbuyingList(locationBean.getCityName(), TOKEN, activityId);
			ET_PanicbuyingList et = new ET_PanicbuyingList(ET_PanicbuyingList.TASKID_GET_PANICBUYINGLIST, new BN_PanicbuyingListBody());
			
			API_Panicbuying.getPanicbuyingProductList(getActivity(), httpModel, et);
		}
	}
	
	/**
	 * Same rule as the home block: count down to the start while it is ahead, else to the end,
	 * else 0.
	 */
	private void getTime(long dateNow, long dataStart,long dateEnd) {
		if (dataStart > dateNow) {
			diff = dataStart - dateNow;
		} else if (dateEnd > dateNow) {
			diff = dateEnd - dateNow; 
		} else {
			diff = 0;
		}
	}
	
	/**
	 * Same field split as the home block: 1 days, 2 hours, 3 minutes, 4 seconds, padded to two
	 * digits under 10. Example: diff 3725000 ms is 0 days, 1 hour (3600000), 2 minutes (120000)
	 * and 5 seconds, shown as 00, 01, 02, 05.
	 */
	private String getTimeStr(int type) {
		String timeStr="";
		long timeCount=0;
		if (diff > 0) {
			days = diff / (1000 * 60 * 60 * 24);
			hours = (diff - days * (1000 * 60 * 60 * 24))
					/ (1000 * 60 * 60);
			minutes = (diff - days * (1000 * 60 * 60 * 24) - hours
					* (1000 * 60 * 60))
					/ (1000 * 60);
			seconds = (diff - days * (1000 * 60 * 60 * 24) - hours
					* (1000 * 60 * 60) - minutes * (1000 * 60))
					/ 1000;
			if (type==1) {
				timeCount=diff / (1000 * 60 * 60 * 24);
			}else if (type==2) {
				timeCount=(diff - days * (1000 * 60 * 60 * 24))/ (1000 * 60 * 60);
			}else if (type==3) {
				timeCount=(diff - days * (1000 * 60 * 60 * 24) - hours
						* (1000 * 60 * 60))/ (1000 * 60);
			}else if (type==4) {
				timeCount=(diff - days * (1000 * 60 * 60 * 24) - hours
						* (1000 * 60 * 60) - minutes * (1000 * 60))/ 1000;
			}
			if(timeCount>9){
				timeStr=Long.toString(timeCount);
			}else{
				timeStr="0"+Long.toString(timeCount);
			}
		}else{
			timeStr="00";
		}
		return timeStr;
	}

	private void displayResult() {
		String desc="";
		
		// Status 3 sets only the text, so the status image keeps whatever an earlier status or the
		// layout set.
		if (activityStatus==1) {
			desc="距开始还有";
			statusIv.setImageResource(R.drawable.img_start);
		}else if (activityStatus==2) {
			desc="距结束还有";
			statusIv.setImageResource(R.drawable.img_time);
		}else if (activityStatus==3) {
			desc="抢购已结束";
		}
		
		statusTv.setText(desc);
		dayTv.setText(getTimeStr(1));
		hourTv.setText(getTimeStr(2));
		minuteTv.setText(getTimeStr(3));
		secondTv.setText(getTimeStr(4));
	}
	
	public void onEventMainThread(ET_PanicbuyingList myEventType){
		if (myEventType.taskId == ET_PanicbuyingList.TASKID_GET_PANICBUYINGLIST) {
			Utils_Dialog.dismissProgressDialog();
			// Server values overwrite the arguments, so later reloads use the id the server
			// returned.
			body = (BN_PanicbuyingListBody)myEventType.httpResponse;
			
			coundDownLl.setVisibility(View.VISIBLE);
			listViewLl.setVisibility(View.VISIBLE);
			exceptionRl.setVisibility(View.GONE);
			
			activityId = body.getActivityId();
			activityStatus = body.getActivityStatus();
			
			// The old tick is removed before getTime so a reply arriving mid-countdown restarts a
			// single chain from the new timestamp.
			handler.removeMessages(1);
			getTime(body.getTimestamp(),body.getActivityStartTime(),body.getActivityEndTime());

			displayResult();
			
			// No tick when the end time is not after the timestamp, leaving 00 showing.
			if (diff != 0) {
				Message message = handler.obtainMessage(1);
				handler.sendMessageDelayed(message, 1000);
			}
			
			listData.clear();
			listData.addAll(body.getProductList());
			// Token, login state and status are set before the refresh so the adapter redraws its
			// rows with them.
			adapter.setParams(TOKEN, ISLOGIN, activityStatus );
			adapter.notifyDataSetChanged();
		}
	}
	
	@Override
	public void onEventMainThread(ET_HttpError httpError) {
		// Dismissed before the task check, so an error from any task closes the progress dialog.
		Utils_Dialog.dismissProgressDialog();
		if (httpError.taskId == ET_PanicbuyingList.TASKID_GET_PANICBUYINGLIST) {
				if (!httpError.isUIGetDbData) {
					
					coundDownLl.setVisibility(View.GONE);
					listViewLl.setVisibility(View.GONE);
					// Codes 1 and 2 show the exception view with whatever text and image it
					// already holds.
					exceptionRl.setVisibility(View.VISIBLE);

					// 根据errorCode做错误页面显示
					if (httpError.errorCode == 1) {

					} else if (httpError.errorCode == 2) {

					} else if (httpError.errorCode == 3) {
						exceptionMsg.setText("没有符合条件的数据 ");
						exceptionIsg.setImageResource(R.drawable.ic_img_cry);
					} else if (httpError.errorCode == 9001
							|| httpError.errorCode == 9002) {
						exceptionMsg.setText("网络或服务器异常 ");
						exceptionIsg.setImageResource(R.drawable.ic_img_cry);
					}
				}
		}
	}

	@Override
	public void onPanicBuyingItemListener(String proId) {
		// Adapter callback for one product; it always opens the detail with the reply's activity
		// id and flag 0, unlike itemClick, which depends on the city status.
		H5_PageForward.h5ForwardToGrabProductPage(getActivity(),
				getActivity().getString(R.string.panicbuying_detail_title),
				proId, body.getActivityId(), true, 0);
	}
}
