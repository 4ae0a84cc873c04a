package statistics;

import java.util.HashMap;
import java.util.Map;

/**
 * Counts, for this run of the app, how often each post has been viewed.
 */
public class PostStatistics {

    private static final Map<Integer, Integer> VIEWS = new HashMap<>();

    public static synchronized void recordPostView(int postId) {
        Integer count = VIEWS.get(postId);
        VIEWS.put(postId, count == null ? 1 : count + 1);
    }
}
