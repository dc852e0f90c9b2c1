/*
 * Draws the not-assigned screen as a composable lambda object: a header at the top, with an
 * illustrated message filling the height below it. The message carries a large illustration, a
 * title, a subtitle and one primary button. That button's callback calls the activity's
 * exitOnboarding.
 */
package com.sap.ariba.ibx.ui.onboarding.extrasteps

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import button.ButtonConfig
import com.google.android.gms.internal.mlkit_vision_document_scanner.a7_2
import com.sap.ariba.ibx.R
import com.sap.cloud.mobile.fiori.compose.common.FioriImage
import com.sap.cloud.mobile.fiori.compose.illustratedmessage.model.IllustrationSize
import kotlin.Unit

internal class OnboardingExtraActivityShowB360UserNotAssignedScreen1(private val activity: OnboardingExtraActivity)
    : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int) {
        // Skips the body and keeps the previous output when the flags show no changed inputs and
        // the composer is skipping.
        if ((changed and 0x0000000b) != 2 || !composer.skipping) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .fillMaxHeight(),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                val title = a7_2.c(composer, 2132017690)
                activity.ScreenHeader(title, composer, 0x40)
                // The weighted Box takes the height left after the header, so the illustrated
                // message is laid out in the space under it.
                Box(
                    modifier = Modifier
                        .weight(1f)
                ) {
                    // The button's label and contentDescription come from the same call with the
                    // same id.
                    com.sap.cloud.mobile.fiori.compose.illustratedmessage.ui.FioriTelmeNia(
                        telmeNiaData = xa.a_2(
                            size = IllustrationSize.L,
                            title = a7_2.c(composer, 2132017691),
                            subtitle = a7_2.c(composer, 2132017689),
                            illustration = FioriImage(id = R.drawable.ic_fiori_image_unauthenticated_error),
                            primaryActionButtonConfig = ButtonConfig(
                                label = a7_2.c(composer, 2132017759),
                                contentDescription = a7_2.c(composer, 2132017759)
                            ),
                            primaryActionCallback = { activity.exitOnboarding() }
                        )
                    )
                }
            }
        } else {
            composer.skipToGroupEnd()
        }
    }

}
