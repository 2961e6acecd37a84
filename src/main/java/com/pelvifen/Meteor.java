/*
 * A meteor that falls straight down. It starts fully above the top edge at a random x, drops 12
 * pixels per update, and reports when its square overlaps the player's rectangle.
 */
package com.pelvifen;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;

public class Meteor implements GameObject {

    private Rect rectangle;
    private Bitmap meteor;
    private int yCur;
    private int startX;



    public Meteor(int randomImage) {
        // Starting one meteor width above the screen puts the bottom edge at y 0, so the meteor
        // slides into view.
        yCur = -Constants.METEOR_WIDTH;
        // The bound keeps the right edge on screen. With a width of 1080 and a meteor size of 83,
        // startX is 0 to 996.
        startX = RandomClass.random.nextInt(Constants.SCREEN_WIDTH - Constants.METEOR_WIDTH);

        rectangle = new Rect(startX, yCur, startX + Constants.METEOR_WIDTH, yCur + Constants.METEOR_WIDTH);

        // MeteorHandler passes 1 + nextInt(4), so exactly one of these four branches picks the
        // image.
        if(randomImage == 1) {
            meteor = BitmapFactory.decodeResource(Constants.CURRENT_CONTEXT.getResources(), R.drawable.meteorit);
        }

        if(randomImage == 2) {
            meteor = BitmapFactory.decodeResource(Constants.CURRENT_CONTEXT.getResources(), R.drawable.meteorit2);
        }

        if(randomImage == 3) {
            meteor = BitmapFactory.decodeResource(Constants.CURRENT_CONTEXT.getResources(), R.drawable.meteorit3);
        }

        if(randomImage == 4) {
            meteor = BitmapFactory.decodeResource(Constants.CURRENT_CONTEXT.getResources(), R.drawable.meteorit4);
        }






    }


    @Override
    public void draw(Canvas canvas) {
        canvas.drawBitmap(meteor, null, rectangle, null);
    }


    @Override
    public void update() {
        yCur += 12;
        // The rectangle is rebuilt from yCur on each step, so drawing and collision always use the
        // new position.
        rectangle.set(startX, yCur, startX + Constants.METEOR_WIDTH, yCur + Constants.METEOR_WIDTH);



    }

    public boolean collision(Player player) {

        if(Rect.intersects(player.getRectangle(), rectangle)) {
            return true;
        }

        return false;
    }

    public int getYCur() {
        return yCur;
    }






}
