/*
 * Describes an animated skeleton of text lines as a Compose modifier element backed by a
 * SkeletonLinesNode, adding lineCount to the start and band colors and the animation State. create
 * builds the node. When equals finds a new element different, update rewrites every value,
 * including visible, on the existing node.
 */
package com.sap.cloud.mobile.fiori.compose.skeleton

import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.node.ModifierNodeElement

internal class FioriSkeletonGrayedTextAnimatedElement(
    val color: Color,
    val bandColor: Color,
    val lineCount: Int,
    private val translateAnimation: State<Float>
) : ModifierNodeElement<SkeletonLinesNode>() {

    override fun create(): SkeletonLinesNode = SkeletonLinesNode().apply {
        startColor = color
        endColor = bandColor
        // The this@ label is needed because inside apply a bare lineCount resolves to the node's
        // own property and would assign it to itself.
        lineCount = this@FioriSkeletonGrayedTextAnimatedElement.lineCount
        visible = true
        animationSpec = translateAnimation
    }

    override fun update(node: SkeletonLinesNode) {
        node.apply {
            startColor = this@FioriSkeletonGrayedTextAnimatedElement.color
            endColor = this@FioriSkeletonGrayedTextAnimatedElement.bandColor
            lineCount = this@FioriSkeletonGrayedTextAnimatedElement.lineCount
            // Unlike the other grayed elements, update here sets visible to true again on every
            // change.
            visible = true
            animationSpec = this@FioriSkeletonGrayedTextAnimatedElement.translateAnimation
        }
    }

    override fun hashCode(): Int {
        var result = color.hashCode()
        result = 31 * result + bandColor.hashCode()
        result = 31 * result + lineCount.hashCode()
        result = 31 * result + true.hashCode()
        result = 31 * result + translateAnimation.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (other == null || other !is FioriSkeletonGrayedTextAnimatedElement) {
            return false
        }

        return color == other.color && bandColor == other.bandColor && lineCount == other.lineCount &&
               translateAnimation == other.translateAnimation
    }

    override fun toString(): String =
        "FioriSkeletonGrayedTextAnimatedElement(color=$color, bandColor=$bandColor, lineCount=$lineCount, enabled=true, translateAnimation=$translateAnimation)"
}
