package com.android.devDbManager;

import android.database.sqlite.SQLiteDatabase;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * Session over the one database: builds each registered DAO class by reflection (constructor
 * (DaoConfig, GreenDaoSession)) with no identity scope, and keeps it by its class name.
 */
public class GreenDaoSession extends AbstractDaoSession {

	private final Map<String, AbstractDao<?, ?>> daos = new HashMap<String, AbstractDao<?, ?>>();

	public GreenDaoSession(SQLiteDatabase db) {
		super(db);
	}

	/** Returns the DAO for the class name, building it on first use; null if it cannot be built. */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public synchronized AbstractDao getDao(String daoClassName) {
		AbstractDao<?, ?> dao = daos.get(daoClassName);
		if (dao != null) {
			return dao;
		}
		try {
			Class<? extends AbstractDao<?, ?>> daoClass = (Class<? extends AbstractDao<?, ?>>) Class.forName(daoClassName);
			DaoConfig config = new DaoConfig(getDatabase(), daoClass);
			config.initIdentityScope(IdentityScopeType.None);
			Constructor<? extends AbstractDao<?, ?>> c = daoClass.getConstructor(DaoConfig.class, GreenDaoSession.class);
			dao = c.newInstance(config, this);
			Class entityClass = entityClassOf(daoClass);
			if (entityClass != null) {
				registerDao(entityClass, (AbstractDao) dao);
			}
			daos.put(daoClassName, dao);
			return dao;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	private static Class<?> entityClassOf(Class<?> daoClass) {
		java.lang.reflect.Type t = daoClass.getGenericSuperclass();
		while (t != null) {
			if (t instanceof java.lang.reflect.ParameterizedType) {
				java.lang.reflect.ParameterizedType pt = (java.lang.reflect.ParameterizedType) t;
				if (pt.getRawType() == AbstractDao.class) {
					java.lang.reflect.Type a = pt.getActualTypeArguments()[0];
					return a instanceof Class ? (Class<?>) a : null;
				}
				t = ((Class<?>) pt.getRawType()).getGenericSuperclass();
			} else if (t instanceof Class) {
				t = ((Class<?>) t).getGenericSuperclass();
			} else {
				return null;
			}
		}
		return null;
	}
}
