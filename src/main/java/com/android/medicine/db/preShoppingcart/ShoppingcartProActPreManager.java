/*
 * Stores cart promotion activities, such as spend-and-save or gift rules, that are linked to cart
 * products. Each row is keyed by activity id, branch product id and passport id. insertOrUpdate
 * reads the current user's passport id from the "qzspInfo" preferences, then either inserts a new
 * row or refreshes the rule description of the matching one. Query and delete methods take the
 * passport id from the caller, and every method gets its DAO through getDao.
 */
package com.android.medicine.db.preShoppingcart;

import android.content.Context;

import com.android.medicine.db.MedicineDbManager;
import com.android.medicine.db.shoppingcart.BN_CartPromotionAct;
import com.android.medicineCommon.db.GreenDaoInfcDefaultImpl;
import com.android.medicineCommon.utils.Utils_SharedPreferences;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.query.QueryBuilder;

import java.util.List;

public class ShoppingcartProActPreManager extends GreenDaoInfcDefaultImpl<BN_CartPromotionAct>{
	
	/**
	 * Filled on the first getInstance call. The constructor is public, so other instances can also
	 * be created; all of them reach the same table through MedicineDbManager.
	 */
	private static ShoppingcartProActPreManager instance;
	 
	public ShoppingcartProActPreManager() {
		super(BN_CartPromotionActPreDao.class.getName());
	}
	
	public static ShoppingcartProActPreManager getInstance(){
		if(instance==null){
			instance=new ShoppingcartProActPreManager();
		}
		return instance;
	}
	
	/**
	 * Fetches the promotion-activity DAO from MedicineDbManager on every call.
	 */
	public AbstractDao<BN_CartPromotionAct, Long> getDao(Context context){
		AbstractDao<BN_CartPromotionAct, Long> dao = MedicineDbManager.getInstance(context)
				.getDao(context, BN_CartPromotionActPreDao.class.getName());
		return dao;
	}
	
	/** 跟购物车产品对照表关联 批量修改购物车满减满赠促销活动 **/
	public void updateInTx(Context context,List<BN_CartPromotionAct> cartProductRedemptions) {
		// Runs insertOrUpdate for each activity in list order.
		for (BN_CartPromotionAct cartProductRedemption : cartProductRedemptions) {
			insertOrUpdate(context, cartProductRedemption);
		}
	}
	
    /***
     *
     * 跟购物车产品对照表关联 单条 满减满赠促销活动更新
     */
    public void insertOrUpdate(Context context,BN_CartPromotionAct cartPromotionAct){
    	Utils_SharedPreferences utils_sp = new Utils_SharedPreferences(context, "qzspInfo");
		String passportId = utils_sp.getString("S_USER_PASSPORTID", "");
		AbstractDao<BN_CartPromotionAct, Long> dao = getDao(context);
		// Matches on activity id, branch product id and the stored passport id; unique() throws if
		// several rows match.
		BN_CartPromotionAct cartPromotionActDb = queryProActById(context, cartPromotionAct.getActId(),
				cartPromotionAct.getBranchProId(), passportId);
		if(cartPromotionActDb==null){
			// A new row is tagged with the current user and given a null id so the database
			// assigns the key.
			cartPromotionAct.setPassportId(passportId);
			cartPromotionAct.setId(null);
			dao.insert(cartPromotionAct);
		}else{
			cartPromotionActDb.setActRuleDesc(cartPromotionAct.getActRuleDesc());
			// The branch product id assigned here equals the stored one, because the lookup
			// matched on it; only the rule description actually changes.
			cartPromotionActDb.setBranchProId(cartPromotionAct.getBranchProId());
			dao.update(cartPromotionActDb);
		}
    }
    
    
    /** 按id查询 **/
    public BN_CartPromotionAct queryProActById(Context context,String actId, String branchProId,String passportId){
    	AbstractDao<BN_CartPromotionAct, Long> dao = getDao(context);
		
    	QueryBuilder<BN_CartPromotionAct> qb = dao.queryBuilder();
		qb.where(BN_CartPromotionActPreDao.Properties.ActId.eq(actId),
				BN_CartPromotionActPreDao.Properties.BranchProId.eq(branchProId),
				BN_CartPromotionActPreDao.Properties.PassportId.eq(passportId));
		
		// Returns null when no activity matches all three keys.
		return qb.unique();
    }
    
    /** 根据branch 和passportId 查询 **/
    public List<BN_CartPromotionAct> queryProActByBranch(Context context,String branchId, String passportId){
    	AbstractDao<BN_CartPromotionAct, Long> dao = getDao(context);
		
    	QueryBuilder<BN_CartPromotionAct> qb = dao.queryBuilder();
		// Returns every activity of the branch for this user, in unspecified order.
		qb.where(BN_CartPromotionActPreDao.Properties.BranchId.eq(branchId),
				BN_CartPromotionActPreDao.Properties.PassportId.eq(passportId));
		
		return qb.list();
    }
   
    /** 根据 passportId 查询 **/
    public List<BN_CartPromotionAct> queryProActByPassportId(Context context, String passportId){
    	AbstractDao<BN_CartPromotionAct, Long> dao = getDao(context);
		
    	QueryBuilder<BN_CartPromotionAct> qb = dao.queryBuilder();
		qb.where(BN_CartPromotionActPreDao.Properties.PassportId.eq(passportId));
		
		return qb.list();
    }
    
	/**
	 * 根据id删除
	 */
	public void deleteProActById(Context context, String actId, String branchProId, String passportId) {
		AbstractDao<BN_CartPromotionAct, Long> dao = getDao(context);
		// Deletes the single matching row, and does nothing when none exists.
		BN_CartPromotionAct cartPromotionAct = queryProActById(context, actId, branchProId, passportId);
		if(cartPromotionAct!=null){
			dao.delete(cartPromotionAct);
		}
	}

	/**
	 * 根据保存的用户id删除
	 */
	public void deleteProActsByPassportId(Context context, String passportId) {
		AbstractDao<BN_CartPromotionAct, Long> dao = getDao(context);
		// Fetches all of the user's activities and removes them in one transaction.
		List<BN_CartPromotionAct> cartPromotionActs = queryProActByPassportId(context, passportId);
		dao.deleteInTx(cartPromotionActs);
	}
	
	/**
	 * 根据分店删除
	 */
	public void deleteProActsByBranchId(Context context, String branchId,String passportId) {
		AbstractDao<BN_CartPromotionAct, Long> dao = getDao (context);
		// Removes, in one transaction, all of this user's activities for the branch.
		List<BN_CartPromotionAct> cartPromotionActs = queryProActByBranch(context, branchId,passportId);
		dao.deleteInTx(cartPromotionActs);
	}
	
}
