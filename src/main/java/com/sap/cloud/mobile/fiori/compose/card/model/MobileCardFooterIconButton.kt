package com.sap.cloud.mobile.fiori.compose.card.model

import androidx.annotation.DrawableRes
import androidx.compose.ui.graphics.Color
import com.sap.cloud.mobile.fiori.compose.button.ui.FioriIconButtonColors as ButtonColors2
import com.sap.cloud.mobile.fiori.compose.common.FioriIcon

/**
 * Defines an icon button shown in the card footer.
 */
public data class MobileCardFooterIconButton(
    public val icon: FioriIcon? = null,
    @DrawableRes public val iconResId: Int? = null,
    public val tint: Color? = null,
    public val semanticType: Any? = null,
    public val filledIconButtonColors: ButtonColors2? = null,
    public val tonalIconButtonColors: ButtonColors2? = null,
    public val standardIconButtonColors: ButtonColors2? = null
)
