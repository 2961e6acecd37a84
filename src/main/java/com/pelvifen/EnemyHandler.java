/*
 * Runs the enemy wave once per frame: update moves every enemy in the shared static list, charges
 * HP for any that pass the bottom, resolves hits against ShootHandler's shots with score, coin and
 * impact effects, and spawns a new enemy on a frame counter. setSpeed maps the current score to
 * fall speed and spawn interval by writing into Constants, and update then reads those values.
 */
package com.pelvifen;

import android.graphics.Canvas;

import java.util.ArrayList;

public class EnemyHandler {
    /**
     * Static, so every handler instance and destroyAllEnemies act on the same list.
     */
    public static ArrayList<Enemy> enemies = new ArrayList<>();
    public static int KILL_COUNT = 0;

    /**
     * Frames since the last spawn; this is per instance, unlike the list.
     */
    long currentPause = 0;

    public void update() {

        for (int i = 0; i < enemies.size(); i++) {
            Enemy enemy = enemies.get(i);
            // Reset to the base tier before each setSpeed call, so the score alone picks the
            // values. With no enemies the loop is skipped and the last values stay.
            Constants.ENEMY_SPAWN_SPEED = 3;
            Constants.ENEMY_SPAWN_TIME = 50;
            setSpeed();
            enemy.setEnemySpeed(Constants.ENEMY_SPAWN_SPEED);


            enemy.update();
            // Passing the bottom edge costs 10 HP; i-- keeps the index on the element that slid
            // into this slot.
            if (enemy.getYCur() > Constants.SCREEN_HEIGHT) {
                deleteEnemy(enemy);
                i--;

                GamePanel.hud.setHpCount(GamePanel.hud.getHpCount()-10);
                GamePanel.hud.addHpScale();
            }

            // The break after the first hit means one enemy uses up at most one shot and is not
            // removed twice.
            for (int j = 0; j < ShootHandler.shoots.size(); j++) {
                if (enemy.collision(ShootHandler.shoots.get(j))) {

                    KILL_COUNT++;
                    // The impact goes at the enemy's top-left corner, read before the enemy is
                    // removed.
                    ImpactHandler.addImpact(new Impact(enemy.getX(), enemy.getY()));
                    if (enemy.getRandomCoin() < Constants.COIN_CHANCE) {
                        if (SettingsActivity.isSoundOn) MainActivity.playCoinSound(R.raw.coin);
                        GamePanel.hud.setActualMoney(GamePanel.hud.getActualMoney() + 1);
                    }
                    deleteEnemy(enemy);
                    ShootHandler.deleteShoot(ShootHandler.shoots.get(j));
                    GamePanel.hud.setActualScore(GamePanel.hud.getActualScore() + Constants.ADD_SCORE);
                    i--;
                    break;
                }
            }
        }

        currentPause++;
        // The counter must exceed the interval: with ENEMY_SPAWN_TIME at 50, a new enemy appears
        // every 51 updates.
        if (currentPause > Constants.ENEMY_SPAWN_TIME) {

            addEnemy(new Enemy());
            currentPause = 0;
        }
    }

    /**
     * Draws in list order, so later-spawned enemies paint over earlier ones.
     */
    public void draw(Canvas canvas) {
        for (int i = 0; i < enemies.size(); i++) {
            enemies.get(i).draw(canvas);
        }
    }

    public void addEnemy(Enemy newEnemy) {
        enemies.add(newEnemy);
    }

    public void deleteEnemy(Enemy enemy) {
        enemies.remove(enemy);
    }

    /**
     * Empties the shared list, which removes enemies for every handler at once.
     */
    public static void destroyAllEnemies () {
        enemies.clear();
    }

    /**
     * Checks every tier in ascending order without else, so the highest threshold reached wins.
     * Example: a score of 260 passes 250 and fails 300, giving speed 13 and interval 41.
     */
    public void setSpeed(){
        if ((GamePanel.hud.getActualScore()) >= 20){
            Constants.ENEMY_SPAWN_SPEED = 4;
            Constants.ENEMY_SPAWN_TIME = 49;
        }
        if ((GamePanel.hud.getActualScore()) >= 50){
            Constants.ENEMY_SPAWN_SPEED = 5;
            Constants.ENEMY_SPAWN_TIME = 48;
        }
        if ((GamePanel.hud.getActualScore()) >= 75){
            Constants.ENEMY_SPAWN_SPEED = 6;
            Constants.ENEMY_SPAWN_TIME = 47;
        }
        if ((GamePanel.hud.getActualScore()) >= 100){
            Constants.ENEMY_SPAWN_SPEED = 7;
            Constants.ENEMY_SPAWN_TIME = 46;
        }
        if ((GamePanel.hud.getActualScore()) >= 125){
            Constants.ENEMY_SPAWN_SPEED = 8;
            Constants.ENEMY_SPAWN_TIME = 45;
        }
        if ((GamePanel.hud.getActualScore()) >= 175){
            Constants.ENEMY_SPAWN_SPEED = 9;
            Constants.ENEMY_SPAWN_TIME = 44;
        }
        if ((GamePanel.hud.getActualScore()) >= 200){
            Constants.ENEMY_SPAWN_SPEED = 10;
            Constants.ENEMY_SPAWN_TIME = 43;
        }
        if ((GamePanel.hud.getActualScore()) >= 250){
            Constants.ENEMY_SPAWN_SPEED = 13;
            Constants.ENEMY_SPAWN_TIME = 41;
        }
        if ((GamePanel.hud.getActualScore()) >= 300){
            Constants.ENEMY_SPAWN_SPEED = 16;
            Constants.ENEMY_SPAWN_TIME = 40;
        }
        // Changes only the speed; from 400 to 499 the interval keeps 40 from the 300 tier.
        if ((GamePanel.hud.getActualScore()) >= 400) {
            Constants.ENEMY_SPAWN_SPEED = 18;
        }
        if ((GamePanel.hud.getActualScore()) >= 500) {
            Constants.ENEMY_SPAWN_SPEED = 20;
            Constants.ENEMY_SPAWN_TIME = 35;
        }
        if ((GamePanel.hud.getActualScore()) >= 600) {
            Constants.ENEMY_SPAWN_SPEED = 23;
            Constants.ENEMY_SPAWN_TIME = 30;
        }
        if ((GamePanel.hud.getActualScore()) >= 1000) {
            Constants.ENEMY_SPAWN_SPEED = 26;
            Constants.ENEMY_SPAWN_TIME = 28;
        }
        if ((GamePanel.hud.getActualScore()) >= 1500) {
            Constants.ENEMY_SPAWN_SPEED = 29;
            Constants.ENEMY_SPAWN_TIME = 25;
        }
        if ((GamePanel.hud.getActualScore()) >= 2500) {
            Constants.ENEMY_SPAWN_SPEED = 30;
            Constants.ENEMY_SPAWN_TIME = 20;
        }
        if ((GamePanel.hud.getActualScore()) >= 4000) {
            Constants.ENEMY_SPAWN_SPEED = 35;
            Constants.ENEMY_SPAWN_TIME = 18;
        }
        if ((GamePanel.hud.getActualScore()) >= 7000) {
            Constants.ENEMY_SPAWN_SPEED = 40;
            Constants.ENEMY_SPAWN_TIME = 15;
        }
        if ((GamePanel.hud.getActualScore()) >= 15000) {
            Constants.ENEMY_SPAWN_SPEED = 45;
            Constants.ENEMY_SPAWN_TIME = 13;
        }
        if ((GamePanel.hud.getActualScore()) >= 30000) {
            Constants.ENEMY_SPAWN_SPEED = 48;
            Constants.ENEMY_SPAWN_TIME = 10;
        }
        if ((GamePanel.hud.getActualScore()) >= 60000) {
            Constants.ENEMY_SPAWN_SPEED = 52;
            Constants.ENEMY_SPAWN_TIME = 8;
        }
        if ((GamePanel.hud.getActualScore()) >= 120000) {
            Constants.ENEMY_SPAWN_SPEED = 56;
            Constants.ENEMY_SPAWN_TIME = 7;
        }
        if ((GamePanel.hud.getActualScore()) >= 500000) {
            Constants.ENEMY_SPAWN_SPEED = 60;
            Constants.ENEMY_SPAWN_TIME = 6;
        }
        if ((GamePanel.hud.getActualScore()) >= 1000000) {
            Constants.ENEMY_SPAWN_SPEED = 65;
            Constants.ENEMY_SPAWN_TIME = 5;
        }
        if ((GamePanel.hud.getActualScore()) >= 1500000) {
            Constants.ENEMY_SPAWN_SPEED = 70;
            Constants.ENEMY_SPAWN_TIME = 3;
        }
    }
}
