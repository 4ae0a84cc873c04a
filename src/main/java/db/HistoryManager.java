/*
 * Gives one entry point to two stores: greenDAO's DaoSession, looked up afresh on every call, for
 * the saved accounts and the publish DAOs, and the SQLite history database from DbInitializer for
 * the legacy account table, drafts, scroll positions and reading history. Both account stores
 * share the AccountStore shape, so accounts can be read from one and written to the other. Every
 * method that touches the SQLite side needs DbInitializer.init to have run first, because
 * getDatabase dereferences the helper that init creates. Saving user data goes to UserSession, not
 * to either database.
 */
package db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.greendao.DaoSession;
import com.greendao.ImageEntityDao;
import com.greendao.ImagePathEntityDao;
import com.greendao.Pai_PublishEntityDao;
import com.greendao.PublishVideoEntityDao;
import com.greendao.QueryBuilder;
import com.greendao.UserLoginEntityDao;
import com.wangjing.dbhelper.model.ForumViewStateEntity;
import com.wangjing.dbhelper.model.MyDraftEntity;
import com.wangjing.dbhelper.model.UserDataEntity;
import com.wangjing.dbhelper.model.UserLoginEntity;
import com.wangjing.dbhelper.model.ViewHistoryItemEntity;

import java.util.ArrayList;
import java.util.List;

import config.AppConfig;
import session.UserSession;

/**
 * The app's local records: the logged-in user's data, the saved accounts, reading history,
 * scroll positions of posts, and the DAOs of the publish tables.
 */
public class HistoryManager {

    /**
     * Built eagerly; it holds no fields, so instance and static methods reach the same storage.
     */
    private static final HistoryManager INSTANCE = new HistoryManager();

    public static HistoryManager getInstance() {
        return INSTANCE;
    }

    /**
     * Not cached: each call goes back to DaoSession.get with AppConfig's context.
     */
    private static DaoSession daoSession() {
        return DaoSession.get(AppConfig.getContext());
    }

    public static ImageEntityDao getImageDao() {
        return daoSession().getImageEntityDao();
    }

    public static ImagePathEntityDao getImagePathDao() {
        return daoSession().getImagePathEntityDao();
    }

    public static PublishVideoEntityDao getPublishVideoDao() {
        return daoSession().getPublishVideoEntityDao();
    }

    public static Pai_PublishEntityDao getPaiPublishDao() {
        return daoSession().getPai_PublishEntityDao();
    }

    /**
     * A fresh MyDraftDao on each call, bound to the writable history database of that moment.
     */
    public static MyDraftDao getMyDraftDao() {
        return new MyDraftDao(DbInitializer.getDatabase());
    }

    /**
     * The saved accounts of the account switcher.
     */
    public static AccountStore getNewDao() {
        // Looked up once, so all three methods of the returned store work on the same DAO.
        final UserLoginEntityDao dao = daoSession().getUserLoginEntityDao();
        return new AccountStore() {
            @Override
            public List<UserLoginEntity> queryAll() {
                return dao.loadAll();
            }

            @Override
            public void insertAll(List<UserLoginEntity> list) {
                // Row by row with insertOrReplace: an entity whose key is already stored
                // overwrites that row, so inserting the same list twice leaves no duplicates.
                for (UserLoginEntity entity : list) {
                    dao.insertOrReplace(entity);
                }
            }

            @Override
            public void deleteAll() {
                // Deletes each loaded entity in turn; an empty table means no deletes.
                for (UserLoginEntity entity : dao.loadAll()) {
                    dao.delete(entity);
                }
            }
        };
    }

    /**
     * The account table of earlier versions, emptied into getNewDao on start.
     */
    public static AccountStore getOldDao() {
        // Taken when the store is made, so DbInitializer.init must already have run before
        // getOldDao is called.
        final SQLiteDatabase db = DbInitializer.getDatabase();
        return new AccountStore() {
            @Override
            public List<UserLoginEntity> queryAll() {
                List<UserLoginEntity> list = new ArrayList<>();
                // All columns, every row, no order; try-with-resources closes the cursor even when
                // getColumnIndexOrThrow throws.
                try (Cursor c = db.query("legacy_account", null, null, null, null, null, null)) {
                    while (c.moveToNext()) {
                        UserLoginEntity entity = new UserLoginEntity();
                        entity.setUid(c.getInt(c.getColumnIndexOrThrow("uid")));
                        entity.setUserName(c.getString(c.getColumnIndexOrThrow("user_name")));
                        entity.setAvatar(c.getString(c.getColumnIndexOrThrow("avatar")));
                        entity.setUserPassword(c.getString(c.getColumnIndexOrThrow("user_password")));
                        list.add(entity);
                    }
                }
                return list;
            }

            @Override
            public void insertAll(List<UserLoginEntity> list) {
                for (UserLoginEntity entity : list) {
                    ContentValues values = new ContentValues();
                    values.put("uid", entity.getUid());
                    values.put("user_name", entity.getUserName());
                    values.put("avatar", entity.getAvatar());
                    values.put("user_password", entity.getUserPassword());
                    // uid is the table's primary key, so an account with a stored uid replaces
                    // that row instead of failing.
                    db.insertWithOnConflict("legacy_account", null, values, SQLiteDatabase.CONFLICT_REPLACE);
                }
            }

            @Override
            public void deleteAll() {
                // A null where clause removes every row.
                db.delete("legacy_account", null, null);
            }
        };
    }

    /**
     * A query on the saved accounts.
     */
    public QueryBuilder<UserLoginEntity> getDao() {
        // A new builder per call, over the same table that getNewDao writes to.
        return daoSession().getUserLoginEntityDao().queryBuilder();
    }

    public QueryBuilder<UserLoginEntity> queryBuilder() {
        return getDao();
    }

    /**
     * Adds the account, or overwrites the stored one with the same key.
     */
    public void update(UserLoginEntity entity) {
        daoSession().getUserLoginEntityDao().insertOrReplace(entity);
    }

    public void deleteAccount(UserLoginEntity entity) {
        daoSession().getUserLoginEntityDao().delete(entity);
    }

    /**
     * Stores the user's data as the logged-in user's.
     */
    public void saveUserData(UserDataEntity entity) {
        // Nothing is written to either database here.
        UserSession.getInstance().updateUser(entity);
    }

    public void save(UserDataEntity entity) {
        saveUserData(entity);
    }

    /**
     * tid is the primary key, so each post keeps one row: saving tid 7 with scrollY 300 and then
     * with 500 leaves 500.
     */
    public void save(ForumViewStateEntity entity) {
        ContentValues values = new ContentValues();
        values.put("tid", entity.getTid());
        values.put("scroll_y", entity.getScrollY());
        values.put("type", entity.getType());
        DbInitializer.getDatabase().insertWithOnConflict("forum_view_state", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * Adds the item to the reading history, or moves it to the top when it is there already.
     */
    public void saveHistory(ViewHistoryItemEntity entity) {
        ContentValues values = new ContentValues();
        values.put("uid", entity.getUid());
        values.put("side_id", entity.getSide_id());
        values.put("type", entity.getType());
        values.put("content", entity.getContent());
        values.put("num_replay", entity.getNum_replay());
        values.put("num_like", entity.getNum_like());
        values.put("view_time", System.currentTimeMillis());
        // The key is (uid, side_id, type), so viewing the same item again replaces its row,
        // keeping only the newer view_time and counts.
        DbInitializer.getDatabase().insertWithOnConflict("view_history", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * Shared by the greenDAO table and the legacy SQLite table, so callers handle both alike.
     */
    public interface AccountStore {
        List<UserLoginEntity> queryAll();

        void insertAll(List<UserLoginEntity> list);

        void deleteAll();
    }

    public static class MyDraftDao {
        private final SQLiteDatabase db;

        MyDraftDao(SQLiteDatabase db) {
            this.db = db;
        }

        public MyDraftEntity load(Long id) {
            // A null id becomes the text "null", which matches no row, so load returns null.
            try (Cursor c = db.query("my_draft", null, "id = ?", new String[]{String.valueOf(id)}, null, null, null)) {
                if (!c.moveToFirst()) {
                    return null;
                }
                MyDraftEntity entity = new MyDraftEntity();
                entity.setId(c.getLong(c.getColumnIndexOrThrow("id")));
                int pid = c.getColumnIndexOrThrow("pid");
                // pid may be SQL NULL; the isNull check keeps that as a null Long rather than
                // whatever getLong would read.
                entity.setPid(c.isNull(pid) ? null : c.getLong(pid));
                return entity;
            }
        }

        public void delete(MyDraftEntity entity) {
            // Only the id counts; when no row matches, nothing is deleted.
            db.delete("my_draft", "id = ?", new String[]{String.valueOf(entity.getId())});
        }
    }
}
