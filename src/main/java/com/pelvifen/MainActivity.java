/*
 * Runs one game session. At startup it sizes the game objects from the display width, loads the
 * sound settings, upgrade levels and stored XP/level from one preferences file, and derives
 * gameplay constants from them. It then preloads an end-of-game interstitial ad and shows a
 * GamePanel. Static helpers play sounds through one MediaPlayer per category, using
 * Constants.CURRENT_CONTEXT, which must be set before they are called. Leaving with back clears
 * the shared enemy, shoot and meteor lists, stops the game thread, saves the score, and goes to
 * the menu either directly or after the ad.
 */
package com.pelvifen;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.WindowManager;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class MainActivity extends Activity {

    /**
     * Static so that it lives across the game and can be shown from onBackPressed; it is created
     * in each onCreate.
     */
    public static InterstitialAd interstitialAd;
    public final static String  TOTAL_XP = "totalxp";
    /**
     * totalXP accumulates across games in the preferences file; actualScore is only the score of
     * the game that just ended.
     */
    public static int totalXP;
    public static int actualScore;
    /**
     * One player per sound category. Each play method stops and releases the old one before
     * creating the next, so a category never has two players at once.
     */
    public static MediaPlayer shootPlayer = null;
    public static MediaPlayer musicPlayer = null;
    public static MediaPlayer coinPlayer = null;
    public static MediaPlayer buttonPlayer = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN , WindowManager.LayoutParams.FLAG_FULLSCREEN);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        //zistenie rozmerov displeja zariadenia
        DisplayMetrics displayMetrics = new DisplayMetrics();
        // Every size below is a share of the screen width, so objects scale with the device. With
        // a 1080-pixel width: enemy 135, player 216, shot 72, round 154, meteor 83 (1080/13
        // truncated).
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        Constants.SCREEN_WIDTH = displayMetrics.widthPixels;
        Constants.SCREEN_HEIGHT = displayMetrics.heightPixels;

        Constants.ENEMY_WIDTH = Constants.SCREEN_WIDTH / 8;
        Constants.PLAYER_WIDTH = Constants.SCREEN_WIDTH / 5;
        Constants.SHOOT_SIZE = Constants.SCREEN_WIDTH / 15;
        Constants.ROUND_WIDTH = Constants.SCREEN_WIDTH / 7;
        Constants.METEOR_WIDTH = Constants.SCREEN_WIDTH / 13;

        // nacitanie pozivatelskych nastaveni
        SharedPreferences settingsData = getSharedPreferences(Constants.SHARED_PREFS, Context.MODE_PRIVATE);
        // Each read uses the current static value as its default, so a key that was never saved
        // leaves that field unchanged.
        SettingsActivity.isMusicOn = settingsData.getBoolean(SettingsActivity.IS_MUSIC_ON, SettingsActivity.isMusicOn);
        SettingsActivity.isSoundOn = settingsData.getBoolean(SettingsActivity.IS_SOUND_ON, SettingsActivity.isSoundOn);

        // nacitanie dat o vylepseniach
        SharedPreferences gameData = getSharedPreferences(Constants.SHARED_PREFS, MODE_PRIVATE);
        // Uses the same preferences file as the settings above; the two handles point to the same
        // data.
        UpgradeActivity.reloadLevel = gameData.getInt(UpgradeActivity.RELOAD_LEVEL, UpgradeActivity.reloadLevel);
        UpgradeActivity.scoreLevel = gameData.getInt(UpgradeActivity.SCORE_LEVEL, UpgradeActivity.scoreLevel);
        UpgradeActivity.moneyLevel = gameData.getInt(UpgradeActivity.MONEY_LEVEL, UpgradeActivity.moneyLevel);

        // uprava vsetkych premennych podla vylepseni
        Constants.SHOOT_SPAWN_SPEED = (int) (UpgradeActivity.reloadLevel * 1.3 + 4);
        // Example for these lines: reloadLevel 3 gives (int)(3 * 1.3 + 4) = (int)7.9 = 7 for
        // SHOOT_SPAWN_SPEED, scoreLevel 2 gives ADD_SCORE 3, and moneyLevel 5 gives COIN_CHANCE
        // 15.
        Constants.ADD_SCORE = 1 + UpgradeActivity.scoreLevel;
        Constants.COIN_CHANCE = 10 + UpgradeActivity.moneyLevel;
        Constants.DEF_SHOOT_SPEED = 5;

        // nacitanie skore 
        loadScoreData();

        // vytvorenie reklamy na konci hry
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        AdRequest adRequest = new AdRequest.Builder().build();
        // The ad starts loading now, so it may be ready by the time the player leaves.
        // onBackPressed shows it only if isLoaded() is true.
        interstitialAd.loadAd(adRequest);
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // When the ad is shown, onBackPressed finishes without starting the menu itself.
                // Closing the ad is then what opens MenuActivity.
                startActivity(new Intent(MainActivity.this, MenuActivity.class));
            }
        });


        // The game surface becomes the whole content view; the game loop runs inside GamePanel.
        setContentView(new GamePanel(this));

        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    // metoda pre prehravanie zvuku vystrelu
    public static void playShootSound(int sound) {
        // MediaPlayer.create returns null when the sound cannot be loaded, so both the release
        // step and the start step check for null.
        if(shootPlayer != null) {
            shootPlayer.stop();
            shootPlayer.release();
        }


        shootPlayer = MediaPlayer.create(Constants.CURRENT_CONTEXT, sound);

        if (shootPlayer != null) {
            shootPlayer.start();
        }

    }

    // metoda pre prehravanie zvuku mince
    public static void playCoinSound(int sound) {
        if(coinPlayer != null) {
            coinPlayer.stop();
            coinPlayer.release();
        }


        coinPlayer = MediaPlayer.create(Constants.CURRENT_CONTEXT, sound);

        if (coinPlayer != null) {
            coinPlayer.start();
       }
    }

    // metoda pre prehravanie zvuku tlacidiel
    public static void playButtonSound(int sound) {
        if(buttonPlayer != null) {
            buttonPlayer.stop();
            buttonPlayer.release();
        }
        buttonPlayer = MediaPlayer.create(Constants.CURRENT_CONTEXT, sound);

        if (buttonPlayer != null) {
            buttonPlayer.start();
        }
    }

    // metoda pre prehravanie zvuku hry
    public static void playMusic(int sound) {
        if(musicPlayer != null) {
            musicPlayer.stop();
            musicPlayer.release();
        }

        musicPlayer = MediaPlayer.create(Constants.CURRENT_CONTEXT, sound);

        if (musicPlayer != null) {
            // Unlike the effect sounds, music loops until it is stopped or released.
            musicPlayer.setLooping(true);
            musicPlayer.start();
        }
    }




    @Override
    public void onBackPressed() {

        // Cleanup order: empty the static object lists and reset the meteor shower state so the
        // next game starts fresh. Then stop the loop thread before reading the HUD score in
        // saveScoreData.
        super.onBackPressed();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);

        ShootHandler.destroyAllShoots();
        EnemyHandler.destroyAllEnemies();
        MeteorHandler.destroyAllMeteors();
        MeteorHandler.isMeteorsFalling = false;
        EnemyHandler.KILL_COUNT = 0;
        if(SettingsActivity.isMusicOn) {
            musicPlayer.stop();
        }
        GamePanel.thread.setRunning(false);
        saveScoreData();
        Intent intent = new Intent(this, MenuActivity.class);


        // nextInt(2) is 0 or 1, so about half of the exits try the ad. If the ad is not loaded
        // yet, the menu opens directly instead.
        if(RandomClass.random.nextInt(2) == 1) {
            if(interstitialAd.isLoaded()) {
                interstitialAd.show();
            } else {
                startActivity(intent);
            }
        finish();
        } else {
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void onPause(){

        super.onPause();

        // Music is only paused here; nothing in this class starts it again after a pause.
        if (musicPlayer != null) {
            musicPlayer.pause();
        }

    }

    // metoda ulozenia skore hraca
    public void saveScoreData() {
        SharedPreferences prefs = getSharedPreferences(Constants.SHARED_PREFS, MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        // Each call adds the current HUD score to totalXP once more, so it runs only once per
        // ended game, from onBackPressed.
        actualScore = GamePanel.hud.getActualScore();
        totalXP = totalXP + actualScore;

        editor.putInt(TOTAL_XP, MainActivity.totalXP);
        editor.putInt(GamePanel.LEVEL, GamePanel.level);
        editor.apply();
    }

    // metoda nacitania data o skore hraca
    public void loadScoreData(){
        SharedPreferences prefs = getSharedPreferences(Constants.SHARED_PREFS, MODE_PRIVATE);
        // The stored value wins; the current static value is used only when the key is absent.
        totalXP = prefs.getInt(TOTAL_XP, MainActivity.totalXP);

        GamePanel.level = prefs.getInt(GamePanel.LEVEL, GamePanel.level);
    }
}
