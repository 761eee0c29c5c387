/*
 * Shows the activity_demo_splash layout and nothing more; it holds no state and starts no other
 * screen.
 */
package com.ralnefen.englishdictionary.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.ralnefen.englishdictionar.R;

public class DemoSplash_activity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_demo_splash);


    }

}
