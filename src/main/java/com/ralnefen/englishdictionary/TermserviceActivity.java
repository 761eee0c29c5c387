/*
 * Shows the terms layout and wires its back button to close the screen.
 */
package com.ralnefen.englishdictionary;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.ralnefen.englishdictionar.R;

/**
 * The terms of service (a string resource); the back button closes it.
 */
public class TermserviceActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_termservice);
        // finish() returns to whichever screen started this one and sets no result.
        findViewById(R.id.btn_terms_back).setOnClickListener(v -> finish());
    }
}
