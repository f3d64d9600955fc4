package permission;

import android.Manifest;
import android.app.Activity;
import android.os.Build;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.activity.result.contract.ActivityResultContracts;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import permissionkit.PermissionCallback;
import permissionkit.PermissionChecker;
import permissionkit.PermissionHelper;

/**
 * Stand-in for the outside permission library's request: asks the system for the runtime
 * permissions, then sends the user to the settings page for the all-files permission, and reports
 * what was granted and denied. checkMode is the library's manifest check, which the app turns off
 * and this stand-in doesn't have.
 */
public class PermissionRequest {
    private static final AtomicInteger NEXT_KEY = new AtomicInteger();

    private final Activity activity;
    public List<String> permissions = new ArrayList<>();
    public Boolean checkMode = Boolean.TRUE;

    public PermissionRequest(Activity activity) {
        this.activity = activity;
    }

    public void request(PermissionCallback callback) {
        List<String> runtime = new ArrayList<>(permissions);
        boolean allFiles = runtime.remove(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        if (allFiles && Build.VERSION.SDK_INT < 30) {
            allFiles = false;
            runtime.addAll(Arrays.asList(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE));
        }
        boolean settings = allFiles && !PermissionChecker.isGranted(activity,
                Collections.singletonList(Manifest.permission.MANAGE_EXTERNAL_STORAGE));
        Runnable next = () -> {
            if (settings) {
                launch(new ActivityResultContracts.StartActivityForResult(),
                        PermissionHelper.getSettingsIntent(activity, permissions), result -> report(callback));
            } else {
                report(callback);
            }
        };
        if (runtime.isEmpty()) {
            next.run();
        } else {
            launch(new ActivityResultContracts.RequestMultiplePermissions(), runtime.toArray(new String[0]), result -> next.run());
        }
    }

    private <I, O> void launch(ActivityResultContract<I, O> contract, I input, ActivityResultCallback<O> then) {
        List<ActivityResultLauncher<I>> launcher = new ArrayList<>();
        launcher.add(((ComponentActivity) activity).getActivityResultRegistry()
                .register("permission#" + NEXT_KEY.getAndIncrement(), contract, result -> {
                    launcher.get(0).unregister();
                    then.onActivityResult(result);
                }));
        launcher.get(0).launch(input);
    }

    private void report(PermissionCallback callback) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        boolean never = false;
        for (String permission : permissions) {
            if (PermissionChecker.isGranted(activity, Collections.singletonList(permission))) {
                granted.add(permission);
            } else {
                denied.add(permission);
                never |= !Manifest.permission.MANAGE_EXTERNAL_STORAGE.equals(permission)
                        && !activity.shouldShowRequestPermissionRationale(permission);
            }
        }
        if (!granted.isEmpty()) {
            callback.onGranted(granted, denied.isEmpty());
        }
        if (!denied.isEmpty()) {
            callback.onDenied(denied, never);
        }
    }
}
