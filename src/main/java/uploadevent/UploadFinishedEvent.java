/*
 * Immutable event carrying one task id, set once and read by getTaskId.
 */
package uploadevent;

public class UploadFinishedEvent {
    private final String taskId;

    public UploadFinishedEvent(String taskId) {
        this.taskId = taskId;
    }

    public String getTaskId() {
        return taskId;
    }
}
