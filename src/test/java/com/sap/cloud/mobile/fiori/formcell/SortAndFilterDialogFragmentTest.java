/*
 * Checks the sort and filter dialog's apply, reset and close paths through CountingDialog, a
 * subclass that counts resetChangeHandler calls and fixes what filterHasChanged answers. show()
 * opens it on a fresh activity and drains the looper so its views exist. The footer's primary
 * button applies and closes. With changes pending, dismiss opens a confirm alert instead of
 * closing: the alert's negative button keeps the dialog, and its positive button closes it without
 * calling the apply listener.
 */
package com.sap.cloud.mobile.fiori.formcell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SortAndFilterDialogFragmentTest {

    /**
     * Public and static with a no-argument constructor, as the fragment manager needs in order to
     * rebuild a fragment.
     */
    public static class CountingDialog extends SortAndFilterDialogFragment {
        /**
         * The fixed answer for filterHasChanged; true makes dismiss ask for confirmation first.
         */
        boolean changed;
        int resets;

        @Override
        public void resetChangeHandler() {
            resets++;
        }

        @Override
        public boolean filterHasChanged() {
            return changed;
        }
    }

    private static CountingDialog show(boolean changed) {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        controller.get().setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar);
        AppCompatActivity activity = controller.setup().get();
        CountingDialog dialog = new CountingDialog();
        dialog.changed = changed;
        // show() commits a transaction, so the drain below is what creates the dialog and its view
        // before the test touches them.
        dialog.show(activity.getSupportFragmentManager(), "sort");
        ShadowLooper.idleMainLooper();
        return dialog;
    }

    @Test
    public void applyButtonHandsTheViewToTheApplyListenerAndCloses() {
        CountingDialog dialog = show(false);
        List<View> applied = new ArrayList<>();
        // The apply listener is a Kotlin function type, so the Java lambda has to return
        // Unit.INSTANCE.
        dialog.setApplyListener(view -> {
            applied.add(view);
            return Unit.INSTANCE;
        });
        // Sets the footer text from the count 12 before the click; no assert reads that text.
        dialog.setFooterButtonText(12);

        dialog.footer.primaryButton.performClick();
        ShadowLooper.idleMainLooper();

        assertEquals(1, applied.size());
        // The view passed to the listener is the clicked primary button itself.
        assertSame(dialog.footer.primaryButton, applied.get(0));
        // After apply, the fragment is no longer added to its manager.
        assertFalse(dialog.isAdded());
    }

    @Test
    public void closingWithPendingChangesAsksFirstAndResetRunsTheHandler() {
        CountingDialog dialog = show(true);

        // Fires the reset menu item by id without a click; one call reaches resetChangeHandler
        // once.
        dialog.getToolbarWidget().getMenu().performIdentifierAction(com.sap.cloud.mobile.fiori.R.id.fiori_action_reset, 0);
        assertEquals(1, dialog.resets);

        // With changed set to true, dismiss leaves the fragment in place and shows the confirm
        // alert, as the next asserts check.
        dialog.dismiss();
        ShadowLooper.idleMainLooper();
        Dialog confirmation = dialog.getConfirmAlertDialog();
        assertNotNull(confirmation);
        assertTrue(confirmation.isShowing());
        assertTrue(dialog.isAdded());
    }

    @Test
    public void continueEditingKeepsTheFilterAndDiscardClosesWithoutApplying() {
        CountingDialog dialog = show(true);
        List<View> applied = new ArrayList<>();
        dialog.setApplyListener(view -> {
            applied.add(view);
            return Unit.INSTANCE;
        });

        dialog.dismiss();
        ShadowLooper.idleMainLooper();
        ((AlertDialog) dialog.getConfirmAlertDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        // The negative button means continue editing, so the fragment stays added.
        assertTrue(dialog.isAdded());

        dialog.dismiss();
        ShadowLooper.idleMainLooper();
        ((AlertDialog) dialog.getConfirmAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(applied.isEmpty());
        // The positive button discards: the dialog closes and the apply listener is never called.
        assertFalse(dialog.isAdded());
    }
}
