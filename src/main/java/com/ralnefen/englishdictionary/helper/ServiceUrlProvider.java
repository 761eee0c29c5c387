/*
 * Returns the speech URL template from settings, with placeholders left unfilled.
 */
package com.ralnefen.englishdictionary.helper;

import android.content.Context;

import com.ralnefen.englishdictionary.AppConfig;

/**
 * The speech-audio address: "**" stands for the language or voice, "##" for the encoded text.
 * It is a setting ("speech_url" in the "SharedPref" file), under the service's base address by default.
 */
public class ServiceUrlProvider {
    public static String getUrlTemplate(Context context) {
        // A stored speech_url overrides the default built from AppConfig.baseUrl.
        return context.getSharedPreferences("SharedPref", Context.MODE_PRIVATE)
                .getString("speech_url", AppConfig.baseUrl + "speech?lang=**&text=##");
    }
}
