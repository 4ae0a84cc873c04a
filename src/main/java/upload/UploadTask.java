package upload;

import com.qianfanyun.base.entity.photo.FileEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * A background job that uploads a group of files and then does its own work with them. Task
 * states: 0 waiting, 1 running, 2 done, 3 failed, 4 cancelled.
 */
public abstract class UploadTask {

    public static final int STATE_WAITING = 0;
    public static final int STATE_RUNNING = 1;
    public static final int STATE_DONE = 2;
    public static final int STATE_FAILED = 3;
    public static final int STATE_CANCELLED = 4;

    private final String taskId;
    private volatile int taskState = STATE_WAITING;
    private final List<FileUploadTask> fileUploadTasks = new ArrayList<>();

    protected UploadTask(String taskId) {
        this.taskId = taskId;
    }

    public String getTaskId() {
        return taskId;
    }

    public int getTaskState() {
        return taskState;
    }

    protected void setTaskState(int state) {
        taskState = state;
    }

    public synchronized List<FileUploadTask> getFileUploadTasks() {
        return new ArrayList<>(fileUploadTasks);
    }

    public synchronized List<FileEntity> getAllFile() {
        List<FileEntity> files = new ArrayList<>();
        for (FileUploadTask task : fileUploadTasks) {
            files.add(task.getFile());
        }
        return files;
    }

    protected synchronized void addFileUploadTask(FileUploadTask task) {
        fileUploadTasks.add(task);
    }

    protected synchronized void removeFileUploadTask(FileUploadTask task) {
        fileUploadTasks.remove(task);
    }

    /**
     * One unit a file.
     */
    public synchronized float getTotalProgress() {
        return fileUploadTasks.size();
    }

    /**
     * The sum of the files' progress, each from 0 to 1.
     */
    public synchronized float getCurrentProgress() {
        float sum = 0;
        for (FileUploadTask task : fileUploadTasks) {
            sum += task.getProgress();
        }
        return sum;
    }

    /**
     * Called by a file upload of this task when it has finished or failed (null when the task is
     * retried without one).
     */
    protected void onFileFinished(FileUploadTask task) {
    }

    /** Set while the task's own request is out, so it is sent once. */
    private boolean sending;

    /**
     * Sends the task's own request (send()) once every file is up; a failed file fails the task, and a
     * task that is not running or already sending does nothing.
     */
    protected final void sendWhenFilesAreUp() {
        synchronized (this) {
            if (taskState != STATE_RUNNING || sending) {
                return;
            }
            for (FileUploadTask task : getFileUploadTasks()) {
                if (task.isFailed()) {
                    finish(STATE_FAILED);
                    return;
                }
                if (!task.isFinished()) {
                    return;
                }
            }
            sending = true;
        }
        send();
    }

    /** The task's own request, with its files up; it ends by calling finish. */
    protected void send() {
    }

    /** Ends the task's request in the state; a done task leaves the upload manager. */
    protected void finish(int state) {
        synchronized (this) {
            sending = false;
            taskState = state;
        }
        if (state == STATE_DONE) {
            UploadTaskManager.getInstance().remove(this);
        }
    }

    /**
     * Runs a failed task again: its failed uploads start again, or, with none, the task's own
     * work is tried again.
     */
    void retryFailed() {
        taskState = STATE_RUNNING;
        boolean restarted = false;
        for (FileUploadTask task : getFileUploadTasks()) {
            if (task.isFailed()) {
                task.start();
                restarted = true;
            }
        }
        if (!restarted) {
            onFileFinished(null);
        }
    }

    public void cancel() {
        for (FileUploadTask task : getFileUploadTasks()) {
            task.cancel();
        }
        taskState = STATE_CANCELLED;
        UploadTaskManager.getInstance().remove(this);
    }
}
