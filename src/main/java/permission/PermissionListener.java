package permission;

/**
 * The answer to a PermissionHelper request.
 */
public interface PermissionListener extends PermissionResultCallback {
}
