/*
 * Shows the home-screen flash-sale block: a countdown and one to three discounted products taken
 * from a BN_PanicbuyingInfoBody that arrives over EventBus as either ET_ShowPanicbuyingHome or
 * ET_PanicbuyingDb. Each delivery stores the body and runs handleData. handleData cancels any
 * running countdown, works out the milliseconds left to the start or end from the server
 * timestamp, fills the views and starts a one-second tick on handler. Each tick lowers diff and
 * redraws; once time runs out the fragment posts a request for fresh sale data instead of ticking
 * on. Tapping the block opens FG_PanicbuyingList for the same activity.
 */
package com.android.medicine.activity.home;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.imageLoaderUtil.ImageLoader;
import com.android.imageLoaderUtil.OptionsType;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.bean.ZhuGeIOStatistics;
import com.android.medicine.bean.eventtypes.ET_Panicbuying;
import com.android.medicine.bean.eventtypes.ET_PanicbuyingDb;
import com.android.medicine.bean.home.panicbuying.BN_PanicbuyingInfoBody;
import com.android.medicine.bean.home.panicbuying.BN_PanicbuyingProduct;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.eventtype.ET_SpecialLogic;
import com.android.medicineCommon.utils.Utils_Data;
import com.android.uiUtils.AC_ContainFGBase;
import com.qw.android.R;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.UUID;

import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fg_panicbuying)
public class FG_Panicbuying extends FG_MedicineBase {

	/**
	 * Last sale data received; it is null until the first event arrives, and click ignores taps
	 * while it is null.
	 */
	private BN_PanicbuyingInfoBody  body=null;
	@ViewById(R.id.productIv)
	SketchImageView productIv;
	@ViewById(R.id.nameTv)
	TextView nameTv;
	@ViewById(R.id.priceNowTv)
	TextView priceNowTv;
	@ViewById(R.id.dayTv)
	TextView dayTv;
	@ViewById(R.id.hourTv)
	TextView hourTv;
	@ViewById(R.id.minuteTv)
	TextView minuteTv;
	@ViewById(R.id.secondTv)
	TextView secondTv;
	@ViewById(R.id.productIv1)
	SketchImageView productIv1;
	@ViewById(R.id.nameTv1)
	TextView nameTv1;
	@ViewById(R.id.priceNowTv1)
	TextView priceNowTv1;
	@ViewById(R.id.productIv2)
	SketchImageView productIv2;
	@ViewById(R.id.nameTv2)
	TextView nameTv2;
	@ViewById(R.id.priceNowTv2)
	TextView priceNowTv2;
	@ViewById(R.id.productIv3)
	SketchImageView productIv3;
	@ViewById(R.id.nameTv3)
	TextView nameTv3;
	@ViewById(R.id.priceNowTv3)
	TextView priceNowTv3;
	@ViewById(R.id.product1Ll)
	LinearLayout product1Ll;
	@ViewById(R.id.product2Ll)
	LinearLayout product2Ll;
	@ViewById(R.id.product3Ll)
	LinearLayout product3Ll;
	@ViewById(R.id.priceOldTv3)
	 TextView priceOldTv3;
	@ViewById(R.id.priceOldTv2)
	 TextView priceOldTv2;
	@ViewById(R.id.priceOldTv1)
	 TextView priceOldTv1;
	@ViewById(R.id.priceOldTv)
	 TextView priceOldTv;
	@ViewById(R.id.oneProductLl)
	LinearLayout oneProductLl;
	@ViewById(R.id.threeProductLl)
	LinearLayout threeProductLl;
	@ViewById(R.id.statusTv)
	 TextView statusTv;
	@ViewById(R.id.panicbuyingLl)
	LinearLayout panicbuyingLl;
	@ViewById(R.id.coundDownLl)
	RelativeLayout coundDownLl;
	
	/**
	 * Milliseconds left in the current countdown, set by getTime and lowered by 1000 on each tick;
	 * days through seconds are recomputed from it on every getTimeStr call.
	 */
	private long diff;
	private long days;
	private long hours;
	private long minutes;
	private long seconds;
	private int count;
	private int activityStatus;// 活动状态:1:未开始，2:抢购中，3:已结束
	
    /**
     * Message 1 is the countdown tick. Each tick reschedules itself one second ahead only while
     * time remains, so the chain stops by itself; handleData and onDestroy remove pending ticks so
     * a new body does not start a second chain alongside the old one.
     */
    final Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1 :
                {
                    diff = diff - 1000;
                    count++;
                    if (diff > 0) {
            			Message message = handler.obtainMessage(1);
            			handler.sendMessageDelayed(message, 1000);
            		}
                    // Reaching zero means the sale has just started or ended, so the home data
                    // request is posted to obtain the sale's new state.
                    if (diff <= 0) {
                    	EventBus.getDefault().post(
    							new FG_MedicineAskData.ET_MedicineAskData(FG_MedicineAskData.ET_MedicineAskData.TASKID_GET_FIRSTACTIVITY_PANICBUYING));
            			
            		}
                    // Redrawn even on the last tick so the digits show 00 once diff is no longer
                    // positive.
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
		}
	 @Override
		public void onDestroy() {
			// Drops any pending tick so the handler does not update views of a destroyed fragment.
			handler.removeMessages(1);
			super.onDestroy();
		}
	@Click(R.id.panicbuyingLl)
	void click() {
		if (body!=null) {
			// activityId and activityStatus are read back by FG_PanicbuyingList.onCreate; the page
			// title is passed separately.
			Bundle b = new Bundle();
			b.putString("activityId",body.getActivityId());
			b.putBoolean("isOpenService", body.isOpenService());
			b.putInt("activityStatus", body.getActivityStatus());
			Intent intentActivity = AC_ContainFGBase.createAnotationIntent(
					getActivity(), FG_PanicbuyingList.class.getName(), "抢购",
					b);
			startActivity(intentActivity);
			// Analytics attribute holding the sale state as a label; a status other than 1, 2 or 3
			// sends an empty map.
			HashMap<String, Object> map = new HashMap<String, Object>();
			if (body.getActivityStatus()==1) {
				map.put("抢购状态", "未开始");
			}else if (body.getActivityStatus()==2) {
				map.put("抢购状态", "正在抢");
			}
			else if (body.getActivityStatus()==3) {
				map.put("抢购状态", "已结束");
			}
			Utils_Data.clickDataByAttributes(getActivity(),ZhuGeIOStatistics.x_sy_qg,map,true);
		}
	}
	/**
	 * Picks what the countdown runs toward: the start if it is still ahead, otherwise the end if
	 * that is ahead, otherwise 0. Example: now 1000, start 61000, end 121000 gives diff 60000, a
	 * one-minute wait for the start; at now 70000 it gives 51000 left until the end.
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
	 * Returns one two-digit field of diff: type 1 days, 2 hours, 3 minutes, 4 seconds, each the
	 * remainder after the larger units. Example: diff 90061000 ms is 1 day (86400000), leaving
	 * 3661000 for 1 hour, 61000 for 1 minute and 1000 for 1 second, so every field reads "01".
	 * Values over 9 are not padded, so days can exceed two digits; any other type gives "00".
	 */
	private String getTimeStr(int type) {
		String timeStr="";
		long timeCount=0;
		if (diff > 0) {
			// Days must be set first, since hours, minutes and seconds subtract the larger units
			// already found.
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
			// A finished or negative countdown shows 00 in every field.
			timeStr="00";
		}
		return timeStr;
	}

	/**
	 * The label before the countdown follows the stored activityStatus; status 2 and any unknown
	 * status leave it blank.
	 */
	private void displayResult() {
		String desc="";
		if (activityStatus==1) {
			desc="即将开始";
		}else if (activityStatus==2) {
			desc="";
		}else if (activityStatus==3) {
			desc="已结束：";
		}
		statusTv.setText(desc);
		dayTv.setText(getTimeStr(1));
		hourTv.setText(getTimeStr(2));
		minuteTv.setText(getTimeStr(3));
		secondTv.setText(getTimeStr(4));
	}
	public void onEventMainThread(ET_ShowPanicbuyingHome myEventType) {

		// Only events carrying the home task id are handled; the body travels in the event itself.
		if (myEventType.taskId == ET_ShowPanicbuyingHome.TASKID_GET_HOME_PANICBUYING_DATA) {
			panicbuyingLl.setVisibility(View.VISIBLE);
			body=myEventType.body;
			handleData();
		}
	}
	
	/**
	 * Same path as the home event, but the body is taken from the event's httpResponse for the
	 * panic-buying info task.
	 */
	public void onEventMainThread(ET_PanicbuyingDb eventTypeDb) {
		if (eventTypeDb.taskId == ET_Panicbuying.TASKID_GET_PANICBUYINGINFO) {
			panicbuyingLl.setVisibility(View.VISIBLE);
			body = (BN_PanicbuyingInfoBody)eventTypeDb.httpResponse;
			handleData();
		}
	}
	@Override
	public void onEventMainThread(ET_HttpError httpError) {
		// Only for the info task, and only when isUIGetDbData is false, is the whole block hidden.
		if (httpError.taskId == ET_Panicbuying.TASKID_GET_PANICBUYINGINFO) {
			if (!httpError.isUIGetDbData) {
				panicbuyingLl.setVisibility(View.GONE);
				// 暂无错误页面，各errorCode不做处理
				if (httpError.errorCode == 1) {
					
				} else if (httpError.errorCode == 2) {

				} else if (httpError.errorCode == 3) {
					
				} else {
					
				}
			}
		}
	}
	/**
	 * 显示抢购倒计时和商品
	 */
	private void handleData(){
		// Cancelling the old tick and resetting state first makes a repeated delivery restart the
		// countdown from the new timestamp instead of running two chains.
		handler.removeMessages(1);
		count=0;
		activityStatus=body.getActivityStatus();
		getTime(body.getTimestamp(), body.getActivityStartTime(),body.getActivityEndTime());
		coundDownLl.setVisibility(View.VISIBLE);
		displayResult();
		// diff is 0 only when the end time is not after the timestamp (getTime never yields a
		// negative), and then no tick is started.
		if (diff != 0) {
			Message message = handler.obtainMessage(1);
			handler.sendMessageDelayed(message, 1000);
		}
			// Exactly one product uses the large single layout; two or more switch to the row
			// layout, whose third slot shows only when a third product exists; products past the
			// third are not displayed, and an empty list hides the block.
			if (body.getList().size()==1) {
				BN_PanicbuyingProduct product=body.getList().get(0);
				oneProductLl.setVisibility(View.VISIBLE);
				threeProductLl.setVisibility(View.GONE);
				ImageLoader.getInstance().displayImage(
						product.getImgUrl(), productIv,
						OptionsType.NORMAL_GOOD,
						SketchImageView.ImageShape.RECT);
					nameTv.setText(product.getProName());
					priceNowTv.setText("￥"+product.getProDiscountPrice()); 
					priceOldTv.setText("原价：￥"+product.getProCostPrice());
					// Strike-through marks the cost price as the price before discount.
					priceOldTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
			}else if (body.getList().size()>=2) {
				oneProductLl.setVisibility(View.GONE);
				threeProductLl.setVisibility(View.VISIBLE);
				BN_PanicbuyingProduct product1=body.getList().get(0);
				BN_PanicbuyingProduct product2=body.getList().get(1);
				ImageLoader.getInstance().displayImage(
						product1.getImgUrl(), productIv1,
						OptionsType.NORMAL_GOOD,
						SketchImageView.ImageShape.RECT);
					nameTv1.setText(product1.getProName());
					priceNowTv1.setText("￥"+product1.getProDiscountPrice());
					priceOldTv1.setText("原价：￥"+product1.getProCostPrice());
					priceOldTv1.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
					
					ImageLoader.getInstance().displayImage(
							product2.getImgUrl(), productIv2,
							OptionsType.NORMAL_GOOD,
							SketchImageView.ImageShape.RECT);
						nameTv2.setText(product2.getProName());
						priceNowTv2.setText("￥"+product2.getProDiscountPrice());
						priceOldTv2.setText("原价：￥"+product2.getProCostPrice());
						priceOldTv2.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
				if (body.getList().size()>=3) {
					product3Ll.setVisibility(View.VISIBLE);
					BN_PanicbuyingProduct product3=body.getList().get(2);
					ImageLoader.getInstance().displayImage(
							product3.getImgUrl(), productIv3,
							OptionsType.NORMAL_GOOD,
							SketchImageView.ImageShape.RECT);
						nameTv3.setText(product3.getProName());
						priceNowTv3.setText("￥"+product3.getProDiscountPrice());
						priceOldTv3.setText("原价：￥"+product3.getProCostPrice());
						priceOldTv3.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
				}else{
					product3Ll.setVisibility(View.GONE);
				}
			}
			
			else if (body.getList().size()==0) {
				//隐藏抢购专区
				panicbuyingLl.setVisibility(View.GONE);
			}
		}
	/**
	 * 首页显示抢购数据的事件
	 */
	public static class ET_ShowPanicbuyingHome extends ET_SpecialLogic {
		/**
		 * A random id drawn once when the class loads, so it only matches events built in the same
		 * process; it tags this event type rather than a server task.
		 */
		public static int TASKID_GET_HOME_PANICBUYING_DATA = UUID
				.randomUUID().hashCode();
		public BN_PanicbuyingInfoBody body;

		/**
		 * Stamps the event with the home task id so the handler above accepts it.
		 */
		public ET_ShowPanicbuyingHome(BN_PanicbuyingInfoBody body) {
			taskId = TASKID_GET_HOME_PANICBUYING_DATA;
			this.body = body;
		}

	}

}
