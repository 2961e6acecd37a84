package com.pelvifen;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;

/**
 * Třída obstarávající vystřeliny
 * Je zodpovědná za veškerou logiku týkající se vystřelin, ty jsou vytvářeny nezávisle v ShootHandleru
 */

public class Shoot implements GameObject {

    private Rect rectangle;
    // Nutné pro změnu souřadnic vystřeliny, speciální třída Rect vypadá takto:
    // _______________/  specifickým příkazem pro změnu souřadnic je set
    // |
    // |_____________|
    private int xFirst, yCur; // xFirst je vždy poloha levého souřadnice
    private int xSecond; // xSecond je vždy poloha pravého souřadnice
    private int color;
    private Bitmap shoot;
    private int shootSpeed;

    /**
     * Konstruktor třídy Shoot
     * Nastaví všechny hodnoty vystřeliny podle zadané pozice
     *
     */
    public Shoot(String position) {
        // Each branch places the shot relative to the player's current rectangle. Any other string
        // matches no branch, so rectangle, bitmap and speed stay unset.
        if(position.equals("FIRST")) {                       // Primární střela (uprostřed)
            yCur = Constants.SCREEN_HEIGHT-(GamePanel.player.getRectangle().height()*2);
            // The centre shot is SHOOT_SIZE wide around the player's centre. For example, centerX
            // 540 and SHOOT_SIZE 40 give 520 to 560. An odd size loses one pixel to integer
            // division.
            xFirst = GamePanel.player.getRectangle().centerX()-Constants.SHOOT_SIZE/2;
            xSecond = GamePanel.player.getRectangle().centerX()+Constants.SHOOT_SIZE/2;
            // Until the first update the rectangle reaches down to the player's top. The first
            // update resizes it to SHOOT_SIZE tall.
            rectangle = new Rect(xFirst, yCur, xSecond, GamePanel.player.getRectangle().top);
            shootSpeed = Constants.DEF_SHOOT_SPEED;
            shoot = BitmapFactory.decodeResource(Constants.CURRENT_CONTEXT.getResources(), R.drawable.naboj);
        } else if (position.equals("SECOND")) {                // Sekundární střela (vlevo)
            yCur = Constants.SCREEN_HEIGHT-(GamePanel.player.getRectangle().height()*2);
            xFirst = GamePanel.player.getRectangle().left;
            // The left shot fills the gap from the player's left edge to the centre shot's left
            // edge, so its width follows the player's width.
            xSecond = GamePanel.player.getRectangle().centerX()-Constants.SHOOT_SIZE/2;
            rectangle = new Rect(xFirst, yCur, xSecond, GamePanel.player.getRectangle().top);
            shootSpeed = Constants.DEF_SHOOT_SPEED;
            shoot = BitmapFactory.decodeResource(Constants.CURRENT_CONTEXT.getResources(), R.drawable.naboj);
        } else if (position.equals("THIRD")) {                 // Terciální střela (vpravo)
            yCur = Constants.SCREEN_HEIGHT-(GamePanel.player.getRectangle().height()*2);
            xFirst = GamePanel.player.getRectangle().centerX()+Constants.SHOOT_SIZE/2;
            xSecond = GamePanel.player.getRectangle().right;
            rectangle = new Rect(xFirst, yCur, xSecond, GamePanel.player.getRectangle().top);
            shootSpeed = Constants.DEF_SHOOT_SPEED;
            shoot = BitmapFactory.decodeResource(Constants.CURRENT_CONTEXT.getResources(), R.drawable.naboj);
        }
    }

    // Vrací obdélník vystřeliny
    public Rect getRectangle() {
        return rectangle;
    }

    // Vykreslí vystřelinu na Canvas onDraw()
    @Override
    public void draw(Canvas canvas) {
        // A null source rectangle scales the whole bitmap into the shot's rectangle.
        canvas.drawBitmap(shoot,null, rectangle, null);
    }

    // Posouvá vystřelinu nahoru
    @Override
    public void update() {
        yCur -= getShootSpeed();
        // x stays as captured at spawn, so a fired shot does not follow the player.
        rectangle.set(xFirst, yCur, xSecond, yCur+Constants.SHOOT_SIZE);
    }

    // Vrací aktuální svislou polohu
    public int getYCur() { return yCur; }

    // Mění rychlost
    public void setShootSpeed(int speed) { shootSpeed = speed; }

    // Vrací rychlost
    public int getShootSpeed() { return shootSpeed; }
}
