/*
 * Opens one writable database, named by DB_NAME at schema version 1, through a SQLiteOpenHelper on
 * the application context, and builds the five table DAOs on it. The tables are created by the DAO
 * constructors, through AbstractDao, not by the helper's onCreate. get uses double-checked locking
 * on the volatile instance, so concurrent first calls build a single session and later calls
 * return it without locking. The getters return the DAOs made in the constructor.
 */
package com.greendao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** Opens the app's local database once and holds one DAO per table. */
public class DaoSession {
    private static final String DB_NAME = "app.db";
    private static volatile DaoSession instance;

    private final ImageEntityDao imageEntityDao;
    private final ImagePathEntityDao imagePathEntityDao;
    private final PublishVideoEntityDao publishVideoEntityDao;
    private final Pai_PublishEntityDao paiPublishEntityDao;
    private final UserLoginEntityDao userLoginEntityDao;

    private DaoSession(SQLiteDatabase db) {
        imageEntityDao = new ImageEntityDao(db);
        imagePathEntityDao = new ImagePathEntityDao(db);
        publishVideoEntityDao = new PublishVideoEntityDao(db);
        paiPublishEntityDao = new Pai_PublishEntityDao(db);
        userLoginEntityDao = new UserLoginEntityDao(db);
    }

    public static DaoSession get(Context context) {
        if (instance == null) {
            synchronized (DaoSession.class) {
                if (instance == null) {
                    // The application context keeps the helper, which lives as long as the
                    // process, from holding on to the calling activity.
                    SQLiteOpenHelper helper = new SQLiteOpenHelper(context.getApplicationContext(), DB_NAME, null, 1) {
                        @Override
                        public void onCreate(SQLiteDatabase db) {
                        }

                        @Override
                        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                        }
                    };
                    // getWritableDatabase opens or creates the file on the calling thread, so the
                    // first get does disk work.
                    instance = new DaoSession(helper.getWritableDatabase());
                }
            }
        }
        return instance;
    }

    public ImageEntityDao getImageEntityDao() {
        return imageEntityDao;
    }

    public ImagePathEntityDao getImagePathEntityDao() {
        return imagePathEntityDao;
    }

    public PublishVideoEntityDao getPublishVideoEntityDao() {
        return publishVideoEntityDao;
    }

    public Pai_PublishEntityDao getPai_PublishEntityDao() {
        return paiPublishEntityDao;
    }

    public UserLoginEntityDao getUserLoginEntityDao() {
        return userLoginEntityDao;
    }
}
