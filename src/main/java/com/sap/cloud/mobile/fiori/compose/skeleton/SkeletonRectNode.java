package com.sap.cloud.mobile.fiori.compose.skeleton;

import androidx.compose.animation.core.C_2;
import androidx.compose.ui.node.l_2;
import androidx.compose.ui.p_2;

import com.google.android.gms.internal.mlkit_vision_common.t4;

/**
 * Fills the whole node area with the shimmer brush when visible, and draws nothing otherwise.
 */
public final class SkeletonRectNode extends p_2 implements l_2 {
    public C_2 animationSpec;
    public long endColor;
    public long startColor;
    public boolean visible;

    @Override // androidx.compose.ui.node.l_2
    public final void f(androidx.compose.ui.node.C_2 drawScope) {
        if (this.visible) {
            long startColor = this.startColor;
            androidx.compose.ui.graphics.drawscope.d_2 canvasScope = drawScope.a;
            long size = canvasScope.h();
            // The brush is rebuilt on every draw from the current size, so a resize changes the
            // gradient.
            androidx.compose.ui.graphics.drawscope.d_2.Q(drawScope, SkeletonAnimationUtils.shimmerBrush(startColor, this.endColor, size, this.animationSpec), t4.a(0.0f, 0.0f), canvasScope.h(), 0.0f, null, 120);
        }
    }
}
