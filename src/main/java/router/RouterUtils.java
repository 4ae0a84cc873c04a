/*
 * Looks up a router class's target screen through QfRouter; the result is null when nothing is
 * mapped.
 */
package router;

import com.qianfanyun.base.router.QfRouterClass;

public class RouterUtils {

    public static Class<?> getTargetClass(QfRouterClass routerClass) {
        return QfRouter.getTargetClass(routerClass);
    }
}
