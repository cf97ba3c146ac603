/*
 * Renders one order as a list row: bind stores the order and fills in the branch name, the
 * formatted price, the delivery-type and time text, the status label, up to four product pictures
 * and the action buttons that fit the order status. The widget fields are injected from the
 * item_my_order layout by the annotations, so they can only be used once that injection has run.
 * Taps on the buttons and on the two icons all reach onClickPhone. It reads the order kept by the
 * last bind and forwards that order's ids and values to the listener passed in at construction.
 */
package com.android.medicine.activity.my.myorder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.imageLoaderUtil.OptionsType;
import com.android.medicine.bean.ZhuGeIOStatistics;
import com.android.medicine.bean.my.myorder.BN_OrderImage;
import com.android.medicine.bean.my.myorder.BN_QueryOrderBodyData;
import com.android.medicineCommon.utils.Utils_Data;
import com.qw.android.R;

import java.util.ArrayList;
import java.util.HashMap;

import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.item_my_order)
public class IV_OrderPage extends LinearLayout {

	@ViewById(R.id.tv_group_name)
	TextView tv_group_name;
	@ViewById(R.id.tv_price)
	TextView tv_price;
	@ViewById(R.id.tv_sendType)
	TextView tv_sendType;
	@ViewById(R.id.iv_picture1)
	SketchImageView iv_picture1;
	@ViewById(R.id.iv_picture2)
	SketchImageView iv_picture2;
	@ViewById(R.id.iv_picture3)
	SketchImageView iv_picture3;
	@ViewById(R.id.iv_picture4)
	SketchImageView iv_picture4;
	@ViewById(R.id.iv_add_remind)
	ImageView iv_add_remind;
	@ViewById(R.id.iv_phone)
	ImageView iv_phone;
	@ViewById(R.id.tv_sendStatus)
	TextView tv_sendStatus;
	@ViewById(R.id.ll_buttons)
	LinearLayout ll_buttons;
	@ViewById(R.id.tv_openingtime)
	TextView tv_openingtime;

	@ViewById(R.id.bt_delete_order)
	Button bt_delete_order;
	@ViewById(R.id.bt_cancel_request)
	Button bt_cancel_request;
	@ViewById(R.id.bt_pay)
	Button bt_pay;// 付款
	@ViewById(R.id.bt_check_logistics)
	Button bt_check_logistics;
	@ViewById(R.id.bt_verify)
	Button bt_verify;
	@ViewById(R.id.bt_to_comment)
	Button bt_to_comment;
	@ViewById(R.id.bt_buy_agin)
	Button bt_buy_agin;
	@ViewById(R.id.bt_cancel_order)
	Button bt_cancel_order;


	/**
	 * Carries out each action chosen in onClickPhone; this row only gathers the values the
	 * listener needs.
	 */
	private AD_MyOrderPage.OnClickContentListener listener;
	/**
	 * Order shown by the most recent bind; onClickPhone reads it, so bind must run before any
	 * click is handled.
	 */
	private BN_QueryOrderBodyData data;
	private Context context;

	/**
	 * Only stores the callback and the context; the child views are not looked up here, so bind
	 * cannot be used until the layout has been inflated into this view.
	 */
	public IV_OrderPage(Context context, AD_MyOrderPage.OnClickContentListener listener) {
		super(context);
		this.listener=listener;
		this.context=context;

	}

	/**
	 * The helpers write to separate widgets, so their order does not matter; showButton and
	 * showImages hide their widgets first, so a reused row does not keep the buttons or pictures
	 * of an earlier order.
	 */
	public void bind(BN_QueryOrderBodyData data){
		this.data=data;

		tv_group_name.setText(data.getBranchName());
		// The amount is first turned into text by concatenation and then placed into the dollarStr
		// format resource; for an amount of 12.5 the argument passed is "12.5".
		tv_price.setText(getResources().getString(R.string.dollarStr,data.getFinalAmount()+""));
		setOpeningTime(data);
		showDeliver(data);
		showOrderStatus(data);
		showButton(data);
		showImages(data);
	}

	/**
	 * Picks the text by deliver code: 1 gives opening_time followed by the working hours, 2 gives
	 * delivery_time followed by the delivery window, and any other code puts getDeliverLast in
	 * front of delivery_time2. For deliver 2 with a window of 09:00 and 18:00, the text is the
	 * delivery_time string followed by 09:00-18:00.
	 */
	private void setOpeningTime(BN_QueryOrderBodyData data){
		if(data.getDeliver() == 1){//自取
			tv_openingtime.setText(getResources().getString(R.string.opening_time)
					+data .getWorkStart()+ "-" + data.getWorkEnd());
		}else if(data.getDeliver()==2){//送货上门
			tv_openingtime.setText(getResources().getString(R.string.delivery_time)
					+data .getDeliverStart()+ "-" + data .getDeliverEnd());
		}else{//物流快递
			tv_openingtime.setText(data.getDeliverLast()
					+getResources().getString(R.string.delivery_time2));
		}
	}


	/**
	 * The list must not be null, since its size is read directly. All four slots are hidden first,
	 * then the first min(size, 4) images fill the slots in order: with five images only images 0
	 * to 3 appear, and with none every slot stays hidden.
	 */
	private void showImages(BN_QueryOrderBodyData data){
		ArrayList<BN_OrderImage> images=data.getMicroMallOrderDetailVOs();
		iv_picture1.setVisibility(GONE);
		iv_picture2.setVisibility(GONE);
		iv_picture3.setVisibility(GONE);
		iv_picture4.setVisibility(GONE);
		switch (images.size()){
			case 0:

				break;
			case 1:
				showPicture(images.get(0).getImgUrl(),iv_picture1);
				break;
			case 2:
				showPicture(images.get(0).getImgUrl(),iv_picture1);
				showPicture(images.get(1).getImgUrl(),iv_picture2);
				break;
			case 3:
				showPicture(images.get(0).getImgUrl(),iv_picture1);
				showPicture(images.get(1).getImgUrl(),iv_picture2);
				showPicture(images.get(2).getImgUrl(),iv_picture3);
				break;
			default:
				showPicture(images.get(0).getImgUrl(),iv_picture1);
				showPicture(images.get(1).getImgUrl(),iv_picture2);
				showPicture(images.get(2).getImgUrl(),iv_picture3);
				showPicture(images.get(3).getImgUrl(),iv_picture4);
				break;
		}
	}

	/**
	 * The slot is made visible even when the url is empty; in that case the default goods drawable
	 * becomes its background and no image load starts.
	 */
	private void showPicture(String url, SketchImageView iv){
		iv.setVisibility(VISIBLE);
		iv.setDisplayOptions(OptionsType.NORMAL_GOOD);
		iv.setImageShape(SketchImageView.ImageShape.RECT);
		if(TextUtils.isEmpty(url)) {
			iv.setBackgroundResource(R.drawable.img_goods_default);
		}else {
			iv.displayImage(url);
		}

	}

	/**
	 * Maps the status code to its label; a code with no case, such as 4, keeps the empty string,
	 * which still clears any label left from an earlier order.
	 */
	private void showOrderStatus(BN_QueryOrderBodyData data){
		String sendStatus="";
		switch(data.getOrderStatus()){
			case 1:
				sendStatus = getResources().getString(R.string.str_comminted);
				break;
			case 2:
				sendStatus = getResources().getString(R.string.str_delivery_order);
				break;
			case 3:
				sendStatus = getResources().getString(R.string.str_deliverying);
				break;
			case 6:
				sendStatus = getResources().getString(R.string.str_untake_order);
				break;
			case 8:
				sendStatus = getResources().getString(R.string.str_deleted);
				break;
			case 9:
				sendStatus = getResources().getString(R.string.str_finished);
				break;
			case 10:
				sendStatus = getResources().getString(R.string.str_no_pay);
				break;
		}

		tv_sendStatus.setText(sendStatus);
	}




	/**
	 * One handler for all ten clickable views, chosen by view id; every branch reads fields of
	 * data, so it relies on bind having run.
	 */
	@Click({ R.id.bt_check_logistics,
			R.id.bt_cancel_order,
			R.id.bt_cancel_request,
			R.id.bt_pay,
			R.id.bt_verify,
			R.id.bt_to_comment,
			R.id.bt_delete_order,
			R.id.bt_buy_agin,
			R.id.iv_add_remind,
			R.id.iv_phone})
	public void onClickPhone(View v) {
        switch (v.getId()) {
            case R.id.bt_check_logistics:
                listener.checkLogistics(data.getExpressCompany(),data.getWaybillNo());
                break;
            case R.id.bt_cancel_order:
				listener.cancelOrder(data.getOrderId());
				// After the listener call, cancelling also records a click event with two
				// attributes: the branch name and the amount as text.
				HashMap<String, Object> map = new HashMap<>();
				map.put("药房", data.getBranchName());
				map.put("价格", data.getFinalAmount()+"");
				Utils_Data.clickDataByAttributes(getContext(), ZhuGeIOStatistics.x_wddd_qx, map, true);
                break;
            case R.id.bt_cancel_request:
                listener.cancelRequest(data.getOrderId(),data.getServiceTel());
                break;
            case R.id.bt_pay:
                listener.toPayOrder(data.getOrderId(),data.getFinalAmount(),data.getBranchName(),data.getOrderCode());
                break;
            case R.id.bt_verify:
				listener.verify(data.getOrderId());
				// Same two attributes as the cancel branch, recorded under the verify event.
				HashMap<String, Object> verifyMap = new HashMap<>();
				verifyMap.put("药房", data.getBranchName());
				verifyMap.put("价格", data.getFinalAmount()+"");
				Utils_Data.clickDataByAttributes(getContext(), ZhuGeIOStatistics.x_wddd_qr, verifyMap, true);
                break;
            case R.id.bt_to_comment:
                listener.toComment(data.getOrderId(),data.getDeliver());
                break;
            case R.id.bt_delete_order:
                listener.deleteOrder(data.getOrderId());
                break;
            case R.id.bt_buy_agin:
                listener.toBuyAgin(data.getOrderId());
                break;
            case R.id.iv_add_remind:
                listener.addProRemind(data.getOrderId());
                break;
			case R.id.iv_phone:
				listener.callPhone(data.getBranchMobile());
				HashMap<String, Object> phoneMap = new HashMap<>();
				// Unlike the other branches, the branch name and the amount are joined into one
				// value under a single combined key, with no separator; a branch "X" with amount
				// 20 gives "X20".
				phoneMap.put("药房，价格", data.getBranchName()+data.getFinalAmount());
				Utils_Data.clickDataByAttributes(getContext(), ZhuGeIOStatistics.x_wddd_dh, phoneMap, true);
				break;
        }

	}


	/**
	 * Starts with every button hidden through initButton, then reveals the ones the status allows;
	 * the button container is always made visible, and a status with no case leaves it empty.
	 */
	private void showButton(BN_QueryOrderBodyData data){
		initButton();
		int showingBtn=0;
		ll_buttons.setVisibility(VISIBLE);
		switch (data.getOrderStatus()){
			// Statuses 1, 2 and 6 choose between the two cancel buttons by pay type: pay type 1
			// shows cancel order, and any other value shows cancel request.
			case 1:
				if (data.getPayType()==1) {
					bt_cancel_order.setVisibility(VISIBLE);
				}else{
					bt_cancel_request.setVisibility(VISIBLE);
				}
				showingBtn++;
				break;
			case 2:
				if (data.getPayType()==1) {
					bt_cancel_order.setVisibility(VISIBLE);
				}else{
					bt_cancel_request.setVisibility(VISIBLE);
				}
				showingBtn++;
				break;
			case 3:
				// Logistics is offered only when deliver is 3; verify is shown in both cases.
				if(data.getDeliver()==3){
					bt_check_logistics.setVisibility(VISIBLE);
					showingBtn++;
				}else{
					bt_check_logistics.setVisibility(GONE);
				}
				bt_verify.setVisibility(VISIBLE);
				showingBtn=showingBtn+2;
				break;
			case 6:
				if (data.getPayType()==1) {
					bt_cancel_order.setVisibility(VISIBLE);
				}else{
					bt_cancel_request.setVisibility(VISIBLE);
				}
				bt_verify.setVisibility(VISIBLE);
				showingBtn=showingBtn+2;
				break;
			case 8:
				bt_delete_order.setVisibility(VISIBLE);
				showingBtn++;
				break;
			case 9:
				// Status 9 can show logistics (deliver 3) and comment (appraise status 1), each on
				// its own, so it may end with no buttons at all.
				if(data.getDeliver()==3){
					bt_check_logistics.setVisibility(VISIBLE);
					showingBtn++;
				}else{
					bt_check_logistics.setVisibility(GONE);
				}
				if(data.getAppraiseStatus()==1){
					bt_to_comment.setVisibility(VISIBLE);
					showingBtn++;
				}else{
					bt_to_comment.setVisibility(GONE);
				}
				break;
			case 10:
				// Status 10 is the only case that shows pay, and it shows cancel order alongside
				// it.
				bt_pay.setVisibility(VISIBLE);
				bt_cancel_order.setVisibility(VISIBLE);
				showingBtn++;
				showingBtn++;
				break;
		}

	}

	/**
	 * Hides every action button that showButton can reveal, so buttons from a previously bound
	 * order do not linger.
	 */
	private void initButton(){
		bt_to_comment.setVisibility(GONE);
		bt_verify.setVisibility(GONE);
		bt_check_logistics.setVisibility(GONE);
		bt_verify.setVisibility(GONE);
		bt_delete_order.setVisibility(GONE);
		bt_cancel_order.setVisibility(GONE);
		bt_pay.setVisibility(GONE);
		bt_cancel_request.setVisibility(GONE);
	}

	/**
	 * Sets the label for codes 1 to 3, the third from a literal rather than a resource; any other
	 * code leaves the label as it was.
	 */
	private void showDeliver(BN_QueryOrderBodyData data){
		if(data.getDeliver() == 1){//自取
			tv_sendType.setText(getResources().getString(R.string.draw_yourself));
		}else if(data.getDeliver()==2){//送货上门
			tv_sendType.setText(getResources().getString(R.string.home_delivery));
		}else if(data.getDeliver()==3){//物流快递
			tv_sendType.setText("物流快递");
		}
	}

}
