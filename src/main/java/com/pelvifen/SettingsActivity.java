/*
 * Settings screen for music and sound. It loads both flags from the shared preferences file and
 * marks the active choice of each pair: green for on, red for off. Each button press updates its
 * flag and highlight and saves both flags at once. The flags are static, and MainActivity reads
 * the same keys when a game starts. Two banner ads are loaded on open, and back returns to
 * MenuActivity.
 */
package com.pelvifen;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class SettingsActivity extends Activity {
    /**
     * Static fields shared with MainActivity, which reads them before the sound helpers are used.
     * They start as false until a saved value is loaded.
     */
    protected static boolean isMusicOn;
    protected static boolean isSoundOn;
    private AdView mAdView;
    private AdView mAdView2;
    /**
     * Preference keys under Constants.SHARED_PREFS. MainActivity reads the same keys, so renaming
     * one here breaks the settings it loads.
     */
    public static final String IS_MUSIC_ON = "ismusicon";
    public static final String IS_SOUND_ON = "issoundon";




    Button back;
    Button soundon;
    Button soundoff;
    Button musicon;
    Button musicoff;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN , WindowManager.LayoutParams.FLAG_FULLSCREEN);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.activity_settings);

        // Each banner view gets its own request.
        mAdView = findViewById(R.id.adView2);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        mAdView2 = findViewById(R.id.adView3);
        AdRequest adRequest2 = new AdRequest.Builder().build();
        mAdView2.loadAd(adRequest2);

        musicon = findViewById(R.id.musicOn);
        musicoff = findViewById(R.id.musicOff);
        soundon = findViewById(R.id.soundOn);
        soundoff = findViewById(R.id.soundOff);
        back = findViewById(R.id.backButton);

        // All buttons start transparent; the highlight below then marks only the stored choice.
        musicon.setVisibility(View.VISIBLE);
        musicon.setBackgroundColor(Color.TRANSPARENT);
        musicoff.setVisibility(View.VISIBLE);
        musicoff.setBackgroundColor(Color.TRANSPARENT);
        soundon.setVisibility(View.VISIBLE);
        soundon.setBackgroundColor(Color.TRANSPARENT);
        soundoff.setVisibility(View.VISIBLE);
        soundoff.setBackgroundColor(Color.TRANSPARENT);
        back.setVisibility(View.VISIBLE);
        back.setBackgroundColor(Color.TRANSPARENT);

        // nacitanie zvukovych nastaveni
        loadSettingsData();

        // The on and off branches are mutually exclusive, so exactly one button of each pair is
        // colored.
        if (isMusicOn) {
            musicon.setBackgroundColor(Color.GREEN);
            musicoff.setBackgroundColor(Color.TRANSPARENT);
        }
        if (!isMusicOn) {
            musicoff.setBackgroundColor(Color.RED);
            musicon.setBackgroundColor(Color.TRANSPARENT);
        }
        if (isSoundOn) {
            soundon.setBackgroundColor(Color.GREEN);
            soundoff.setBackgroundColor(Color.TRANSPARENT);
        }
        if (!isSoundOn) {
            soundoff.setBackgroundColor(Color.RED);
            soundon.setBackgroundColor(Color.TRANSPARENT);
        }

        musicon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Each listener follows the same order: set the highlight, set the static flag,
                // then save, so the stored value matches the screen.
                musicon.setBackgroundColor(Color.GREEN);
                musicoff.setBackgroundColor(Color.TRANSPARENT);

                isMusicOn = true;

                saveSettingsData();

            }
        });
        musicoff.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                musicoff.setBackgroundColor(Color.RED);
                musicon.setBackgroundColor(Color.TRANSPARENT);

                isMusicOn = false;

                saveSettingsData();

            }
        });
        soundon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                soundon.setBackgroundColor(Color.GREEN);
                soundoff.setBackgroundColor(Color.TRANSPARENT);

                isSoundOn = true;

                saveSettingsData();

            }
        });
        soundoff.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                soundoff.setBackgroundColor(Color.RED);
                soundon.setBackgroundColor(Color.TRANSPARENT);

                isSoundOn = false;

                saveSettingsData();

            }
        });


        // Starts the menu, fades, and finishes this screen so it is not left in the back stack.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openMenuActivity();
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                finish();
            }
        } );

        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);



    }

    public void openMenuActivity() {
        Intent intent = new Intent(this, MenuActivity.class);
        startActivity(intent);
    }

    // metody ulozenia nastaveni zvuku
    public void saveSettingsData() {
        // Both flags are written on every save, even when only one changed. apply() writes in the
        // background and does not report failures.
        SharedPreferences prefs = getSharedPreferences(Constants.SHARED_PREFS, MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();

        editor.putBoolean(IS_SOUND_ON, isSoundOn);
        editor.putBoolean(IS_MUSIC_ON, isMusicOn);
        editor.apply();

    }

    // metoda nacitania nastaveni zvuku
    public void loadSettingsData(){
        SharedPreferences prefs = getSharedPreferences(Constants.SHARED_PREFS, MODE_PRIVATE);

        // The current static value is the default, so a missing key keeps whatever the field
        // already holds.
        isMusicOn = prefs.getBoolean(IS_MUSIC_ON, isMusicOn);
        isSoundOn = prefs.getBoolean(IS_SOUND_ON, isSoundOn);

    }


    @Override
    public void onBackPressed() {

        // super.onBackPressed() finishes this screen, and a new MenuActivity is started in its
        // place.
        super.onBackPressed();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        Intent intent = new Intent(this, MenuActivity.class);
        startActivity(intent);

    }

}
