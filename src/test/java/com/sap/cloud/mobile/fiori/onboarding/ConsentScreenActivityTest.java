/*
 * Drives the consent activity under Robolectric through the intent extras it reads: an ID, a
 * screen type and a list of pages. The helpers build each page from a title and launch the
 * activity with them; the tests then page forward, accept, deny or press back, and read the result
 * code and result intent through the activity's shadow.
 */
package com.sap.cloud.mobile.fiori.onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.sap.cloud.mobile.onboarding.R;
import com.sap.cloud.mobile.onboarding.consent.ConsentPage;
import com.sap.cloud.mobile.onboarding.consent.ConsentScreenActivity;
import com.sap.cloud.mobile.onboarding.consent.ConsentScreenSettings$ScreenType;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ConsentScreenActivityTest {

    /**
     * Body, learn-more text and URL are all derived from the title, so for "Usage" the body is
     * "Usage text" and the body check below can tell pages apart.
     */
    private static ConsentPage page(String title) {
        ConsentPage page = new ConsentPage();
        page.title = title;
        page.body = title + " text";
        page.learnMoreText = "Learn more";
        page.learnMoreUrl = "https://example.com/" + title;
        return page;
    }

    private static ConsentScreenActivity start(ConsentScreenSettings$ScreenType type, String... titles) {
        ArrayList<ConsentPage> pages = new ArrayList<>();
        for (String title : titles) {
            pages.add(page(title));
        }
        // The keys must match the ones the activity reads; the ArrayList of pages goes in through
        // the Serializable overload of putExtra.
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), ConsentScreenActivity.class)
                .putExtra("ID", "usage-consent")
                .putExtra("SCREEN_TYPE", type)
                .putExtra("SCREENS", pages);
        return Robolectric.buildActivity(ConsentScreenActivity.class, intent).setup().get();
    }

    @Test
    public void acceptOnTheLastPageReturnsTheConsentId() {
        ConsentScreenActivity activity = start(ConsentScreenSettings$ScreenType.REQUIRED, "Privacy", "Usage");
        View accept = activity.findViewById(R.id.ob_consent_btn_accept);
        // With two pages the accept button stays invisible on page one, where the label reads "1
        // of 2"; it turns visible only on the last page.
        assertEquals(View.INVISIBLE, accept.getVisibility());
        assertEquals("1 of 2", ((TextView) activity.findViewById(R.id.ob_consent_toolbar_label_error)).getText().toString());

        // Clicking this toolbar label moves to the next page; idling the main looper lets the page
        // change finish before the body is read.
        activity.findViewById(R.id.ob_consent_toolbar_label_ending).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("Usage", ((TextView) activity.findViewById(R.id.ob_consent_label_body)).getText().toString());
        assertEquals(View.VISIBLE, accept.getVisibility());

        accept.performClick();
        // Accepting on the last page finishes the activity with RESULT_OK and hands back the same
        // ID that went in.
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("usage-consent", shadowOf(activity).getResultIntent().getStringExtra("ID"));
    }

    @Test
    public void denyAndBackOnTheFirstPageCancel() {
        ConsentScreenActivity activity = start(ConsentScreenSettings$ScreenType.OPTIONAL, "Privacy");
        // optional consent can be skipped
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ob_consent_btn_over18).getVisibility());
        activity.findViewById(R.id.ob_consent_btn_deny).performClick();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());

        // A fresh two-page activity is used so that back is pressed on the first page, where it
        // finishes the activity with RESULT_CANCELED.
        ConsentScreenActivity second = start(ConsentScreenSettings$ScreenType.REQUIRED, "Privacy", "Usage");
        second.onBackPressed();
        assertTrue(second.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(second).getResultCode());
    }

    private static org.robolectric.shadows.ShadowActivity shadowOf(Activity activity) {
        return org.robolectric.Shadows.shadowOf(activity);
    }
}
