// Stand-in for Firebase Remote Config's FirebaseRemoteConfigValue (not served here).
package com.google.firebase.remoteconfig;

public interface FirebaseRemoteConfigValue {
    String asString();

    long asLong();

    double asDouble();

    boolean asBoolean();

    int getSource();
}
