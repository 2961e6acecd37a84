package com.pelvifen;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;

/**
 * Heads-up display showing the HP bar, score, money, level progress and two purchase buttons.
 * GamePanel reads the button rects for its touch hit tests.
 */
public class HUD implements GameObject {
    private final int X_SCALE=20;
    private final int Y_SCALE=20;
    /**
     * HP runs from 100 downward. A med purchase resets it to exactly 100.
     */
    private int hpCount=100;  // player's life


    private int greenChannel=255;
    private int hpScale;
    private int hpScaleStep;
    private int actualScore=0; //actual score during game progress
    private int actualMoney=0; //actual money of user

    private Rect backgroundOfHUD; // background of HUD
    private Rect hp; // user's life

    private Rect medRect; // rect for med compensation

    private Rect fastShootRect; // rect for sooner shoot

    private Bitmap redMed; // user has not enough money for med compensation
    private Bitmap greenMed; // user has enough money for med compensation
    private Bitmap redFastShoot; // user has not enough money for sooner shoot
    private Bitmap greenFastShoot; // user has enough money for sooner shoot


    public HUD() {
        // The frame runs from 20 px to a quarter of the width and a fourteenth of the height. The
        // hp bar is inset 3 px on every side.
        backgroundOfHUD = new Rect(20, 20, Constants.SCREEN_WIDTH / 4, Constants.SCREEN_HEIGHT / 14);
        hp = new Rect(23, 23, Constants.SCREEN_WIDTH / 4 - 3, Constants.SCREEN_HEIGHT / 14 - 3);
        // Both buttons are ROUND_WIDTH square and sit 20 px from the right edge. The med button is
        // a third of the height above the bottom, and the fast shot button half the height above
        // it.
        medRect = new Rect(Constants.SCREEN_WIDTH - Constants.ROUND_WIDTH - X_SCALE, Constants.SCREEN_HEIGHT - Constants.SCREEN_HEIGHT / 3 - Y_SCALE, Constants.SCREEN_WIDTH - X_SCALE, Constants.SCREEN_HEIGHT - Constants.SCREEN_HEIGHT / 3 + Constants.ROUND_WIDTH - X_SCALE);
        fastShootRect = new Rect(Constants.SCREEN_WIDTH - Constants.ROUND_WIDTH - X_SCALE, Constants.SCREEN_HEIGHT - Constants.SCREEN_HEIGHT / 2, Constants.SCREEN_WIDTH - X_SCALE, Constants.SCREEN_HEIGHT - Constants.SCREEN_HEIGHT / 2 + Constants.ROUND_WIDTH);
        // One step is a tenth of the full bar width, and each addHpScale call trims one step. For
        // example, a 250 px bar loses 25 px per call.
        hpScaleStep = hp.width() / 10;

        // Constants.CURRENT_CONTEXT must already be set when this runs.
        redMed = BitmapFactory.decodeResource(Constants.CURRENT_CONTEXT.getResources(), R.drawable.lekarnacervena);
        greenMed = BitmapFactory.decodeResource(Constants.CURRENT_CONTEXT.getResources(), R.drawable.lekarnazelena);
        redFastShoot = BitmapFactory.decodeResource(Constants.CURRENT_CONTEXT.getResources(), R.drawable.fireboostred);
        greenFastShoot = BitmapFactory.decodeResource(Constants.CURRENT_CONTEXT.getResources(), R.drawable.fireboostgreen);
    }

    @Override
    public void draw(Canvas canvas) {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setTypeface(Typeface.create("Verdana", Typeface.BOLD));
        paint.setTextSize(Constants.SCREEN_WIDTH / 12);
        paint.setTextAlign(Paint.Align.CENTER);

        // if player has not lost life:
        if (getHpCount() > 0) {

            // drawing HUD:
            paint.setColor(Color.WHITE);
            canvas.drawRect(backgroundOfHUD, paint);

            // draws red icon, if player has not enough money for med compensation:
            if (actualMoney < Constants.MED_MONEY_NEEDED)
                canvas.drawBitmap(redMed, null, medRect, null);
                // draws green icon, if player can have med compensation:
            else
                canvas.drawBitmap(greenMed, null, medRect, null);

            // draws red icon, if player has not enough money for sooner shot:
            if (actualMoney < Constants.FAST_SHOOT_MONEY_NEEDED)
                canvas.drawBitmap(redFastShoot, null, fastShootRect, null);
                // draws green icon, if player can have sooner shot:
            else
                canvas.drawBitmap(greenFastShoot, null, fastShootRect, null);

            // changes hp of player:
            greenChannel = getHpCount() * 2;
            // The green channel is twice the HP: 100 HP gives rgb(255,200,0), 50 gives
            // rgb(255,100,0), and 0 gives pure red.
            paint.setColor(Color.rgb(255, greenChannel, 0));
            canvas.drawRect(hp, paint);

            paint.setColor(Color.WHITE);
            canvas.drawText("" + getActualScore(), (Constants.SCREEN_WIDTH / 2), (backgroundOfHUD.height() + 20), paint);

            paint.setColor(Color.YELLOW);
            canvas.drawText(getActualMoney() + "$", Constants.SCREEN_WIDTH - (Constants.PLAYER_WIDTH / 4) - 20, (backgroundOfHUD.height() + 20), paint);

            // draws area with percentages of life:

            paint.setTextSize(Constants.SCREEN_WIDTH / 16);
            paint.setColor(Color.BLACK);
            canvas.drawText("" + hpCount + "%", (backgroundOfHUD.width() / 2) + 20 + 3, backgroundOfHUD.height() / 2 + 20 + 3 + backgroundOfHUD.height() / 4, paint);

            // actualizing XP :
            paint.setTextAlign(Paint.Align.LEFT);
            paint.setColor(Color.WHITE);
            canvas.drawText("LEVEL " + GamePanel.level, 20, Constants.SCREEN_HEIGHT - 20, paint);
            paint.setTextAlign(Paint.Align.RIGHT);
            // At level 50 nextLevelXP is 0, so the remaining count is not drawn.
            if(GamePanel.level<50)
                canvas.drawText("TO NEXT LEVEL " + (GamePanel.nextLevelXP - (MainActivity.totalXP + getActualScore())), Constants.SCREEN_WIDTH - 20, Constants.SCREEN_HEIGHT - 20, paint);

            if (MeteorHandler.isMeteorsFalling) {
                paint.setTextAlign(Paint.Align.CENTER);
                paint.setColor(Color.YELLOW);
                paint.setTextSize(Constants.SCREEN_WIDTH / 9);
                canvas.drawText("METEORITE FALL", Constants.SCREEN_WIDTH / 2, Constants.SCREEN_HEIGHT / 2, paint);
            }


        } else {
            paint.setColor(Color.WHITE);
            paint.setTextSize(Constants.SCREEN_WIDTH / 6);
            canvas.drawText("GAME OVER", Constants.SCREEN_WIDTH / 2, Constants.SCREEN_HEIGHT / 2, paint);
        }
    }

    // update HUD for one iteration:
    @Override
    public void update() {
        // The bar is shrunk by hpScale while HP is not negative. The next check overrides this at
        // exactly 100 HP, which undoes all shrinking after a med purchase.
        if (getHpCount() >= 0)
            hp.set(23, 23, Constants.SCREEN_WIDTH / 4 - 3 - hpScale, Constants.SCREEN_HEIGHT / 14 - 3);
        if (getHpCount() == 100) {
            hp.set(23, 23, Constants.SCREEN_WIDTH / 4 - 3, Constants.SCREEN_HEIGHT / 14 - 3);
            hpScale = 0;
        }
    }

    // setter of remaining life:
    public void setHpCount(int hpCount) {
        this.hpCount = hpCount;
    }

    // getter of remaining life:
    public int getHpCount() {
        return hpCount;
    }

    // increases scale:
    public void addHpScale() {
        // This shrinks the drawn bar by one step. hpCount itself is changed separately through
        // setHpCount.
        hpScale += hpScaleStep;
    }

    // setter of score:
    public void setActualScore(int actualScore) {
        this.actualScore = actualScore;
    }

    // getter of score:
    public int getActualScore() {
        return actualScore;
    }

    // getter of user's total money:
    public int getActualMoney(){
        return actualMoney;
    }

    // setter of user's total money:
    public void setActualMoney(int actualMoney){
        this.actualMoney=actualMoney;
    }

    // getter of med rectangle:
    public Rect getMedRect(){
        return medRect;
    }

    // getter of rectangle of fastShoot:
    public Rect getFastShootRect(){
        return fastShootRect;
    }
}
