package pushcore;

import com.pelmevex.app135356.MyApplication;

public class PushEnabledChecker {

    /** Whether the user has push turned on (the app's push switch). */
    public static boolean isEnabled() {
        return MyApplication.pushStatus;
    }
}
