/*
 * Shows the upgrade screen, where points earned by levelling are spent on three upgrades: reload
 * speed, coin chance and score gain. On creation it loads the saved levels from SharedPreferences,
 * counts the free points from the player's level, pushes the upgrade levels into the Constants
 * values the game reads, and fills the buttons and text fields. Each upgrade button spends one
 * point until that upgrade's cap. The back button and the system back key both save the levels and
 * return to MenuActivity. The upgrade levels are static, so they outlive this activity.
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
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Tato třída obstarává scénu vylepšení
 */

public class UpgradeActivity extends Activity {

    /**
     * Upgrade levels are static and shared by every instance: onCreate loads them, the click
     * handlers raise them, and saveData writes them. Reload and money stop at 20, score at 10.
     */
    static int reloadLevel = 0;
    Button fastreload;

    static int moneyLevel = 0;
    Button moneyboost;

    static int scoreLevel = 0;
    Button scoreboost;

    /**
     * Free points. The value loaded from storage is replaced in onCreate by a fresh count, so the
     * stored number is not what the screen shows.
     */
    static int upgradePoints = 0;
    Button back;

    TextView fastreloadlevel;
    TextView moneyboostlevel;
    TextView scoreboostlevel;
    TextView upgradepointscount;
    TextView xptotalLevel;
    TextView levelLevel;
    TextView levelspaceship;
    ImageView spaceship;


    /**
     * Keys under Constants.SHARED_PREFS. Free points are stored under UPGRADE_LEVEL.
     */
    public static final String UPGRADE_LEVEL = "upgradelevel"; // Klíče pro SharedPrefs
    public static final String RELOAD_LEVEL = "reloadlevel";
    public static final String SCORE_LEVEL = "scorelevel";
    public static final String MONEY_LEVEL = "moneylevel";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters here: loadData must run before the free points are counted, because the
        // count (level minus one, minus every spent level) uses the loaded values. At level 12
        // with reload 3, money 2 and score 4, that gives 11 - 9 = 2 points.
        super.onCreate(savedInstanceState);
        //Odstranění notifikačního a akčního baru ze scény
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // requestWindowFeature has to come before setContentView, because Android throws once
        // content has been added.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        //Nastavení layoutu jako hlavní scény
        setContentView(R.layout.activity_upgrade);

        //Načtení uložených dat
        loadData();

        // Zjistí, kolik bodů je dostupných na upgrady
        upgradePoints = (GamePanel.level-1) - (reloadLevel + moneyLevel + scoreLevel);

        // Nastaví hodnoty bonusů a schopností podle levelu upgradu
        Constants.ADD_SCORE = scoreLevel + 1;
        // Money level 5 gives a coin chance of 15, and the score bonus set just above is score
        // level plus one. The clicks below do not update these values; this method sets them again
        // the next time the screen is created.
        Constants.COIN_CHANCE = moneyLevel + 10;
        // The cast truncates: reload level 3 gives 4 + 4.5 = 8.5, which becomes 8, and level 20
        // gives 34. ShootHandler fires once its pause counter exceeds DEF_SPAWN_SPEED minus this
        // value, so a higher reload level means shorter pauses between shots.
        Constants.SHOOT_SPAWN_SPEED = (int) (4 + reloadLevel * 1.5);

        //Přidání tlačítek
        scoreboost = findViewById(R.id.scoreboostButton);
        fastreload = findViewById(R.id.fastreloadButton);
        moneyboost = findViewById(R.id.moneyboostButton);
        back = findViewById(R.id.backButton);

        //Nastavení prozrachnosti jednotlivým tlačítkům pro lepší imerzi
        back.setVisibility(View.VISIBLE);
        back.setBackgroundColor(Color.TRANSPARENT);

        scoreboost.setVisibility(View.VISIBLE);
        scoreboost.setBackgroundColor(Color.TRANSPARENT);
        fastreload.setVisibility(View.VISIBLE);
        fastreload.setBackgroundColor(Color.TRANSPARENT);
        moneyboost.setVisibility(View.VISIBLE);
        moneyboost.setBackgroundColor(Color.TRANSPARENT);

        //Přidání textových polí
        fastreloadlevel = findViewById(R.id.fastreloadLevel);
        moneyboostlevel = findViewById(R.id.moneyboostLevel);
        scoreboostlevel = findViewById(R.id.scoreboostLevel);
        upgradepointscount = findViewById(R.id.upgradepointsCount);
        levelLevel = findViewById(R.id.levelLevel);
        xptotalLevel = findViewById(R.id.xpTotalLevel);
        levelspaceship = findViewById(R.id.levelspaceship);
        levelspaceship.setTextSize(22);

        spaceship = findViewById(R.id.spaceship);

        //Aktualizace textových polí

        fastreloadlevel.setText("" + reloadLevel);
        moneyboostlevel.setText("" + moneyLevel);
        scoreboostlevel.setText("" + scoreLevel);
        upgradepointscount.setText("" + upgradePoints);
        xptotalLevel.setText("XP " + MainActivity.totalXP);
        levelLevel.setText("" + GamePanel.level);

        // Shows the next ship to unlock, with a new ship every five levels. Level 23 falls in the
        // < 25 branch and shows the level 25 ship. From level 50 there is nothing left to unlock,
        // so the text is cleared and the image hidden.
        if(GamePanel.level < 5) { // Zobrazí další loď, které lze dosáhnout
            levelspaceship.setText("LEVEL 5 SPACESHIP");
            spaceship.setImageResource(R.drawable.hrac2);
        } else if (GamePanel.level < 10) {
            levelspaceship.setText("LEVEL 10 SPACESHIP");
            spaceship.setImageResource(R.drawable.hrac3);
        } else if (GamePanel.level < 15) {
            levelspaceship.setText("LEVEL 15 SPACESHIP");
            spaceship.setImageResource(R.drawable.hrac4);
        } else if (GamePanel.level < 20) {
            levelspaceship.setText("LEVEL 20 SPACESHIP");
            spaceship.setImageResource(R.drawable.hrac5);
        } else if (GamePanel.level < 25) {
            levelspaceship.setText("LEVEL 25 SPACESHIP");
            spaceship.setImageResource(R.drawable.hrac6);
        } else if (GamePanel.level < 30) {
            levelspaceship.setText("LEVEL 30 SPACESHIP");
            spaceship.setImageResource(R.drawable.hrac7);
        } else if (GamePanel.level < 35) {
            levelspaceship.setText("LEVEL 35 SPACESHIP");
            spaceship.setImageResource(R.drawable.hrac8);
        } else if (GamePanel.level < 40) {
            levelspaceship.setText("LEVEL 40 SPACESHIP");
            spaceship.setImageResource(R.drawable.hrac9);
        } else if (GamePanel.level < 45) {
            levelspaceship.setText("LEVEL 45 SPACESHIP");
            spaceship.setImageResource(R.drawable.hrac10);
        } else if (GamePanel.level < 50) {
            levelspaceship.setText("LEVEL 50 SPACESHIP");
            spaceship.setImageResource(R.drawable.hrac11);
        } else {
            levelspaceship.setText("");
            spaceship.setVisibility(View.INVISIBLE); // Zpráva o dalším hráči není potřeba
        }

        //Nastavení barev jednotlivým textovým polím
        upgradepointscount.setTextColor(Color.WHITE);
        levelLevel.setTextColor(Color.WHITE);
        xptotalLevel.setTextColor(Color.WHITE);

        //Nastavení prozrachnosti jednotlivým tlačítkům pro lepší imerzi

        back.setVisibility(View.VISIBLE);
        back.setBackgroundColor(Color.TRANSPARENT);

        //Kód pro jednotlivá tlačítka
        fastreload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // At the cap the level is reassigned to itself and only the text turns yellow, so
                // no point is spent. Below the cap, a click spends one point, and only while
                // points remain.
                if(20 == reloadLevel) { // Maximální level vylepšení
                    reloadLevel = 20;
                    fastreloadlevel.setText("" + reloadLevel);
                    fastreloadlevel.setTextColor(Color.YELLOW);
                    upgradepointscount.setText("" + upgradePoints);
                } else if(upgradePoints != 0) { // Pokud jsou dostupné body, přiřaď je vylepšení
                    reloadLevel += 1;
                    fastreloadlevel.setText("" + reloadLevel);
                    upgradePoints -= 1;
                    upgradepointscount.setText("" + upgradePoints);
                }
            }
        });
        // Same pattern as the reload button, but the score upgrade caps at 10.
        scoreboost.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(10 == scoreLevel) {
                    scoreLevel = 10;
                    scoreboostlevel.setText("" + scoreLevel);
                    scoreboostlevel.setTextColor(Color.YELLOW);
                    upgradepointscount.setText("" + upgradePoints);
                } else if(upgradePoints != 0) {
                    scoreLevel += 1;
                    scoreboostlevel.setText("" + scoreLevel);
                    upgradePoints -= 1;
                    upgradepointscount.setText("" + upgradePoints);
                }
            }
        });
        // Same pattern as the reload button, with money capped at 20.
        moneyboost.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(20 == moneyLevel) {
                    moneyLevel = 20;
                    moneyboostlevel.setText("" + moneyLevel);
                    moneyboostlevel.setTextColor(Color.YELLOW);
                    upgradepointscount.setText("" + upgradePoints);
                } else if(upgradePoints != 0) {
                    moneyLevel += 1;
                    moneyboostlevel.setText("" + moneyLevel);
                    upgradePoints -= 1;
                    upgradepointscount.setText("" + upgradePoints);
                }
            }
        });
        // Stačí uložit data a otevřít hlavní menu
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveData();
                openMenuActivity();
                // openMenuActivity has already called startActivity, so this fade applies to that
                // switch; finish then closes this screen, which openMenuActivity does not do by
                // itself.
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                finish();
            }
        });

        // Maximální úrovně vylepšení se zvýrazní žlutě
        if(20 == reloadLevel) {
            fastreloadlevel.setTextColor(Color.YELLOW);
        } else {
            fastreloadlevel.setTextColor(Color.WHITE);
        }

        if(20 == moneyLevel) {
            moneyboostlevel.setTextColor(Color.YELLOW);
        } else {
            moneyboostlevel.setTextColor(Color.WHITE);
        }

        if (10 == scoreLevel) {
            scoreboostlevel.setTextColor(Color.YELLOW);
        } else {
            scoreboostlevel.setTextColor(Color.WHITE);
        }

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /**
     * Starts the menu without finishing this activity. Callers finish it themselves afterwards.
     */
    public void openMenuActivity() {
        Intent intent = new Intent(UpgradeActivity.this, MenuActivity.class);
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // The default onBackPressed finishes the activity. Saving and starting the menu afterwards
        // still runs, because finish only schedules the close.
        super.onBackPressed();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        saveData();
        Intent intent = new Intent(UpgradeActivity.this, MenuActivity.class);
        startActivity(intent);
        finish();
    }

    // Metoda uloží všechna data (levly, hodnoty, přídavky) do SharedPrefs
    public void saveData() {
        SharedPreferences sharedPreferences = getSharedPreferences(Constants.SHARED_PREFS, MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        // The level is saved too, even though this screen never changes it, so the stored value
        // keeps matching GamePanel.level.
        editor.putInt(RELOAD_LEVEL, reloadLevel);
        editor.putInt(MONEY_LEVEL, moneyLevel);
        editor.putInt(UPGRADE_LEVEL, upgradePoints);
        editor.putInt(SCORE_LEVEL, scoreLevel);
        editor.putInt(GamePanel.LEVEL, GamePanel.level);

        // apply updates the in-memory preferences at once and writes to disk in the background.
        editor.apply();
    }

    // Metoda načítá všechna data ze SharedPrefs
    public void loadData() {
        SharedPreferences sharedPreferences = getSharedPreferences(Constants.SHARED_PREFS, MODE_PRIVATE);

        // Each read falls back to the current static value, so a missing key leaves the in-memory
        // level as it is. On a first run every upgrade level stays 0.
        reloadLevel = sharedPreferences.getInt(RELOAD_LEVEL, reloadLevel);
        moneyLevel = sharedPreferences.getInt(MONEY_LEVEL, moneyLevel);
        upgradePoints = sharedPreferences.getInt(UPGRADE_LEVEL, upgradePoints);
        scoreLevel = sharedPreferences.getInt(SCORE_LEVEL, scoreLevel);

        GamePanel.level = sharedPreferences.getInt(GamePanel.LEVEL, GamePanel.level);
        // Total XP is loaded for the XP text field filled in onCreate.
        MainActivity.totalXP = sharedPreferences.getInt(MainActivity.TOTAL_XP, MainActivity.totalXP);
    }

}
