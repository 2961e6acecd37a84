package com.pelvifen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InstructionsActivityTest {

    private static InstructionsActivity open() {
        return MenuActivityTest.open(R.id.instructionsButton, InstructionsActivity.class).get();
    }

    @Test
    public void instructionsOpenAndBackOrTheBackKeyReturnsToTheMenu() {
        InstructionsActivity instructions = open();
        instructions.findViewById(R.id.backButton).performClick();
        assertEquals(MenuActivity.class.getName(), MenuActivityTest.nextScreen(instructions));
        assertTrue(instructions.isFinishing());

        instructions = open();
        instructions.onBackPressed();
        assertEquals(MenuActivity.class.getName(), MenuActivityTest.nextScreen(instructions));
    }
}
