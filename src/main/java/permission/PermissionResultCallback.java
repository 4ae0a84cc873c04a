package permission;

import java.util.List;

public interface PermissionResultCallback {

    /**
     * @param permissions the granted permissions
     * @param all         whether every requested permission was granted
     */
    void onGranted(List<String> permissions, boolean all);

    /**
     * @param permissions the denied permissions
     * @param never       whether at least one of them was denied permanently
     */
    void onDenied(List<String> permissions, boolean never);
}
