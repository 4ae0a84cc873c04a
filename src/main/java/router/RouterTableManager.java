package router;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The names of the pages registered with the router.
 */
public class RouterTableManager {

    public static final RouterTableManager INSTANCE = new RouterTableManager();

    private final Set<String> routes = new LinkedHashSet<>();

    public synchronized void register(String name) {
        routes.add(name);
    }
}
