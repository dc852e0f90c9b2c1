package androidx.compose.ui.graphics

/** [Shape] under the short name the card, button and sort dialog lambdas take it by (`shape: W_2`). */
typealias W_2 = Shape
