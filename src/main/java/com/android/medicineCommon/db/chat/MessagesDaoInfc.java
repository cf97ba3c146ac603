/*
 * Keeps chat messages in the local database through the MessagesDao table, as a lazily created
 * singleton whose public methods all synchronize on that one instance. Saving finds a stored
 * message with the same detail id (and passport, when one is set) and reuses its key, so
 * insertOrReplace overwrites that row instead of adding a copy. Queries filter by passport and
 * consult and order by CreateTime then Id. queryPagerMessages reads newest first and reverses each
 * page, so every list returned is oldest first.
 */
package com.android.medicineCommon.db.chat;

import android.content.Context;

import com.android.medicineCommon.db.GreenDaoInfcDefaultImpl;

import java.util.List;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.query.QueryBuilder;
import de.greenrobot.dao.query.WhereCondition;

/** Chat messages on the phone, per passport and consult (session). */
public class MessagesDaoInfc extends GreenDaoInfcDefaultImpl<Messages> {

	/**
	 * Created on the first getInstance call and kept for the life of the process.
	 */
	private static MessagesDaoInfc instance;

	private MessagesDaoInfc() {
		super(MessagesDao.class.getName());
	}

	public static synchronized MessagesDaoInfc getInstance() {
		if (instance == null) {
			instance = new MessagesDaoInfc();
		}
		return instance;
	}

	/**
	 * The cast is unchecked because getDao is not generic here. The Long key type matches the Id
	 * property of MessagesDao.
	 */
	@SuppressWarnings("unchecked")
	private AbstractDao<Messages, Long> dao(Context context) {
		return getDao(context);
	}

	/** Stores the message; one with the same detail id (and passport) is replaced. */
	@Override
	public synchronized void save(Context context, Messages message) {
		if (message == null) {
			return;
		}
		// The duplicate check runs only for a message that has no key yet and does have a detail
		// id. A message with neither is always inserted as a new row.
		if (message.getId() == null && message.getDetailId() != null) {
			QueryBuilder<Messages> qb = dao(context).queryBuilder();
			// With no passport id, a detail id match under any passport counts as the same
			// message.
			if (message.getPassportId() != null) {
				qb.where(MessagesDao.Properties.DetailId.eq(message.getDetailId()),
						MessagesDao.Properties.PassportId.eq(message.getPassportId()));
			} else {
				qb.where(MessagesDao.Properties.DetailId.eq(message.getDetailId()));
			}
			List<Messages> old = qb.list();
			if (!old.isEmpty()) {
				// Only the first match donates its key. Any further rows with that detail id stay
				// as they are.
				message.setId(old.get(0).getId());
			}
		}
		dao(context).insertOrReplace(message);
	}

	@Override
	public synchronized void save(Context context, List<Messages> list, boolean clearFirst) {
		// deleteAll empties the whole table, messages of every passport and consult included.
		if (clearFirst) {
			dao(context).deleteAll();
		}
		if (list != null) {
			// Each element goes through the single save, so duplicates inside the list collapse
			// onto one row; null elements are skipped there.
			for (Messages m : list) {
				save(context, m);
			}
		}
	}

	/** Messages whose properties equal the values (pairwise), oldest first. */
	public synchronized List<Messages> queryMessages(Context context, Property[] properties, Object[] values) {
		QueryBuilder<Messages> qb = dao(context).queryBuilder();
		// values must have at least as many elements as properties. With properties {PassportId,
		// ConsultId}, the first condition is PassportId = values[0] and "more" holds one
		// condition, ConsultId = values[1]. Null or empty properties returns every stored message.
		if (properties != null && properties.length > 0) {
			WhereCondition first = properties[0].eq(values[0]);
			WhereCondition[] more = new WhereCondition[properties.length - 1];
			for (int i = 1; i < properties.length; i++) {
				more[i - 1] = properties[i].eq(values[i]);
			}
			qb.where(first, more);
		}
		// Id breaks ties between messages with the same CreateTime text.
		qb.orderAsc(MessagesDao.Properties.CreateTime, MessagesDao.Properties.Id);
		return qb.list();
	}

	/** The consult's messages of the passport, oldest first. */
	public synchronized List<Messages> queryConsultMessages(Context context, String passportId, long consultId) {
		return queryMessages(context, new Property[] { MessagesDao.Properties.PassportId, MessagesDao.Properties.ConsultId },
				new Object[] { passportId, consultId });
	}

	/**
	 * A page of the consult's messages, counted from the newest: offset messages are skipped and
	 * up to limit older ones returned, oldest first.
	 */
	public synchronized List<Messages> queryPagerMessages(Context context, String passportId, long consultId, int offset, int limit) {
		// Example: offset 20 and limit 20 skip the 20 newest messages and return the next 20 older
		// ones, which reverse then puts oldest first.
		List<Messages> page = dao(context).queryBuilder()
				.where(MessagesDao.Properties.PassportId.eq(passportId), MessagesDao.Properties.ConsultId.eq(consultId))
				.orderDesc(MessagesDao.Properties.CreateTime, MessagesDao.Properties.Id)
				.offset(offset).limit(limit).list();
		java.util.Collections.reverse(page);
		return page;
	}

	public synchronized Messages queryByDetailId(Context context, String passportId, String detailId) {
		List<Messages> list = dao(context).queryBuilder()
				.where(MessagesDao.Properties.PassportId.eq(passportId), MessagesDao.Properties.DetailId.eq(detailId))
				.list();
		// The first matching row, or null when none exists.
		return list.isEmpty() ? null : list.get(0);
	}

	public synchronized void deleteMessage(Context context, Messages message) {
		if (message == null) {
			return;
		}
		if (message.getId() != null) {
			dao(context).deleteByKey(message.getId());
		} else if (message.getDetailId() != null) {
			List<Messages> list = dao(context).queryBuilder()
					.where(MessagesDao.Properties.DetailId.eq(message.getDetailId())).list();
			dao(context).deleteInTx(list);
		}
	}

	public synchronized void deleteConsultMessages(Context context, String passportId, long consultId) {
		// Loads the consult's rows first and then deletes them all in one transaction.
		dao(context).deleteInTx(queryConsultMessages(context, passportId, consultId));
	}
}
