/*
 * Drives the game end to end under Robolectric. Each test saves preferences, opens the game from
 * the menu's Play button and stops its loop, then steps frames itself through panel.update. It
 * draws into a recording Canvas to see what a frame shows. Touches reach the panel as
 * MotionEvents, and results are read back from the statics of GamePanel, the handlers, Constants
 * and MainActivity, and from the saved preferences. Because those statics persist across
 * activities and tests, reset runs before each test and pins the random source, so spawn positions
 * and rolls repeat from run to run.
 */
package com.pelvifen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.ViewGroup;

import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class GameTest {
    /**
     * Kept so a test can drive the activity lifecycle, as pausingTheGamePausesTheMusic does with
     * pause.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity game;
    private GamePanel panel;

    // A canvas that notes what a frame draws, and where.
    static class Frame extends Canvas {
        final List<String> texts = new ArrayList<>();
        /**
         * Sprites and rectangles are keyed by a copy of where they were drawn, so a Rect the game
         * later moves doesn't change a stored key. A second draw at the same place replaces the
         * first.
         */
        final Map<Rect, Bitmap> sprites = new HashMap<>();
        final Map<Rect, Integer> rects = new HashMap<>();
        final List<Bitmap> backgrounds = new ArrayList<>();

        /**
         * Backed by a bitmap of the game's screen size. No override passes the call on to Canvas,
         * so nothing is painted and only the records count.
         */
        Frame() {
            super(Bitmap.createBitmap(Constants.SCREEN_WIDTH, Constants.SCREEN_HEIGHT, Bitmap.Config.ARGB_8888));
        }

        @Override
        public void drawText(String text, float x, float y, Paint paint) {
            texts.add(text);
        }

        @Override
        public void drawBitmap(Bitmap bitmap, Rect src, Rect dst, Paint paint) {
            sprites.put(new Rect(dst), bitmap);
        }

        @Override
        public void drawBitmap(Bitmap bitmap, float left, float top, Paint paint) {
            // Every bitmap drawn at a position rather than into a rect lands here, and playLoads
            // expects two of them.
            backgrounds.add(bitmap);
        }

        @Override
        public void drawRect(Rect rect, Paint paint) {
            rects.put(new Rect(rect), paint.getColor());
        }
    }

    @Before
    public void reset() {
        // The game keeps its state in statics that outlive an activity and a test.
        SettingsActivity.isMusicOn = false;
        SettingsActivity.isSoundOn = false;
        GamePanel.level = 1;
        MainActivity.totalXP = 0;
        MainActivity.shootPlayer = MainActivity.musicPlayer = MainActivity.coinPlayer = MainActivity.buttonPlayer = null;
        EnemyHandler.KILL_COUNT = 0;
        MeteorHandler.isMeteorsFalling = false;
        UpgradeActivity.reloadLevel = UpgradeActivity.scoreLevel = UpgradeActivity.moneyLevel = 0;
        // The handlers' lists are static too, so shots, enemies, meteors and impacts from an
        // earlier test would otherwise start on the field.
        ShootHandler.destroyAllShoots();
        EnemyHandler.destroyAllEnemies();
        MeteorHandler.destroyAllMeteors();
        ImpactHandler.destroyAllImpacts();
        // The host is given the sounds, and every random choice takes the middle of its range: an
        // enemy or a meteor then falls in the line of the ship where it starts.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // Every nextInt(bound) returns bound / 2, so nextInt(100) gives 50, the coin roll that
        // aShotKillsAnEnemy relies on.
        RandomClass.random = new Random() {
            @Override
            public int nextInt(int bound) {
                return bound / 2;
            }
        };
    }

    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("sharedPrefs", Context.MODE_PRIVATE);
    }

    // Opens the game from the menu's Play button and creates its surface as a device would; the
    // loop is then stopped, so that the test drives the frames.
    private void play() throws InterruptedException {
        controller = MenuActivityTest.open(R.id.playButton, MainActivity.class);
        game = controller.get();
        // The panel is the activity's only content view, the first child of the
        // android.R.id.content frame.
        panel = (GamePanel) ((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0);
        // Robolectric creates no real surface, so the holder's callbacks are fired by hand, and
        // surfaceCreated is what starts GamePanel.thread.
        for (SurfaceHolder.Callback callback : shadowOf(panel).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(panel.getHolder());
        }
        assertTrue(GamePanel.thread.isAlive());
        // Stopping and joining the loop before any test step keeps its frames from running
        // alongside the test's own update calls.
        GamePanel.thread.setRunning(false);
        GamePanel.thread.join();
    }

    private void frames(int count) {
        for (int i = 0; i < count; i++) {
            // Each call is one game frame without drawing; frame() draws separately.
            panel.update();
        }
    }

    private Frame frame() {
        Frame frame = new Frame();
        panel.draw(frame);
        return frame;
    }

    private void touch(int action, float x, float y) {
        // The event has no history, and only its action and coordinates are set.
        panel.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    private void tap(Rect rect) {
        touch(MotionEvent.ACTION_DOWN, rect.centerX(), rect.centerY());
    }

    private boolean shows(Frame frame, Rect where, int drawable) {
        Bitmap sprite = frame.sprites.get(where);
        // Compares pixels with a fresh decode of the drawable, so it holds only when that exact
        // image was drawn into exactly this rectangle.
        return sprite != null && sprite.sameAs(BitmapFactory.decodeResource(game.getResources(), drawable));
    }

    // Frames until the next volley, which the shot list then holds alone.
    private int framesToVolley() {
        // Clearing the shots before every update means a non-empty list can only hold what that
        // one update fired. The count starts at 1, and -1 means no volley came within 100 frames.
        for (int frame = 1; frame <= 100; frame++) {
            ShootHandler.destroyAllShoots();
            panel.update();
            if (!ShootHandler.shoots.isEmpty()) {
                return frame;
            }
        }
        return -1;
    }

    private static int hpBarWidth(Frame frame) {
        // Map order is unspecified, so this gives the bar's width only when the frame draws a
        // single non-white rectangle; otherwise any one of them may be picked.
        for (Map.Entry<Rect, Integer> rect : frame.rects.entrySet()) {
            if (rect.getValue() != Color.WHITE) {
                return rect.getKey().width();
            }
        }
        return -1;
    }

    @Test
    public void playLoadsTheSavedGameSizesTheSpritesAndStartsTheLoopAndTheMusic() throws Exception {
        // Reload 3 gives SHOOT_SPAWN_SPEED (int)(3 * 1.3 + 4) = 7, score 2 gives ADD_SCORE 1 + 2 =
        // 3, and money 5 gives COIN_CHANCE 10 + 5 = 15, the same formulas UpgradeActivityTest
        // checks.
        prefs().edit().putBoolean(SettingsActivity.IS_MUSIC_ON, true).putInt(UpgradeActivity.RELOAD_LEVEL, 3)
                .putInt(UpgradeActivity.SCORE_LEVEL, 2).putInt(UpgradeActivity.MONEY_LEVEL, 5)
                .putInt(MainActivity.TOTAL_XP, 400).putInt(GamePanel.LEVEL, 3).commit();
        play();

        assertTrue(SettingsActivity.isMusicOn);
        assertEquals(7, Constants.SHOOT_SPAWN_SPEED);
        assertEquals(3, Constants.ADD_SCORE);
        assertEquals(15, Constants.COIN_CHANCE);
        assertEquals(400, MainActivity.totalXP);
        assertEquals(3, GamePanel.level);
        int width = game.getResources().getDisplayMetrics().widthPixels;
        assertEquals(width / 5, Constants.PLAYER_WIDTH);
        assertEquals(width / 8, Constants.ENEMY_WIDTH);
        assertTrue(MainActivity.musicPlayer.isPlaying());
        // Two copies of the picked background, stretched to the screen's width.
        Frame frame = frame();
        assertEquals(2, frame.backgrounds.size());
        assertEquals(width, frame.backgrounds.get(0).getWidth());
    }

    @Test
    public void draggingMovesTheShipSidewaysAndKeepsItInsideTheScreen() throws Exception {
        play();
        frames(1);
        int top = GamePanel.player.getRectangle().top;

        touch(MotionEvent.ACTION_MOVE, 100, 10);
        frames(1);
        // getRectangle returns the player's own Rect, not a copy, so the later asserts on ship see
        // each frame's move without a new call.
        Rect ship = GamePanel.player.getRectangle();
        // The drag sets the ship's centre to the touch x and ignores y, so top stays where it was.
        assertEquals(100, ship.centerX());
        assertEquals(top, ship.top);

        touch(MotionEvent.ACTION_MOVE, 3, 300);
        frames(1);
        // A centre at x = 3 would push the left edge off the screen, so the ship is held against
        // the edge instead.
        assertEquals(0, ship.left);
        assertEquals(Constants.PLAYER_WIDTH, ship.right);

        touch(MotionEvent.ACTION_MOVE, Constants.SCREEN_WIDTH - 3, 300);
        frames(1);
        assertEquals(Constants.SCREEN_WIDTH, ship.right);
        assertEquals(Constants.SCREEN_WIDTH - Constants.PLAYER_WIDTH, ship.left);
    }

    @Test
    public void aVolleyFiresEveryFiftyLessSpawnSpeedFramesWithTheShootSound() throws Exception {
        prefs().edit().putBoolean(SettingsActivity.IS_SOUND_ON, true).commit();
        play();
        // Enemies are cleared so that only volleys change the shot list.
        EnemyHandler.destroyAllEnemies();

        // The first call only lines up on a volley. The second measures a whole gap and counts the
        // firing frame, hence the + 1.
        framesToVolley();
        assertEquals(50 - Constants.SHOOT_SPAWN_SPEED + 1, framesToVolley());
        assertEquals(1, ShootHandler.shoots.size());
        assertEquals(GamePanel.player.getRectangle().centerX(), ShootHandler.shoots.get(0).getRectangle().centerX());
        assertTrue(MainActivity.shootPlayer.isPlaying());
    }

    @Test
    public void theVolleyFollowsTheLevel() throws Exception {
        play();
        EnemyHandler.destroyAllEnemies();
        Rect ship = GamePanel.player.getRectangle();
        int half = Constants.SHOOT_SIZE / 2;
        // The left edges of the shots of one volley at levels 1, 25 and 50.
        int[][] volleys = {{ship.centerX() - half}, {ship.left, ship.centerX() + half},
                {ship.centerX() - half, ship.left, ship.centerX() + half}};
        int[] levels = {1, 25, 50};
        for (int i = 0; i < levels.length; i++) {
            // Only the static level changes; the next volley takes its shape from it without the
            // game restarting.
            GamePanel.level = levels[i];
            framesToVolley();
            assertEquals(volleys[i].length, ShootHandler.shoots.size());
            for (int shot = 0; shot < volleys[i].length; shot++) {
                // Shots are listed in firing order. Level 25 fires one shot at the ship's left
                // edge and one whose left edge sits half a shot right of centre, and level 50 adds
                // a centred shot first.
                assertEquals(volleys[i][shot], ShootHandler.shoots.get(shot).getRectangle().left);
            }
        }
    }

    @Test
    public void aShotKillsAnEnemyWithAnExplosionScoreAndACoin() throws Exception {
        prefs().edit().putBoolean(SettingsActivity.IS_SOUND_ON, true).commit();
        play();
        // This enemy's coin roll is 50.
        Constants.COIN_CHANCE = 51;

        // COIN_CHANCE sits one above that roll so this kill drops a coin. The loop stops at the
        // first kill, or after 100 frames.
        for (int i = 0; i < 100 && EnemyHandler.KILL_COUNT == 0; i++) {
            panel.update();
        }
        assertEquals(1, EnemyHandler.KILL_COUNT);
        assertTrue(EnemyHandler.enemies.isEmpty());
        assertEquals(Constants.ADD_SCORE, GamePanel.hud.getActualScore());
        // One kill gives ADD_SCORE points and, with its coin, one money.
        assertEquals(1, GamePanel.hud.getActualMoney());
        assertTrue(MainActivity.coinPlayer.isPlaying());
        Frame frame = frame();
        boolean explosion = false;
        for (Rect where : frame.sprites.keySet()) {
            // The explosion may be drawn anywhere, so every drawn rectangle is checked.
            explosion |= shows(frame, where, R.drawable.vybuch);
        }
        assertTrue(explosion);
    }

    @Test
    public void anEnemyPastTheBottomCosts10HpAndShortensTheHpBar() throws Exception {
        play();
        // The ship leaves the enemies' line, so that they fall through.
        touch(MotionEvent.ACTION_MOVE, 0, 0);
        // One frame applies the move and sizes the bar before the full width is read.
        frames(1);
        int fullBar = hpBarWidth(frame());

        // Up to 300 frames are allowed for an enemy to fall past the bottom.
        for (int i = 0; i < 300 && GamePanel.hud.getHpCount() == 100; i++) {
            panel.update();
        }
        assertEquals(90, GamePanel.hud.getHpCount());
        // The HUD sizes its bar at the start of the next frame.
        frames(1);
        // A tenth of the HP goes, so the bar loses a tenth of its width under integer division: a
        // 250-pixel bar becomes 225.
        assertEquals(fullBar - fullBar / 10, hpBarWidth(frame()));
    }

    @Test
    public void enemiesFallAndSpawnFasterAsTheScoreGrows() throws Exception {
        play();
        // score, then the fall speed and the frames between spawns that it gives
        int[][] tiers = {{0, 3, 50}, {19, 3, 50}, {20, 4, 49}, {399, 16, 40}, {400, 18, 40}, {1500000, 70, 3}};
        // The thresholds sit between 19 and 20 and between 399 and 400, and the last row shows
        // both rates still changing far beyond them.
        for (int[] tier : tiers) {
            GamePanel.hud.setActualScore(tier[0]);
            // A new enemy is added by hand so that one update shows the speed it gets at this
            // score; the same update sets the static ENEMY_SPAWN_TIME.
            Enemy enemy = new Enemy();
            EnemyHandler.enemies.add(enemy);
            panel.update();
            assertEquals(tier[1], enemy.getEnemySpeed());
            assertEquals(tier[2], Constants.ENEMY_SPAWN_TIME);
        }
    }

    @Test
    public void theMeteorShowerShowsAndAMeteorOnTheShipCosts10Hp() throws Exception {
        play();
        frames(1);
        // This is a copy, because the player's Rect is live and would follow any change the hit
        // made.
        Rect ship = new Rect(GamePanel.player.getRectangle());
        // 60 kills starts the shower, and the centred random choice then drops a meteor onto the
        // ship.
        EnemyHandler.KILL_COUNT = 60;

        for (int i = 0; i < 100 && GamePanel.hud.getHpCount() == 100; i++) {
            panel.update();
        }
        assertEquals(90, GamePanel.hud.getHpCount());
        // The hit leaves the ship its size.
        assertEquals(ship, GamePanel.player.getRectangle());
        assertTrue(frame().texts.contains("METEORITE FALL"));
    }

    @Test
    public void theMeteorWaveRunsFrom60KillsUntilThemPass64() throws Exception {
        play();
        // The ship leaves the enemies' line, so that no kill changes the count.
        touch(MotionEvent.ACTION_MOVE, 0, 0);
        // 59 kills is one short of the wave, so 40 frames bring no meteor and no banner.
        EnemyHandler.KILL_COUNT = 59;
        frames(40);
        assertTrue(MeteorHandler.meteors.isEmpty());
        assertFalse(frame().texts.contains("METEORITE FALL"));

        EnemyHandler.KILL_COUNT = 60;
        frames(1);
        assertTrue(MeteorHandler.isMeteorsFalling);
        frames(40);
        assertFalse(MeteorHandler.meteors.isEmpty());

        EnemyHandler.KILL_COUNT = 64;
        frames(1);
        assertTrue(MeteorHandler.isMeteorsFalling);

        // One past 64 ends the wave and zeroes the kill count, so the next wave needs 60 kills
        // again.
        EnemyHandler.KILL_COUNT = 65;
        frames(1);
        assertFalse(MeteorHandler.isMeteorsFalling);
        assertEquals(0, EnemyHandler.KILL_COUNT);
        assertFalse(frame().texts.contains("METEORITE FALL"));
    }

    @Test
    public void theShopSellsAMedKitAndFasterShotsForTenCoinsEach() throws Exception {
        prefs().edit().putBoolean(SettingsActivity.IS_SOUND_ON, true).commit();
        play();
        // Enemies are cleared so that no kill adds coins during the test.
        EnemyHandler.destroyAllEnemies();
        HUD hud = GamePanel.hud;
        // 20 coins buys both items at 10 each, and HP 50 leaves room for the med kit.
        hud.setActualMoney(20);
        hud.setHpCount(50);

        tap(hud.getMedRect());
        assertEquals(100, hud.getHpCount());
        assertEquals(10, hud.getActualMoney());
        assertTrue(MainActivity.buttonPlayer.isPlaying());
        Frame frame = frame();
        // At 10 coins both icons are still green, so green means the price can be paid; after the
        // second buy, at 0 coins, both turn red.
        assertTrue(shows(frame, hud.getMedRect(), R.drawable.lekarnazelena));
        assertTrue(shows(frame, hud.getFastShootRect(), R.drawable.fireboostgreen));

        tap(hud.getFastShootRect());
        assertEquals(0, hud.getActualMoney());
        framesToVolley();
        // Fast shots add 3 to the default shot speed of 5, and a new volley is fired to see it.
        assertEquals(5 + 3, ShootHandler.shoots.get(0).getShootSpeed());
        frame = frame();
        assertTrue(shows(frame, hud.getMedRect(), R.drawable.lekarnacervena));
        assertTrue(shows(frame, hud.getFastShootRect(), R.drawable.fireboostred));
    }

    @Test
    public void withTooFewCoinsATapOnTheShopDoesNothing() throws Exception {
        play();
        HUD hud = GamePanel.hud;
        // 9 coins is one below the price of either item.
        hud.setActualMoney(9);
        hud.setHpCount(50);

        tap(hud.getMedRect());
        tap(hud.getFastShootRect());
        assertEquals(50, hud.getHpCount());
        assertEquals(9, hud.getActualMoney());
        // DEF_SHOOT_SPEED still at 5 shows the fast-shot buy didn't apply.
        assertEquals(5, Constants.DEF_SHOOT_SPEED);
    }

    @Test
    public void savedXpPlusTheScoreSetsTheLevelAndTheHudShowsWhatIsLeft() throws Exception {
        prefs().edit().putInt(MainActivity.TOTAL_XP, 1000).putInt(GamePanel.LEVEL, 5).commit();
        play();
        // 1000 saved XP plus a score of 300 is 1300, which falls in level 6. The next level starts
        // at 1650, leaving 350.
        GamePanel.hud.setActualScore(300);
        frames(1);

        // The saved level 5 is only a starting point; one frame raises it from the XP.
        assertEquals(6, GamePanel.level);
        List<String> texts = frame().texts;
        assertTrue(texts.contains("LEVEL 6"));
        assertTrue(texts.contains("TO NEXT LEVEL 350"));
    }

    @Test
    public void theShipAndTheGunsFollowTheSavedLevelWhenAGameStarts() throws Exception {
        prefs().edit().putInt(MainActivity.TOTAL_XP, 25200).putInt(GamePanel.LEVEL, 25).commit();
        play();

        assertTrue(shows(frame(), GamePanel.player.getRectangle(), R.drawable.hrac6));
        assertEquals(2, ShootHandler.shoots.size());
    }

    @Test
    public void theLevelBandsAndTheirEdges() throws Exception {
        play();
        // total XP, then the level and the XP at which the next one starts
        int[][] bands = {{149, 1, 150}, {150, 2, 350}, {349, 2, 350}, {3749, 10, 3750}, {3750, 11, 5000},
                {219999, 49, 220000}, {220000, 50, 0}};
        for (int[] band : bands) {
            // The level is reset to 1 in each row, so it is worked out from totalXP alone and not
            // carried over from the row before.
            GamePanel.level = 1;
            MainActivity.totalXP = band[0];
            frames(1);
            assertEquals(band[1], GamePanel.level);
            // At 220000 XP the level tops out at 50 and nextLevelXP is 0, and the HUD then draws
            // no TO NEXT LEVEL line.
            assertEquals(band[2], GamePanel.nextLevelXP);
        }
        for (String text : frame().texts) {
            assertFalse(text.startsWith("TO NEXT LEVEL"));
        }
    }

    @Test
    public void atZeroHpTheGameIsOverAndATapSavesAndOpensTheMenuThroughTheAd() throws Exception {
        prefs().edit().putBoolean(SettingsActivity.IS_MUSIC_ON, true).putInt(MainActivity.TOTAL_XP, 100).commit();
        play();
        // A score of 60 on top of the saved 100 gives 160, past the 150 where level 2 starts.
        GamePanel.hud.setActualScore(60);
        frames(1);
        GamePanel.hud.setHpCount(0);
        // Two frames after HP reaches 0, the field has been cleared and the music stopped.
        frames(2);

        assertTrue(ShootHandler.shoots.isEmpty());
        assertTrue(EnemyHandler.enemies.isEmpty());
        assertTrue(MeteorHandler.meteors.isEmpty());
        assertFalse(MainActivity.musicPlayer.isPlaying());
        assertTrue(frame().texts.contains("GAME OVER"));

        touch(MotionEvent.ACTION_DOWN, 10, 10);
        // The tap saves totalXP plus the score, and the level that total reaches.
        assertEquals(160, prefs().getInt(MainActivity.TOTAL_XP, 0));
        assertEquals(2, prefs().getInt(GamePanel.LEVEL, 0));
        assertFalse(MainActivity.interstitialAd.isLoaded());
        assertEquals(MenuActivity.class.getName(), MenuActivityTest.nextScreen(game));

        // A second tap before the menu shows adds the score no more.
        touch(MotionEvent.ACTION_DOWN, 10, 10);
        assertEquals(160, prefs().getInt(MainActivity.TOTAL_XP, 0));
    }

    @Test
    public void withNoAdLoadedGameOverOpensTheMenuAtOnce() throws Exception {
        play();
        // A fresh, never-loaded ad replaces the static one, so game over has no ad to show.
        MainActivity.interstitialAd = new InterstitialAd(game);
        GamePanel.hud.setHpCount(0);
        frames(1);

        touch(MotionEvent.ACTION_DOWN, 10, 10);
        assertEquals(MenuActivity.class.getName(), MenuActivityTest.nextScreen(game));
    }

    @Test
    public void theBackKeyClearsTheFieldSavesTheScoreAndOpensTheMenu() throws Exception {
        prefs().edit().putBoolean(SettingsActivity.IS_MUSIC_ON, true).putInt(MainActivity.TOTAL_XP, 100).commit();
        play();
        GamePanel.hud.setActualScore(7);
        // 62 kills with the shower on is mid-wave, and the back key must end the wave and zero the
        // count.
        EnemyHandler.KILL_COUNT = 62;
        MeteorHandler.isMeteorsFalling = true;

        game.onBackPressed();
        // 100 + 7 = 107 XP stays under 150, so the saved level is still 1.
        assertEquals(107, prefs().getInt(MainActivity.TOTAL_XP, 0));
        assertEquals(1, prefs().getInt(GamePanel.LEVEL, 0));
        assertTrue(ShootHandler.shoots.isEmpty());
        assertTrue(EnemyHandler.enemies.isEmpty());
        assertEquals(0, EnemyHandler.KILL_COUNT);
        assertFalse(MeteorHandler.isMeteorsFalling);
        assertFalse(MainActivity.musicPlayer.isPlaying());
        assertEquals(MenuActivity.class.getName(), MenuActivityTest.nextScreen(game));
        assertTrue(game.isFinishing());
    }

    @Test
    public void theBackKeyShowsTheAdOnlyOnItsHalf() throws Exception {
        play();
        // Every roll now returns 0 instead of the middle of its range, which takes the branch that
        // shows the ad.
        RandomClass.random = new Random() {
            @Override
            public int nextInt(int bound) {
                return 0;
            }
        };

        game.onBackPressed();
        assertTrue(MainActivity.interstitialAd.isLoaded());
        assertEquals(MenuActivity.class.getName(), MenuActivityTest.nextScreen(game));
        // getNextStartedActivity consumes each intent it returns, so null here shows the menu was
        // started only once.
        assertNull(shadowOf(game).getNextStartedActivity());
    }

    @Test
    public void pausingTheGamePausesTheMusic() throws Exception {
        prefs().edit().putBoolean(SettingsActivity.IS_MUSIC_ON, true).commit();
        play();

        controller.pause();
        assertFalse(MainActivity.musicPlayer.isPlaying());
        // PAUSED, and not just "not playing", shows that onPause paused the player rather than
        // stopping or releasing it.
        assertEquals(ShadowMediaPlayer.State.PAUSED, shadowOf(MainActivity.musicPlayer).getState());
    }
}
