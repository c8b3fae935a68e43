package com.removebg.app;

import android.app.Activity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import server.BackendServer;

/**
 * The start command (README): starts the backend stand-in, runs the launcher activity under
 * Robolectric, lets the splash run its flow, and prints the screen it reached with its visible texts.
 *   mvn -B -q test-compile exec:exec@robo
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        String baseUrl = BackendServer.start(0, System.getProperty("api_key", "").isEmpty()
                ? org.robolectric.RuntimeEnvironment.getApplication().getString(R.string.api_key)
                : System.getProperty("api_key"));
        System.setProperty("base_endpoint", baseUrl);
        System.out.println("Backend stand-in: " + baseUrl);
        Activity reached = AppLauncher.launch(Duration.ofSeconds(15));
        System.out.println("Screen reached: " + reached.getClass().getName());
        for (String text : AppLauncher.visibleTexts(reached)) {
            System.out.println("  " + text);
        }
    }

    @After
    public void stopServer() {
        BackendServer.stop();
    }
}
