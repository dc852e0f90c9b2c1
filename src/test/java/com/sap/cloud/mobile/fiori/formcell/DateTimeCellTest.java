/*
 * Opens the picker of a date-only DateTimeCell, sets a date in the dialog, confirms it, and checks
 * the cell's value and the last listener report. ShadowDialog finds the dialog that was shown.
 * Idling the main looper lets the confirmation reach the cell before its value is read.
 */
package com.sap.cloud.mobile.fiori.formcell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.content.DialogInterface;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

// Pending: joins src/test/java/com/sap/cloud/mobile/fiori/formcell/ once DateTimeCell is in the build set
// (after the DateTimePicker enum move).
@RunWith(RobolectricTestRunner.class)
public class DateTimeCellTest {

    @Test
    public void pickedDateBecomesTheValueAndIsReported() {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        controller.get().setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar);
        AppCompatActivity activity = controller.setup().get();
        DateTimeCell cell = new DateTimeCell(activity);
        activity.setContentView(cell);
        // The mode is set before the picker is opened, so only a date dialog is expected.
        cell.setDateTimePickerMode(DateTimePicker.DateTimePickerMode.DATE_PICKER);
        List<Object> reported = new ArrayList<>();
        cell.setCellValueChangeListener(new FormCell.CellValueChangeListener<Object>() {
            @Override
            public void cellChangeHandler(Object value) {
                reported.add(value);
            }
        });

        // without a fragment manager the date opens in the platform dialog
        cell.dateTimeState.showDatePicker();
        // Any dialog other than DatePickerDialog fails here, before the cast below.
        assertTrue(ShadowDialog.getLatestDialog() instanceof DatePickerDialog);
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Months are zero-based in both DatePickerDialog and Calendar, so the 10 set here comes
        // back as 10 from Calendar.MONTH.
        dialog.updateDate(2026, 10, 24);
        // The positive button confirms the date, and the main looper is then idled before the
        // value is read.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();

        Calendar picked = Calendar.getInstance();
        // getValue returns Object and is cast to Date, so a value of any other type fails here
        // with ClassCastException.
        picked.setTime((Date) cell.getValue());
        assertEquals(2026, picked.get(Calendar.YEAR));
        assertEquals(10, picked.get(Calendar.MONTH));
        assertEquals(24, picked.get(Calendar.DAY_OF_MONTH));
        // The last report equals the cell's value, so the listener saw the final date.
        assertEquals(cell.getValue(), reported.get(reported.size() - 1));
    }
}
