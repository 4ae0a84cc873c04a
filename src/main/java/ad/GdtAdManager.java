package ad;

import android.content.Context;
import android.view.ViewGroup;

import com.qianfanyun.base.gdt.GDTNativeADUnifiedListener;

/**
 * Loads Tencent GDT native ads into the app's lists. The GDT ad SDK is not part of this build, so no ad is ever
 * filled: each load reports its failure and the list drops the ad's place.
 */
public class GdtAdManager {

    private static final GdtAdManager INSTANCE = new GdtAdManager();

    public static GdtAdManager getInstance() {
        return INSTANCE;
    }

    public void loadNativeADUnifiedVideoAd(Context context, String adId, ViewGroup container, GDTNativeADUnifiedListener listener) {
        container.removeAllViews();
        listener.loadFail();
    }

    /** Pauses the video ad that plays; none can. */
    public void videoAdPause() {
    }
}
