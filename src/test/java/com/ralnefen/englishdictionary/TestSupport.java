package com.ralnefen.englishdictionary;

import java.lang.reflect.Field;

/**
 * Clears the app's process-wide singletons, which would otherwise keep an earlier test's context,
 * and points the app's service address at this machine.
 */
public final class TestSupport {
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
                    field.set(null, null);
                }
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
