/*
 * Turns a selected AR node around the up axis while the user drags horizontally.
 */
package com.sap.ariba.ibx.ui.ar

import gesture.DragGesture
import gesture.GestureListenerAdapter
import gesture.GestureSource
import gesture.GestureTarget
import math.Quaternion
import math.Vector3

class ArDragGestureListener(
    target: GestureTarget,
    source: GestureSource
) : GestureListenerAdapter<DragGesture>(target, source) {

    /**
     * Drags are handled only while the selected node is this target itself, compared by identity.
     */
    override fun canHandle(gesture: DragGesture): Boolean {
        return target.transformationSystem.selectedNode === target
    }

    override fun onDragStart(gesture: DragGesture) {
    }

    // Rotates the target around the up axis by half of the horizontal drag delta
    override fun onMove(gesture: DragGesture) {
        val rotation = Quaternion(target.localRotation)
        // For example, a delta.x of 20 gives an angle of 10. Each move multiplies onto the current
        // rotation, so the turns add up.
        val angle = Vector3(gesture.delta).x * 0.5f
        target.updateLocalRotation(Quaternion.multiply(rotation, Quaternion(angle, Vector3.up())))
    }
}
