/*
 * Shows no UI of its own and acts as a hand-off. It copies the INDEX and NOTIFICATION extras into
 * an intent for DetailActivity, adds a from0 marker, starts that screen and finishes at once.
 * Because of from0, pressing back in that DetailActivity opens IndexActivity.
 */
package com.ralnefen.englishdictionary.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

public class AlarmNotification extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int index = getIntent().getIntExtra("INDEX", 0);
        boolean fromNotification = getIntent().getBooleanExtra("NOTIFICATION", false);
        Intent intent = new Intent(AlarmNotification.this, DetailActivity.class);
        intent.putExtra("INDEX", index);
        intent.putExtra("NOTIFICATION", fromNotification);
        intent.putExtra("from0", 0);
        startActivity(intent);
        finish();
    }

}
