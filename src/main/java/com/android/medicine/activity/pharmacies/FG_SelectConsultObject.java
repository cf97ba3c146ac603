/*
 * A screen for choosing an expert to chat with privately. After the views are bound, it reads the
 * branch id and optional product details from the fragment arguments, then requests that branch's
 * expert list. The reply fills the adapter, or shows the no-record panel when the list is empty.
 * Tapping an expert closes any open chat activity and opens a one-to-one chat, passing the product
 * along when a ProductId was supplied.
 */
package com.android.medicine.activity.pharmacies;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.common.HeadViewRelativeLayout;
import com.android.medicine.activity.easychat.FG_EasyChatP2P;
import com.android.medicine.api.API_PharmacyNew;
import com.android.medicine.bean.ZhuGeIOStatistics;
import com.android.medicine.bean.eventtypes.ET_SelectConsultObject;
import com.android.medicine.bean.home.forum.BN_MbrInfoVo;
import com.android.medicine.bean.pharmacies.BN_YaoshiListBody;
import com.android.medicine.bean.pharmacies.HM_PharmacyProductList;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.message.easychat.FG_EasyChat;
import com.android.medicineCommon.utils.ActivityMgr;
import com.android.medicineCommon.utils.Utils_Data;
import com.android.uiUtils.AC_Chat;
import com.qw.android.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fg_selectconsultobject)
public class FG_SelectConsultObject extends FG_MedicineBase {
    @ViewById(R.id.custom_head_view)
    HeadViewRelativeLayout headViewRelativeLayout;
    @ViewById(R.id.no_record_rl)
    RelativeLayout no_record_rl;
    @ViewById(R.id.myListView)
    ListView myListView;
    AD_PharmacyExpert adapter;
    /**
     * Holds the last expert-list reply. itemClick looks experts up in it by position, matching the
     * list handed to the adapter.
     */
    BN_YaoshiListBody body;
    
    //绑定的商品信息
 	private String productId;
 	private String productName;
 	private String productLogo;
 	private String productSpec;
 	private String productCode;
 	
 	//前一页传递过来的参数
 	private boolean isCarryProduct;
 	private String branchId;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setHasOptionsMenu(false);
		setNeedEventBus(true);
		hideActionBar();
	}

	@AfterViews
	void afterViews() {
		headViewRelativeLayout.setTitle("私聊专家");
		headViewRelativeLayout.setHeadViewEvent(this);
		headViewRelativeLayout.setMoreBtnVisible(View.GONE);
		adapter = new AD_PharmacyExpert(getActivity());
		myListView.setAdapter(adapter);
		
		//获取前一页传递过来的参数信息
		Bundle b = getArguments();
		if (b != null) {
			branchId = b.getString("BranchId");
			productId = b.getString("ProductId");
			if(!TextUtils.isEmpty(productId)){
				isCarryProduct = true;
				productName = b.getString("ProductName");
				productLogo = b.getString("ProductLogo");
				productSpec = b.getString("ProductSpec");
				productCode = b.getString("ProductCode");
			}
		}
		
		// If no arguments were given, branchId is still unset when the query is built.
		loadData();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// The head view registers for events through setHeadViewEvent(this), so it is unregistered
		// here along with the view.
		headViewRelativeLayout.unregisterEventBus();
	}

	@ItemClick(R.id.myListView)
	void itemClick(int position) {
		// This ignores taps that come before any reply arrives, or when the reply has no experts.
		if(body == null || body.getExpertList().size() == 0){
			return;
		} else{
			Utils_Data.clickData(getActivity(), ZhuGeIOStatistics.x_zx_zj, true);
			// An open chat activity is finished before the new chat starts.
			ActivityMgr.getInstance().finishChatActivity();
			BN_MbrInfoVo expert = body.getExpertList().get(position);
			String title = null;
			// The chat title is the nickname plus an online or offline marker. For example,
			// nickname "A" while online gives "A(在线)".
			if(expert.isOnlineFlag()){
				title = expert.getNickName() + "(在线)";
			} else{
				title = expert.getNickName() + "(离线)";
			}
			
			if(isCarryProduct){
				// The product form of the bundle adds branchId and the five product fields after
				// the title, expert id and 0L.
				Bundle b = FG_EasyChat.createBundle(title, expert.getId(), 0L, branchId,
						productId, productName, productLogo, productSpec, productCode);
				Intent it = AC_Chat.createIntent(getActivity(), FG_EasyChatP2P.class.getName(), "",
						b, AC_Chat.class);
				startActivity(it);
			} else{
				Bundle b = FG_EasyChat.createBundle(title, expert.getId(), 0L);
				Intent it = AC_Chat.createIntent(getActivity(), FG_EasyChatP2P.class.getName(), "",
						b, AC_Chat.class);
				startActivity(it);
			}
		}
	}

 	private void loadData(){
 		HM_PharmacyProductList query = new HM_PharmacyProductList(branchId);
 		ET_SelectConsultObject eventType = new ET_SelectConsultObject(ET_SelectConsultObject.TASKID_YAOSHILIST, new BN_YaoshiListBody());
 		API_PharmacyNew.queryExpert(getActivity(), query, eventType);
 	}

	public void onEventMainThread(ET_SelectConsultObject eventType) {
		Utils_Dialog.dismissProgressDialog();

		if (eventType.taskId == ET_SelectConsultObject.TASKID_YAOSHILIST) {
			body = (BN_YaoshiListBody) eventType.httpResponse;
			// The adapter gets the list before the empty check, so an empty reply also clears the
			// adapter.
			adapter.setData(body.getExpertList());
			if(body.getExpertList() == null || body.getExpertList().size() == 0){
				no_record_rl.setVisibility(View.VISIBLE);
				myListView.setVisibility(View.GONE);
			}
		}
	}

	@Override
	public void onEventMainThread(ET_HttpError httpError) {
		Utils_Dialog.dismissProgressDialog();

		if (httpError.taskId == ET_SelectConsultObject.TASKID_YAOSHILIST) {
			// The no-record panel is shown for this task's errors only when isUIGetDbData is
			// false.
			if(!httpError.isUIGetDbData) {
				no_record_rl.setVisibility(View.VISIBLE);
				myListView.setVisibility(View.GONE);
			}
		}
	}
}
