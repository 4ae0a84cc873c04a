/*
 * DAO for the IMAGE_ENTITY table, which has an autoincrement _id and a PID integer. Rows come back
 * as ContentValues copies of the cursor row, and Properties names both columns for where
 * conditions.
 */
package com.greendao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class ImageEntityDao extends AbstractDao<ContentValues> {
    public static final String TABLENAME = "IMAGE_ENTITY";

    public static class Properties {
        public static final Property Id = new Property("_id");
        public static final Property Pid = new Property("PID");
    }

    public ImageEntityDao(SQLiteDatabase db) {
        super(db, TABLENAME, "_id INTEGER PRIMARY KEY AUTOINCREMENT, PID INTEGER");
    }

    @Override
    protected ContentValues readEntity(Cursor cursor) {
        return readRow(cursor);
    }
}
