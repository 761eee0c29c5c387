/*
 * Static helpers shared across screens: clipboard copying through a manager cached in a static
 * field, online checks, short toasts, and a static current word.
 */
package com.ralnefen.englishdictionary.helper;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.Toast;

import com.ralnefen.englishdictionary.activities.AppUtils;
import com.ralnefen.englishdictionary.model.NewWord;

/**
 * Clipboard, connectivity and message helpers, and the new word chosen on the home screen or in
 * the new-word list.
 */
public class ClipboardHelper {
    /**
     * Static and shared by every screen; the last assignment wins.
     */
    public static NewWord current;
    private static ClipboardManager clipboard;

    public static void init(Context context) {
        // The application context is used so that the static field never holds an activity.
        clipboard = (ClipboardManager) context.getApplicationContext().getSystemService(Context.CLIPBOARD_SERVICE);
    }

    public static void refresh(Context context) {
        // Initialises only when the manager has never been fetched.
        if (clipboard == null) init(context);
    }

    public static boolean isNetworkAvailable(Context context) {
        return AppUtils.isOnline(context);
    }

    public static void showMessage(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /** Copies the source and the translated text (once when they are the same) and shows the message. */
    public static void copyText(Context context, String source, String translated, String message) {
        // Always fetches the manager again before copying, so this works even when init was never
        // called.
        init(context);
        // "cat" and "chat" become "cat\nchat"; two equal strings give the text once.
        String text = source.equals(translated) ? source : source + "\n" + translated;
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
        showMessage(context, message);
    }
}
