/*
 * Owns the shared static list of meteors and runs meteor showers. Each update moves every meteor,
 * removes those past the bottom edge or touching the player, and takes 10 HP for each hit. A
 * shower runs while EnemyHandler.KILL_COUNT is 60 to 64, adding a meteor after more than 35
 * updates. Once the kill count passes 64, the shower ends and the count is reset to 0.
 */
package com.pelvifen;

import android.graphics.Canvas;

import java.util.ArrayList;

public class MeteorHandler {

    public static ArrayList<Meteor> meteors = new ArrayList<Meteor>();
    long currentPause = 0;
    static boolean isMeteorsFalling = false;

    public MeteorHandler() {
    }


    public void update() {

        for(int i = 0; i < meteors.size(); i++) {
            Meteor meteor = meteors.get(i);
            meteor.update();

            if(meteor.getYCur() > Constants.SCREEN_HEIGHT) {
                deleteMeteor(meteor);
                // Removal shifts the next meteor into slot i, so i is stepped back to avoid
                // skipping it.
                i--;
            }

            if (meteor.collision(GamePanel.player)) {
                deleteMeteor(meteor);
                i--;
                GamePanel.hud.setHpCount(GamePanel.hud.getHpCount() - 10);
                GamePanel.hud.addHpScale();

            }

        }

        // The counter also grows outside showers, so a shower can drop its first meteor on its
        // first update.
        currentPause++;

        if(EnemyHandler.KILL_COUNT >= 60) {
            isMeteorsFalling = true;
            if(currentPause > 35) {
                addMeteor(new Meteor(1 + RandomClass.random.nextInt(4)));
                currentPause = 0;
            }
        }

        // Example: kills 60 through 64 keep the shower going; the 65th kill ends it and restarts
        // the count, so the next shower comes after 60 more kills.
        if(EnemyHandler.KILL_COUNT > 64) {
            isMeteorsFalling = false;
            EnemyHandler.KILL_COUNT = 0;
        }


    }


    public void draw(Canvas canvas) {
        for(int i = 0; i < meteors.size(); i++) {
            meteors.get(i).draw(canvas);
        }
    }

    public void addMeteor(Meteor meteor) {
        meteors.add(meteor);
    }

    public void deleteMeteor(Meteor meteor) {
        meteors.remove(meteor);
    }

    public static void destroyAllMeteors() {
        meteors.clear();
    }
}
