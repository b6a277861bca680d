package com.torteren.secondmoveliveproject.helper;

import android.app.Activity;
import android.content.Intent;

import com.torteren.secondmoveliveproject.activity.MainActivity;

/** The room the user is in while elsewhere in the app: minimised rooms are remembered until the session ends. */
public final class ActivityHelper {
    private static Intent minimizedRoom;

    private ActivityHelper() {
    }

    /** Goes to the app's home, the room staying open behind it. */
    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, MainActivity.class));
    }

    /** Keeps the room's intent to come back to, and puts the room in the background. */
    public static void minimize(Activity activity) {
        minimizedRoom = new Intent(activity.getIntent());
        activity.moveTaskToBack(true);
    }

    /** The minimised room, or null. */
    public static Intent getMinimizedRoom() {
        return minimizedRoom;
    }

    /** The room session is over: nothing to come back to. */
    public static void clearSession(Activity activity) {
        minimizedRoom = null;
    }
}
