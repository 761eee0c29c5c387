/*
 * A settings screen with one sound switch that reads and writes the quiz sound preference through
 * QuizPreferences. onCreate sets a transparent window, inflates the layout, stores itself as
 * AppController.currentActivity and binds the views. The switch is synced from the stored value,
 * and each toggle flips soundOn, saves it and syncs again. The OK view and back both leave with
 * custom transitions, and onDestroy drops the references the screen holds.
 */
package com.ralnefen.englishdictionary.activities.quiz;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;

import com.ralnefen.englishdictionar.R;
import com.ralnefen.englishdictionary.helper.AppController;
import com.ralnefen.englishdictionary.helper.QuizPreferences;

public class SettingActivity extends AppCompatActivity {
    private Dialog dialog;
    /**
     * Mirrors the stored preference and is refreshed by updateSoundSwitch, so a toggle flips the
     * saved value rather than a stale one.
     */
    private boolean soundOn;
    private Context context;
    private SwitchCompat soundSwitch;
    private TextView okButton;

    private void initViews() {
        soundSwitch = findViewById(R.id.sound_checkbox);
        okButton = findViewById(R.id.ok);
        updateSoundSwitch();

        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.anim.open_next, R.anim.close_next);
            }
        });
    }

    public void viewClickHandler(View v) {
        switch (v.getId()) {

            // The row and the switch itself both toggle the same setting.
            case R.id.sound_layout:
            case R.id.sound_checkbox:
                toggleSound();
                break;
            case R.id.ok:
                onBackPressed();
                break;
        }
    }

    private void toggleSound() {
        soundOn = !soundOn;
        QuizPreferences.setSoundEnabled(context, soundOn);
        // Rereads the saved value, so the switch shows what was actually stored.
        updateSoundSwitch();
    }

    protected void updateSoundSwitch() {
        soundSwitch.setChecked(QuizPreferences.isSoundEnabled(context));
        soundOn = QuizPreferences.isSoundEnabled(context);
    }

    @Override
    public void onBackPressed() {
        overridePendingTransition(R.anim.close_next, R.anim.open_next);
        super.onBackPressed();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        setContentView(R.layout.activity_setting);
        context = this;
        AppController.currentActivity = this;
        initViews();
    }

    @Override
    public void onDestroy() {
        if (context != null) {
            // The dialog is dismissed and dropped, along with the view, context and app references.
            if (dialog != null) {
                dialog.dismiss();
                dialog = null;
            }
            soundSwitch = null;
            context = null;
            // Clears the shared reference only when it still points at this activity, so a newer
            // screen that replaced it keeps its entry.
            if (AppController.currentActivity == this) AppController.currentActivity = null;
            super.onDestroy();
        }
    }
}
