/*
 * Draws the overflow button by building a FioriIcon from the more-actions drawable with a
 * localised content description. It hands standardIconButtonContent a focus modifier and the click
 * callback. The content lambda receives a colour from standardIconButtonContent, tints the icon
 * with it, and picks the painter according to the icon's type.
 */
package com.sap.cloud.mobile.fiori.compose.dropdownmenu

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.sap.cloud.mobile.fiori.compose.R
import com.sap.cloud.mobile.fiori.compose.button.ui.standardIconButtonContent
import com.sap.cloud.mobile.fiori.compose.common.FioriIcon
import com.sap.cloud.mobile.fiori.compose.common.IconType
import com.sap.cloud.mobile.fiori.compose.dropdownmenu.IconButtonFocusedModifier as iconButtonFocusedModifier

internal class FioriDropdownMenuKtOverflowDropdownButton4(
    private val onClick: () -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke(
    ) {
        // The icon is always of RESOURCE type, so for it only the RESOURCE branch below runs.
        // stringResource is composable, which is why the icon has to be built inside invoke.
        val icon = FioriIcon(
            iconType = IconType.RESOURCE,
            resId = R.drawable.ic_more_actions,
            contentDescription = stringResource(R.string.overflow_menu_content_description)
        )
        standardIconButtonContent(
            iconButtonFocusedModifier(

            ),
            onClick,
            true
        ) { _, color ->
            when (icon.iconType) {
                // Each branch force-unwraps the field that matches its type, so a FioriIcon whose
                // type and filled field disagree throws.
                IconType.RESOURCE -> {
                    Icon(painterResource(
                        icon.resId!!
                    ), icon.contentDescription, tint = color)
                }
                IconType.BITMAP -> {
                    Icon(
                        BitmapPainter(
                            icon.bitmap!!.asImageBitmap()
                        ), icon.contentDescription, tint = color)
                }
                IconType.IMAGEVECTOR, IconType.VECTOR -> {
                    Icon(rememberVectorPainter(
                        icon.imageVector!!
                    ), icon.contentDescription, tint = color)
                }
                IconType.COMPOSE -> {
                    Icon(
                        icon.painterBuilder!!.
                        invoke(

                        ), icon.contentDescription, tint = color)
                }
            }

        }
    }
}
