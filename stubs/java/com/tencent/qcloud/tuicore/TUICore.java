// Stand-in for TUIKit's TUICore (com.tencent.qcloud.tuicore): starts a screen by name, as TUIKit's router does.
package com.tencent.qcloud.tuicore;

import android.app.ActivityThread;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

public class TUICore {
    /**
     * Starts the manifest's activity, or activity-alias, whose simple class name is {@code activityName}, with
     * {@code param} as extras, from the application context in a new task. An unknown name is logged and nothing starts.
     */
    public static void startActivity(String activityName, Bundle param) {
        Context context = ActivityThread.currentApplication();
        String target = null;
        try {
            ActivityInfo[] activities = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES).activities;
            for (ActivityInfo a : activities == null ? new ActivityInfo[0] : activities) {
                if (a.name.endsWith("." + activityName)) target = a.targetActivity != null ? a.targetActivity : a.name;
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("TUICore", "own package not found", e);
        }
        if (target == null) {
            Log.e("TUICore", "no activity named " + activityName);
            return;
        }
        Intent intent = new Intent().setClassName(context, target).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (param != null) intent.putExtras(param);
        context.startActivity(intent);
    }
}
