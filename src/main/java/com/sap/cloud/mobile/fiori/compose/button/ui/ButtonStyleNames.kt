package com.sap.cloud.mobile.fiori.compose.button.ui

/** A text button's paddings and sizes, under the name the header layout styles keep them by. */
typealias ButtonPadding2 = FioriButtonStyles

/** An icon button's paddings and sizes, under the name the header layout styles and icon button pieces keep them by. */
typealias ButtonPadding3 = Dimens
