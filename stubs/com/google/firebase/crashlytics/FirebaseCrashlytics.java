// Stand-in for Firebase Crashlytics (not served here): keeps the custom keys it is given and
// writes logs and recorded exceptions to the log (tag FirebaseCrashlytics); sends nothing.
package com.google.firebase.crashlytics;

import android.util.Log;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class FirebaseCrashlytics {
    private static final String TAG = "FirebaseCrashlytics";
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    private final Map<String, String> customKeys = new ConcurrentHashMap<>();

    private FirebaseCrashlytics() {
    }

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void setCustomKey(String key, String value) {
        customKeys.put(key, String.valueOf(value));
    }

    public void setCustomKey(String key, boolean value) {
        customKeys.put(key, Boolean.toString(value));
    }

    public void setCustomKey(String key, int value) {
        customKeys.put(key, Integer.toString(value));
    }

    public void setCustomKey(String key, long value) {
        customKeys.put(key, Long.toString(value));
    }

    public void log(String message) {
        Log.i(TAG, message);
    }

    public void recordException(Throwable throwable) {
        Log.w(TAG, "non-fatal, keys " + customKeys, throwable);
    }
}
