/*
 * DAO for the PUBLISH_VIDEO_ENTITY table, which has only an autoincrement _id column. Each row is
 * read back as a ContentValues copy.
 */
package com.greendao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class PublishVideoEntityDao extends AbstractDao<ContentValues> {
    public static final String TABLENAME = "PUBLISH_VIDEO_ENTITY";

    public static class Properties {
        public static final Property Id = new Property("_id");
    }

    public PublishVideoEntityDao(SQLiteDatabase db) {
        super(db, TABLENAME, "_id INTEGER PRIMARY KEY AUTOINCREMENT");
    }

    @Override
    protected ContentValues readEntity(Cursor cursor) {
        return readRow(cursor);
    }
}
