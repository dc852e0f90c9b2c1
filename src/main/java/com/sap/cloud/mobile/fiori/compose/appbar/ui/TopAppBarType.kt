package com.sap.cloud.mobile.fiori.compose.appbar.ui

/** The height of a top app bar: a small one-line bar, or a large bar whose title collapses on scroll. */
enum class TopAppBarType {
    SMALL,
    LARGE,
}

/** Where a top app bar places its title. */
enum class TitleAlignment {
    START_ALIGNED,
    CENTERED,
}

/** How the title moves while a large top app bar collapses: it fades, or it moves linearly. */
enum class AnimationType {
    FADING,
    LINEAR_MOVING,
}

/** Which scroll behaviour is moving the toolbar. */
enum class ActionSource {
    PINNED,
    FLOATING,
    COLLAPSING,
}
