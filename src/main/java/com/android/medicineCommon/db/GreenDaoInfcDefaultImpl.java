/*
 * Default greenDAO handling for one table, keyed by its DAO class name. Storage calls get the DAO
 * through DbManager on each use. Table creation and dropping call the DAO class's static
 * createTable and dropTable by reflection. The default upgrade drops and recreates the table, so
 * its rows are lost unless a subclass overrides it.
 */
package com.android.medicineCommon.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.android.devDbManager.GreenDaoInterface;

import java.lang.reflect.Method;
import java.util.List;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.query.QueryBuilder;
import de.greenrobot.dao.query.WhereCondition;

/**
 * Default table handling and storage calls of one greenDAO DAO, named by its class name. The
 * table statements are the DAO's own static createTable/dropTable; an upgrade drops and recreates
 * the table (subclasses that keep their data override dropTable or onUpTable).
 */
public class GreenDaoInfcDefaultImpl<T> implements GreenDaoInterface {

	/**
	 * Fully qualified DAO class name, used both as the DbManager lookup key and for Class.forName
	 * in callStatic.
	 */
	protected final String daoClassName;

	protected GreenDaoInfcDefaultImpl(String daoClassName) {
		this.daoClassName = daoClassName;
	}

	@SuppressWarnings("rawtypes")
	public AbstractDao getDao(Context context) {
		// Resolves the DAO each time instead of caching it, so any holder of this object reads
		// from DbManager's current session.
		return DbManager.getInstance(context).getDao(daoClassName);
	}

	@SuppressWarnings("unchecked")
	public void save(Context context, T t) {
		// A null entity is ignored, so no row is written.
		if (t == null) {
			return;
		}
		// greenDAO replaces the row that has the same key. An entity whose key is null is inserted
		// as a new row.
		getDao(context).insertOrReplace(t);
	}

	public void save(Context context, List<T> list) {
		// Keeps existing rows: clearFirst is false here.
		save(context, list, false);
	}

	/** Stores the list in one transaction; clearFirst empties the table before. */
	@SuppressWarnings("unchecked")
	public void save(Context context, final List<T> list, boolean clearFirst) {
		final AbstractDao<T, ?> dao = getDao(context);
		// With clearFirst true and a null or empty list, the table is emptied and nothing is
		// inserted.
		if (clearFirst) {
			dao.deleteAll();
		}
		if (list != null && list.size() > 0) {
			dao.insertOrReplaceInTx(list);
		}
	}

	@SuppressWarnings("unchecked")
	public List<T> query(Context context, WhereCondition cond, WhereCondition... condMore) {
		AbstractDao<T, ?> dao = getDao(context);
		QueryBuilder<T> qb = dao.queryBuilder();
		// With a null cond the query has no filter and returns every row; in that case condMore is
		// ignored.
		if (cond != null) {
			qb.where(cond, condMore);
		}
		return qb.list();
	}

	public void insertOrUpdate(Context context, T t) {
		// Same as save(context, t): an insert or replace by key, and null is ignored.
		save(context, t);
	}

	@SuppressWarnings("unchecked")
	public void updateInTx(Context context, List<T> list) {
		// Null or empty input returns at once, so no transaction is opened.
		if (list == null || list.isEmpty()) {
			return;
		}
		AbstractDao<T, ?> dao = getDao(context);
		dao.updateInTx(list);
	}

	@Override
	public void createTable(SQLiteDatabase db, boolean ifNotExists) {
		// Delegates to the DAO class's static createTable, e.g. DBModelDao.createTable.
		callStatic("createTable", db, ifNotExists);
	}

	@Override
	public void dropTable(SQLiteDatabase db, boolean ifExists) {
		callStatic("dropTable", db, ifExists);
	}

	@Override
	public void onUpTable(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Drops before creating, so the old table and its rows are gone. Both flags are true, so a
		// missing table or one that still exists does not fail.
		dropTable(db, true);
		createTable(db, true);
	}

	private void callStatic(String name, SQLiteDatabase db, boolean flag) {
		try {
			// getMethod finds only public methods with the exact (SQLiteDatabase, boolean)
			// parameters, and invoke(null, ...) treats the method as static.
			Method m = Class.forName(daoClassName).getMethod(name, SQLiteDatabase.class, boolean.class);
			m.invoke(null, db, flag);
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException("DAO class not found: " + daoClassName, e);
		} catch (NoSuchMethodException e) {
			throw new IllegalStateException("DAO without " + name + ": " + daoClassName, e);
		} catch (Exception e) {
			throw new IllegalStateException(name + " failed for " + daoClassName, e);
		}
	}
}
