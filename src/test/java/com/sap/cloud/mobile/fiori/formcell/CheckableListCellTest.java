/*
 * Exercises a checkable list cell set as an activity's whole content: checking rows by click,
 * setting a value from code, dragging a row by its handle, toggle states and saved state. Each
 * test builds a fresh cell through cell() and sets the options before anything else. Results are
 * read from getValue, getValueOptionsList and the change listener. Rows are reached as children of
 * dragLayout, and the child order matches the option order until a drag changes it.
 */
package com.sap.cloud.mobile.fiori.formcell;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.sap.cloud.mobile.fiori.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class CheckableListCellTest {

    private static CheckableListCell cell() {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        // The theme has to be set on the activity before setup creates its views.
        controller.get().setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar);
        AppCompatActivity activity = controller.setup().get();
        CheckableListCell cell = new CheckableListCell(activity);
        activity.setContentView(cell);
        return cell;
    }

    @Test
    public void checkedRowsAreReportedInOptionOrder() {
        CheckableListCell cell = cell();
        cell.setValueOptions(Arrays.asList("Apples", "Pears", "Plums", "Cherries"));
        List<List<String>> reported = new ArrayList<>();
        cell.setCellValueChangeListener(new FormCell.CellValueChangeListener<List<String>>() {
            @Override
            public void cellChangeHandler(List<String> value) {
                reported.add(value);
            }
        });

        // Rows are clicked in reverse order, index 2 (Plums) and then index 0 (Apples), so the
        // next assertion shows that the value follows option order, not click order.
        cell.dragLayout.getChildAt(2).performClick();
        cell.dragLayout.getChildAt(0).performClick();
        assertEquals(Arrays.asList("Apples", "Plums"), cell.getValue());
        // Only the latest report is compared. The report from the first click is not checked.
        assertEquals(Arrays.asList("Apples", "Plums"), reported.get(reported.size() - 1));

        // unchecking drops the option again
        cell.dragLayout.getChildAt(2).performClick();
        // Clicking Plums a second time unchecks it and removes it, leaving Apples.
        assertEquals(Arrays.asList("Apples"), cell.getValue());
    }

    @Test
    public void setValueChecksOnlyKnownOptionsWithoutNotifying() {
        CheckableListCell cell = cell();
        cell.setValueOptions(Arrays.asList("Apples", "Pears", "Plums"));
        List<List<String>> reported = new ArrayList<>();
        cell.setCellValueChangeListener(new FormCell.CellValueChangeListener<List<String>>() {
            @Override
            public void cellChangeHandler(List<String> value) {
                reported.add(value);
            }
        });

        // Kiwis is not an option, and Plums and Pears are given in reverse option order.
        cell.setValue(Arrays.asList("Plums", "Kiwis", "Pears"));
        // The unknown Kiwis is dropped, and the rest come back in option order: Pears, then Plums.
        assertEquals(Arrays.asList("Pears", "Plums"), cell.getValue());
        // Setting the value from code sends no report to the listener.
        assertEquals(0, reported.size());
        // Row 1 is Pears. Its checkbox must show the checked state, not only getValue.
        android.widget.CheckBox pears = cell.dragLayout.getChildAt(1).findViewById(R.id.checkbox);
        assertEquals(true, pears.isChecked());
    }

    @Test
    public void draggingARowByItsHandleReordersTheOptions() {
        CheckableListCell cell = cell();
        cell.setValueOptions(Arrays.asList("Apples", "Pears", "Plums"));
        cell.setValue(Arrays.asList("Apples", "Pears"));
        List<List<String>> reported = new ArrayList<>();
        cell.setCellValueChangeListener(new FormCell.CellValueChangeListener<List<String>>() {
            @Override
            public void cellChangeHandler(List<String> value) {
                reported.add(value);
            }
        });
        // An exact width of 1080 and an unbounded height give the rows real sizes. The drag below
        // needs those sizes to turn a y coordinate into a row.
        cell.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        cell.layout(0, 0, 1080, cell.getMeasuredHeight());
        View first = cell.dragLayout.getChildAt(0);
        // The move ends at 20 + rowHeight after a press at 10. That is rowHeight + 10 below the
        // press, one full row and a little more. For a row of 100 px, for example, the move is 110
        // px.
        int rowHeight = first.getHeight();

        // press the first row's handle, then move down past the second row's centre
        View handle = first.findViewById(R.id.option_drag_handle);
        long now = SystemClock.uptimeMillis();
        // The same down event is given first to the handle and then to dragLayout's intercept. The
        // move and the up go straight to dragLayout's onTouchEvent.
        handle.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        cell.dragLayout.onInterceptTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        cell.dragLayout.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 10, 20 + rowHeight, 0));
        cell.dragLayout.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, 20 + rowHeight, 0));

        // Apples and Pears swap places, and Plums stays last.
        assertEquals(Arrays.asList("Pears", "Apples", "Plums"), cell.getValueOptionsList());
        // The checked options keep their members but now follow the new option order.
        assertEquals(Arrays.asList("Pears", "Apples"), cell.getValue());
        assertEquals(Arrays.asList("Pears", "Apples"), reported.get(reported.size() - 1));
        // The row view is moved, not rebuilt: the same View object now sits at index 1.
        assertEquals(first, cell.dragLayout.getChildAt(1));
    }

    @Test
    public void everyOptionWithoutAStateGetsOneAndKeepsTheGivenOnes() {
        CheckableListCell cell = cell();
        cell.setValueOptions(Arrays.asList("Apples", "Pears", "Plums"));
        // Three identical toggle pairs, one for each option.
        cell.setToggles(Arrays.asList(new Pair<>("Ripe", "Raw"), new Pair<>("Ripe", "Raw"), new Pair<>("Ripe", "Raw")));
        Map<String, Boolean> states = new HashMap<>();
        states.put("Pears", false);
        states.put("Plums", false);
        // The given states cover Pears and Plums only. Apples has no state yet.
        cell.setTogglesStates(states);

        cell.dragLayout.getChildAt(0).findViewById(R.id.option_drag_handle).performClick();
        // After the handle click, Apples, which had no state, reads false, and Plums keeps the
        // false it was given.
        assertEquals(false, cell.getTogglesStates().get("Apples"));
        assertEquals(false, cell.getTogglesStates().get("Plums"));
    }

    @Test
    public void stateRestoredIntoTheSameCellKeepsItsOptionsAndSelection() {
        CheckableListCell cell = cell();
        cell.setValueOptions(Arrays.asList("Apples", "Pears", "Plums"));
        cell.setValue(Arrays.asList("Pears"));

        // The saved Parcelable is passed straight back without parceling, so this checks the round
        // trip within one view, not through a Parcel.
        cell.onRestoreInstanceState(cell.onSaveInstanceState());
        assertEquals(Arrays.asList("Apples", "Pears", "Plums"), cell.getValueOptionsList());
        assertEquals(Arrays.asList("Pears"), cell.getValue());
    }
}
