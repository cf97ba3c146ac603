/*
 * Generic greenDAO base that maps an entity to its table by reflection. It matches each Property
 * in the DaoConfig to the entity field of the same name. bindValues writes those fields to bind
 * index ordinal + 1, and readEntity reads column offset + ordinal back into them. createSql builds
 * the table DDL from the same Properties, sorted by ordinal, so table columns, bind indexes and
 * cursor columns all follow one order.
 */
package com.android.medicineCommon.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * Base of the common library's DAOs: binds and reads the entity's fields named by the DAO's
 * Properties (field name = Property.name) instead of hand-written code per entity. The primary
 * key is a Long field (column "_id") filled in after an insert.
 */
public abstract class ReflectEntityDao<T> extends AbstractDao<T, Long> {

	/**
	 * Needed to build new entities in readEntity through their no-argument constructor.
	 */
	private final Class<T> entityClass;
	/**
	 * Parallel to props: fields[i] belongs to props[i], and both are resolved once in the
	 * constructor.
	 */
	private final Field[] fields;
	private final Property[] props;
	/**
	 * Index into props of the primary key, or -1 when there is none; then readKey and getKey
	 * return null and no row id is written back.
	 */
	private final int pkIndex;

	protected ReflectEntityDao(DaoConfig config, AbstractDaoSession session, Class<T> entityClass) {
		super(config, session);
		this.entityClass = entityClass;
		this.props = config.properties;
		this.fields = new Field[props.length];
		int pk = -1;
		for (int i = 0; i < props.length; i++) {
			// Throws at construction if any Property name has no matching field, so a mismatch
			// fails when the DAO is created, not on first use.
			fields[i] = findField(entityClass, props[i].name);
			// Keeps the last primaryKey Property, though the DAOs here declare just one.
			if (props[i].primaryKey) {
				pk = i;
			}
		}
		this.pkIndex = pk;
	}

	private static Field findField(Class<?> c, String name) {
		// Walks up the superclasses, so fields inherited from an entity's base class are found
		// too.
		for (Class<?> k = c; k != null && k != Object.class; k = k.getSuperclass()) {
			try {
				Field f = k.getDeclaredField(name);
				// Opened so private entity fields can be read and written.
				f.setAccessible(true);
				return f;
			} catch (NoSuchFieldException e) {
				// look in the super class
			}
		}
		throw new IllegalStateException("No field " + name + " in " + c.getName());
	}

	/** "CREATE TABLE" statement for the static Property fields of the given Properties class. */
	public static String createSql(String table, Class<?> propertiesClass, boolean ifNotExists) {
		List<Property> list = new ArrayList<Property>();
		for (Field f : propertiesClass.getDeclaredFields()) {
			// Takes only static fields of type Property, so other members of the Properties class
			// are skipped.
			if (Modifier.isStatic(f.getModifiers()) && f.getType() == Property.class) {
				try {
					list.add((Property) f.get(null));
				} catch (IllegalAccessException e) {
					throw new IllegalStateException(e);
				}
			}
		}
		// Sorted by ordinal because getDeclaredFields has no set order. For DBModelDao with
		// ifNotExists true the result is CREATE TABLE IF NOT EXISTS 'DBMODEL' ('_id' INTEGER
		// PRIMARY KEY,'HTTP_URL' TEXT,'PARAMS' TEXT,'JSON' TEXT,'TIME' INTEGER);
		Collections.sort(list, new Comparator<Property>() {
			@Override
			public int compare(Property a, Property b) {
				return a.ordinal - b.ordinal;
			}
		});
		StringBuilder sb = new StringBuilder("CREATE TABLE ");
		if (ifNotExists) {
			sb.append("IF NOT EXISTS ");
		}
		sb.append('\'').append(table).append("' (");
		for (int i = 0; i < list.size(); i++) {
			Property p = list.get(i);
			if (i > 0) {
				sb.append(',');
			}
			// Names are quoted in single quotes, and the type comes from sqlType.
			sb.append('\'').append(p.columnName).append("' ").append(sqlType(p.type));
			if (p.primaryKey) {
				sb.append(" PRIMARY KEY");
			}
		}
		sb.append(");");
		return sb.toString();
	}

	public static String dropSql(String table, boolean ifExists) {
		return "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'" + table + "'";
	}

	/**
	 * Only String and floating types are picked out, so Long, Integer, Boolean, Short and any
	 * other type all become INTEGER.
	 */
	private static String sqlType(Class<?> t) {
		if (t == String.class) {
			return "TEXT";
		}
		if (t == Double.class || t == double.class || t == Float.class || t == float.class) {
			return "REAL";
		}
		return "INTEGER";
	}

	@Override
	protected void bindValues(SQLiteStatement stmt, T entity) {
		// Clears earlier bindings because the statement is reused, so a null field skipped below
		// is bound as NULL and not as the last entity's value.
		stmt.clearBindings();
		for (int i = 0; i < props.length; i++) {
			Object v;
			try {
				v = fields[i].get(entity);
			} catch (IllegalAccessException e) {
				throw new IllegalStateException(e);
			}
			if (v == null) {
				continue;
			}
			// SQLite bind indexes start at 1, so the Property with ordinal 0 binds at index 1.
			int idx = props[i].ordinal + 1;
			if (v instanceof String) {
				stmt.bindString(idx, (String) v);
			} else if (v instanceof Boolean) {
				// Booleans are stored as 1 or 0, and readEntity turns any non-zero value back into
				// true.
				stmt.bindLong(idx, ((Boolean) v) ? 1L : 0L);
			} else if (v instanceof Double || v instanceof Float) {
				// Checked before the Number case, since Double and Float are Numbers and would
				// otherwise be stored as truncated longs.
				stmt.bindDouble(idx, ((Number) v).doubleValue());
			} else if (v instanceof Number) {
				stmt.bindLong(idx, ((Number) v).longValue());
			} else {
				// Any other type is stored as the text of its String.valueOf value.
				stmt.bindString(idx, String.valueOf(v));
			}
		}
	}

	@Override
	protected Long readKey(Cursor cursor, int offset) {
		if (pkIndex < 0) {
			return null;
		}
		// Cursor columns are zero-based from offset, so the key column is offset + its ordinal.
		int c = offset + props[pkIndex].ordinal;
		return cursor.isNull(c) ? null : cursor.getLong(c);
	}

	@Override
	protected T readEntity(Cursor cursor, int offset) {
		T entity;
		try {
			// getDeclaredConstructor plus setAccessible also accepts a private no-argument
			// constructor; without one, every read fails with IllegalStateException.
			java.lang.reflect.Constructor<T> ctor = entityClass.getDeclaredConstructor();
			ctor.setAccessible(true);
			entity = ctor.newInstance();
		} catch (Exception e) {
			throw new IllegalStateException("No default constructor in " + entityClass.getName(), e);
		}
		readEntity(cursor, entity, offset);
		return entity;
	}

	@Override
	protected void readEntity(Cursor cursor, T entity, int offset) {
		for (int i = 0; i < props.length; i++) {
			int c = offset + props[i].ordinal;
			Field f = fields[i];
			Class<?> t = f.getType();
			try {
				if (cursor.isNull(c)) {
					// A NULL column leaves a primitive field at its current value and sets a boxed
					// one to null.
					if (!t.isPrimitive()) {
						f.set(entity, null);
					}
					continue;
				}
				// A field type not listed here, such as a byte array, is left unchanged even when
				// the column has data.
				if (t == String.class) {
					f.set(entity, cursor.getString(c));
				} else if (t == Long.class || t == long.class) {
					f.set(entity, cursor.getLong(c));
				} else if (t == Integer.class || t == int.class) {
					f.set(entity, cursor.getInt(c));
				} else if (t == Boolean.class || t == boolean.class) {
					f.set(entity, cursor.getLong(c) != 0);
				} else if (t == Double.class || t == double.class) {
					f.set(entity, cursor.getDouble(c));
				} else if (t == Float.class || t == float.class) {
					f.set(entity, cursor.getFloat(c));
				} else if (t == Short.class || t == short.class) {
					f.set(entity, cursor.getShort(c));
				}
			} catch (IllegalAccessException e) {
				throw new IllegalStateException(e);
			}
		}
	}

	@Override
	protected Long updateKeyAfterInsert(T entity, long rowId) {
		if (pkIndex >= 0) {
			try {
				// Writes the new row id into the key field, so the entity carries its id after an
				// insert.
				fields[pkIndex].set(entity, rowId);
			} catch (IllegalAccessException e) {
				throw new IllegalStateException(e);
			}
		}
		return rowId;
	}

	@Override
	protected Long getKey(T entity) {
		if (pkIndex < 0 || entity == null) {
			return null;
		}
		try {
			// The cast needs the key field to hold a Long; a key field of another type fails here
			// with ClassCastException.
			return (Long) fields[pkIndex].get(entity);
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
	}

	@Override
	protected boolean isEntityUpdateable() {
		// Tells greenDAO that entities of these DAOs can be updated in place.
		return true;
	}
}
