/*
 * Runs one game session on a SurfaceView. The constructor builds the HUD, player, handlers and
 * starting guns. surfaceCreated picks a background and starts a MainThread, and surfaceDestroyed
 * stops and joins it. update advances one iteration and draw paints it. Touches reach that loop
 * through playerPoint, which update passes to the player, and through the HUD's money and HP,
 * which the buttons change. setLevel turns total XP plus the run's score into a level; once HP
 * hits zero, update clears the scene and a tap saves XP and level and leaves for the menu.
 */
package com.pelvifen;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * Registers itself as its own SurfaceHolder callback, so creating and destroying the surface
 * starts and stops the game loop.
 */
public class GamePanel extends SurfaceView implements SurfaceHolder.Callback {

    // reference objects:
    public static MainThread thread;
    /**
     * Shared as GamePanel.hud: onTouchEvent reads its money, HP and button rects, and HUD in turn
     * reads level and nextLevelXP from this class.
     */
    public static HUD hud;

    public static Player player;
    /**
     * Starts at 1 and is assigned here only by setLevel; being static it outlives this panel, and
     * the constructor reads it to choose the starting guns.
     */
    public static int level = 1;
    /**
     * XP total at which the next level begins; HUD subtracts total XP plus score from it for the
     * "TO NEXT LEVEL" text, and setLevel sets it to 0 at level 50, where HUD stops showing it.
     */
    public static int nextLevelXP;


    /**
     * Set only in surfaceCreated, so update and draw need the surface to exist first.
     */
    private Background bg;
    /**
     * The handler classes also expose static destroyAll methods, which update uses at game over.
     */
    private EnemyHandler enemies;
    private ShootHandler shoots;
    private ImpactHandler impacts;
    private MeteorHandler meteors;
    /**
     * Target position from the last drag, starting centred horizontally one player width above the
     * bottom edge; update hands it to the player every iteration.
     */
    private Point playerPoint;

    /**
     * Key under which the level is saved, both in the default preferences each iteration and in
     * the Constants.SHARED_PREFS file at game over.
     */
    public static final String LEVEL = "level";

    // GamePanel - constructor:
    public GamePanel(Context context) {
        super(context);

        // register callback for events:
        getHolder().addCallback(this);
        // Stored before the HUD and other objects are built, because HUD and Impact load their
        // bitmaps through Constants.CURRENT_CONTEXT.
        Constants.CURRENT_CONTEXT = context;

        // initializing game:
        thread = new MainThread(getHolder(), this);
        hud = new HUD();

        enemies = new EnemyHandler();
        shoots = new ShootHandler();
        impacts = new ImpactHandler();
        meteors=new MeteorHandler();

        player = new Player();
        playerPoint = new Point(Constants.SCREEN_WIDTH/2, Constants.SCREEN_HEIGHT-Constants.PLAYER_WIDTH);

        //Setting initial gun configuration based on level:
        if (GamePanel.level < 25) {
            // Guns depend on the level saved from earlier play: below 25 one FIRST shoot, 25 to 49
            // a SECOND and THIRD pair, and at 50 all three; for example level 30 starts with two
            // shoots.
            shoots.addShoot(new Shoot("FIRST"));
        }

        if (GamePanel.level >= 25 && GamePanel.level < 50) {
            shoots.addShoot(new Shoot("SECOND"));
            shoots.addShoot(new Shoot("THIRD"));
        }

        if (GamePanel.level == 50) {
            shoots.addShoot(new Shoot("FIRST"));
            shoots.addShoot(new Shoot("SECOND"));
            shoots.addShoot(new Shoot("THIRD"));
        }

        enemies.addEnemy(new Enemy());

        // set focus on the GamePanel:
        setFocusable(true);
    }

    // creating the application:
    @Override
    public void surfaceCreated(SurfaceHolder holder) {

        // A new MainThread is built on each surface creation because a Java Thread can be started
        // only once; this replaces the one made in the constructor before start is called.
        thread = new MainThread(getHolder(), this);

        // randomly selecting background:
        switch (RandomClass.random.nextInt(4)) {
            case 0:
                // nextInt(4) yields 0 to 3, so one of the four numbered cases picks the background
                // bitmap.
                bg = new Background(BitmapFactory.decodeResource(getResources(), R.drawable.pozadi));
                break;
            case 1:
                bg = new Background(BitmapFactory.decodeResource(getResources(), R.drawable.pozadi2));
                break;
            case 2:
                bg = new Background(BitmapFactory.decodeResource(getResources(), R.drawable.pozadi3));
                break;
            case 3:
                bg = new Background(BitmapFactory.decodeResource(getResources(), R.drawable.pozadi2));
                break;
            default:
                bg = new Background(BitmapFactory.decodeResource(getResources(), R.drawable.pozadi));
                break;
        }
        bg.setVector(-1);

        // start the game thread:
        thread.setRunning(true);

        // checking in setting if user wants music:
        if (SettingsActivity.isMusicOn) {
            MainActivity.playMusic(R.raw.music);
        }

        // setRunning(true) comes before start, so the flag is already true when the new thread
        // begins, and music has already been started.
        thread.start();

    }


    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    // stopping the game thread when the surface is destroyed:
    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // setRunning(false) asks the loop to end and join blocks the calling thread until it has,
        // so the loop is finished before the surface goes away; any exception, such as an
        // interrupt while waiting, is only printed.
        try {
            thread.setRunning(false);
            thread.join();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // controlling menu with touches:
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // if player touches surface, player moves on the surface:
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            // Only the x of a drag is used; y is pinned so the player's rect sits on the bottom
            // edge, e.g. a 1920-pixel-high screen and a 150-pixel player give y = 1770.
            playerPoint.set((int) event.getX(), Constants.SCREEN_HEIGHT - player.getRectangle().height());
        }

        // A press is tested against each button and then the game-over state; the checks are
        // independent, so buying the med first lowers the money the fast-shoot check sees.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // user want to take a med compensation:
            if (GamePanel.hud.getMedRect().contains((int) event.getX(), (int) event.getY())) {
                // player has enough money for med
                if (GamePanel.hud.getActualMoney() >= Constants.MED_MONEY_NEEDED) {
                    // checking in settings if player wants sounds
                    if (SettingsActivity.isSoundOn) {
                        MainActivity.playButtonSound(R.raw.button);
                    }
                    // player gets 100% HP
                    GamePanel.hud.setHpCount(100);
                    // HP goes straight to 100 whatever it was, and HUD.update then sees exactly
                    // 100 and resets the bar to full width; with too little money the tap does
                    // nothing.
                    GamePanel.hud.setActualMoney(GamePanel.hud.getActualMoney() - Constants.MED_MONEY_NEEDED);
                }
            }
            // user want to take a sooner shoot:
            if (GamePanel.hud.getFastShootRect().contains((int) event.getX(), (int) event.getY())) {
                // player has enough money for sooner shoot:
                if (GamePanel.hud.getActualMoney() >= Constants.FAST_SHOOT_MONEY_NEEDED) {
                    // checking in settings if player wants sounds
                    if (SettingsActivity.isSoundOn) {
                        MainActivity.playButtonSound(R.raw.button);
                    }
                    // rate of gun is increased:
                    Constants.DEF_SHOOT_SPEED += Constants.SHOOT_ADD_SPEED;
                    // DEF_SHOOT_SPEED is a static field of Constants, so each purchase adds
                    // SHOOT_ADD_SPEED to a value not tied to this panel, and repeated purchases
                    // add up.
                    GamePanel.hud.setActualMoney(GamePanel.hud.getActualMoney() - Constants.FAST_SHOOT_MONEY_NEEDED);
                }
            }
            // game is over:
            if (GamePanel.hud.getHpCount() <= 0) {
                // user wants to get into menu:
                if (new Rect(0, 0, Constants.SCREEN_WIDTH, Constants.SCREEN_HEIGHT)
                        .contains((int) event.getX(), (int) event.getY())) {

                    // Once HP is gone, any tap on the screen ends the session. The run's score is
                    // added to total XP and saved with the level in the "sharedPrefs" file, then
                    // cleared, so a further tap or the back key adds it no more.
                    Context context = getContext();
                    SharedPreferences sharedPrefs = context.getSharedPreferences(Constants.SHARED_PREFS,
                            Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPrefs.edit();

                    // update user's score
                    MainActivity.totalXP += GamePanel.hud.getActualScore();
                    GamePanel.hud.setActualScore(0);
                    editor.putInt(MainActivity.TOTAL_XP, MainActivity.totalXP);
                    editor.putInt(LEVEL, GamePanel.level);
                    // apply writes the edits asynchronously, so saving does not block the touch
                    // handler.
                    editor.apply();
                    // The intent is used only in the else branch: with a loaded interstitial ad
                    // the ad is shown and this code does not open MenuActivity.
                    Intent intent = new Intent(context, MenuActivity.class);
                    // show interstitial ad
                    if (MainActivity.interstitialAd.isLoaded()) {
                        MainActivity.interstitialAd.show();
                    } else {
                        context.startActivity(intent);
                    }
                    // Stops the game loop without joining its thread, unlike surfaceDestroyed.
                    thread.setRunning(false);
                }
            }
        }
        // Returning true consumes every touch, so the later MOVE and DOWN events of a gesture keep
        // arriving here.
        return true;
    }

    // update application for one iteration:
    public void update() {
        // The background is updated in both states, including after game over.
        bg.update();
        // if user has lost life
        if (hud.getHpCount() <= 0) {
            // This branch runs on every iteration while HP stays at or below zero, so copying the
            // score, clearing all impacts, shoots, enemies and meteors, deleting the player and
            // stopping music repeat each time rather than once.
            MainActivity.actualScore = hud.getActualScore();
            ImpactHandler.destroyAllImpacts();
            ShootHandler.destroyAllShoots();
            EnemyHandler.destroyAllEnemies();
            MeteorHandler.destroyAllMeteors();
            player.playerDelete();
            if (SettingsActivity.isMusicOn) {
                MainActivity.musicPlayer.stop();
            }
        } else {
            // HUD is updated first, the player gets playerPoint, then the handlers run; setLevel
            // comes after them so it uses whatever score they left this iteration.
            hud.update();
            player.update(playerPoint);
            enemies.update();
            shoots.update();
            impacts.update();
            meteors.update();
            setLevel();
            // The level is written to the default SharedPreferences on every iteration, even when
            // it has not changed.
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getContext()).edit();
            editor.putInt(LEVEL, GamePanel.level);
            editor.apply();
        }
    }

    // drawing application on canvas:
    @Override
    public void draw(Canvas canvas) {
        // Painted back to front, so later items cover earlier ones: impacts lie under the HUD, the
        // player, enemies and shoots can hide the HUD, and meteors cover everything.
        super.draw(canvas);
        bg.draw(canvas);
        impacts.draw(canvas);
        hud.draw(canvas);
        player.draw(canvas);
        enemies.draw(canvas);
        shoots.draw(canvas);
        meteors.draw(canvas);
    }

    // setter of level; set level based on score:
    public void setLevel() {

        // Each band is tested against total XP plus the current score; the bands do not overlap,
        // so at most one sets level and nextLevelXP. Example: totalXP 300 and score 100 give 400,
        // inside 350 to 599, so level 3 and nextLevelXP 600, and HUD shows 200 to next level.
        if ((MainActivity.totalXP + hud.getActualScore()) < 150)
            nextLevelXP = 150;
        // Under 150 the first test sets only nextLevelXP, leaving level at its current value.
        if ((MainActivity.totalXP + hud.getActualScore()) >= 150 && (MainActivity.totalXP + hud.getActualScore()) < 350) {
            level = 2; nextLevelXP = 350;
        }
        if ((MainActivity.totalXP + hud.getActualScore()) >= 350 && (MainActivity.totalXP + hud.getActualScore()) < 600) {
            level = 3; nextLevelXP = 600;
        }
        if ((MainActivity.totalXP + hud.getActualScore()) >= 600 && (MainActivity.totalXP + hud.getActualScore()) < 900) {
            level = 4; nextLevelXP = 900;
        }
        if ((MainActivity.totalXP + hud.getActualScore()) >= 900 && (MainActivity.totalXP + hud.getActualScore()) < 1250) {
            level = 5; nextLevelXP = 1250;
        }
        if ((MainActivity.totalXP + hud.getActualScore()) >= 1250 && (MainActivity.totalXP + hud.getActualScore()) < 1650) {
            level = 6; nextLevelXP = 1650;
        }
        if ((MainActivity.totalXP + hud.getActualScore()) >= 1650 && (MainActivity.totalXP + hud.getActualScore()) < 2100) {
            level = 7; nextLevelXP = 2100;
        }
        if ((MainActivity.totalXP + hud.getActualScore()) >= 2100 && (MainActivity.totalXP + hud.getActualScore()) < 2600) {
            level = 8; nextLevelXP = 2600;
        }
        if ((MainActivity.totalXP + hud.getActualScore()) >= 2600 && (MainActivity.totalXP + hud.getActualScore()) < 3150) {
            level = 9; nextLevelXP = 3150;
        }
        if ((MainActivity.totalXP + hud.getActualScore()) >= 3150 && (MainActivity.totalXP + hud.getActualScore()) < 3750) {
            level = 10; nextLevelXP = 3750;
        }
        if ((MainActivity.totalXP + hud.getActualScore()) >= 3750 && (MainActivity.totalXP + hud.getActualScore()) < 5000) {
            level = 11; nextLevelXP = 5000;
        }
        if ((MainActivity.totalXP + hud.getActualScore()) >= 5000 && (MainActivity.totalXP + hud.getActualScore()) < 6000) {
            level = 12; nextLevelXP = 6000;
        }
        if ((MainActivity.totalXP + hud.getActualScore()) >= 6000 && (MainActivity.totalXP + hud.getActualScore()) < 7100) {
            level = 13; nextLevelXP = 7100;
        }
        if ((MainActivity.totalXP + hud.getActualScore()) >= 7100 && (MainActivity.totalXP + hud.getActualScore()) < 8200) {
            level = 14; nextLevelXP = 8200;
        }
        if ((MainActivity.totalXP + hud.getActualScore()) >= 8200 && (MainActivity.totalXP + hud.getActualScore()) < 9300) {
            level = 15; nextLevelXP = 9300;
        }
        if ((MainActivity.totalXP + hud.getActualScore()) >= 9300 && (MainActivity.totalXP + hud.getActualScore()) < 10400) {
            level = 16; nextLevelXP = 10400;
        }
        if ((MainActivity.totalXP + hud.getActualScore()) >= 10400 && (MainActivity.totalXP + hud.getActualScore()) < 11500) {
            level = 17; nextLevelXP = 11500;
        }
        if ((MainActivity.totalXP + hud.getActualScore()) >= 11500 && (MainActivity.totalXP + hud.getActualScore()) < 12600) {
            level = 18; nextLevelXP = 12600;
        }
        if ((MainActivity.totalXP + hud.getActualScore()) >= 12600 && (MainActivity.totalXP + hud.getActualScore()) < 14700) {
            level = 19; nextLevelXP = 14700;
        }
        if ((MainActivity.totalXP + hud.getActualScore()) >= 14700 && (MainActivity.totalXP + hud.getActualScore()) < 16800) {
            level = 20; nextLevelXP = 16800;
        }
        if ((MainActivity.totalXP + hud.getActualScore()) >= 16800 && (MainActivity.totalXP + hud.getActualScore()) < 18900) {
            level = 21; nextLevelXP = 18900;
        }
        if ((MainActivity.totalXP + hud.getActualScore()) >= 18900 && (MainActivity.totalXP + hud.getActualScore()) < 21000) {
            level = 22; nextLevelXP = 21000;
        }
        if ((MainActivity.totalXP + hud.getActualScore()) >= 21000 && (MainActivity.totalXP + hud.getActualScore()) < 23100) {
            level = 23; nextLevelXP = 23100;
        }
        if ((MainActivity.totalXP + hud.getActualScore()) >= 23100 && (MainActivity.totalXP + hud.getActualScore()) < 25200) {
            level = 24; nextLevelXP = 25200;
        }
        if ((MainActivity.totalXP + hud.getActualScore()) >= 25200 && (MainActivity.totalXP + hud.getActualScore()) < 27300) {
            level = 25; nextLevelXP = 27300;
        }
        if ((MainActivity.totalXP + hud.getActualScore()) >= 27300 && (MainActivity.totalXP + hud.getActualScore()) < 29400) {
            level = 26; nextLevelXP = 29400;
        }
        if ((MainActivity.totalXP + hud.getActualScore()) >= 29400 && (MainActivity.totalXP + hud.getActualScore()) < 31500) {
            level = 27; nextLevelXP = 31500;
        }
        if ((MainActivity.totalXP + hud.getActualScore()) >= 31500 && (MainActivity.totalXP + hud.getActualScore()) < 33600) {
            level = 28; nextLevelXP = 33600;
        }
        if ((MainActivity.totalXP + hud.getActualScore()) >= 33600 && (MainActivity.totalXP + hud.getActualScore()) < 36700) {
            level = 29; nextLevelXP = 36700;
        }
        if ((MainActivity.totalXP + hud.getActualScore()) >= 36700 && (MainActivity.totalXP + hud.getActualScore()) < 39800) {
            level = 30; nextLevelXP = 39800;
        }
        if ((MainActivity.totalXP + hud.getActualScore()) >= 39800 && (MainActivity.totalXP + hud.getActualScore()) < 42900) {
            level = 31; nextLevelXP = 42900;
        }
        if ((MainActivity.totalXP + hud.getActualScore()) >= 42900 && (MainActivity.totalXP + hud.getActualScore()) < 46000) {
            level = 32; nextLevelXP = 46000;
        }
        if ((MainActivity.totalXP + hud.getActualScore()) >= 46000 && (MainActivity.totalXP + hud.getActualScore()) < 49100) {
            level = 33; nextLevelXP = 49100;
        }
        if ((MainActivity.totalXP + hud.getActualScore()) >= 49100 && (MainActivity.totalXP + hud.getActualScore()) < 52200) {
            level = 34; nextLevelXP = 52200;
        }
        if ((MainActivity.totalXP + hud.getActualScore()) >= 52200 && (MainActivity.totalXP + hud.getActualScore()) < 56100) {
            level = 35; nextLevelXP = 56100;
        }
        if ((MainActivity.totalXP + hud.getActualScore()) >= 56100 && (MainActivity.totalXP + hud.getActualScore()) < 60200) {
            level = 36; nextLevelXP = 60200;
        }
        if ((MainActivity.totalXP + hud.getActualScore()) >= 60200 && (MainActivity.totalXP + hud.getActualScore()) < 65100) {
            level = 37; nextLevelXP = 65100;
        }
        if ((MainActivity.totalXP + hud.getActualScore()) >= 65100 && (MainActivity.totalXP + hud.getActualScore()) < 70200) {
            level = 38; nextLevelXP = 70200;
        }
        if ((MainActivity.totalXP + hud.getActualScore()) >= 70200 && (MainActivity.totalXP + hud.getActualScore()) < 80200) {
            level = 39; nextLevelXP = 80200;
        }
        if ((MainActivity.totalXP + hud.getActualScore()) >= 80200 && (MainActivity.totalXP + hud.getActualScore()) < 90300) {
            level = 40; nextLevelXP = 90300;
        }
        if ((MainActivity.totalXP + hud.getActualScore()) >= 90300 && (MainActivity.totalXP + hud.getActualScore()) < 100400) {
            level = 41; nextLevelXP = 100400;
        }
        if ((MainActivity.totalXP + hud.getActualScore()) >= 100400 && (MainActivity.totalXP + hud.getActualScore()) < 110500) {
            level = 42; nextLevelXP = 110500;
        }
        if ((MainActivity.totalXP + hud.getActualScore()) >= 110500 && (MainActivity.totalXP + hud.getActualScore()) < 120600) {
            level = 43; nextLevelXP = 120600;
        }
        if ((MainActivity.totalXP + hud.getActualScore()) >= 120600 && (MainActivity.totalXP + hud.getActualScore()) < 130700) {
            level = 44; nextLevelXP = 130700;
        }
        if ((MainActivity.totalXP + hud.getActualScore()) >= 130700 && (MainActivity.totalXP + hud.getActualScore()) < 140800) {
            level = 45; nextLevelXP = 140800;
        }
        if ((MainActivity.totalXP + hud.getActualScore()) >= 140800 && (MainActivity.totalXP + hud.getActualScore()) < 150900) {
            level = 46; nextLevelXP = 150900;
        }
        if ((MainActivity.totalXP + hud.getActualScore()) >= 150900 && (MainActivity.totalXP + hud.getActualScore()) < 171000) {
            level = 47; nextLevelXP = 171000;
        }
        if ((MainActivity.totalXP + hud.getActualScore()) >= 171000 && (MainActivity.totalXP + hud.getActualScore()) < 191500) {
            level = 48; nextLevelXP = 191500;
        }
        if ((MainActivity.totalXP + hud.getActualScore()) >= 191500 && (MainActivity.totalXP + hud.getActualScore()) < 220000) {
            level = 49; nextLevelXP = 220000;
        }
        // From 220000 on, level stays 50 and nextLevelXP is 0; HUD hides the next-level text at
        // 50, and a GamePanel built afterwards starts with all three shoots.
        if ((MainActivity.totalXP + hud.getActualScore()) >= 220000) {
            level = 50; nextLevelXP = 0;
        }
    }
}
