package support.core.app.ui.module;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.qianfanyun.skinlibrary.bean.config.Module;

public class ModuleStyleHelper {

    /**
     * Applies a home module's settings to its page: the tab name becomes the title (when a title
     * view is given) and the page's accessibility label.
     */
    public static void applyModule(Module module, TextView titleView, View pageView) {
        if (module == null || TextUtils.isEmpty(module.getTab_name())) {
            return;
        }
        if (titleView != null) {
            titleView.setText(module.getTab_name());
        }
        if (pageView != null) {
            pageView.setContentDescription(module.getTab_name());
        }
    }
}
