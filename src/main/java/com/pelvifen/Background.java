/*
 * Scrolls a screen-wide background vertically with two copies of one bitmap: update shifts them by
 * dx and hands off from one copy to the other, and draw paints both.
 */
package com.pelvifen;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;

public class Background {
    private Bitmap image;
    private int x, y,y2, dx;
    private boolean isSeen1,isSeen2;

    public Background(Bitmap res) {
        x = 0;
        isSeen1 = true;
        isSeen2 = false;
        image = res;
        int width = image.getWidth();
        int height = image.getHeight();
        // Only the width is stretched to the screen, and the height stays as loaded, so the
        // thresholds in update depend on the bitmap's own height.
        float scWidth = ((float) Constants.SCREEN_WIDTH) / width;

        Matrix matrix = new Matrix();
        matrix.postScale(scWidth, 1);
        image = Bitmap.createBitmap(image, 0, 0, width, height, matrix, false);

    }

    public void update () {
        // The thresholds only trip as y falls, so scrolling relies on a negative dx. Example: with
        // a 1920 screen and a 2400 image, below y=-480 the first copy's bottom clears the screen,
        // and the second copy, parked at 1920, starts moving.
        if (y<-(image.getHeight()-Constants.SCREEN_HEIGHT)){
            isSeen2 = true;
            if (y<-image.getHeight()){
                isSeen1 = false;
            }
        }
        if (y2<-(image.getHeight()-Constants.SCREEN_HEIGHT)){
            isSeen1 = true;
            if (y2<-image.getHeight()){
                isSeen2 = false;
            }
        }
        if (isSeen1 && isSeen2){
            y+=dx;
            y2  += dx;
        } else if (isSeen1){
            y2 = Constants.SCREEN_HEIGHT;
            isSeen2 = false;
            y+=dx;
        } else if (isSeen2){
            y = Constants.SCREEN_HEIGHT;
            isSeen1 = false;
            y2+=dx;
        }
    }

    public void draw (Canvas canvas) {
        canvas.drawBitmap(image, x, y, null);
        canvas.drawBitmap(image, x, y2, null);
    }

    public void setVector (int dx){
        this.dx = dx;
    }
}
