/*
 * Shows a full-screen, untitled, portrait menu whose four buttons each start one screen. onCreate
 * sets up the window and the layout, then passes each button id and its target activity class to
 * openOnClick. openOnClick clears the button's background and attaches a listener that starts that
 * class with a fade.
 */
package com.pelvifen;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

/**
 * The launcher: each button opens its screen with a fade.
 */
public class MenuActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN , WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The title feature has to be requested before setContentView adds content, because
        // Android rejects a feature request after that.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_menu);

        openOnClick(R.id.playButton, MainActivity.class);
        openOnClick(R.id.upgradeButton, UpgradeActivity.class);
        openOnClick(R.id.settingsButton, SettingsActivity.class);
        openOnClick(R.id.instructionsButton, InstructionsActivity.class);

        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    // transparent button that opens the given screen
    private void openOnClick(int buttonId, final Class<?> screen) {
        Button button = findViewById(buttonId);
        button.setBackgroundColor(Color.TRANSPARENT);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MenuActivity.this, screen));
                // The transition override has to follow startActivity directly to apply to this
                // launch.
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            }
        });
    }
}
