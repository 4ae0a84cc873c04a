/*
 * Keeps saved login accounts keyed by a unique UID and converts between rows and UserLoginEntity.
 * Writes go through insertOrReplace, so saving a uid that is already present replaces that account
 * instead of failing. delete matches on the uid only, and loadAll returns every account, or an
 * empty list when none is saved.
 */
package com.greendao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.wangjing.dbhelper.model.UserLoginEntity;

import java.util.ArrayList;
import java.util.List;

public class UserLoginEntityDao extends AbstractDao<UserLoginEntity> {
    public static final String TABLENAME = "USER_LOGIN_ENTITY";

    public static class Properties {
        public static final Property Uid = new Property("UID");
        public static final Property UserName = new Property("USER_NAME");
        public static final Property Avatar = new Property("AVATAR");
        public static final Property UserPassword = new Property("USER_PASSWORD");
    }

    public UserLoginEntityDao(SQLiteDatabase db) {
        // UID is no rowid alias: a save replaces the row under a new rowid, so rowid order is save order.
        super(db, TABLENAME, "UID INTEGER UNIQUE, USER_NAME TEXT, AVATAR TEXT, USER_PASSWORD TEXT");
    }

    @Override
    protected UserLoginEntity readEntity(Cursor cursor) {
        UserLoginEntity entity = new UserLoginEntity();
        // getColumnIndexOrThrow throws if the table lacks the column, rather than reading index
        // -1.
        entity.setUid(cursor.getInt(cursor.getColumnIndexOrThrow("UID")));
        entity.setUserName(cursor.getString(cursor.getColumnIndexOrThrow("USER_NAME")));
        entity.setAvatar(cursor.getString(cursor.getColumnIndexOrThrow("AVATAR")));
        entity.setUserPassword(cursor.getString(cursor.getColumnIndexOrThrow("USER_PASSWORD")));
        return entity;
    }

    public void insertOrReplace(UserLoginEntity entity) {
        ContentValues values = new ContentValues();
        values.put("UID", entity.getUid());
        values.put("USER_NAME", entity.getUserName());
        values.put("AVATAR", entity.getAvatar());
        values.put("USER_PASSWORD", entity.getUserPassword());
        // On a UID clash, CONFLICT_REPLACE deletes the old row before inserting, so the account
        // moves to the newest rowid and to the front of loadAll.
        db.insertWithOnConflict(TABLENAME, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public void delete(UserLoginEntity entity) {
        // All other fields of the entity are ignored; deleting a uid that is not stored changes
        // nothing.
        db.delete(TABLENAME, "UID = ?", new String[]{String.valueOf(entity.getUid())});
    }

    /** Most recently saved first. */
    public List<UserLoginEntity> loadAll() {
        List<UserLoginEntity> list = new ArrayList<>();
        try (Cursor cursor = db.query(TABLENAME, null, null, null, null, null, "rowid DESC")) {
            while (cursor.moveToNext()) {
                list.add(readEntity(cursor));
            }
        }
        return list;
    }
}
