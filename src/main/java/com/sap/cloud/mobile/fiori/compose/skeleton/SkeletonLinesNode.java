package com.sap.cloud.mobile.fiori.compose.skeleton;

import androidx.compose.animation.core.C_2;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.node.l_2;
import androidx.compose.ui.p_2;

import com.google.android.gms.internal.mlkit_vision_common.t4;
import com.google.android.gms.internal.mlkit_vision_common.w4_2;

/**
 * Draws lineCount shimmer bands stacked evenly, with a gap painted under each.
 */
public final class SkeletonLinesNode extends p_2 implements l_2 {
    public C_2 animationSpec;
    public long endColor;
    public int lineCount;
    public long startColor;
    public boolean visible;

    @Override // androidx.compose.ui.node.l_2
    public final void f(androidx.compose.ui.node.C_2 drawScope) {
        if (this.visible) {
            long size = drawScope.a.h();
            int lineCount = this.lineCount;
            if (lineCount > 1) {
                System.out.println();
            }
            int line = 1;
            // A lineCount of 0 or less draws nothing.
            if (1 <= lineCount) {
                while (true) {
                    // Each band is height / lineCount tall, minus 4 for the gap. For a height of
                    // 100 and 3 lines, each line is about 29.3 tall with its gap at 29.3 to 33.3.
                    // A band under 4 gives a negative line height.
                    long lineSize = w4_2.a(d0.e_2.d(size), (d0.e_2.b(size) / lineCount) - 4);
                    long gapSize = w4_2.a(d0.e_2.d(size), 4 + d0.e_2.b(0L));
                    androidx.compose.ui.graphics.drawscope.d_2.Q(drawScope, SkeletonAnimationUtils.shimmerBrush(this.startColor, this.endColor, size, this.animationSpec), t4.a(0.0f, (d0.e_2.b(size) / lineCount) * (line - 1)), lineSize, 0.0f, null, 120);
                    // Gap below each line
                    androidx.compose.ui.graphics.drawscope.d_2.p(drawScope, Color.m, t4.a(0.0f, (d0.e_2.b(size) / lineCount) * line - 4), gapSize, 0.0f, null, null, 120);
                    // The loop ends only after drawing the band where line equals lineCount.
                    if (line == lineCount) {
                        return;
                    } else {
                        line++;
                    }
                }
            }
        }
    }
}
