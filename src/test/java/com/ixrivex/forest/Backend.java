package com.ixrivex.forest;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/** Starts the backend replacement (stubs/server) once per test JVM and lets the app's calls finish. */
public final class Backend {
    private static StubServer server;

    private Backend() {
    }

    /** Starts the server on the port of the app's base_url, with the seed's data only. */
    public static void start() throws Exception {
        System.setProperty("java.awt.headless", "true");
        if (server == null) {
            server = StubServer.start(18080);
        } else {
            StubServer.reset();
        }
    }

    /** Runs the main looper until the condition holds: server answers arrive on an io thread. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
