/*
 * Describes an animated skeleton with a tinted vector icon as a Compose modifier element whose
 * node is a SkeletonPlaceholderNode. create builds the node from the constructor values. When a
 * later element is not equal to the previous one, update writes color, bandColor, iconColor,
 * painter, maxIconSize and the animation State onto that same node instead of making a new one.
 */
package com.sap.cloud.mobile.fiori.compose.skeleton

import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.VectorPainter
import androidx.compose.ui.node.ModifierNodeElement

internal class FioriSkeletonGrayedChartAnimatedElement(
    val color: Color,
    val bandColor: Color,
    val iconColor: Color,
    val vectorPainter: VectorPainter,
    private val maxIconSize: Size,
    private val translateAnimation: State<Float>
) : ModifierNodeElement<SkeletonPlaceholderNode>() {

    override fun create(): SkeletonPlaceholderNode = SkeletonPlaceholderNode().apply {
        startColor = color
        endColor = bandColor
        tintColor = iconColor
        maxSize = maxIconSize
        // Only create sets visible, to true; update never writes it.
        visible = true
        painter = vectorPainter
        animationSpec = translateAnimation
    }

    override fun update(node: SkeletonPlaceholderNode) {
        node.apply {
            startColor = this@FioriSkeletonGrayedChartAnimatedElement.color
            endColor = this@FioriSkeletonGrayedChartAnimatedElement.bandColor
            maxSize = this@FioriSkeletonGrayedChartAnimatedElement.maxIconSize
            animationSpec = this@FioriSkeletonGrayedChartAnimatedElement.translateAnimation
            painter = vectorPainter
            tintColor = this@FioriSkeletonGrayedChartAnimatedElement.iconColor
        }
    }

    /**
     * Combines fields as 31 * running + next: a color hash c and a bandColor hash b give 31c + b
     * before iconColor is added. true is a constant term for the enabled flag shown by toString.
     */
    override fun hashCode(): Int {
        var result = color.hashCode()
        result = 31 * result + bandColor.hashCode()
        result = 31 * result + iconColor.hashCode()
        result = 31 * result + true.hashCode()
        result = 31 * result + vectorPainter.hashCode()
        result = 31 * result + maxIconSize.hashCode()
        result = 31 * result + translateAnimation.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (other == null || other !is FioriSkeletonGrayedChartAnimatedElement) {
            return false
        }

        // The animation is compared as the State holder, not its current Float, so the moving
        // value never enters this check.
        return color == other.color && bandColor == other.bandColor && iconColor == other.iconColor && vectorPainter == other.vectorPainter &&
            maxIconSize == other.maxIconSize && translateAnimation == other.translateAnimation
    }

    override fun toString(): String =
        "FioriSkeletonGrayedChartAnimatedElement(color=$color, bandColor=$bandColor, iconColor=$iconColor, enabled=true, vectorPainter=$vectorPainter, maxIconSize=$maxIconSize, translateAnimation=$translateAnimation)"
}
