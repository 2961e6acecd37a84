/*
 * Checks that Instructions, opened from the menu, returns to the menu by its back button and by
 * the back key.
 */
package com.pelvifen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InstructionsActivityTest {

    @Test
    public void instructionsOpenAndBackOrTheBackKeyReturnsToTheMenu() {
        MenuActivityTest.assertBackOpensTheMenu(R.id.instructionsButton, InstructionsActivity.class);
    }
}
