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

/** How the title moves while a large top app bar collapses: it fades, or it moves linearly. [value] is its saved code. */
enum class AnimationType(val value: Int) {
    FADING(0),
    LINEAR_MOVING(1),
}

/** Which scroll behaviour is moving the toolbar. [value] is its saved code. */
enum class ActionSource(val value: Int) {
    PINNED(2),
    FLOATING(0),
    COLLAPSING(1),
}
