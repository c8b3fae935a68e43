// Stand-in for Firebase Performance Monitoring's Trace (not served here): keeps its start and stop
// times, metrics and attributes; reports nowhere.
package com.google.firebase.perf.metrics;

import android.os.SystemClock;

import java.util.HashMap;
import java.util.Map;

public final class Trace {
    private final String name;
    private final Map<String, Long> metrics = new HashMap<>();
    private final Map<String, String> attributes = new HashMap<>();
    private long startedAt = -1;
    private long stoppedAt = -1;

    public Trace(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public synchronized void start() {
        if (startedAt < 0) {
            startedAt = SystemClock.elapsedRealtime();
        }
    }

    public synchronized void stop() {
        if (startedAt >= 0 && stoppedAt < 0) {
            stoppedAt = SystemClock.elapsedRealtime();
        }
    }

    /**
     * Metrics change here even after stop() and under any name; Firebase Performance ignores
     * metric updates on a stopped trace and checks metric names.
     */
    public synchronized void putMetric(String metricName, long value) {
        metrics.put(metricName, value);
    }

    public synchronized void incrementMetric(String metricName, long incrementBy) {
        metrics.put(metricName, getLongMetric(metricName) + incrementBy);
    }

    public synchronized long getLongMetric(String metricName) {
        Long value = metrics.get(metricName);
        return value != null ? value : 0L;
    }

    public synchronized void putAttribute(String attribute, String value) {
        attributes.put(attribute, value);
    }

    public synchronized String getAttribute(String attribute) {
        return attributes.get(attribute);
    }
}
