/*
 * Tests the Upgrades screen opened from the menu with a saved level, XP and points spent on fast
 * reload, score boost and money boost. The free points shown are the level minus one minus the
 * points spent. Each tap on an upgrade moves one point into it until it reaches its cap or no
 * points are free. Leaving the screen saves the levels, which the next game turns into its
 * constants.
 */
package com.pelvifen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UpgradeActivityTest {

    @Before
    public void reset() {
        // Upgrade levels, level and XP are statics that outlive a test.
        UpgradeActivity.reloadLevel = UpgradeActivity.scoreLevel = UpgradeActivity.moneyLevel = 0;
        // Cleared before each test, and again in the middle of one before a game is opened, so the
        // saved values are what gets read.
        GamePanel.level = 1;
        MainActivity.totalXP = 0;
    }

    // Saves a level and the points spent on each upgrade, then opens Upgrades from the menu.
    private static UpgradeActivity open(int level, int reload, int score, int money) {
        GameTest.prefs().edit().putInt(GamePanel.LEVEL, level).putInt(UpgradeActivity.RELOAD_LEVEL, reload)
                .putInt(UpgradeActivity.SCORE_LEVEL, score).putInt(UpgradeActivity.MONEY_LEVEL, money)
                .putInt(MainActivity.TOTAL_XP, 3200).commit();
        return MenuActivityTest.open(R.id.upgradeButton, UpgradeActivity.class).get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static int colour(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getCurrentTextColor();
    }

    private static void tap(Activity activity, int... ids) {
        for (int id : ids) {
            activity.findViewById(id).performClick();
        }
    }

    @Test
    public void upgradesShowTheFreePointsSpendOneATapAndTheNextGameUsesThem() {
        UpgradeActivity upgrades = open(10, 3, 1, 2);
        // Level 10, less 1, less the 3 + 1 + 2 points spent, leaves 3 free points.
        assertEquals("3", text(upgrades, R.id.upgradepointsCount));
        assertEquals("XP 3200", text(upgrades, R.id.xpTotalLevel));
        assertEquals("10", text(upgrades, R.id.levelLevel));
        // At level 10 the screen names level 15 for the next ship and shows that ship's picture.
        assertEquals("LEVEL 15 SPACESHIP", text(upgrades, R.id.levelspaceship));
        Bitmap ship = ((BitmapDrawable) ((ImageView) upgrades.findViewById(R.id.spaceship)).getDrawable()).getBitmap();
        assertTrue(ship.sameAs(BitmapFactory.decodeResource(upgrades.getResources(), R.drawable.hrac4)));

        tap(upgrades, R.id.fastreloadButton, R.id.scoreboostButton, R.id.moneyboostButton);
        assertEquals("4", text(upgrades, R.id.fastreloadLevel));
        assertEquals("2", text(upgrades, R.id.scoreboostLevel));
        assertEquals("3", text(upgrades, R.id.moneyboostLevel));
        // Three taps spend the 3 free points, one on each upgrade.
        assertEquals("0", text(upgrades, R.id.upgradepointsCount));

        tap(upgrades, R.id.backButton);
        assertEquals(MenuActivity.class.getName(), MenuActivityTest.nextScreen(upgrades));
        assertTrue(upgrades.isFinishing());
        // The back button saves the new levels before the menu opens.
        assertEquals(4, GameTest.prefs().getInt(UpgradeActivity.RELOAD_LEVEL, 0));

        // reset clears the statics, so the game below can only get the levels from what was saved.
        reset();
        MenuActivityTest.open(R.id.playButton, MainActivity.class);
        // Reload 4 gives (int)(4 * 1.3 + 4) = (int)9.2 = 9, score 2 gives 3, and money 3 gives 13.
        assertEquals((int) (4 * 1.3 + 4), Constants.SHOOT_SPAWN_SPEED);
        assertEquals(1 + 2, Constants.ADD_SCORE);
        assertEquals(10 + 3, Constants.COIN_CHANCE);
    }

    @Test
    public void atItsCapAnUpgradeIsYellowAndATapSpendsNothing() {
        // Reload at 20 and score at 10 are their caps. 49 less the 35 spent leaves 14 free points,
        // which the taps don't touch.
        UpgradeActivity upgrades = open(50, 20, 10, 5);
        tap(upgrades, R.id.fastreloadButton, R.id.scoreboostButton);
        assertEquals("20", text(upgrades, R.id.fastreloadLevel));
        assertEquals("10", text(upgrades, R.id.scoreboostLevel));
        assertEquals("14", text(upgrades, R.id.upgradepointsCount));
        assertEquals(Color.YELLOW, colour(upgrades, R.id.fastreloadLevel));
        assertEquals(Color.YELLOW, colour(upgrades, R.id.scoreboostLevel));
        // Money boost at 5 is below its cap and stays white.
        assertEquals(Color.WHITE, colour(upgrades, R.id.moneyboostLevel));
        // At level 50 there is no next ship.
        assertEquals("", text(upgrades, R.id.levelspaceship));
        assertEquals(View.INVISIBLE, upgrades.findViewById(R.id.spaceship).getVisibility());

        // Money's cap is 20: 49 less the 25 spent leaves 24 free points, and the tap keeps money
        // at 20.
        upgrades = open(50, 5, 0, 20);
        tap(upgrades, R.id.moneyboostButton);
        assertEquals("20", text(upgrades, R.id.moneyboostLevel));
        assertEquals("24", text(upgrades, R.id.upgradepointsCount));
        assertEquals(Color.YELLOW, colour(upgrades, R.id.moneyboostLevel));
    }

    @Test
    public void withNoFreePointsATapChangesNothing() {
        // Level 3 gives 2 points and both are spent, so no tap can raise anything.
        UpgradeActivity upgrades = open(3, 1, 1, 0);
        tap(upgrades, R.id.fastreloadButton, R.id.scoreboostButton, R.id.moneyboostButton);
        assertEquals("1", text(upgrades, R.id.fastreloadLevel));
        assertEquals("1", text(upgrades, R.id.scoreboostLevel));
        assertEquals("0", text(upgrades, R.id.moneyboostLevel));
        assertEquals("0", text(upgrades, R.id.upgradepointsCount));
    }

    @Test
    public void theBackKeySavesAndOpensTheMenu() {
        UpgradeActivity upgrades = open(5, 0, 0, 0);
        // Level 5 gives 4 free points, and one goes to money boost before the back key.
        tap(upgrades, R.id.moneyboostButton);

        upgrades.onBackPressed();
        // The back key saves just as the back button does.
        assertEquals(1, GameTest.prefs().getInt(UpgradeActivity.MONEY_LEVEL, 0));
        assertEquals(MenuActivity.class.getName(), MenuActivityTest.nextScreen(upgrades));
    }
}
