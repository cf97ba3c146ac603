package com.android.devDbManager;

import android.database.sqlite.SQLiteDatabase;

/**
 * Table life cycle of one registered DAO: GreenDaoHelper calls createTable when the database is
 * created (or the DAO is registered later) and onUpTable when the schema version grows.
 */
public interface GreenDaoInterface {

	void createTable(SQLiteDatabase db, boolean ifNotExists);

	void dropTable(SQLiteDatabase db, boolean ifExists);

	void onUpTable(SQLiteDatabase db, int oldVersion, int newVersion);
}
