/*
 * Inflates layout_launch_screen into a ConsentCardView inside a Robolectric activity, assigns the
 * card's view fields from the layout by id, binds a one-page ConsentScreenModel, and checks what
 * the screen shows. The fields are assigned before bind, which works on them.
 */
package com.sap.ariba.ibx.onboarding

import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.TextView
import android.widget.ViewFlipper
import androidx.appcompat.app.AppCompatActivity
import app.parcel.ConsentDetail
import app.parcel.ConsentScreenModel
import app.ui.listeners.ConsentCardView
import com.sap.ariba.ibx.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The launch screen as OnboardingActivity builds it: its layout in a ConsentCardView, bound to one consent page. */
@RunWith(RobolectricTestRunner::class)
class LaunchScreenTest {
    @Test
    fun showsHeadlineConsentPageAndBothButtons() {
        // setup() takes the activity through create, start and resume, so it is a themed context
        // for inflating the layout.
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val screen = ConsentCardView(activity, null, 0, 0)
        // Inflating with the card as root attaches the layout's views under it, so findViewById on
        // the card finds them.
        View.inflate(activity, R.layout.layout_launch_screen, screen)
        screen.headlineView = screen.findViewById<TextView>(R.id.launchScreenTextView)
        screen.viewFlipper = screen.findViewById<ViewFlipper>(R.id.consentViewFlipper)
        screen.primaryButton = screen.findViewById<Button>(R.id.primaryButton)
        screen.demoButton = screen.findViewById<Button>(R.id.demoButton)
        screen.agreeCheckBox = screen.findViewById<CheckBox>(R.id.consentCheckBox)
        screen.footnoteView = screen.findViewById<TextView>(R.id.footnoteView)
        screen.eulaText = screen.findViewById<TextView>(R.id.eulaText)
        // The model sets a headline, the primary button text, a visible demo button and one
        // detail; nothing is set for the agree check box or the footnote.
        screen.bind(ConsentScreenModel().apply {
            headline = activity.getString(R.string.app_name)
            primaryButtonText = activity.getString(R.string.app_account)
            demoButtonVisible = true
            details.add(ConsentDetail().apply { description = activity.getString(R.string.consent_text) })
        })

        // The expected strings are what the app's resources give for app_name and app_account.
        assertEquals("Procurement", screen.headlineView.text.toString())
        assertEquals("Sign in", screen.primaryButton.text.toString())
        assertEquals(View.VISIBLE, screen.demoButton.visibility)
        // INVISIBLE rather than GONE: the view is hidden but still takes up space in the layout.
        assertEquals(View.INVISIBLE, screen.agreeCheckBox.visibility)
        assertEquals(View.INVISIBLE, screen.footnoteView.visibility)
        // One detail gives one page in the flipper.
        assertEquals(1, screen.viewFlipper.childCount)
        // The page holds a consentItemDescription view that shows the detail's text.
        val page = screen.viewFlipper.getChildAt(0).findViewById<TextView>(R.id.consentItemDescription)!!
        assertEquals(activity.getString(R.string.consent_text), page.text.toString())
    }
}
