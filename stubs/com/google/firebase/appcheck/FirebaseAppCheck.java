// Stand-in for Firebase App Check (not served here): no device attestation; it hands out a random
// token that it keeps for an hour (or until a forced refresh), as a completed Task.
package com.google.firebase.appcheck;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import java.util.UUID;

public final class FirebaseAppCheck {
    private static final long VALIDITY_MILLIS = 60 * 60 * 1000L;
    private static final FirebaseAppCheck INSTANCE = new FirebaseAppCheck();

    private AppCheckToken current;

    private FirebaseAppCheck() {
    }

    public static FirebaseAppCheck getInstance() {
        return INSTANCE;
    }

    public static FirebaseAppCheck getInstance(FirebaseApp app) {
        return INSTANCE;
    }

    public synchronized Task<AppCheckToken> getAppCheckToken(boolean forceRefresh) {
        if (forceRefresh || current == null || current.getExpireTimeMillis() <= System.currentTimeMillis()) {
            String token = UUID.randomUUID().toString();
            long expireAt = System.currentTimeMillis() + VALIDITY_MILLIS;
            current = new AppCheckToken() {
                @Override
                public String getToken() {
                    return token;
                }

                @Override
                public long getExpireTimeMillis() {
                    return expireAt;
                }
            };
        }
        return Tasks.forResult(current);
    }
}
