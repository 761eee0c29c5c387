/*
 * Builds the language list from assets/languages.json. readLanguagesJson returns the whole file as
 * a UTF-8 string, and loadLanguages parses its "data" array into Language objects. Each parsed
 * entry also appends its language code to AppConfig.codes and a code-country tag to
 * AppConfig.languageLocales, so those shared lists grow on every call.
 */
package com.ralnefen.englishdictionary;

import android.content.Context;
import android.widget.Toast;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LanguageLoader {
    public static ArrayList<Language> loadLanguages(Context context) {
        ArrayList<Language> languages = new ArrayList<>();
        try {
            String jsonString = readLanguagesJson(context);

            JSONObject jsonObject = new JSONObject(jsonString);
            JSONArray jsonArray = jsonObject.getJSONArray("data");
            for (int i = 0; i < jsonArray.length(); i++) {
                Language language = new Language();
                JSONObject source = jsonArray.getJSONObject(i);
                language.setId(source.getInt("id"));
                language.setCountryCode(source.getString("country_code"));
                language.setName(source.getString("language"));
                language.setCode(source.getString("language_code"));
                language.setFlag(source.getString("flag"));
                languages.add(language);
                AppConfig.codes.add(source.getString("language_code"));
                // languages.get(i) is the entry just added, because the list starts empty. Code
                // "en" with country "US" gives "en-US".
                AppConfig.languageLocales.add(languages.get(i).getCode() + "-" + languages.get(i).getCountryCode());
            }
        } catch (JSONException e) {
            // A malformed entry ends the loop. Its message is shown in a toast, and the entries
            // parsed before it are still returned.
            Toast.makeText(context, e.toString(), Toast.LENGTH_SHORT).show();
        }
        return languages;
    }

    public static String readLanguagesJson(Context context ) {
        try {
            InputStream inputStream = context.getAssets().open("languages.json");
            byte[] buffer = new byte[inputStream.available()];
            inputStream.read(buffer);
            inputStream.close();
            return new String(buffer, "UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            // An I/O failure is printed, and null is returned instead of a string.
            return null;
        }
    }
}
