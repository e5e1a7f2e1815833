/*
 * Writes a throwable and its stack trace to the Android error log under one tag.
 */
package org.telegram.messenger;

import android.util.Log;

public class FileLog {

    private static final String TAG = "messenger";

    public static void e(Throwable e) {
        Log.e(TAG, "error", e);
    }
}
