// Stand-in for Firebase Remote Config (not served here). Values are the in-app defaults given to
// setDefaultsAsync, overlaid by the optional local values file: a JSON object of key -> value whose
// path is the system property firebase.remoteconfig.values (a non-string value stands for its JSON
// text). The file is read when the instance is made (as values activated in an earlier run) and on
// each fetch; activate makes the fetched values current. Every Task it returns is already complete.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.regex.Pattern;

public final class FirebaseRemoteConfig {
    /** The system property naming the local values file. */
    public static final String VALUES_FILE_PROPERTY = "firebase.remoteconfig.values";

    public static final String DEFAULT_VALUE_FOR_STRING = "";
    public static final long DEFAULT_VALUE_FOR_LONG = 0L;
    public static final double DEFAULT_VALUE_FOR_DOUBLE = 0.0;
    public static final boolean DEFAULT_VALUE_FOR_BOOLEAN = false;
    public static final int VALUE_SOURCE_STATIC = 0;
    public static final int VALUE_SOURCE_DEFAULT = 1;
    public static final int VALUE_SOURCE_REMOTE = 2;

    private static final Pattern TRUE = Pattern.compile("^(1|true|t|yes|y|on)$", Pattern.CASE_INSENSITIVE);
    private static FirebaseRemoteConfig instance;

    private final Map<String, String> defaults = new HashMap<>();
    private Map<String, String> active;
    private Map<String, String> fetched;
    private FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder().build();

    private FirebaseRemoteConfig() {
        Map<String, String> stored;
        try {
            stored = readValuesFile();
        } catch (IOException | JSONException e) {
            stored = Collections.emptyMap();
        }
        active = stored;
    }

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    public synchronized Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        this.settings = settings;
        return Tasks.forResult(null);
    }

    public synchronized Task<Void> setDefaultsAsync(Map<String, Object> defaults) {
        this.defaults.clear();
        for (Map.Entry<String, Object> entry : defaults.entrySet()) {
            if (entry.getValue() != null) {
                this.defaults.put(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        return Tasks.forResult(null);
    }

    /**
     * This reads the values file on every call and ignores the stored settings; Firebase's fetch
     * serves cached values while the last fetch is younger than the minimum fetch interval.
     */
    public synchronized Task<Void> fetch() {
        try {
            fetched = readValuesFile();
            return Tasks.forResult(null);
        } catch (IOException | JSONException e) {
            return Tasks.forException(new IllegalStateException("Remote config values file unreadable: " + e.getMessage(), e));
        }
    }

    public synchronized Task<Boolean> activate() {
        if (fetched == null || fetched.equals(active)) {
            return Tasks.forResult(false);
        }
        active = fetched;
        return Tasks.forResult(true);
    }

    public synchronized Task<Boolean> fetchAndActivate() {
        Task<Void> fetch = fetch();
        if (!fetch.isSuccessful()) {
            return Tasks.forException(fetch.getException());
        }
        return activate();
    }

    public String getString(String key) {
        return getValue(key).asString();
    }

    public boolean getBoolean(String key) {
        return getValue(key).asBoolean();
    }

    public long getLong(String key) {
        return getValue(key).asLong();
    }

    public double getDouble(String key) {
        return getValue(key).asDouble();
    }

    public synchronized FirebaseRemoteConfigValue getValue(String key) {
        if (active.containsKey(key)) {
            return new Value(active.get(key), VALUE_SOURCE_REMOTE);
        }
        if (defaults.containsKey(key)) {
            return new Value(defaults.get(key), VALUE_SOURCE_DEFAULT);
        }
        return new Value(DEFAULT_VALUE_FOR_STRING, VALUE_SOURCE_STATIC);
    }

    public synchronized Map<String, FirebaseRemoteConfigValue> getAll() {
        Map<String, FirebaseRemoteConfigValue> all = new HashMap<>();
        for (String key : defaults.keySet()) {
            all.put(key, getValue(key));
        }
        for (String key : active.keySet()) {
            all.put(key, getValue(key));
        }
        return all;
    }

    /** The values of the file the system property names; none when it names nothing or no file. */
    private static Map<String, String> readValuesFile() throws IOException, JSONException {
        String path = System.getProperty(VALUES_FILE_PROPERTY);
        if (path == null || path.isEmpty() || !new File(path).isFile()) {
            return Collections.emptyMap();
        }
        JSONObject json = new JSONObject(new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8));
        Map<String, String> values = new HashMap<>();
        for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
            String key = keys.next();
            Object value = json.get(key);
            if (value != JSONObject.NULL) {
                values.put(key, String.valueOf(value));
            }
        }
        return values;
    }

    private static final class Value implements FirebaseRemoteConfigValue {
        private final String value;
        private final int source;

        Value(String value, int source) {
            this.value = value;
            this.source = source;
        }

        @Override
        public String asString() {
            return value;
        }

        @Override
        public long asLong() {
            // Text that is not a whole number gives 0 here, where Firebase's value throws
            // IllegalArgumentException unless its source is static.
            try {
                return Long.parseLong(value.trim());
            } catch (NumberFormatException e) {
                return DEFAULT_VALUE_FOR_LONG;
            }
        }

        @Override
        public double asDouble() {
            try {
                // Text that is not a number gives 0.0 here, where Firebase's value throws
                // IllegalArgumentException unless its source is static.
                return Double.parseDouble(value.trim());
            } catch (NumberFormatException e) {
                return DEFAULT_VALUE_FOR_DOUBLE;
            }
        }

        @Override
        public boolean asBoolean() {
            // Text matching no true word counts as false here, where Firebase also checks a set of
            // false words and throws IllegalArgumentException for text matching neither.
            return TRUE.matcher(value.trim()).matches();
        }

        @Override
        public int getSource() {
            return source;
        }
    }
}
