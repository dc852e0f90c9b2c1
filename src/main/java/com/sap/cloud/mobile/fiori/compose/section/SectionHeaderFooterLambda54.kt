/*
 * Draws the fd_system drawable as an icon. The caller supplies its modifier and tint, so the
 * caller decides its layout and color. The accessibility description is the fixed text "icon
 * button".
 */
package com.sap.cloud.mobile.fiori.compose.section

import com.sap.cloud.mobile.fiori.compose.R
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource

object SectionHeaderFooterLambda54 {
    @JvmStatic
    @Composable
    operator fun invoke(modifier:Modifier, tint:Color) {
            Icon(
                painter = painterResource(id = R.drawable.fd_system),
                contentDescription = "icon button",
                modifier = modifier,
                tint = tint,
            )
     }
    
}
