/*
 * Helpers that open the app and its screens the way a user does, plus the menu's own test. launch
 * starts MenuActivity from the package's launch intent. open taps a menu button and builds the
 * screen from the intent that tap started. nextScreen reads the last started screen, and
 * assertBackOpensTheMenu chains these for screens with a back button.
 */
package com.pelvifen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MenuActivityTest {

    // The app starts as a device starts it: from the launch intent of the package.
    static MenuActivity launch() {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage("com.pelvifen");
        // Fails if the manifest's launcher entry names any other activity.
        assertEquals(MenuActivity.class.getName(), launch.getComponent().getClassName());
        return Robolectric.buildActivity(MenuActivity.class, launch).setup().get();
    }

    // Opens a screen as the menu does: a tap on its button, then the intent that the tap started.
    static <T extends Activity> ActivityController<T> open(int buttonId, Class<T> screen) {
        MenuActivity menu = launch();
        menu.findViewById(buttonId).performClick();
        // Building from the intent the menu started, rather than a new one, means the screen
        // receives whatever the menu put into it.
        return Robolectric.buildActivity(screen, shadowOf(menu).getNextStartedActivity()).setup();
    }

    // The screen that an activity opened last.
    static String nextScreen(Activity activity) {
        // Robolectric hands out each started intent once, so a second call sees the next one. When
        // none is left, the call returns null and getComponent throws.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    // Back and the back key of a screen that the menu opened both open the menu again.
    static void assertBackOpensTheMenu(int buttonId, Class<? extends Activity> screen) {
        Activity opened = open(buttonId, screen).get();
        opened.findViewById(R.id.backButton).performClick();
        assertEquals(MenuActivity.class.getName(), nextScreen(opened));
        // Only the back button is checked to finish the screen; for the back key, only the menu
        // launch is checked.
        assertTrue(opened.isFinishing());

        opened = open(buttonId, screen).get();
        opened.onBackPressed();
        assertEquals(MenuActivity.class.getName(), nextScreen(opened));
    }

    @Test
    public void launcherOpensTheMenuAndEachButtonItsScreen() {
        MenuActivity menu = launch();
        int[] buttons = {R.id.playButton, R.id.upgradeButton, R.id.settingsButton, R.id.instructionsButton};
        Class<?>[] screens = {MainActivity.class, UpgradeActivity.class, SettingsActivity.class, InstructionsActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            menu.findViewById(buttons[i]).performClick();
            assertEquals(screens[i].getName(), nextScreen(menu));
        }
    }
}
