/*
 * Static getters and setters over one private preferences file, each addressing one key with a
 * fixed default. Writes use apply, so they are saved in the background.
 */
package com.ralnefen.englishdictionary.helper;

import android.content.Context;
import android.content.SharedPreferences;

/** The quiz's stored totals and switches, in the "setting_quiz_pref" preferences file. */
public class QuizPreferences {
    private static SharedPreferences prefs(Context context) {
        // Android caches preferences by file name, so looking the file up on every call does not
        // reopen it.
        return context.getSharedPreferences("setting_quiz_pref", Context.MODE_PRIVATE);
    }

    /**
     * Returns 0 until a daily count has been stored.
     */
    public static int getDailyCount(Context context) { return prefs(context).getInt("daily_count", 0); }

    /**
     * apply updates the in-memory value at once, so an immediate read sees the new count.
     */
    public static void setDailyCount(Context context, int count) { prefs(context).edit().putInt("daily_count", count).apply(); }

    public static int getScore(Context context) { return prefs(context).getInt("score", 0); }

    public static void setScore(Context context, int score) { prefs(context).edit().putInt("score", score).apply(); }

    public static int getPoints(Context context) { return prefs(context).getInt("points", 0); }

    public static void setPoints(Context context, int points) { prefs(context).edit().putInt("points", points).apply(); }

    /**
     * Coins and level are only read here; the level starts at 1 when it was never stored.
     */
    public static int getCoins(Context context) { return prefs(context).getInt("coins", 0); }

    public static int getCurrentLevel(Context context) { return prefs(context).getInt("current_level", 1); }

    /**
     * Sound and vibration both default to on when they were never set.
     */
    public static boolean isSoundEnabled(Context context) { return prefs(context).getBoolean("sound", true); }

    public static void setSoundEnabled(Context context, boolean enabled) { prefs(context).edit().putBoolean("sound", enabled).apply(); }

    public static boolean isVibrationEnabled(Context context) { return prefs(context).getBoolean("vibration", true); }
}
