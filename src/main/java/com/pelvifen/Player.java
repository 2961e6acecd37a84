/*
 * The player's ship: a square rectangle of PLAYER_WIDTH whose image depends on GamePanel.level in
 * bands of five. Its position changes only through update(Point), which centers it on the given
 * point and keeps it inside the screen width. It is drawn only while the HUD shows HP above 0.
 */
package com.pelvifen;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;

public class Player implements GameObject {
    private Rect rectangle;
    private Bitmap player;



    public Player() {
        // It starts centered at the bottom edge. With a 1080x1920 screen and a width of 216, the
        // rectangle is 432,1704 to 648,1920.
        rectangle = new Rect(Constants.SCREEN_WIDTH/2 - Constants.PLAYER_WIDTH/2, Constants.SCREEN_HEIGHT - Constants.PLAYER_WIDTH, Constants.SCREEN_WIDTH/2 + Constants.PLAYER_WIDTH/2, Constants.SCREEN_HEIGHT);

        // obrazok hraca podla levelu
        if(GamePanel.level < 5) {
            player = BitmapFactory.decodeResource(Constants.CURRENT_CONTEXT.getResources(), R.drawable.hrac);
        }
        if(GamePanel.level >= 5 && GamePanel.level < 10) {
            player = BitmapFactory.decodeResource(Constants.CURRENT_CONTEXT.getResources(), R.drawable.hrac2);
        }
        if(GamePanel.level >= 10 && GamePanel.level < 15) {
            player = BitmapFactory.decodeResource(Constants.CURRENT_CONTEXT.getResources(), R.drawable.hrac3);
        }
        if(GamePanel.level >= 15 && GamePanel.level <  20) {
            player = BitmapFactory.decodeResource(Constants.CURRENT_CONTEXT.getResources(), R.drawable.hrac4);
        }
        if(GamePanel.level >= 20 && GamePanel.level < 25) {
            player = BitmapFactory.decodeResource(Constants.CURRENT_CONTEXT.getResources(), R.drawable.hrac5);
        }
        if(GamePanel.level >= 25 && GamePanel.level < 30) {
            player = BitmapFactory.decodeResource(Constants.CURRENT_CONTEXT.getResources(), R.drawable.hrac6);
        }
        if(GamePanel.level >= 30 && GamePanel.level < 35) {
            player = BitmapFactory.decodeResource(Constants.CURRENT_CONTEXT.getResources(), R.drawable.hrac7);
        }
        if(GamePanel.level >= 35 && GamePanel.level < 40) {
            player = BitmapFactory.decodeResource(Constants.CURRENT_CONTEXT.getResources(), R.drawable.hrac8);
        }
        if(GamePanel.level >= 40 && GamePanel.level < 45) {
            player = BitmapFactory.decodeResource(Constants.CURRENT_CONTEXT.getResources(), R.drawable.hrac9);
        }
        if(GamePanel.level >= 45 && GamePanel.level < 50) {
            player = BitmapFactory.decodeResource(Constants.CURRENT_CONTEXT.getResources(), R.drawable.hrac10);
        }
        if(GamePanel.level == 50) {
            player = BitmapFactory.decodeResource(Constants.CURRENT_CONTEXT.getResources(), R.drawable.hrac11);
        }
    }

    /**
     * Empty on purpose of the interface call; movement comes from update(Point).
     */
    @Override
    public void update() {

    }

    public Rect getRectangle() {
        return rectangle;
    }

    @Override
    public void draw(Canvas canvas) {
        // Once HP reaches 0 the ship is no longer drawn, but its rectangle stays in place.
        if(GamePanel.hud.getHpCount() > 0) {
            canvas.drawBitmap(player, null, rectangle, null);
        }


    }

    // metoda pre odstranenie hraca
    public void playerDelete() {
        // An empty rectangle never intersects, so meteors stop hitting the player. The recycled
        // bitmap must not be drawn after this call.
        rectangle.setEmpty();
        player.recycle();
    }

    // metoda pre aktualizaciu pozicie hraca
    public void update(Point playerPoint) {
        int leftPoint = playerPoint.x - Constants.PLAYER_WIDTH/2;
        int rightPoint = playerPoint.x + Constants.PLAYER_WIDTH/2;

        // Horizontal clamping. With a width of 1000, a player width of 200 and a touch at x=50,
        // the left edge would be -50, so the ship is placed at 0 to 200. A touch at x=950 gives
        // 800 to 1000.
        if (leftPoint < 0) {
            leftPoint = 0;
            rightPoint = Constants.PLAYER_WIDTH;

        }

        if (Constants.SCREEN_WIDTH < rightPoint) {
            leftPoint = Constants.SCREEN_WIDTH - Constants.PLAYER_WIDTH;
            rightPoint = Constants.SCREEN_WIDTH;

        }
        // Vertically the ship is centered on the touch point with no clamping; only the x range is
        // bounded.
        rectangle.set(leftPoint, playerPoint.y - Constants.PLAYER_WIDTH/2, rightPoint, playerPoint.y + Constants.PLAYER_WIDTH/2);

    }
}
