/*
 * Base for the table DAOs. The constructor creates the table on the given database if it is
 * absent, each subclass turns a cursor row into an entity, and queryBuilder gives QueryBuilder the
 * database and table name for filtered lookups and deletes.
 */
package com.greendao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

public abstract class AbstractDao<T> {
    final SQLiteDatabase db;
    final String tablename;

    protected AbstractDao(SQLiteDatabase db, String tablename, String columns) {
        this.db = db;
        this.tablename = tablename;
        db.execSQL("CREATE TABLE IF NOT EXISTS " + tablename + " (" + columns + ")");
    }

    protected abstract T readEntity(Cursor cursor);

    static ContentValues readRow(Cursor cursor) {
        ContentValues values = new ContentValues();
        DatabaseUtils.cursorRowToContentValues(cursor, values);
        return values;
    }

    public QueryBuilder<T> queryBuilder() {
        return new QueryBuilder<>(this);
    }
}
