package db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens the app's databases: the history database (drafts, reading history, scroll positions and the
 * legacy account table) and the Room database (AppDatabase) that keeps the HTTP transactions of the
 * app's client and the Rx errors that nothing handles.
 */
public class DbInitializer {

    private static final String DB_NAME = "history.db";
    private static final int DB_VERSION = 1;

    private static SQLiteOpenHelper helper;
    private static Context appContext;

    /** Opens the database once per application instance. */
    public static synchronized void init(Context context) {
        if (helper != null && appContext == context.getApplicationContext()) {
            return;
        }
        appContext = context.getApplicationContext();
        helper = new SQLiteOpenHelper(context.getApplicationContext(), DB_NAME, null, DB_VERSION) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE new_draft (draft_id INTEGER PRIMARY KEY AUTOINCREMENT, type INTEGER, "
                        + "publish_json TEXT, status INTEGER, update_time INTEGER)");
                db.execSQL("CREATE TABLE my_draft (id INTEGER PRIMARY KEY AUTOINCREMENT, pid INTEGER)");
                db.execSQL("CREATE TABLE forum_view_state (tid INTEGER PRIMARY KEY, scroll_y INTEGER, type INTEGER)");
                db.execSQL("CREATE TABLE view_history (uid INTEGER, side_id INTEGER, type INTEGER, content TEXT, "
                        + "num_replay INTEGER, num_like INTEGER, view_time INTEGER, PRIMARY KEY (uid, side_id, type))");
                db.execSQL("CREATE TABLE legacy_account (uid INTEGER PRIMARY KEY, user_name TEXT, avatar TEXT, user_password TEXT)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        AppDatabase.getInstance(appContext);
        ThrowableRecorder.recordRxErrors();
    }

    public static synchronized SQLiteDatabase getDatabase() {
        return helper.getWritableDatabase();
    }
}
