package org.telegram.messenger;

import android.app.Activity;
import android.content.Intent;

import org.telegram.ui.LaunchActivity;

public class Utilities {

    /**
     * Restarts the app's screens: finishes the activity's task and starts LaunchActivity afresh.
     * The process (here the JVM) keeps running, and with it the settings it has read.
     */
    public static void restartApp(Activity activity) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, LaunchActivity.class);
        // CLEAR_TASK with NEW_TASK starts LaunchActivity in an emptied task. finishAffinity then
        // closes this activity and those below it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finishAffinity();
    }
}
