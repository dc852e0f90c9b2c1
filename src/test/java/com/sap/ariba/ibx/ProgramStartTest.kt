package com.sap.ariba.ibx

import android.content.Context
import android.content.RestrictionsManager
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.Button
import androidx.test.core.app.ApplicationProvider
import com.sap.ariba.ibx.onboarding.OnboardingActivity
import com.sap.ariba.ibx.global.settings.AppSetting
import com.sap.ariba.ibx.ui.MenuActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The program's start: the application builds its graph, the launcher shows the launch screen and its two ways on. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SAPAribaApplication::class)
class ProgramStartTest {

    private fun launcher(): OnboardingActivity {
        val app = ApplicationProvider.getApplicationContext<SAPAribaApplication>()
        assertNotNull(app.generatedComponent())
        // A device without managed configuration answers an empty bundle (Robolectric's default is none).
        shadowOf(app.getSystemService(Context.RESTRICTIONS_SERVICE) as RestrictionsManager).setApplicationRestrictions(Bundle())
        return Robolectric.buildActivity(OnboardingActivity::class.java).setup().get()
    }

    @Test
    fun theApplicationBuildsItsGraphAndTheLauncherShowsTheLaunchScreen() {
        val launcher = launcher()
        assertEquals(launcher.getString(R.string.app_account), launcher.findViewById<Button>(R.id.primaryButton)!!.text.toString())
        assertEquals(View.VISIBLE, launcher.findViewById<Button>(R.id.demoButton)!!.visibility)
    }

    @Test
    fun theDemoButtonOpensTheMenuInDemoMode() {
        val launcher = launcher()
        launcher.findViewById<Button>(R.id.demoButton)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val next = shadowOf(launcher).nextStartedActivity
        assertEquals(MenuActivity::class.java.name, next.component?.className)
        assertEquals(true, AppSetting.defaultEnabled)
    }
}
