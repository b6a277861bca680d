// Stand-in for AndPermission 2.x (obfuscated `b_2` = AndPermission, not served): checks and requests runtime permissions.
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

public final class b_2 {
    private static final AtomicInteger NEXT_KEY = new AtomicInteger();

    private b_2() {
    }

    /** with(activity).runtime(): a permission request for this activity. */
    public static Request N(Activity activity) {
        return new Request(activity);
    }

    /** with(activity).runtime().setting(): the app's system settings page. */
    public static Setting M(Activity activity) {
        return new Setting(activity);
    }

    /** hasAlwaysDeniedPermission: some permission is denied and the system will not ask for it again. */
    public static boolean a(Activity activity, List<String> permissions) {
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

    public static final class Request {
        private final Activity activity;
        private final List<String> permissions = new ArrayList<>();
        private Action<List<String>> granted;
        private Action<List<String>> denied;

        Request(Activity activity) {
            this.activity = activity;
        }

        /** permission(...). */
        public Request z(String... permissions) {
            this.permissions.addAll(Arrays.asList(permissions));
            return this;
        }

        /** onGranted(action): called with the permissions when all are granted. */
        public Request a(Action<List<String>> action) {
            granted = action;
            return this;
        }

        /** onDenied(action): called with the permissions still denied. */
        public Request b(Action<List<String>> action) {
            denied = action;
            return this;
        }

        /** Asks the system for the missing permissions (through the activity's result registry), then answers. */
        public void start() {
            List<String> missing = denied(activity, permissions);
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

    public static final class Setting {
        private final Activity activity;

        Setting(Activity activity) {
            this.activity = activity;
        }

        /** Opens the system's details page of this app, where the user can grant permissions. */
        public void execute() {
            activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", activity.getPackageName(), null)));
        }
    }
}
