package com.sap.cloud.mobile.fiori.compose.section

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import com.sap.cloud.mobile.fiori.compose.R

internal object SectionHeaderFooterLambda34 {
    @Composable
    operator fun invoke(modifier: Modifier, tint: Color) {
        // Identical to lambda26: same drawable id, description, and caller-supplied modifier and
        // tint.
        Icon(painterResource(R.drawable.section_header_footer_icon), "icon button", modifier, tint)
    }

    /** The icon as a composable value, as the samples pass it to an icon button's image slot. */
    val instance: @Composable (Modifier, Color) -> Unit = { modifier, tint -> invoke(modifier, tint) }
}
