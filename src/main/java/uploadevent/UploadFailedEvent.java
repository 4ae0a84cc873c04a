/*
 * Immutable event carrying one upload task id, read through getTaskId.
 */
package uploadevent;

public class UploadFailedEvent {
    private final String taskId;

    public UploadFailedEvent(String taskId) {
        this.taskId = taskId;
    }

    public String getTaskId() {
        return taskId;
    }
}
