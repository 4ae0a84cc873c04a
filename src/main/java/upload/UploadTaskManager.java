package upload;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The upload tasks of this run of the app. When the app comes back to the foreground, the tasks
 * that failed are run again.
 */
public class UploadTaskManager {

    private static final UploadTaskManager INSTANCE = new UploadTaskManager();

    public final List<UploadTask> taskList = new CopyOnWriteArrayList<>();

    private int startedActivities;

    public static UploadTaskManager getInstance() {
        return INSTANCE;
    }

    public void add(UploadTask task) {
        if (!taskList.contains(task)) {
            taskList.add(task);
        }
    }

    public void remove(UploadTask task) {
        taskList.remove(task);
    }

    /**
     * The drafts of the forum posts being published now.
     */
    public List<Long> getRunningDraftIds() {
        List<Long> ids = new ArrayList<>();
        for (UploadTask task : taskList) {
            if (task instanceof PublishForumUploadTask && task.getTaskState() == UploadTask.STATE_RUNNING
                    && ((PublishForumUploadTask) task).getDraftId() != null) {
                ids.add(((PublishForumUploadTask) task).getDraftId());
            }
        }
        return ids;
    }

    public synchronized void onActivityStarted(Activity activity) {
        if (startedActivities++ == 0) {
            for (UploadTask task : taskList) {
                if (task.getTaskState() == UploadTask.STATE_FAILED) {
                    task.retryFailed();
                }
            }
        }
    }

    public synchronized void onActivityStopped(Activity activity) {
        startedActivities--;
    }
}
