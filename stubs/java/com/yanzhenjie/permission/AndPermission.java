// Stand-in for AndPermission 2.x (the served 2.0.0-rc12 needs the old support library): checks and requests runtime permissions.
package com.yanzhenjie.permission;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public final class AndPermission {
    private static final AtomicInteger NEXT_KEY = new AtomicInteger();

    private AndPermission() {
    }

    /** The permission requests of this activity. */
    public static Options with(Activity activity) {
        return new Options(activity);
    }

    /** The app's system settings page. */
    public static SettingService permissionSetting(Activity activity) {
        return new SettingService(activity);
    }

    /** Some permission is denied and the system will not ask for it again. */
    public static boolean hasAlwaysDeniedPermission(Activity activity, List<String> permissions) {
        for (String p : permissions) {
            if (activity.checkSelfPermission(p) != PackageManager.PERMISSION_GRANTED
                    && !activity.shouldShowRequestPermissionRationale(p)) return true;
        }
        return false;
    }

    private static List<String> denied(Activity activity, List<String> permissions) {
        List<String> denied = new ArrayList<>();
        for (String p : permissions) {
            if (activity.checkSelfPermission(p) != PackageManager.PERMISSION_GRANTED) denied.add(p);
        }
        return denied;
    }

    public static final class Options {
        private final Activity activity;

        Options(Activity activity) {
            this.activity = activity;
        }

        public PermissionRequest permission(String... permissions) {
            return new PermissionRequest(activity).permission(permissions);
        }
    }

    public static final class PermissionRequest {
        private final Activity activity;
        private final List<String> permissions = new ArrayList<>();
        private Action<List<String>> granted;
        private Action<List<String>> denied;

        PermissionRequest(Activity activity) {
            this.activity = activity;
        }

        public PermissionRequest permission(String... permissions) {
            this.permissions.addAll(Arrays.asList(permissions));
            return this;
        }

        /** Called with the permissions when all are granted. */
        public PermissionRequest onGranted(Action<List<String>> action) {
            granted = action;
            return this;
        }

        /** Called with the permissions still denied. */
        public PermissionRequest onDenied(Action<List<String>> action) {
            denied = action;
            return this;
        }

        /** Asks the system for the missing permissions (through the activity's result registry), then answers. */
        public void start() {
            List<String> missing = denied(activity, permissions);
            // Only a ComponentActivity is asked here. From any other Activity, no dialog shows and
            // the callbacks get the still-missing permissions at once, whereas AndPermission
            // requests through a screen of its own for any activity.
            if (missing.isEmpty() || !(activity instanceof ComponentActivity)) {
                answer(missing);
                return;
            }
            ActivityResultLauncher<String[]>[] launcher = new ActivityResultLauncher[1];
            launcher[0] = ((ComponentActivity) activity).getActivityResultRegistry().register(
                    "andpermission#" + NEXT_KEY.incrementAndGet(),
                    new ActivityResultContracts.RequestMultiplePermissions(), result -> {
                        launcher[0].unregister();
                        answer(denied(activity, permissions));
                    });
            launcher[0].launch(missing.toArray(new String[0]));
        }

        private void answer(List<String> missing) {
            if (missing.isEmpty()) {
                if (granted != null) granted.onAction(permissions);
            } else if (denied != null) {
                denied.onAction(missing);
            }
        }
    }

    public static final class SettingService {
        private final Activity activity;

        SettingService(Activity activity) {
            this.activity = activity;
        }

        /** Opens the system's details page of this app, where the user can grant permissions. */
        public void execute() {
            activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", activity.getPackageName(), null)));
        }
    }
}
