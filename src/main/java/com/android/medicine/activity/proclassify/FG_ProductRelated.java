/*
 * Fragment that shows, for one pharmacy product, related disease regimens with their formulas, and
 * lets the user browse each formula's products and add them to the cart. It is driven by EventBus
 * events: a TASKID_LOADREATEDDATA event triggers loadRelateData, the BN_RegimenResponse handler
 * preselects formulas and binds AD_Yyfa, and formula-selection events fetch products that
 * mergeDatat writes into the chosen formula. Selection values arrive through static fields of
 * ET_PharmacyProductDetail, and events tagged with another product id are ignored. "More" events
 * fill productList for a bottom dialog, and add-to-cart events store a cart row and then sync the
 * whole cart.
 */
package com.android.medicine.activity.proclassify;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.shoppingCard.ShoppingcartHelperFactory;
import com.android.medicine.activity.shoppingCard.pre.ShoppingcartHelper_Pre_Interface;
import com.android.medicine.api.API_PharmacyNew;
import com.android.medicine.bean.eventtypes.ET_PharmacyProductDetail;
import com.android.medicine.bean.pharmacies.BN_DiseaseInfo;
import com.android.medicine.bean.pharmacies.BN_DiseaseRuleInfo;
import com.android.medicine.bean.pharmacies.BN_FormulaInfo;
import com.android.medicine.bean.pharmacies.BN_PharmacyProduct;
import com.android.medicine.bean.pharmacies.BN_RegimenBody;
import com.android.medicine.bean.pharmacies.BN_RegimenResponse;
import com.android.medicine.bean.pharmacies.BN_RulesProBody;
import com.android.medicine.bean.pharmacies.BN_pharmacyProductDetailBody;
import com.android.medicine.bean.pharmacies.HM_PharmacyProductRegimen;
import com.android.medicine.bean.pharmacies.HM_PharmacyProductRules;
import com.android.medicine.bean.shoppingcar.BN_ShoppingCardListBody;
import com.android.medicine.bean.shoppingcar.BN_ShoppingCardSyncData;
import com.android.medicine.bean.shoppingcar.BN_SyncDataItem;
import com.android.medicine.bean.shoppingcar.HM_SyncShoppingCard;
import com.android.medicine.db.shoppingcart.BN_Shoppingcart_Product;
import com.android.medicine.utils.HttpUrl;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicine.utils.Utils_InviteFriendShareDialog;
import com.android.medicineCommon.bean.ET_AC_Main_SpecialLogic;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.eventtype.EventType;
import com.android.medicineCommon.http.API_Common;
import com.android.medicineCommon.http.HttpType;
import com.android.toast.ToastUtil;
import com.google.gson.Gson;
import com.qw.android.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class FG_ProductRelated extends FG_MedicineBase {

	  /**
	   * Product detail taken from the "body" argument; its id tags the regimen request and filters
	   * incoming events.
	   */
	  private BN_pharmacyProductDetailBody body;
	  TextView tv_no_data;
	  ListView lv_relate;
	  /**
	   * Created only once a non-empty regimen list arrives, so handlers that can run earlier
	   * null-check it.
	   */
	  private AD_Yyfa ad_yyfa;
	  /**
	   * Disease list from the regimen response; mergeDatat walks it to find the selected formula.
	   */
	  private List<BN_DiseaseInfo> dataList;
	  private AlertDialog dialog;
	  AD_MoreProductList ad_moreProductList;
	  ListView list_view;
	  
	  /**
	   * The first three hold the current selection that mergeDatat matches on; formulaName is the
	   * title of the "more products" dialog.
	   */
	  private String diseaseId,ruleId,formulaId,formulaName;
	  /**
	   * Null when the product has no branch; it is passed as is into both product queries.
	   */
	  private String branchId;
	  private View rootView;
	  /**
	   * Stays null until a successful regimen response, and TASKID_LOADREATEDDATA loads only while
	   * it is null, so regimens are fetched once per fragment.
	   */
	  private BN_RegimenBody bn_regimenBody;
	  
	  /**
	   * Paging for loadAllPros; page is not changed in this class, so the dialog gets the first 50
	   * products.
	   */
	  private int page = 1 ;
	  private int pageSize = 50 ;
	  /**
	   * One reused list, cleared and refilled on each full result, and handed to the dialog
	   * adapter.
	   */
	  private List<BN_PharmacyProduct> productList = new ArrayList<BN_PharmacyProduct>();
 @Override
public void onCreate(Bundle savedInstanceState) {
	 super.onCreate(savedInstanceState);
	 
	 // Needed for the onEventMainThread handlers below to receive posted events.
	 EventType.registerEventBus(this);
	 
	 Bundle b = getArguments();
		if (b != null) {
			body = (BN_pharmacyProductDetailBody) b.get("body");
			branchId = body.getBranch() != null ? body.getBranch().getBranchId() : null;
		}
 }
 
 
	@Override
	public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState){
		
		// The cached view is reused; it must be detached from its old parent first, because a view
		// with a parent cannot be added to another container.
		if (rootView != null) {
			ViewGroup parent = (ViewGroup) rootView.getParent();
			if (parent != null) {
				parent.removeView(rootView);
			}
			return rootView;
		}else{
			// The list stays unbound here; data is loaded only when the TASKID_LOADREATEDDATA
			// event arrives.
			rootView = inflater.inflate(R.layout.fg_product_related, null);
		
			lv_relate = (ListView) rootView.findViewById(R.id.lv_relate);
			tv_no_data = (TextView) rootView.findViewById(R.id.tv_no_data);

			return rootView;
		}
	}
	
	private void loadRelateData(){
		// The regimen query needs both the product code and a branch id; without them the empty
		// state is shown and no request is sent.
		if (TextUtils.isEmpty(body.getCode())
				|| body.getBranch() == null
				|| TextUtils.isEmpty(body.getBranch().getBranchId())) {
			
			tv_no_data.setVisibility(View.VISIBLE);
			lv_relate.setVisibility(View.GONE);
			
		}else{
			
			Utils_Dialog.showProgressDialog(getActivity());
			HM_PharmacyProductRegimen httpModel = new HM_PharmacyProductRegimen(body.getCode(), body.getBranch().getBranchId());
			// Passing body.getId() makes the response carry it as its event type, which the
			// handler compares to pick only this product's response.
			API_PharmacyNew.queryProductRegimen(getActivity(), httpModel, true, body.getId());
		}
	}
	
	
	public void onEventMainThread(BN_RegimenResponse response){

		if (body.getId().equals(response.getEventType())) {
			if (response.getResultCode() == 0) {
				
				// A non-zero apiStatus is a server-side failure and is shown as the empty state.
				if (response.getBody().getApiStatus() == 0) {
					
					//这里获取出来的直接就是想要的那份数据
					bn_regimenBody = response.getBody();
					
					// 先默认选中第一个
					if (bn_regimenBody.getList() != null) for(BN_DiseaseInfo bn_diseaseInfo : bn_regimenBody.getList()){
						
						for(BN_DiseaseRuleInfo bn_diseaseRuleInfo : bn_diseaseInfo.getFormulaList()){
							
							// Preselects the first formula of every rule, so each rule is expected
							// to have at least one formula detail.
							bn_diseaseRuleInfo.getFormulaDetail().get(0).setCheck(true);
						}
					}
					
					handleData();
					
				}else{
				
					Utils_Dialog.dismissProgressDialog();
					tv_no_data.setVisibility(View.VISIBLE);
					lv_relate.setVisibility(View.GONE);
				}
			}else if(response.getResultCode() == 2 || response.getResultCode() == 4){
					
				Utils_Dialog.dismissProgressDialog();
				tv_no_data.setVisibility(View.VISIBLE);
				lv_relate.setVisibility(View.GONE);
			}
		}
	}
	
	
	private void handleData(){
		
		if (bn_regimenBody == null) {
			
			tv_no_data.setVisibility(View.VISIBLE);
			lv_relate.setVisibility(View.GONE);
			
		}else{
			
			dataList = bn_regimenBody.getList();
			
			if (dataList != null && dataList.size() != 0) {
				tv_no_data.setVisibility(View.GONE);
				lv_relate.setVisibility(View.VISIBLE);
				
				// A new adapter is built for each response, given the product id it belongs to.
				ad_yyfa = new AD_Yyfa(getActivity(), body.getId());
				
				lv_relate.setAdapter(ad_yyfa);
				
				ad_yyfa.setDatas(dataList);
			}else{
				tv_no_data.setVisibility(View.VISIBLE);
				lv_relate.setVisibility(View.GONE);
			}
		}
	
	}

	
	public void onEventMainThread(ET_PharmacyProductDetail et) {
	    
		if (et.taskId == ET_PharmacyProductDetail.TASKID_QURYFORMULAPRO) {
            //1 显示dialog

			 Utils_Dialog.showProgressDialog(getActivity());

			// The selection is copied into fields so mergeDatat later matches on the values of
			// this request.
			diseaseId = ET_PharmacyProductDetail.diseaseId;
			 ruleId = ET_PharmacyProductDetail.ruleId;
			 formulaId = ET_PharmacyProductDetail.formulaId;
			
            //2 发出http请求

			 
			 if (ET_PharmacyProductDetail.isLoadData) {
				 
					 // Requests page 1 with 10 products for the chosen disease and formula in this
					 // branch.
					 HM_PharmacyProductRules httpModel = new HM_PharmacyProductRules(
								ET_PharmacyProductDetail.diseaseId,
								ET_PharmacyProductDetail.formulaId,
								branchId, 1, 10); 
					 
					 // The reply comes back as TASKID_PRODETAILRULESPRO, handled below on success
					 // and by the ET_HttpError handler on failure.
					 ET_PharmacyProductDetail et1 = new ET_PharmacyProductDetail(
								ET_PharmacyProductDetail.TASKID_PRODETAILRULESPRO, new BN_RulesProBody());
							
					 API_PharmacyNew.queryFormulaProduct(getActivity(), httpModel, et1);
					 
					 
				
			}else {
				
				// Without a load, only the check marks move: mergeDatat with null keeps the
				// formula's existing products.
				if (ad_yyfa != null) {
					mergeDatat(null);
					ad_yyfa.notifyDataSetChanged();
				}
				Utils_Dialog.dismissProgressDialog();
			}
			
		} else if (et.taskId == ET_PharmacyProductDetail.TASKID_PRODETAILRULESPRO) {

			 // The response object is the BN_RulesProBody given with the request.
			 BN_RulesProBody bnRulesProBody = (BN_RulesProBody) et.httpResponse;
			
			 //3 合并数据
			 
			 if (ad_yyfa != null) mergeDatat(bnRulesProBody.getList());
			 
			 if (ad_yyfa != null) ad_yyfa.notifyDataSetChanged();
			 
			 Utils_Dialog.dismissProgressDialog();
			
		} else if (et.taskId == ET_PharmacyProductDetail.TASKID_QURYFORMULAPROMORE) {

			Log.e("id===", ET_PharmacyProductDetail.proId_show);
			
			// Only the fragment whose product matches proId_show opens the dialog.
			if (ET_PharmacyProductDetail.proId_show.equals(body.getId())) {
				
				Utils_Dialog.showProgressDialog(getActivity());
				
				 formulaName = ET_PharmacyProductDetail.formulaName;
				
				 loadAllPros(ET_PharmacyProductDetail.diseaseId,ET_PharmacyProductDetail.formulaId);
				
			}
			
		} else if (et.taskId == ET_PharmacyProductDetail.TASKID_QURYFORMULAPROALL) {

			if (ET_PharmacyProductDetail.proId_show.equals(body.getId())){
				
				BN_RulesProBody bnRulesProBody = (BN_RulesProBody) et.httpResponse;
				
				productList.clear();
				productList.addAll(bnRulesProBody.getList());
				
				Utils_Dialog.dismissProgressDialog();
				
				// The list is refreshed, but no second dialog is opened while one is already
				// visible.
				if (dialog != null && dialog.isShowing())
	                return;
				
				showMorePro();
				
			}
			
			
		}else if(et.taskId == ET_PharmacyProductDetail.TASKID_QURYFORMULAPROADDTOSHOP){
			
			// The product to add is read from a static field of the event class.
			addToShop(ET_PharmacyProductDetail.bnPharmacyProduct);
			
		}else if(et.taskId == ET_PharmacyProductDetail.TASKID_LOADFINISHI){
			
			Utils_Dialog.dismissProgressDialog();
			
		}else if (et.taskId == ET_PharmacyProductDetail.TASKID_LOADREATEDDATA) {

			// Loads only for this product and only if no regimen data is held yet.
			if (ET_PharmacyProductDetail.proId.equals(body.getId()) && bn_regimenBody == null) {

				loadRelateData();

			}
		}

	    }
	
	
	@Override
	public void onEventMainThread(ET_HttpError et) {
		
		// On a failed product query, the formula gets an empty product list instead of keeping
		// stale products, and the progress dialog is closed.
		if (et.taskId == ET_PharmacyProductDetail.TASKID_PRODETAILRULESPRO) {
			
			if (ad_yyfa != null) {
				mergeDatat(new ArrayList<BN_PharmacyProduct>());
				ad_yyfa.notifyDataSetChanged();
			}
			Utils_Dialog.dismissProgressDialog();
		}
		
		
	}
	

	
	/**
	 * Walks disease, rule, formula, matching diseaseId, ruleId and formulaId. In the matching
	 * rule, only the matching formula is checked and its siblings are unchecked. For example, with
	 * formulas A, B, C and formulaId B, B is checked and A and C are cleared. Other rules keep
	 * their state. A non-null list replaces the checked formula's products.
	 */
	private void mergeDatat(List<BN_PharmacyProduct> list){
		
		
		for (BN_DiseaseInfo bn_diseaseInfo : dataList) {
			
			if (bn_diseaseInfo.getDiseaseId().equals(diseaseId)) {
				
				for (BN_DiseaseRuleInfo bn_diseaseRuleInfo : bn_diseaseInfo.getFormulaList()) {
					
					if (bn_diseaseRuleInfo.getRuleId().equals(ruleId)) {
						
						for (BN_FormulaInfo bn_formulaInfo : bn_diseaseRuleInfo.getFormulaDetail()) {
							
							if (bn_formulaInfo.getFormulaId().equals(formulaId)) {
								
								bn_formulaInfo.setCheck(true);
								
								if (list != null) {
									bn_formulaInfo.setBranchProducts(list);
								}
								
							}else{
								bn_formulaInfo.setCheck(false);
							}
						}
						
					}
				}
				
			}
		}
		
	}
	
	
	private void loadAllPros(String diseaseId, String formulaId){
		

		// Same request shape as the first-page query, but with the paging fields, tagged
		// TASKID_QURYFORMULAPROALL.
		HM_PharmacyProductRules httpModel = new HM_PharmacyProductRules(diseaseId,formulaId, branchId,page,pageSize); 
		ET_PharmacyProductDetail et = new ET_PharmacyProductDetail(ET_PharmacyProductDetail.TASKID_QURYFORMULAPROALL, new BN_RulesProBody());
		API_PharmacyNew.queryFormulaProduct(getActivity(), httpModel, et);
	}
	
	
	  public void showMorePro() {
		  
		  // A new dialog is built on each call, and the field keeps the latest one for the
		  // isShowing check.
		  dialog = new AlertDialog.Builder(getActivity(), R.style.share_board)
					.create();

		  View view = LayoutInflater.from(getActivity())
					.inflate(R.layout.fg_view_pros_dialog, null);

		ImageView iv_close = (ImageView) view.findViewById(R.id.iv_close);
		TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
		tv_title.setText(formulaName);
		
		list_view = (ListView) view.findViewById(R.id.list_view);

		// Wrap-content size with zero margins replaces whatever params the layout gave the list.
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		lp.setMargins(0, 0, 0, 0);
		list_view.setLayoutParams(lp);

		ad_moreProductList = new AD_MoreProductList(getActivity());
		
		ad_moreProductList.setDatas(productList);
		
		list_view.setAdapter(ad_moreProductList);
		
		iv_close.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				dialog.dismiss();
			}
		});

		// Shown through the shared dialog helper, anchored to the bottom of the screen.
		Utils_InviteFriendShareDialog.getInstance(getActivity()).dialogStyle(dialog,
				
				view, Gravity.BOTTOM, -1, true);

	}
	  
		private void addToShop(final BN_PharmacyProduct entity) {
			
			// Reserve products and normal products go to separate cart helpers, chosen by the
			// product's reserve flag.
			ShoppingcartHelper_Pre_Interface helper = ShoppingcartHelperFactory.getInstance().create(entity.isReserve());

			BN_Shoppingcart_Product productDb = new BN_Shoppingcart_Product();
			// Branch details come from this fragment's product, not from the added entity.
			productDb.setBranchId(body.getBranch().getBranchId());
			productDb.setBranchName(body.getBranch().getBranchName());
			productDb.setBranchProId(entity.getId());
			productDb.setProCode(entity.getCode());
			productDb.setProName(entity.getName());
			productDb.setProBrand(entity.getBrand());
			productDb.setProSpec(entity.getSpec());
			productDb.setProImgUrl(entity.getImgUrl());
			productDb.setProPrice(entity.getPrice());
			productDb.setProStock(entity.getStock());
			productDb.setSaleStock(entity.getSaleStock());

			// Only the first promotion is copied into the cart row; products without promotions
			// leave these fields unset.
			if (entity.getPromotions() != null
					&& entity.getPromotions().size() > 0) {// 是否有活动
				productDb.setProTitle(entity.getPromotions().get(0).getTitle());
				productDb.setProType(entity.getPromotions().get(0).getType());
				productDb.setProShowType(entity.getPromotions().get(0).getShowType());
				productDb.setProValue(entity.getPromotions().get(0).getValue());
				productDb.setProUnitNum(entity.getPromotions().get(0).getUnitNum());
				productDb.setProLmitConsume(entity.getPromotions().get(0)
						.getLimitConsume());
				productDb.setProPresentNum(entity.getPromotions().get(0)
						.getPresentNum());
				productDb.setProPresentUnit(entity.getPromotions().get(0)
						.getPresentUnit());
				productDb.setProPresentName(entity.getPromotions().get(0)
						.getPresentName());
				productDb.setProPromotionId(entity.getPromotions().get(0).getId());

				productDb.setLimitQty(entity.getPromotions().get(0).getLimitQty()) ;
			}

			productDb.setPassportId(PASSPORTID);
			productDb.setProSelected(true);
			productDb.setQuantity(0);

			helper.addProductToShoppingcart(getActivity(), productDb);

			// After the local add, the whole cart, not just this item, is serialised and synced.
			String proJson = syncShoppingcartData();
			Log.i("==", "==================================商品详情同步数据proJson："
					+ proJson);
			syncShoppingCard(proJson);

			ToastUtil.toast(getActivity(), "成功添加到购物车");
		}

		/**
		 * 同步购物车
		 */
		@Override
		protected String syncShoppingcartData() {

			BN_ShoppingCardSyncData syncData = new BN_ShoppingCardSyncData();
			
			List<BN_SyncDataItem> allItems = new ArrayList<BN_SyncDataItem>();
			
			// Both helpers are asked, so the sync covers normal and reserve items, in that order.
			List<BN_SyncDataItem> syncDataItems = ShoppingcartHelperFactory.getInstance().create(false).syncRequestJson(getActivity());
			List<BN_SyncDataItem> reserveSyncDataItems = ShoppingcartHelperFactory.getInstance().create(true).syncRequestJson(getActivity());
			
			// 把普通和预订的item合并到一个list中
			allItems.addAll(syncDataItems);
			allItems.addAll(reserveSyncDataItems);
			
			syncData.setBranchProIds(allItems);

			Gson gson = new Gson();
			// Gson serialises the combined item list as the request body.
			String proJson = gson.toJson(syncData);

			return proJson;
		}

		/**
		 * 用于同步购物车和商品数量
		 * @param proJson
		 */
		public void syncShoppingCard(String proJson) {

			// An empty TOKEN means no login: no server call is made, only a cart-count refresh
			// event is posted.
			if (!TextUtils.isEmpty(TOKEN)) {

				HM_SyncShoppingCard httpModel = new HM_SyncShoppingCard(TOKEN,
						proJson, currentPlatformGroupId);

				// The reply is tagged TASKID_SHOPPINGCARD, which this fragment's event handler has
				// no branch for.
				ET_PharmacyProductDetail httpRespond = new ET_PharmacyProductDetail(
						ET_PharmacyProductDetail.TASKID_SHOPPINGCARD,
						new BN_ShoppingCardListBody());

				API_Common.invokeServerInterface(API_Common.createHttpTask(
						getActivity(), HttpType.POST_KEY_VALUE,
						HttpUrl.SYNC_SHOPPING_CARD, httpModel, httpRespond));
			} else {
				// 没有登录，刷新购物车数量
				EventBus.getDefault().post(
						new ET_AC_Main_SpecialLogic(
								ET_AC_Main_SpecialLogic.TASKID_REFRESH_SHOPPING_COUNT));
			}
		}
}
