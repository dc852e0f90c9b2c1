/*
 * Describes a plain animated skeleton block as a Compose modifier element backed by a
 * SkeletonRectNode, carrying just a start color, a band color and the animation State. create
 * fills a new node and marks it visible. update copies the three values onto the node Compose
 * already holds, which happens only when equals finds the new element different.
 */
package com.sap.cloud.mobile.fiori.compose.skeleton

import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.node.ModifierNodeElement

internal class FioriSkeletonGrayedElementAnimated(
    val color: Color,
    val bandColor: Color,
    private val translateAnimation: State<Float>
) : ModifierNodeElement<SkeletonRectNode>() {

    override fun create(): SkeletonRectNode = SkeletonRectNode().apply {
        startColor = color
        endColor = bandColor
        visible = true
        animationSpec = translateAnimation
    }

    override fun update(node: SkeletonRectNode) {
        node.apply {
            startColor = this@FioriSkeletonGrayedElementAnimated.color
            endColor = this@FioriSkeletonGrayedElementAnimated.bandColor
            animationSpec = this@FioriSkeletonGrayedElementAnimated.translateAnimation
        }
    }

    override fun hashCode(): Int {
        var result = color.hashCode()
        result = 31 * result + bandColor.hashCode()
        result = 31 * result + true.hashCode()
        // The State holder is hashed rather than its value, matching equals, so the running
        // animation never changes the hash.
        result = 31 * result + translateAnimation.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (other == null || other !is FioriSkeletonGrayedElementAnimated) {
            return false
        }

        return color == other.color &&
               bandColor == other.bandColor &&
               translateAnimation == other.translateAnimation
    }

    override fun toString(): String =
        "FioriSkeletonGrayedElementAnimated(color=$color, bandColor=$bandColor, enabled=true, translateAnimation=$translateAnimation)"
}
