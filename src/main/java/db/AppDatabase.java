package db;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.chuckerteam.chucker.internal.data.entity.HttpTransaction;

import entity.ThrowableEntity;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

/**
 * The app's Room database: recorded HTTP transactions and throwables. DbInitializer opens it at start.
 */
@Database(entities = {HttpTransaction.class, ThrowableEntity.class}, version = 1, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {

    /**
     * Completion for the DAOs' suspend writes called from Java: the write runs on Room's executor and
     * nobody waits for it.
     */
    public static final Continuation<Object> IN_BACKGROUND = new Continuation<Object>() {
        @Override
        public CoroutineContext getContext() {
            return EmptyCoroutineContext.INSTANCE;
        }

        @Override
        public void resumeWith(Object result) {
        }
    };

    private static volatile AppDatabase instance;
    private static Context appContext;

    public abstract ThrowableDao throwableDao();

    public abstract TransactionDao transactionDao();

    /** Opens the database once per application instance. */
    public static synchronized AppDatabase getInstance(Context context) {
        if (instance == null || appContext != context.getApplicationContext()) {
            appContext = context.getApplicationContext();
            instance = Room.databaseBuilder(appContext, AppDatabase.class, "app.db").build();
        }
        return instance;
    }

    /** The database the app opened, or null before the app has opened it. */
    public static AppDatabase getInstance() {
        return instance;
    }
}
