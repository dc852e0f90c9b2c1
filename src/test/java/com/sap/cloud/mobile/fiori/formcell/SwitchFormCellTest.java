/*
 * Checks that a switch cell's value follows both a user click and setValue, and that every change
 * reaches its CellValueChangeListener. The cell starts false, the click reports true, and
 * setValue(false) reports false, so the listener sees exactly those two values in that order.
 */
package com.sap.cloud.mobile.fiori.formcell;

import static org.junit.Assert.assertEquals;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SwitchFormCellTest {

    @Test
    public void toggledSwitchIsReportedAsTheValue() {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        controller.get().setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar);
        AppCompatActivity activity = controller.setup().get();
        SwitchFormCell cell = new SwitchFormCell(activity, null);
        activity.setContentView(cell);
        List<Boolean> reported = new ArrayList<>();
        cell.setCellValueChangeListener(new FormCell.CellValueChangeListener<Boolean>() {
            @Override
            public void cellChangeHandler(Boolean value) {
                reported.add(value);
            }
        });

        // A new cell starts unchecked.
        assertEquals(false, cell.getValue());
        // Clicking the inner switch view is the user path; it flips the value and reports it.
        cell.switchView.performClick();
        assertEquals(true, cell.getValue());
        cell.setValue(false);
        // Both the click and the set made in code reached the listener.
        assertEquals(List.of(true, false), reported);
    }
}
