/*
 * Holds static helpers and shared values for the activities: a connectivity check, product and
 * subscription ids, a courses URL, a shared list of word entries, and a helper that opens an app's
 * store listing. It keeps no instance state, so every member is used through the class.
 */
package com.ralnefen.englishdictionary.activities;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

import com.ralnefen.englishdictionary.model.WordEntry;

import java.util.ArrayList;

public class AppUtils {

    /**
     * Reports true only when a connectivity service exists and has an active network that says it
     * is connected; a missing service or no active network gives false.
     */
    public static boolean isOnline(Context context) {
        ConnectivityManager cm =
                (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
       NetworkInfo activeNetwork=null;
        if(cm!=null){
            activeNetwork=cm.getActiveNetworkInfo();
        }
        return activeNetwork != null
                && activeNetwork.isConnected();
    }

    public static String productId = "adv.english_dictionary1";
    public static String yearlySubId = "com.advdictionary.yearlysub";
    public static String coursesUrl = "https://vendor.example/courses/";
    public static ArrayList<WordEntry> allKeys=new ArrayList<>();

    /**
     * Tries the market: link first; when no app can handle it, ActivityNotFoundException falls
     * back to opening the web page for the same package.
     */
    public static void openAppPage(Context context, String packageName) {
        String appPage = "https://vendor.example/application/"+packageName;
        String appLink = "market://details?id="+packageName;
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(appLink)));
        } catch (ActivityNotFoundException anfe) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(appPage)));
        }
    }
}
