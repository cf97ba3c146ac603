/*
 * Container fragment that loads the products of an order and, based on the result, puts one child
 * fragment into fg_contaner. onCreate turns on the event bus and sends the query, and the reply
 * comes back as an ET_Fragment_Contaner on the main thread. One product opens the add-reminder
 * editor prefilled with that product, several open the selection list, and none opens an empty
 * editor. An HTTP error for the same task opens the selection list with whatever the list holds at
 * that point.
 */
package com.android.medicine.activity.my.mydrugremind;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.widget.FrameLayout;

import com.alibaba.fastjson.JSON;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.api.API_FamilyDrug;
import com.android.medicine.bean.my.familymedicine.BN_MedicationRemindPro;
import com.android.medicine.bean.my.familymedicine.BN_RemindOrderProBody;
import com.android.medicine.bean.my.mydrug.MyDrugInfo;
import com.android.medicine.bean.shoppingcar.HM_QueryProByOrderId;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicineCommon.eventtype.ET_Base;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.qw.android.R;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * @Description: 添加提醒框架
 */
@EFragment(R.layout.fg_fragment_contaner)
public class FG_Fragment_Contaner extends FG_MedicineBase {
	@ViewById
	FrameLayout fg_contaner;
	/**
	 * Read from the "orderId" argument. It stays null when the fragment has no arguments.
	 */
	private String orderId;

	/**
	 * Collects the returned products. It is sent as JSON to the selection fragment, and on an
	 * early error it is still empty.
	 */
	private List<BN_MedicationRemindPro> list = new ArrayList<BN_MedicationRemindPro>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The event bus has to be on before loadData() sends the request, so the reply event is
		// delivered to this fragment.
		setNeedEventBus(true);
		Bundle bundle = getArguments();
		if (bundle != null) {
			orderId = bundle.getString("orderId");
		}
		Utils_Dialog.showProgressDialog(getActivity());
		loadData();
	}

	/**
	 * 获取订单药品信息
	 */
	private void loadData() {
		Utils_Dialog.showProgressDialog(getActivity());
		HM_QueryProByOrderId hm_queryProByOrderId = new HM_QueryProByOrderId(TOKEN, orderId);
		API_FamilyDrug.queryProInfoByOrderId(getActivity(), hm_queryProByOrderId);

	}

	/**
	 * Handles only the order-product task. Other task ids on this event type, such as select and
	 * unselect, are ignored here.
	 */
	public void onEventMainThread(ET_Fragment_Contaner et) {
		if (et.taskId == ET_Fragment_Contaner.TASKID_GET_ORDERPRO) { // 获取订单药品
			Utils_Dialog.dismissProgressDialog();
			BN_RemindOrderProBody body = (BN_RemindOrderProBody) et.httpResponse;
			// 证明只有一个药，直接选择并且显示相应页面
			Bundle bundle;
			Fragment fg;
			// With exactly one product, its name, id, usage text and three intake times are copied
			// into a new MyDrugInfo. The first time falls back to "07:00" when it is empty.
			if (body.getProList() != null && body.getProList().size() == 1) {
				BN_MedicationRemindPro pro = body.getProList().get(0);
				MyDrugInfo myDrugInfo = new MyDrugInfo();
				myDrugInfo.setProductId(pro.getProId());
				myDrugInfo.setProductName(pro.getProName());
				myDrugInfo.setDrugMethodDesc(pro.getDrugMethodDesc());
				myDrugInfo.setOneClock(
						TextUtils.isEmpty(pro.getTakeMedicineFirst()) ? "07:00" : pro.getTakeMedicineFirst());
				myDrugInfo.setTwoClock(pro.getTakeMedicineMid());
				myDrugInfo.setThreeClock(pro.getTakeMedicineLast());
				bundle = new Bundle();
				bundle.putSerializable("MyDrugInfo", myDrugInfo);
				bundle.putBoolean("isAdd", true);
				fg = new FG_AddorEditRemind_();
				fg.setArguments(bundle);
				FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
				fragmentTransaction.replace(R.id.fg_contaner, fg);
				// commitAllowingStateLoss lets the swap go ahead even if the reply arrives after
				// the fragment's state was saved, when a plain commit would throw.
				fragmentTransaction.commitAllowingStateLoss();
			} else if (body.getProList() != null && body.getProList().size() > 1) { // 多个药将继续显示列表
				list.addAll(body.getProList());
				bundle = new Bundle();
				// fastjson turns the product list into a string passed under "dataList".
				bundle.putString("dataList", JSON.toJSONString(list));
				fg = new FG_Select_MorePros_();
				fg.setArguments(bundle);
				FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
				fragmentTransaction.replace(R.id.fg_contaner, fg);
				fragmentTransaction.commitAllowingStateLoss();
			} else { // 没有药品时直接进入添加提醒
				bundle = new Bundle();
				// No product: the editor gets isAdd true and a null "MyDrugInfo" extra.
				bundle.putSerializable("MyDrugInfo", null);
				bundle.putBoolean("isAdd", true);
				fg = new FG_AddorEditRemind_();
				fg.setArguments(bundle);
				FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
				fragmentTransaction.replace(R.id.fg_contaner, fg);
				fragmentTransaction.commitAllowingStateLoss();
			}
		}

	}

	@Override
	public void onEventMainThread(ET_HttpError httpError) {
		// Only errors for the order query are handled. The selection list gets the current
		// contents of list, which is usually empty.
		if (httpError.taskId == ET_Fragment_Contaner.TASKID_GET_ORDERPRO) { // 获取失败时显示选择列表
			Utils_Dialog.dismissProgressDialog();

			Bundle bundle = new Bundle();
			bundle.putString("dataList", JSON.toJSONString(list));
			Fragment fg = new FG_Select_MorePros_();
			fg.setArguments(bundle);
			FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
			fragmentTransaction.replace(R.id.fg_contaner, fg);
			fragmentTransaction.commitAllowingStateLoss();
		}

	}

	public static class ET_Fragment_Contaner extends ET_Base {
		/**
		 * Each id is the hashCode of a random UUID, so the values change every time the app
		 * process starts. Compare them only while the process is running and never save them.
		 */
		public final static int TASKID_GET_ORDERPRO = UUID.randomUUID().hashCode(); // 获取订单药品
		public final static int TASKID_SELECT_ORDERPRO = UUID.randomUUID().hashCode(); // 选中订单药品
		public final static int TASKID_UNSELECT_ORDERPRO = UUID.randomUUID().hashCode(); // 取消选中订单药品

		/**
		 * Set only by the second constructor, for select and unselect events.
		 */
		public BN_MedicationRemindPro pro;

		public ET_Fragment_Contaner(int taskId, BN_RemindOrderProBody httpResponse) {
			super(taskId, httpResponse);
		}

		/**
		 * Calls ET_Base's no-argument constructor implicitly, so no HTTP response is attached to
		 * these events.
		 */
		public ET_Fragment_Contaner(int taskId, BN_MedicationRemindPro pro) {
			this.taskId = taskId;
			this.pro = pro;
		}

	}

}
