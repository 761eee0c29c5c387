/*
 * Creates the app-open ad manager once, when the application process starts.
 */
package com.ralnefen.englishdictionary.helper;

import android.app.Activity;
import android.app.Application;

import com.ralnefen.englishdictionary.ads.AppOpenManager;

/**
 * The application: starts the app-open ad flow.
 */
public class AppController extends Application {
    public static Activity currentActivity;

    @Override
    public void onCreate() {
        super.onCreate();
        // The manager is not stored in any field here.
        new AppOpenManager(this);
    }
}
