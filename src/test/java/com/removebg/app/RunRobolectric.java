/*
 * Command-line entry that runs each argument as a JUnit request under JUnitCore and sums the
 * results into one exit status.
 */
package com.removebg.app;

import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * Runs Robolectric classes (or one method: Class#method) outside surefire, e.g. the app start:
 *   mvn -q test-compile exec:exec@robo -Drobo.run=com.removebg.app.StartApp
 */
public final class RunRobolectric {
    public static void main(String[] args) throws Exception {
        // Set only when not already given, so a -D on the command line wins.
        if (System.getProperty("robolectric.usePreinstrumentedJars") == null) {
            System.setProperty("robolectric.usePreinstrumentedJars", "false");
        }
        int failed = 0, run = 0;
        for (String arg : args) {
            // Limit 2 splits at the first #: "a.B#m" gives class a.B and method m.
            String[] parts = arg.split("#", 2);
            Class<?> c = Class.forName(parts[0]);
            Request req = parts.length == 2 ? Request.method(c, parts[1]) : Request.aClass(c);
            Result r = new JUnitCore().run(req);
            for (Failure f : r.getFailures()) System.err.println(f.getTestHeader() + ": " + f.getTrace());
            run += r.getRunCount();
            failed += r.getFailureCount();
        }
        System.out.println((run - failed) + " passed, " + failed + " failed");
        // Exits 1 when any test failed or none ran at all.
        System.exit(failed == 0 && run > 0 ? 0 : 1);
    }
}
