package permissionkit;

import java.util.List;

/**
 * Stand-in for the outside permission library's callback.
 */
public interface PermissionCallback {

    /**
     * all is true when every requested permission is granted.
     */
    void onGranted(List<String> permissions, boolean all);

    /**
     * never is true when the system won't ask for one of them again.
     */
    void onDenied(List<String> permissions, boolean never);
}
