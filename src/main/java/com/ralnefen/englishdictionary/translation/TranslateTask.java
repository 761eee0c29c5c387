/*
 * Fetches a translation over HTTP on a background thread. setParams stores the text and language
 * codes, and doInBackground builds a GET query from those stored fields, sends it with key and
 * bearer headers taken from AppConfig, and returns the trimmed UTF-8 body. onPostExecute hands
 * that string to the callback, so setParams must run before execute.
 */
package com.ralnefen.englishdictionary.translation;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;

import com.ralnefen.englishdictionary.AppConfig;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Asks the translation service at AppConfig.baseUrl for one text; the callback gets the result on
 * the UI thread, or "" on any failure.
 */
public class TranslateTask extends AsyncTask<String, Void, String> {

    /**
     * Only onTranslated must be implemented; the empty default methods let a caller react just to
     * the events it cares about.
     */
    public interface TranslateCallback {
        void onTranslated(String result);

        default void onEmptyResult() {}

        default void onRetry() {}

        default void onShowAd() {}
    }

    private final TranslateCallback callback;
    private String text, from, to;

    public TranslateTask(Context context, TranslateCallback callback) {
        this.callback = callback;
    }

    public void setParams(String text, String from, String to) {
        this.text = text;
        this.from = from;
        this.to = to;
    }

    @Override
    protected String doInBackground(String... params) {
        try {
            // Uri.Builder percent-encodes each value, so spaces or & in the text cannot break the
            // query; getEncodedQuery returns only the part after the question mark.
            String url = AppConfig.baseUrl + "translate?" + new Uri.Builder()
                    .appendQueryParameter("from", from).appendQueryParameter("to", to)
                    .appendQueryParameter("text", text).build().getEncodedQuery();
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(30000);
            connection.setRequestProperty("X-Key", AppConfig.keyPrimary);
            connection.setRequestProperty("X-Key2", AppConfig.keySecondary);
            connection.setRequestProperty("Authorization", "Bearer " + AppConfig.token);
            // Any status other than 200, redirects included, yields "" exactly as a network error
            // would.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) return "";
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
                // Trimming drops surrounding whitespace such as a trailing newline in the response
                // body.
                return out.toString("UTF-8").trim();
            }
        } catch (Exception e) {
            return "";
        }
    }

    @Override
    protected void onPostExecute(String result) {
        callback.onTranslated(result);
        // onTranslated always runs first, even with ""; onEmptyResult follows it only for an empty
        // result, so on failure both fire in that order.
        if (result.isEmpty()) callback.onEmptyResult();
    }
}
