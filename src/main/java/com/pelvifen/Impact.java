/*
 * Shows an explosion bitmap in a square one enemy width wide that drifts down and right on each
 * update, then removes itself through ImpactHandler once x has moved 25 past its start.
 */
package com.pelvifen;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;

public class Impact implements GameObject {
    private int x;
    private int y;
    private int startX;

    private Bitmap impact;
    private Rect rectangle;

    public Impact(int x, int y) {
        this.x = x;
        this.y = y;
        startX = x;
        rectangle = new Rect(x, y, x + Constants.ENEMY_WIDTH, y + Constants.ENEMY_WIDTH);
        impact = BitmapFactory.decodeResource(Constants.CURRENT_CONTEXT.getResources(), R.drawable.vybuch);
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawBitmap(impact, null, rectangle, null);
    }

    // update this impact for one iteration:
    @Override
    public void update() {
        // The four post-increments move x and y by 2 per call: from x=100, left is 100, right
        // 101+width, x ends at 102. Removal comes on the 13th update, at startX+26.
        rectangle.set(x++, y++, x++ + Constants.ENEMY_WIDTH, y++ + Constants.ENEMY_WIDTH);

        if (x >= startX + 25) {
            ImpactHandler.deleteImpact(this);
        }
    }
}
