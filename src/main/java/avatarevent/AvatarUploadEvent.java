/*
 * Immutable event holding a source type string, a success flag and a file path, all fixed at
 * construction and read through getters.
 */
package avatarevent;

public class AvatarUploadEvent {
    private final String fromType;
    private final boolean success;
    private final String filePath;

    public AvatarUploadEvent(String fromType, boolean success, String filePath) {
        this.fromType = fromType;
        this.success = success;
        this.filePath = filePath;
    }

    public String getFromType() {
        return fromType;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getFilePath() {
        return filePath;
    }
}
