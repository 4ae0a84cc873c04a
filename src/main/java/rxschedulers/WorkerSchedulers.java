package rxschedulers;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

/**
 * The scheduler for blocking work (files, network).
 */
public class WorkerSchedulers {

    public static Scheduler io() {
        return Schedulers.io();
    }
}
