/*
 * Game-wide settings held as static fields; most are mutable, and other classes read and overwrite
 * them, such as EnemyHandler's difficulty tiers.
 */
package com.pelvifen;

import android.content.Context;

public class Constants {
    public static final String SHARED_PREFS = "sharedPrefs";
    public static int SCREEN_WIDTH = 0;
    public static int SCREEN_HEIGHT = 0;
    public static int PLAYER_WIDTH = 0;
    public static int ENEMY_WIDTH = 0;
    public static int SHOOT_SIZE = 0;
    public static int ROUND_WIDTH = 0;
    public static final int SHOOT_ADD_SPEED = 3;
    public static int SHOOT_SPAWN_SPEED = 2;
    public static int DEF_SHOOT_SPEED = 5;
    public static int ENEMY_SPAWN_SPEED = 3;
    public static int ADD_SCORE = 1;
    public static final int DEF_SPAWN_SPEED = 50;
    public static final int FAST_SHOOT_MONEY_NEEDED = 10;
    public static final int MED_MONEY_NEEDED = 10;
    /**
     * Compared against an enemy's fixed roll of 0 to 99, so 10 means a kill pays a coin one time
     * in ten.
     */
    public static int COIN_CHANCE = 10;
    public static int ENEMY_SPAWN_TIME = 50;
    public static Context CURRENT_CONTEXT;
    public static int METEOR_WIDTH;
}
