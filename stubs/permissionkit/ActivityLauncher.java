package permissionkit;

import android.app.Activity;
import android.content.Intent;

/**
 * Stand-in for the outside permission library's launcher of settings pages.
 */
public final class ActivityLauncher {
    private ActivityLauncher() {
    }

    public static void startActivityForResult(Activity activity, Intent intent, int requestCode) {
        activity.startActivityForResult(intent, requestCode);
    }
}
