/*
 * DAO for the PAI__PUBLISH_ENTITY table, which has an autoincrement _id and a VIDEO integer
 * column. It reads each row into a Pai_PublishEntity, and Properties names both columns for where
 * conditions.
 */
package com.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.wangjing.dbhelper.model.Pai_PublishEntity;

public class Pai_PublishEntityDao extends AbstractDao<Pai_PublishEntity> {
    public static final String TABLENAME = "PAI__PUBLISH_ENTITY";

    public static class Properties {
        public static final Property Id = new Property("_id");
        public static final Property Video = new Property("VIDEO");
    }

    public Pai_PublishEntityDao(SQLiteDatabase db) {
        super(db, TABLENAME, "_id INTEGER PRIMARY KEY AUTOINCREMENT, VIDEO INTEGER");
    }

    @Override
    protected Pai_PublishEntity readEntity(Cursor cursor) {
        Pai_PublishEntity entity = new Pai_PublishEntity();
        entity.setId(cursor.getLong(cursor.getColumnIndexOrThrow("_id")));
        int video = cursor.getColumnIndexOrThrow("VIDEO");
        // isNull is checked first, so a NULL VIDEO reaches the entity as null and is not read as a
        // long.
        entity.setVideo(cursor.isNull(video) ? null : cursor.getLong(video));
        return entity;
    }
}
