/*
 * Supplies two helpers. reset is meant to run before each test: it nulls each listed static field
 * by reflection, so the next getInstance call builds a fresh object against the current test's
 * Application. await polls a condition while draining the main looper.
 */
package com.ralnefen.englishdictionary;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

/**
 * Clears the app's process-wide singletons, which would otherwise keep an earlier test's context,
 * and points the app's service address at this machine.
 */
public final class TestSupport {
    /**
     * Each row is a class name followed by the static fields to clear. Renaming or removing one of
     * these fields makes reset throw IllegalStateException in every test that calls it.
     */
    private static final String[][] SINGLETONS = {
            {"com.ralnefen.englishdictionary.helper.SharedPrefManager", "instance"},
            {"com.ralnefen.englishdictionary.database.DictionaryDatabase", "instance", "helper"},
            {"com.ralnefen.englishdictionary.database.NewWordsDatabase", "instance", "helper"},
            {"com.ralnefen.englishdictionary.database.DatabaseManager", "instance", "dbHelper"},
    };

    public static void reset() {
        AppConfig.baseUrl = "http://127.0.0.1:8089/";
        for (String[] entry : SINGLETONS) {
            try {
                Class<?> type = Class.forName(entry[0]);
                for (int i = 1; i < entry.length; i++) {
                    Field field = type.getDeclaredField(entry[i]);
                    field.setAccessible(true);
                    // A null receiver is valid because the fields are static; setAccessible lets
                    // private fields be written.
                    field.set(null, null);
                }
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** A task runs on a background thread and reports through the main looper: wait, bounded. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        // Up to 300 rounds of 50 ms, about 15 seconds. Sleeping gives the background thread time
        // to work, and idle runs whatever it posted to the main looper.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The condition is checked once more after the loop, so one that became true on the last
        // round still passes.
        assertTrue("timed out", done.getAsBoolean());
    }
}
