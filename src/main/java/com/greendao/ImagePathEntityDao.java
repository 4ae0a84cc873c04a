/*
 * DAO for the IMAGE_PATH_ENTITY table, which has an autoincrement _id and a PAI_PUBLISH integer
 * column. Rows come back as ContentValues copies of the cursor row, and Properties gives both
 * columns for building where conditions.
 */
package com.greendao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class ImagePathEntityDao extends AbstractDao<ContentValues> {
    public static final String TABLENAME = "IMAGE_PATH_ENTITY";

    public static class Properties {
        public static final Property Id = new Property("_id");
        public static final Property PaiPublish = new Property("PAI_PUBLISH");
    }

    public ImagePathEntityDao(SQLiteDatabase db) {
        super(db, TABLENAME, "_id INTEGER PRIMARY KEY AUTOINCREMENT, PAI_PUBLISH INTEGER");
    }

    @Override
    protected ContentValues readEntity(Cursor cursor) {
        return readRow(cursor);
    }
}
