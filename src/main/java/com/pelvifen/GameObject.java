/*
 * Contract for frame objects: update advances state, and draw paints it onto a Canvas.
 */
package com.pelvifen;

import android.graphics.Canvas;

public interface GameObject {
    void draw(Canvas canvas);
    void update();
}
