/*
 * Tests the Settings screen opened from the menu. Its music and sound switches are four views
 * whose background colours show the choice. Each tap is saved to preferences straight away, and
 * both the screen and the game read those preferences, not the statics, when they open.
 */
package com.pelvifen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    private static SettingsActivity open() {
        return MenuActivityTest.open(R.id.settingsButton, SettingsActivity.class).get();
    }

    /**
     * The cast holds only for views whose background is a plain colour.
     */
    private static int colour(Activity activity, int id) {
        return ((ColorDrawable) activity.findViewById(id).getBackground()).getColor();
    }

    // The colours of music on, music off, sound on and sound off.
    private static void assertShown(Activity settings, int musicOn, int musicOff, int soundOn, int soundOff) {
        assertEquals(musicOn, colour(settings, R.id.musicOn));
        assertEquals(musicOff, colour(settings, R.id.musicOff));
        assertEquals(soundOn, colour(settings, R.id.soundOn));
        assertEquals(soundOff, colour(settings, R.id.soundOff));
    }

    @Test
    public void eachChoiceIsShownSavedAtOnceAndReadAgainByTheScreenAndTheGame() {
        GameTest.prefs().edit().putBoolean(SettingsActivity.IS_MUSIC_ON, true)
                .putBoolean(SettingsActivity.IS_SOUND_ON, false).commit();
        SettingsActivity settings = open();
        // The chosen side of each switch is green for on or red for off, and the other side is
        // transparent.
        assertShown(settings, Color.GREEN, Color.TRANSPARENT, Color.TRANSPARENT, Color.RED);
        assertEquals(Color.GRAY, colour(settings, R.id.adView2));
        assertEquals(Color.GRAY, colour(settings, R.id.adView3));

        settings.findViewById(R.id.musicOff).performClick();
        settings.findViewById(R.id.soundOn).performClick();
        assertShown(settings, Color.TRANSPARENT, Color.RED, Color.GREEN, Color.TRANSPARENT);
        // Each default is the opposite of the expected value, so a missing key fails the assert.
        assertFalse(GameTest.prefs().getBoolean(SettingsActivity.IS_MUSIC_ON, true));
        assertTrue(GameTest.prefs().getBoolean(SettingsActivity.IS_SOUND_ON, false));

        // The static disagrees with what was saved, yet the reopened screen still shows music off,
        // so the screen reads the preferences.
        SettingsActivity.isMusicOn = true;
        settings = open();
        assertShown(settings, Color.TRANSPARENT, Color.RED, Color.GREEN, Color.TRANSPARENT);
        settings.findViewById(R.id.musicOn).performClick();
        settings.findViewById(R.id.soundOff).performClick();
        assertShown(settings, Color.GREEN, Color.TRANSPARENT, Color.TRANSPARENT, Color.RED);

        SettingsActivity.isMusicOn = false;
        SettingsActivity.isSoundOn = true;
        // The game reloads both flags from the last saved choice, music on and sound off, over the
        // statics set just above.
        MenuActivityTest.open(R.id.playButton, MainActivity.class);
        assertTrue(SettingsActivity.isMusicOn);
        assertFalse(SettingsActivity.isSoundOn);
    }

    @Test
    public void backAndTheBackKeyOpenTheMenu() {
        MenuActivityTest.assertBackOpensTheMenu(R.id.settingsButton, SettingsActivity.class);
    }
}
