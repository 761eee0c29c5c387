/*
 * Static quiz constants and result counters, plus short tones and vibration played on demand.
 */
package com.ralnefen.englishdictionary.helper;

import android.content.Context;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Vibrator;

/**
 * The quiz's fixed settings, the last round's result and its feedback sounds and vibration. The
 * callers check QuizPreferences before each sound or vibration.
 */
public class QuizScore {
    public static int questionCount = 10;
    public static String colorPrimary = "#3F51B5";
    public static String colorSecondary = "#E0E0E0";
    public static long questionTimeMillis = 20000;
    public static long tickMillis = 1000;
    /**
     * 20000 / 1000 gives 20 ticks per question; this is computed once when the class loads, so
     * later changes to the two time fields do not change it.
     */
    public static int maxProgress = (int) (questionTimeMillis / tickMillis);
    /**
     * Static counters shared between screens; they last as long as the process.
     */
    public static int resultTotal, rightAnswers, wrongAnswers;

    public static void playTapSound(Context context) {
        playTone(ToneGenerator.TONE_PROP_BEEP);
    }

    public static void playCorrectSound(Context context) {
        playTone(ToneGenerator.TONE_PROP_ACK);
    }

    public static void playWrongSound(Context context) {
        playTone(ToneGenerator.TONE_PROP_NACK);
    }

    private static void playTone(int tone) {
        // Each tone creates its own generator at volume 80 of 100 and plays for 150 ms.
        new ToneGenerator(AudioManager.STREAM_MUSIC, 80).startTone(tone, 150);
    }

    public static void vibrate(Context context, int millis) {
        ((Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(millis);
    }
}
