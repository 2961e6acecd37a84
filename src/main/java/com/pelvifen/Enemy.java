/*
 * A falling enemy: the constructor places a square of side ENEMY_WIDTH just above the screen at a
 * random column with one of eight random sprites, update moves it down by a speed the handler
 * sets, and draw scales the sprite into that square.
 */
package com.pelvifen;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;

public class Enemy implements GameObject {
    private Bitmap enemy;
    private int yCur;
    private Rect rectangle;
    /**
     * A roll of 0 to 99, drawn once per enemy; the handler awards a coin when it is below
     * COIN_CHANCE.
     */
    private int randomCoin = RandomClass.random.nextInt(100);
    private int enemySpeed;
    private int startX;

    public Enemy() {
        yCur = -Constants.ENEMY_WIDTH;
        // Keeps the whole square on screen horizontally. nextInt needs SCREEN_WIDTH greater than
        // ENEMY_WIDTH, and CURRENT_CONTEXT must be set before construction.
        startX = RandomClass.random.nextInt(Constants.SCREEN_WIDTH - Constants.ENEMY_WIDTH);
        rectangle = new Rect(startX, yCur, startX + Constants.ENEMY_WIDTH, yCur + Constants.ENEMY_WIDTH);
        switch (RandomClass.random.nextInt(8)){
            case 0:
                enemy = BitmapFactory.decodeResource(Constants.CURRENT_CONTEXT.getResources(), R.drawable.nepritel1);
                break;
            case 1:
                enemy = BitmapFactory.decodeResource(Constants.CURRENT_CONTEXT.getResources(), R.drawable.nepritel2);
                break;
            case 2:
                enemy = BitmapFactory.decodeResource(Constants.CURRENT_CONTEXT.getResources(), R.drawable.nepritel3);
                break;
            case 3:
                enemy = BitmapFactory.decodeResource(Constants.CURRENT_CONTEXT.getResources(), R.drawable.nepritel4);
                break;
            case 4:
                enemy = BitmapFactory.decodeResource(Constants.CURRENT_CONTEXT.getResources(), R.drawable.nepritel5);
                break;
            case 5:
                enemy = BitmapFactory.decodeResource(Constants.CURRENT_CONTEXT.getResources(), R.drawable.nepritel6);
                break;
            case 6:
                enemy = BitmapFactory.decodeResource(Constants.CURRENT_CONTEXT.getResources(), R.drawable.nepritel7);
                break;
            case 7:
                enemy = BitmapFactory.decodeResource(Constants.CURRENT_CONTEXT.getResources(), R.drawable.nepritel8);
                break;
        }
    }

    public boolean collision(Shoot shoot) {
        // When the rectangles overlap, Rect.intersect also shrinks the rectangle it is called on
        // to the overlap.
        if (shoot.getRectangle().intersect(rectangle)) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void draw(Canvas canvas) {
        // A null source rectangle draws the whole bitmap, stretched to the square.
        canvas.drawBitmap(enemy, null,rectangle, null);
    }

    @Override
    public void update() {
        // The speed is 0 until setEnemySpeed runs, so an enemy stays put if the handler never sets
        // it.
        yCur += getEnemySpeed();
        rectangle.set(startX, yCur, startX + Constants.ENEMY_WIDTH, yCur + Constants.ENEMY_WIDTH);
    }

    public int getYCur() {
        return yCur;
    }

    public int getEnemySpeed() {
        return enemySpeed;
    }

    public void setEnemySpeed(int enemySpeed) {
        this.enemySpeed = enemySpeed;
    }


    public int getRandomCoin() {
        return randomCoin;
    }

    public int getX() {
        return rectangle.left;
    }

    public int getY() {
        return rectangle.top;
    }
}
