package com.pelvifen;

import android.graphics.Canvas;

import java.util.ArrayList;

/**
 * Tato třída se stará o logiku spojenou s vystřelinami
 */

public class ShootHandler {

    long currentPause = 0; // Proměnná, která zaznamenává, jak dlouho už je pauza mezi výstřely
    /**
     * The list is static, so every ShootHandler and the static delete methods share it.
     */
    public static ArrayList<Shoot> shoots = new ArrayList<Shoot>(); // ArrayList výstřelin

    public ShootHandler() {
    }

    public void update() {
        // Přesouvá všechny vystřeliny podle rychlosti vystřelin
        for(int i = 0; i < shoots.size(); i++) {
            Shoot shoot = shoots.get(i);
            shoot.update();
            // Pokud vystřelina opustí hrací plochu, vymaže se
            if(shoot.getYCur() < 0) {
                deleteShoot(shoot);
                i--;
            }
        }
        // Pokud je pauza delší než dané množství...
        currentPause++;
        // A volley fires on the update after the counter passes the threshold. SHOOT_SPAWN_SPEED 4
        // gives 50 - 4 = 46, so a volley comes every 47 updates, and 34 gives one every 17.
        if (currentPause > Constants.DEF_SPAWN_SPEED - Constants.SHOOT_SPAWN_SPEED) {
            // Pokud je level menší než 25, vystřeluje se jenom prostřední
            if(GamePanel.level < 25) {
                ShootHandler.shoots.add(new Shoot("FIRST"));
            }
            // O 25-49 levelu se střílí dvěma bočními vystřelinami
            if (GamePanel.level >= 25 && GamePanel.level < 50) {
                ShootHandler.shoots.add(new Shoot("SECOND"));
                ShootHandler.shoots.add(new Shoot("THIRD"));
            }
            // Pokud je level 50, střílí se třemi vystřelinami najednou
            if(GamePanel.level == 50) {
                ShootHandler.shoots.add(new Shoot("FIRST"));
                ShootHandler.shoots.add(new Shoot("SECOND"));
                ShootHandler.shoots.add(new Shoot("THIRD"));
            }
            // Přehraje zvuk, pokud je zvuk povolen
            if(SettingsActivity.isSoundOn) {
                MainActivity.playShootSound(R.raw.vystrel);
            }
            currentPause = 0;
        }
    }

    public void draw(Canvas canvas) {
        // Vykresluje všechny vystřeliny
        for (int i = 0; i < shoots.size(); i++) {
            shoots.get(i).draw(canvas);
        }
    }

    // Přidá danou vystřelinu do ArrayListu
    public void addShoot(Shoot shoot) {
        shoots.add(shoot);
    }

    // Smaže danou vystřelinu z ArrayListu
    public static void deleteShoot(Shoot shoot) {
        shoots.remove(shoot);
    }

    // Smaže všechny vystřeliny z ArrayListu
    public static void destroyAllShoots() { shoots.clear(); }
}
