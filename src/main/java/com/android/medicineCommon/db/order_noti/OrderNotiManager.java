/*
 * Keeps the order notices of each passport in a greenDAO table, reached through a single shared
 * manager that looks up its dao by the OrderNotiDao class name. Saving stamps the passport on
 * every notice and upserts them in one transaction. Queries always filter by passport. Removing
 * and marking read select rows whose MessageId or Id equals the given number. Every public method
 * locks the one instance, so the static read-marker does not interleave with the instance methods.
 */
package com.android.medicineCommon.db.order_noti;

import android.content.Context;

import com.android.medicineCommon.db.GreenDaoInfcDefaultImpl;

import java.util.List;

import de.greenrobot.dao.AbstractDao;

/** Order notices of a passport. */
public class OrderNotiManager extends GreenDaoInfcDefaultImpl<OrderNoti> {

	/**
	 * Created lazily by getInstance, which is synchronized on the class, so only one instance
	 * exists.
	 */
	private static OrderNotiManager instance;

	private OrderNotiManager() {
		super(OrderNotiDao.class.getName());
	}

	public static synchronized OrderNotiManager getInstance() {
		if (instance == null) {
			instance = new OrderNotiManager();
		}
		return instance;
	}

	/**
	 * The unchecked cast assumes the dao registered under OrderNotiDao's name holds OrderNoti rows
	 * keyed by Long.
	 */
	@SuppressWarnings("unchecked")
	private AbstractDao<OrderNoti, Long> dao(Context context) {
		return getDao(context);
	}

	/** The notices of the passport, newest first. */
	public synchronized List<OrderNoti> queryOrderListsByPassprot(Context context, String passportId) {
		// Sorted by Id descending; a passport with no rows gives an empty list.
		return dao(context).queryBuilder().where(OrderNotiDao.Properties.PassportId.eq(passportId))
				.orderDesc(OrderNotiDao.Properties.Id).list();
	}

	/** Stores the notices for the passport (a notice replaces the stored one with its id). */
	public synchronized void saveOrders(Context context, String passportId, List<OrderNoti> list) {
		// A null list does nothing, while an empty list reaches insertOrReplaceInTx with no rows.
		if (list == null) {
			return;
		}
		// Changes the caller's objects, so the saved rows are found later by
		// queryOrderListsByPassprot.
		for (OrderNoti n : list) {
			n.setPassportId(passportId);
		}
		dao(context).insertOrReplaceInTx(list);
	}

	/**
	 * Builds PassportId = p AND (MessageId = m OR Id = m); for m = 42 it matches a row of that
	 * passport with MessageId 42 and also one with Id 42. It takes no lock itself, so callers must
	 * hold the instance's monitor.
	 */
	private List<OrderNoti> queryByMessageId(Context context, String passportId, long messageId) {
		return dao(context).queryBuilder().where(OrderNotiDao.Properties.PassportId.eq(passportId),
				dao(context).queryBuilder().or(OrderNotiDao.Properties.MessageId.eq(messageId),
						OrderNotiDao.Properties.Id.eq(messageId)))
				.list();
	}

	public synchronized void removeOrderbyid(Context context, String passportId, Long messageId) {
		// The number is unboxed for the query, so null returns early.
		if (messageId == null) {
			return;
		}
		List<OrderNoti> list = queryByMessageId(context, passportId, messageId);
		if (!list.isEmpty()) {
			dao(context).deleteInTx(list);
		}
	}

	/**
	 * Zeroes the unread counts of all the passport's notices and writes them in one transaction,
	 * which is skipped when there are none.
	 */
	public synchronized void setAllRead(Context context, String passportId) {
		List<OrderNoti> list = queryOrderListsByPassprot(context, passportId);
		for (OrderNoti n : list) {
			n.setUnreadCounts(0);
		}
		if (!list.isEmpty()) {
			dao(context).updateInTx(list);
		}
	}

	/** Marks the notice with the message id (or id) read. */
	public static void setReadStatusByMessageId(Context context, String passportId, long messageId) {
		OrderNotiManager m = getInstance();
		// Locks the same monitor as the synchronized instance methods.
		synchronized (m) {
			List<OrderNoti> list = m.queryByMessageId(context, passportId, messageId);
			for (OrderNoti n : list) {
				n.setUnreadCounts(0);
			}
			if (!list.isEmpty()) {
				m.dao(context).updateInTx(list);
			}
		}
	}
}
