/*
 * Game loop thread: while running is true it locks the surface canvas, calls GamePanel.update()
 * and draw() under a lock on the SurfaceHolder, and posts the frame. It then sleeps out the rest
 * of a 60 FPS frame budget. Every 60 frames it computes and prints an average frame rate.
 * setRunning(false) ends the loop after the current frame.
 */
package com.pelvifen;

import android.graphics.Canvas;
import android.view.SurfaceHolder;

public class MainThread extends Thread {
    public static final int MAX_FPS = 60;
    private double averageFPS;
    private SurfaceHolder surfaceHolder;
    private GamePanel gamePanel;
    private boolean running;
    /**
     * Static and public; it holds the canvas of the frame in progress and is reset to null at the
     * start of each frame.
     */
    public static Canvas canvas;


    //konstruktor hlavneho vlakna
    public MainThread(SurfaceHolder surfaceHolder, GamePanel gamePanel) {

        this.surfaceHolder = surfaceHolder;
        this.gamePanel = gamePanel;

    }

    //nastavenie behu vlakna
    public void setRunning(boolean isPlaying) {
        running = isPlaying;
    }

    @Override
    // samotny chod vlakna spolocne s vypoctom FPS
    public void run() {
        long startTime;
        long timeMillis;
        long waitTime;
        long totalTime = 0;
        int frameCount = 0;
        // Integer division: 1000/60 gives a 16 ms budget per frame.
        long targetTime = 1000/MAX_FPS;
        
        while (running) {
            startTime = System.nanoTime();
            canvas = null;

            //kreslit pomocou 2D API
            try {
                canvas = this.surfaceHolder.lockCanvas();
                // Update and draw run together under the holder lock, so a frame never draws a
                // half-updated state.
                synchronized (surfaceHolder) {
                    this.gamePanel.update();
                    this.gamePanel.draw(canvas);
                }

            } catch (Exception e) {
                e.printStackTrace();

            } finally {
                // Unlocking in finally posts the canvas even when update or draw threw; a canvas
                // left locked would block the next lockCanvas.
                if (canvas != null) {
                    try {
                        surfaceHolder.unlockCanvasAndPost(canvas);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

            }


            //zabezpecenie frame rate od nastaveneho 60 FPS aby to islo pomalsie
            timeMillis = (System.nanoTime() - startTime) / 1000000;
            // Example: a frame that took 5 ms sleeps 11 ms. A frame that took 16 ms or more does
            // not sleep at all.
            waitTime = targetTime - timeMillis;

            try {
                if(waitTime > 0) {
                    sleep(waitTime);

                }

            } catch (Exception e) {
                e.printStackTrace();


            }

            totalTime += System.nanoTime() - startTime;
            frameCount++;

            // vypocet FPS
            if (frameCount == MAX_FPS) {
                // totalTime is in nanoseconds. Dividing by the frame count and by 1,000,000 gives
                // whole milliseconds per frame, so 16 ms per frame prints 1000/16 = 62.
                averageFPS = 1000/((totalTime/frameCount)/1000000);
                // vypis zisteneho FPS
                System.out.println(averageFPS);
                frameCount = 0;
                totalTime = 0;

            }

        }

    }






}
