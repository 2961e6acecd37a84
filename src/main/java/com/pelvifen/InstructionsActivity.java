/*
 * Shows the instructions layout full-screen, with no title bar and locked to portrait. The
 * on-screen back button and the system back key both return to MenuActivity with a fade
 * transition.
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

public class InstructionsActivity extends Activity {

    Button back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window flags and the no-title request are set before setContentView, because
        // requestWindowFeature must come before content is added.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN , WindowManager.LayoutParams.FLAG_FULLSCREEN);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_instructions);

        back = findViewById(R.id.backButton);
        back.setVisibility(View.VISIBLE);
        back.setBackgroundColor(Color.TRANSPARENT);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openMenuActivity();
                // The fade is called right after the menu is started, so it applies to that
                // switch; finish() then removes this screen so it is not left under the menu.
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                finish();
            }
        } );

        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);



    }

    @Override
    public void onBackPressed() {

        // super.onBackPressed() finishes this activity, and a new MenuActivity is then started in
        // its place.
        super.onBackPressed();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        Intent intent = new Intent(this, MenuActivity.class);
        startActivity(intent);

    }


    public void openMenuActivity() {
        Intent intent = new Intent(this, MenuActivity.class);
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        startActivity(intent);
    }
}
