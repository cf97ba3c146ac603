package com.android.medicineCommon.db;

import android.content.Context;

import java.util.List;

import de.greenrobot.dao.AbstractDao;

/**
 * HTTP response cache: one row per url + params, written after a good answer and read before the
 * request.
 */
public class DBModelDaoInfc extends GreenDaoInfcDefaultImpl<DBModel> {

	private static DBModelDaoInfc instance;

	private DBModelDaoInfc() {
		super(DBModelDao.class.getName());
	}

	public static synchronized DBModelDaoInfc getInstance() {
		if (instance == null) {
			instance = new DBModelDaoInfc();
		}
		return instance;
	}

	private static String norm(String s) {
		return s == null ? "" : s;
	}

	@SuppressWarnings("unchecked")
	private List<DBModel> find(Context ctx, String url, String params) {
		AbstractDao<DBModel, Long> dao = getDao(ctx);
		return dao.queryBuilder()
				.where(DBModelDao.Properties.HttpUrl.eq(norm(url)), DBModelDao.Properties.Params.eq(norm(params)))
				.list();
	}

	/** The stored JSON of url + params, or null if there is none. */
	public synchronized String queryJson(Context ctx, String url, String params) {
		try {
			List<DBModel> list = find(ctx, url, params);
			return list.isEmpty() ? null : list.get(0).getJson();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/** Stores json as the answer of url + params, replacing an earlier one. */
	@SuppressWarnings("unchecked")
	public synchronized void saveJson(Context ctx, String url, String params, String json) {
		if (json == null) {
			return;
		}
		AbstractDao<DBModel, Long> dao = getDao(ctx);
		List<DBModel> list = find(ctx, url, params);
		if (!list.isEmpty()) {
			DBModel m = list.get(0);
			m.setJson(json);
			m.setTime(System.currentTimeMillis());
			dao.update(m);
			for (int i = 1; i < list.size(); i++) {
				dao.delete(list.get(i));
			}
		} else {
			dao.insert(new DBModel(norm(url), norm(params), json, System.currentTimeMillis()));
		}
	}

	/** Removes the cached answers whose url contains the fragment (e.g. "h5/mmall/queryClassify"). */
	public synchronized void deleteProductCatalogData(Context ctx, String urlFragment) {
		if (urlFragment == null) {
			return;
		}
		String escaped = urlFragment.replace("\\", "\\\\").replace("%", "\\%").replace("_", "\\_");
		getDao(ctx).getDatabase().execSQL(
				"DELETE FROM " + DBModelDao.TABLENAME + " WHERE " + DBModelDao.Properties.HttpUrl.columnName + " LIKE ? ESCAPE '\\'",
				new Object[] { "%" + escaped + "%" });
	}
}
