package schedulers;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

public class BackgroundSchedulers {

    public static Scheduler background() {
        return Schedulers.io();
    }
}
