/*
 * Builds a footer from a themed context, sets texts and listeners on both buttons, then switches
 * to opposing actions. The test reads the footer's buttonRow, primaryButton and secondaryButton
 * fields directly to check the order of the buttons in the row and which listener each click runs.
 */
package com.sap.cloud.mobile.fiori.footer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.view.ContextThemeWrapper;

import androidx.test.core.app.ApplicationProvider;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PersistentFooterTest {
    @Test
    public void opposingActionsShowBothButtonsAndRunTheirListeners() {
        // The footer is built from the application context wrapped in a Material Components theme,
        // with no activity.
        Context context = new ContextThemeWrapper(ApplicationProvider.getApplicationContext(),
                com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar);
        PersistentFooter footer = new PersistentFooter(context);
        List<String> clicks = new ArrayList<>();
        footer.setPrimaryText("Save");
        footer.setSecondaryText("Clear");
        footer.setPrimaryActionClickListener(v -> clicks.add("save"));
        footer.setSecondaryActionClickListener(v -> clicks.add("clear"));

        // Before the mode change, the row holds a single child.
        assertEquals(1, footer.buttonRow.getChildCount());
        footer.setActionMode(PersistentFooter.ActionMode.OPPOSING_ACTIONS);
        // In OPPOSING_ACTIONS, the secondary button comes first and the primary button second.
        assertSame(footer.secondaryButton, footer.buttonRow.getChildAt(0));
        assertSame(footer.primaryButton, footer.buttonRow.getChildAt(1));

        footer.primaryButton.performClick();
        footer.secondaryButton.performClick();
        // Clicks are recorded in the order they were made, which shows that each listener is bound
        // to its own button.
        assertEquals(List.of("save", "clear"), clicks);
        assertEquals("Save", footer.primaryButton.getText().toString());
    }
}
