/*
 * Holds one process-wide wrapper around the private "SharedPref" preferences file. Getters return
 * the stored value or the given default, and setters write through a single shared editor and
 * commit each change at once.
 */
package com.ralnefen.englishdictionary.helper;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

public class SharedPrefManager {

    SharedPreferences.Editor editor;
    SharedPreferences preferences;
    Context context;
    int mode = Context.MODE_PRIVATE;
    /**
     * Created on the first getInstance call and reused by every later one.
     */
    public static SharedPrefManager instance;

    @SuppressLint("CommitPrefEdits")
    private SharedPrefManager(final Context context) {
        // The application context is kept so the singleton holds no Activity alive.
        this.context = context.getApplicationContext();
        preferences =  this.context.getSharedPreferences("SharedPref", mode);
        // One editor is made here and reused by every put method.
        editor = preferences.edit();
    }
    public static SharedPrefManager getInstance(final Context context){
        // Only the first caller's context is used; contexts passed on later calls are ignored.
        if (instance == null) {
            instance = new SharedPrefManager(context);
        }

        return instance;
    }

    public boolean getBoolean(String key,boolean Value){

        return preferences.getBoolean(key,Value);

    }
    public int getInt(String key, int Value) {

        return preferences.getInt(key, Value);

    }
    public String getString(String key, String Value) {

        return preferences.getString(key, Value);

    }
    public void putInt(String key, int Value) {

        editor.putInt(key, Value);
        // commit writes synchronously on the calling thread; its success result is discarded.
        editor.commit();

    }
    public void putString(String key, String Value) {

        editor.putString(key, Value);
        editor.commit();

    }
    public void putBoolean(String key,boolean value){
        editor.putBoolean(key,value);
        editor.commit();

    }

}
