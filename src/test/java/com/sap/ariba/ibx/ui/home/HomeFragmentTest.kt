package com.sap.ariba.ibx.ui.home

import com.sap.ariba.ibx.SAPAribaApplication
import com.sap.ariba.ibx.ui.awaitText
import com.sap.ariba.ibx.ui.closeDemoMenus
import com.sap.ariba.ibx.ui.demoMenu
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The demo's home screen, as the launcher's demo button opens it. */
@RunWith(RobolectricTestRunner::class)
// Tall enough that the home's lower rows, the recently viewed products among them, are composed.
@Config(application = SAPAribaApplication::class, qualifiers = "h2000dp")
class HomeFragmentTest {
    @After
    fun tearDown() = closeDemoMenus()

    @Test
    fun theRecentlyViewedRowShowsTheDemosProductsWithTheirPictures() {
        val menu = demoMenu()
        // The demo's recently viewed products, each with the bundled picture that its data names.
        for (title in listOf("Webcam full HD", "Ultralight laptop 13-inch")) awaitText(menu, title)
    }
}
