package blackbox;

import android.content.Context;

import tongdun.TongdunHelper;

/**
 * The device "black box" sent with registration and login. It comes from the Tongdun SDK, which
 * is not part of this build, so there is none and the field goes out empty.
 */
public class BlackBoxHelper {

    public static String getBlackBox(Context context) {
        return "";
    }
}
