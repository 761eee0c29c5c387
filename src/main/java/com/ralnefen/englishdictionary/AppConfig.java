/*
 * Holds static settings shared across the app (three string lists, an id list, a version number, a
 * base address, two keys and a token), which any class can read or replace. It also offers a check
 * for whether the device currently has a usable network connection.
 */
package com.ralnefen.englishdictionary;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.ArrayList;

public class AppConfig {

   public static ArrayList<String> names = new ArrayList<>();
    public static  ArrayList<String> codes = new ArrayList<>();
    public static ArrayList<String> languageLocales = new ArrayList<>();
    public static int version = 21;
    public static String baseUrl = "https://dictionary.example/application/";
     public static  ArrayList<Integer> ids = new ArrayList<>();
    public static String keyPrimary = "PRIMARY_KEY_PLACEHOLDER";

    public static String keySecondary = "SECONDARY_KEY_PLACEHOLDER";

     public static String token = "";
    /**
     * Returns true only when an active network exists and reports itself both available and
     * connected; any exception during the lookup gives false.
     */
    public static Boolean isOnline(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = cm.getActiveNetworkInfo();
            return (networkInfo != null && networkInfo.isAvailable() &&
                    networkInfo.isConnected());
        } catch (Exception e) {
            return false;
        }
    }


}
