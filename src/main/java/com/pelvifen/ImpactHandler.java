package com.pelvifen;

import android.graphics.Canvas;

import java.util.ArrayList;

public class ImpactHandler {

    /**
     * The list is static, so every handler instance updates and draws the same shared impacts, and
     * the static methods change them for all.
     */
    private static ArrayList<Impact> impacts = new ArrayList<>();

    public void update() {
        // Backwards, so that an impact that removes itself shifts none that is still to update.
        for (int i = impacts.size() - 1; i >= 0; i--) {
            impacts.get(i).update();
        }
    }

    public void draw(Canvas canvas) {
        for (int i = 0; i < impacts.size(); i++) {
            impacts.get(i).draw(canvas);
        }
    }

    public static void addImpact(Impact impact) {
        impacts.add(impact);
    }

    public static void deleteImpact(Impact impact) {
        impacts.remove(impact);
    }

    public static void destroyAllImpacts() {
        impacts.clear();
    }


}
