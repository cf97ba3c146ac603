/*
 * Stores shopping-cart redemption offers in a greenDAO table, scoping reads and writes to the user
 * whose passport id is saved under "S_USER_PASSPORTID" in the "qzspInfo" preferences. Callers use
 * the single instance from getInstance, and every method fetches its DAO through getDao. Writes go
 * through insertOrUpdate, which uses queryRedemptionById to decide whether to insert or update;
 * updateInTx runs it once per item. The selection methods change only the isSelect flag of stored
 * rows. The grouped queries filter rows in memory and return one row per activity or one per rule.
 */
package com.android.medicine.db.shoppingcart;

import android.content.Context;

import com.android.medicine.bean.shoppingcar.BN_CartRedemption;
import com.android.medicine.db.MedicineDbManager;
import com.android.medicineCommon.db.GreenDaoInfcDefaultImpl;
import com.android.medicineCommon.utils.Utils_SharedPreferences;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 描述：对门店换购活动数据库操作
 */
public class ShoppingcartRedemptionManager extends
		GreenDaoInfcDefaultImpl<BN_CartRedemption> {

	/**
	 * Holds the instance handed out by getInstance, which creates it on the first call.
	 */
	private static ShoppingcartRedemptionManager instance;

	private ShoppingcartRedemptionManager() {
		// Gives the base class the DAO class name, the same name getDao uses to look up the DAO.
		super(BN_CartRedemptionDao.class.getName());
	}

	public static ShoppingcartRedemptionManager getInstance() {
		if (instance == null) {
			instance = new ShoppingcartRedemptionManager();
		}
		return instance;
	}

	@Override
	public AbstractDao<BN_CartRedemption, Long> getDao(Context context) {
		// Each call asks MedicineDbManager for the DAO registered under this class name; this
		// class keeps no reference to it.
		AbstractDao<BN_CartRedemption, Long> result = MedicineDbManager
				.getInstance(context).getDao(context,
						BN_CartRedemptionDao.class.getName());
		return result;
	}

	@Override
	public void updateInTx(Context context, List<BN_CartRedemption> item) {
		// Upserts row by row, so each item gets its own lookup by rule, product and user; this
		// loop opens no transaction of its own.
		for (BN_CartRedemption it : item) {
			insertOrUpdate(context, it);
		}
	}

	/**
	 * 如果已经存在，则更新;如果不存在，则插入
	 * 
	 * @param context
	 * @param redemption
	 */
	@Override
	public void insertOrUpdate(Context context, BN_CartRedemption redemption) {
		// The current user's passport id scopes the lookup, so the same rule and product stored
		// for two users stay separate rows.
		Utils_SharedPreferences sp = new Utils_SharedPreferences(context, "qzspInfo");
		String passportId = sp.getString("S_USER_PASSPORTID", "");
		AbstractDao<BN_CartRedemption, Long> dao = getDao(context);
		BN_CartRedemption redemptionFromDB = queryRedemptionById(context,
				redemption.getActRuleId(), redemption.getBranchProId(),
				passportId);
		// A new row is stamped with the passport id and its id is cleared so the database assigns
		// the key. A quantity of 0 is stored as 1, e.g. 0 becomes 1 and 3 stays 3.
		if (redemptionFromDB == null) {
			redemption.setPassportId(passportId);
			redemption.setQuantity(redemption.getQuantity() == 0 ? 1
					: redemption.getQuantity());
			redemption.setId(null);
			dao.insert(redemption);
		} else {
			// An existing row is refreshed from the incoming item, but isSelect, branchId,
			// passportId and branchProId are not copied, so the user's selection survives a
			// refresh.
			redemptionFromDB.setQuantity(redemption.getQuantity() == 0 ? 1
					: redemption.getQuantity());
			redemptionFromDB.setPrice(redemption.getPrice());
			redemptionFromDB.setDesc(redemption.getDesc());
			redemptionFromDB.setLimitPrice(redemption.getLimitPrice());
			redemptionFromDB.setSalePrice(redemption.getSalePrice());
			redemptionFromDB.setProImgUrl(redemption.getProImgUrl());
			redemptionFromDB.setProName(redemption.getProName());
			redemptionFromDB.setProSpec(redemption.getProSpec());
			redemptionFromDB.setStock(redemption.getStock());
			redemptionFromDB.setActRuleId(redemption.getActRuleId());
			redemptionFromDB.setActId(redemption.getActId());
			redemptionFromDB.setConditionVal(redemption.getConditionVal());
			redemptionFromDB.setConditionType(redemption.getConditionType());
			redemptionFromDB.setGiftSource(redemption.getGiftSource());
			redemptionFromDB.setGiftId(redemption.getGiftId());
			redemptionFromDB.setGiftBranchProId(redemption
					.getGiftBranchProId());
			dao.update(redemptionFromDB);
		}
	}

	/**
	 * 更新选中的换购
	 * 
	 * @param context
	 * @param redemptions
	 */
	public void updateRedemptionSelectedStatus(Context context,
			List<BN_CartRedemption> redemptions) {
		Utils_SharedPreferences sp = new Utils_SharedPreferences(context, "qzspInfo");
		String passportId = sp.getString("S_USER_PASSPORTID", "");
		AbstractDao<BN_CartRedemption, Long> dao = getDao(context);
		// A null list does nothing, and items with no stored match are skipped; only isSelect is
		// copied to the stored row.
		if (redemptions != null) {
			for (BN_CartRedemption redemption : redemptions) {
				BN_CartRedemption redemptionFromDB = queryRedemptionById(
						context, redemption.getActRuleId(),
						redemption.getBranchProId(), passportId);
				if (redemptionFromDB != null) {
					redemptionFromDB.setIsSelect(redemption.getIsSelect());
					dao.update(redemptionFromDB);
				}
			}
		}
	}

	/**
	 * 清除换购选项
	 * 
	 * @param context
	 * @param branchId
	 */
	public void updateRedemptionNoSelected(Context context, String branchId) {
		Utils_SharedPreferences sp = new Utils_SharedPreferences(context, "qzspInfo");
		String passportId = sp.getString("S_USER_PASSPORTID", "");
		AbstractDao<BN_CartRedemption, Long> dao = getDao(context);
		// Passing false only picks ascending LimitPrice order, which does not change the outcome
		// because every row of this branch and user is cleared.
		List<BN_CartRedemption> redemption = queryRedemptionByBranch(context,
				branchId, passportId, false);
		for (BN_CartRedemption redemption2 : redemption) {
			redemption2.setIsSelect(false);
			dao.update(redemption2);
		}
	}

	/**
	 * 根据换购规则ID和商品ID更新选中状态
	 * 
	 * @param context
	 * @param actRuleId
	 * @param branchProId
	 * @param isSelected
	 */
	public void updateRedemptionSelectedStatusByActRuleId(Context context,
			String actRuleId, String branchProId, boolean isSelected) {
		Utils_SharedPreferences sp = new Utils_SharedPreferences(context, "qzspInfo");
		String passportId = sp.getString("S_USER_PASSPORTID", "");
		AbstractDao<BN_CartRedemption, Long> dao = getDao(context);
		BN_CartRedemption redemption = queryRedemptionById(context, actRuleId,
				branchProId, passportId);
		// Does nothing when no row matches the rule, product and user.
		if (redemption != null) {
			redemption.setIsSelect(isSelected);
			dao.update(redemption);
		}
	}

	/**
	 * 查询所有换购活动
	 * 
	 * @param context
	 * @param passportId
	 * @return
	 */
	public List<BN_CartRedemption> queryAllRedemptions(Context context,
			String passportId) {
		AbstractDao<BN_CartRedemption, Long> dao = getDao(context);
		QueryBuilder<BN_CartRedemption> qb = dao.queryBuilder();
		// Filters by passport id only, so rows from every branch are returned.
		qb.where(BN_CartRedemptionDao.Properties.PassportId.eq(passportId));
		return qb.list();
	}

	/**
	 * 获取当前选中的换购活动
	 * 
	 * @param context
	 * @param branchId
	 * @return
	 */
	public List<BN_CartRedemption> querySelectedRedemptions(Context context,
			String branchId) {
		Utils_SharedPreferences sp = new Utils_SharedPreferences(context, "qzspInfo");
		String passportId = sp.getString("S_USER_PASSPORTID", "");
		AbstractDao<BN_CartRedemption, Long> dao = getDao(context);
		QueryBuilder<BN_CartRedemption> qb = dao.queryBuilder();
		// All three conditions must hold: same branch, same user, and currently selected.
		qb.where(BN_CartRedemptionDao.Properties.BranchId.eq(branchId),
				BN_CartRedemptionDao.Properties.PassportId.eq(passportId),
				BN_CartRedemptionDao.Properties.IsSelect.eq(true));
		return qb.list();
	}

	/**
	 * 查询门店换购活动(如果传入参数，则根据换购规则中条件金额由大到小排序；否则反序)
	 * 
	 * @param context
	 * @param branchId
	 * @return
	 */
	public List<BN_CartRedemption> queryRedemptionByBranch(Context context,
			String branchId, String passportId, boolean isDesc) {
		AbstractDao<BN_CartRedemption, Long> dao = getDao(context);
		QueryBuilder<BN_CartRedemption> qb = dao.queryBuilder();
		qb.where(BN_CartRedemptionDao.Properties.BranchId.eq(branchId),
				BN_CartRedemptionDao.Properties.PassportId.eq(passportId));
		// With isDesc true, LimitPrice values 20, 100 and 50 come back as 100, 50, 20; with false
		// they come back as 20, 50, 100.
		if (isDesc) {
			qb.orderDesc(BN_CartRedemptionDao.Properties.LimitPrice);
		} else {
			qb.orderAsc(BN_CartRedemptionDao.Properties.LimitPrice);
		}
		return qb.list();
	}

	/**
	 * 根据换购规则ID/商品ID和用户账号查询
	 * 
	 * @param context
	 * @param redemptionId
	 * @param branchProId
	 * @param passportId
	 * @return
	 */
	public BN_CartRedemption queryRedemptionById(Context context,
			String redemptionId, String branchProId, String passportId) {
		AbstractDao<BN_CartRedemption, Long> dao = getDao(context);
		QueryBuilder<BN_CartRedemption> qb = dao.queryBuilder();
		// unique() gives null when nothing matches, and the callers check for that. greenDAO's
		// unique() throws if more than one row matches, so rule, product and user together act as
		// the row's key.
		qb.where(BN_CartRedemptionDao.Properties.ActRuleId.eq(redemptionId),
				BN_CartRedemptionDao.Properties.BranchProId.eq(branchProId),
				BN_CartRedemptionDao.Properties.PassportId.eq(passportId));
		return qb.unique();
	}

	/**
	 * 根据换购规则ID删除
	 * 
	 * @param context
	 * @param redemptionId
	 * @param branchProId
	 * @param passportId
	 */
	public void deleteRedemptionByRedemptionId(Context context,
			String redemptionId, String branchProId, String passportId) {
		AbstractDao<BN_CartRedemption, Long> dao = getDao(context);
		BN_CartRedemption redemption = queryRedemptionById(context,
				redemptionId, branchProId, passportId);
		if (redemption != null) {
			dao.delete(redemption);
		}
	}

	/**
	 * 根据passportId删除
	 * 
	 * @param context
	 * @param passportId
	 */
	public void deleteByPassportId(Context context, String passportId) {
		AbstractDao<BN_CartRedemption, Long> dao = getDao(context);
		List<BN_CartRedemption> redemptions = queryAllRedemptions(context,
				passportId);
		// Deletes every row of that user, across all branches, in one transaction.
		dao.deleteInTx(redemptions);
	}

	/**
	 * 查询出当前购物车中所有可享受的换购活动,每个活动返回选中的一条,没有选中则返回第一条
	 * 
	 * @param context
	 * @param branchId
	 * @return
	 */
	public List<BN_CartRedemption> queryAllRedemptionActivitiesV400(
			Context context, String branchId) {
		Utils_SharedPreferences uspf = new Utils_SharedPreferences(context,
				"qzspInfo");
		String passportId = uspf.getString("S_USER_PASSPORTID", "");
		AbstractDao<BN_CartRedemption, Long> dao = getDao(context);
		QueryBuilder<BN_CartRedemption> qb = dao.queryBuilder();
		qb.where(BN_CartRedemptionDao.Properties.BranchId.eq(branchId),
				BN_CartRedemptionDao.Properties.PassportId.eq(passportId));
		List<BN_CartRedemption> redemptions = qb.list();
		// A LinkedHashMap keeps activities in the order they first appear in the unordered query
		// result. For example, rows A1, B1, A2 give A→[A1, A2] and B→[B1].
		Map<String, List<BN_CartRedemption>> map = new LinkedHashMap<String, List<BN_CartRedemption>>();
		for (BN_CartRedemption bn_CartRedemption : redemptions) {
			if (map.get(bn_CartRedemption.getActId()) == null) {
				List<BN_CartRedemption> redemptionFromCatalog = new ArrayList<BN_CartRedemption>();
				redemptionFromCatalog.add(bn_CartRedemption);
				map.put(bn_CartRedemption.getActId(), redemptionFromCatalog);
			} else {
				List<BN_CartRedemption> existRedemptions = map
						.get(bn_CartRedemption.getActId());
				existRedemptions.add(bn_CartRedemption);
				map.put(bn_CartRedemption.getActId(), existRedemptions);
			}
		}
		List<BN_CartRedemption> result = new ArrayList<BN_CartRedemption>();
		Set<String> key = map.keySet();
		if (!key.isEmpty()) {
			for (Iterator<String> iterator = key.iterator(); iterator.hasNext();) {
				String redemptionKey = iterator.next();
				List<BN_CartRedemption> redemptionList = map.get(redemptionKey);
				BN_CartRedemption temp = null;
				// Within each activity the first row whose getSelect() is true wins; otherwise the
				// group's first row is used. With A2 selected, the example above yields A2, B1.
				for (BN_CartRedemption bn_CartRedemption : redemptionList) {
					if (bn_CartRedemption.getSelect()) {
						temp = bn_CartRedemption;
						break;
					}
				}
				if (temp == null) {
					// Every group is created holding one row, so this check always passes and a
					// group with no selection always contributes its first row.
					if (redemptionList != null && redemptionList.size() > 0) {
						result.add(redemptionList.get(0));
					}
				} else {
					result.add(temp);
				}
			}
		}
		return result;
	}

	/**
	 * 根据门店id\活动id查询活动规则
	 * 
	 * @param context
	 * @param branchId
	 * @param actId
	 * @return
	 */
	public List<BN_CartRedemption> queryRedemptionRuleByActivityId(
			Context context, String branchId, String actId, String ruleId) {
		Utils_SharedPreferences sp = new Utils_SharedPreferences(context, "qzspInfo");
		String passportId = sp.getString("S_USER_PASSPORTID", "");
		AbstractDao<BN_CartRedemption, Long> dao = getDao(context);
		QueryBuilder<BN_CartRedemption> qb = dao.queryBuilder();
		// All four conditions must match. Unlike queryRedemptionById, this filters by branch and
		// activity rather than by product, so several products under one rule can be returned.
		qb.where(BN_CartRedemptionDao.Properties.BranchId.eq(branchId),
				BN_CartRedemptionDao.Properties.ActId.eq(actId),
				BN_CartRedemptionDao.Properties.ActRuleId.eq(ruleId),
				BN_CartRedemptionDao.Properties.PassportId.eq(passportId));
		return qb.list();
	}

	/**
	 * 根据活动ID查询,以活动规则ID去重
	 * 
	 * @param context
	 * @param branchId
	 * @param actId
	 * @return
	 */
	public List<BN_CartRedemption> queryAllRedemptionsByActivityId(
			Context context, String branchId, String actId) {
		Utils_SharedPreferences sp = new Utils_SharedPreferences(context, "qzspInfo");
		String passportId = sp.getString("S_USER_PASSPORTID", "");
		AbstractDao<BN_CartRedemption, Long> dao = getDao(context);
		QueryBuilder<BN_CartRedemption> qb = dao.queryBuilder();
		// Sorting by ascending SalePrice makes the later deduplication keep the cheapest row of
		// each rule.
		qb.where(BN_CartRedemptionDao.Properties.BranchId.eq(branchId),
				BN_CartRedemptionDao.Properties.PassportId.eq(passportId))
				.orderAsc(BN_CartRedemptionDao.Properties.SalePrice);
		List<BN_CartRedemption> redemptions = qb.list();
		List<BN_CartRedemption> redemptionFromCatalog = new ArrayList<BN_CartRedemption>();
		for (BN_CartRedemption bn_CartRedemption : redemptions) {
			// The activity filter runs in memory after the query, so the price order from the
			// query is preserved.
			if (bn_CartRedemption.getActId().equals(actId)) {
				redemptionFromCatalog.add(bn_CartRedemption);
			}
		}
		Map<String, BN_CartRedemption> map = new LinkedHashMap<String, BN_CartRedemption>();
		for (BN_CartRedemption bn_CartRedemption : redemptionFromCatalog) {
			// Only the first row per ActRuleId is kept; if rule R has rows priced 5.0 and 8.0, the
			// 5.0 row stays.
			if (map.get(bn_CartRedemption.getActRuleId()) == null) {
				map.put(bn_CartRedemption.getActRuleId(), bn_CartRedemption);
			}
		}

		List<BN_CartRedemption> activityProducts = new ArrayList<BN_CartRedemption>();
		Set<String> keys = map.keySet();
		// The result follows each rule's first appearance, which puts rules in ascending order of
		// their cheapest sale price.
		for (String key : keys) {
			BN_CartRedemption redemption = map.get(key);
			activityProducts.add(redemption);
		}
		return activityProducts;
	}
}
