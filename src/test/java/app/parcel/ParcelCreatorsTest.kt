/*
 * Writes objects into a Parcel with roundTrip and reads them back through each class's CREATOR.
 * The tests run under Robolectric so that Parcel works on the JVM.
 */
package app.parcel

import Ya.PrivacyNoticeSettings
import app.textfield.FioriTextFieldContent
import com.sap.cloud.mobile.fiori.compose.common.roundTrip
import com.sap.cloud.mobile.flowv2.model.PrivacyNoticeScreenSettings.PrivacyNoticeScreenType
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The hand-written parcel creators read back what their classes write, field by field. */
@RunWith(RobolectricTestRunner::class)
class ParcelCreatorsTest {
    @Test
    fun privacyNoticeSettingsComeBackThroughTheFlowSettingsCreator() {
        // The notification notice's settings, as the flow's NotificationPrivacyNoticeFragment makes them.
        val settings = PrivacyNoticeSettings().apply { screenType = PrivacyNoticeScreenType.NOTIFICATION_NOTICE; priority = 2; title = "Stay informed"; link = "https://localhost/privacy" }
        // The description is left unset and reads back as null, so an unset string survives the
        // trip as null.
        val read = roundTrip({ settings.writeToParcel(it, 0) }, PrivacyNoticeSettings.CREATOR::createFromParcel)
        assertEquals(listOf(PrivacyNoticeScreenType.NOTIFICATION_NOTICE, 2, "Stay informed", null, "https://localhost/privacy"),
            listOf(read.screenType, read.priority, read.title, read.description, read.link))
        // A parcel without a screen type reads as the camera notice.
        val untyped = roundTrip({ it.writeString(null); it.writeInt(0); repeat(3) { _ -> it.writeString(null) } }, PrivacyNoticeSettings.CREATOR::createFromParcel)
        assertEquals(PrivacyNoticeScreenType.CAMERA_NOTICE, untyped.screenType)
    }

    @Test
    fun textFieldContentKeepsAnAbsentOrSetCharacterLimit() {
        // One content sets only a label and the required flag. The other sets a placeholder, a
        // 2000-character limit and allowAlwaysTyping off.
        for (content in listOf(FioriTextFieldContent(label = "Comment", required = true), FioriTextFieldContent(placeHolder = "Note", maxCharacterCounter = 2000, allowAlwaysTyping = false))) {
            // Whole-object equality compares every field, including the first content's
            // maxCharacterCounter left at its default.
            assertEquals(content, roundTrip({ content.writeToParcel(it, 0) }, FioriTextFieldContent.CREATOR::createFromParcel))
        }
    }
}
