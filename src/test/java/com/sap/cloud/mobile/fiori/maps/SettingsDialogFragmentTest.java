/*
 * Checks under Robolectric that the settings dialog puts a caller's view into its container, holds
 * the activity in sensor portrait while shown, and on the toolbar's navigation tap removes that
 * view and gives the orientation back. The test builds a bare fragment activity, shows the dialog
 * through its support fragment manager, runs the main looper, then finds the navigation button by
 * its content description.
 */
package com.sap.cloud.mobile.fiori.maps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.pm.ActivityInfo;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;

import com.sap.cloud.mobile.fiori.R;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SettingsDialogFragmentTest {
    @Test
    public void hostsTheGivenSettingsViewAndClosesFromTheToolbar() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SettingsDialogFragment dialog = new SettingsDialogFragment();
        TextView settings = new TextView(activity);
        dialog.setCustomerSettingsView(settings);
        dialog.show(activity.getSupportFragmentManager(), "settings");
        // Executing the pending transactions makes the show take effect now, and idling the main
        // looper runs the posted work, so the dialog's view exists when requireView is called
        // below.
        activity.getSupportFragmentManager().executePendingTransactions();
        ShadowLooper.idleMainLooper();

        LinearLayout container = dialog.requireView().findViewById(R.id.settings_container);
        assertSame(settings, container.getChildAt(0));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT, activity.getRequestedOrientation());

        Toolbar bar = dialog.requireView().findViewById(R.id.map_dialog_toolbar);
        ArrayList<View> navigation = new ArrayList<>();
        // The navigation button is found by matching the toolbar's navigation content description;
        // if nothing matches, get(0) throws IndexOutOfBoundsException.
        bar.findViewsWithText(navigation, bar.getNavigationContentDescription(), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        navigation.get(0).performClick();
        ShadowLooper.idleMainLooper();

        // An empty container and an unspecified orientation show that closing undoes both things
        // the dialog did when shown.
        assertEquals(0, container.getChildCount());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, activity.getRequestedOrientation());
    }
}
