package com.sap.cloud.mobile.fiori.compose.skeleton;

import android.graphics.PorterDuffColorFilter;
import android.os.Build;

import androidx.compose.animation.core.C_2;
import androidx.compose.ui.graphics.E_2;
import androidx.compose.ui.graphics.n_2;
import androidx.compose.ui.graphics.o_2;
import androidx.compose.ui.graphics.vector.H_2;
import androidx.compose.ui.node.l_2;
import androidx.compose.ui.p_2;

import com.google.android.gms.internal.mlkit_vision_common.t4;
import com.google.android.gms.internal.mlkit_vision_common.w4_2;

/**
 * Same drawing as SkeletonPlaceholderNodeSoft, but the icon takes 70% of the area instead of 60%.
 */
public final class SkeletonPlaceholderNode extends p_2 implements l_2 {
    public C_2 animationSpec;
    public long endColor;
    public long maxSize;
    public H_2 painter;
    public long startColor;
    public long tintColor;
    public boolean visible;

    @Override // androidx.compose.ui.node.l_2
    public final void f(androidx.compose.ui.node.C_2 drawScope) {
        if (this.visible) {
            long startColor = this.startColor;
            androidx.compose.ui.graphics.drawscope.b_2 canvasScope = drawScope.a;
            long size = canvasScope.h();
            androidx.compose.ui.graphics.drawscope.d_2.Q(drawScope, SkeletonAnimationUtils.shimmerBrush(startColor, this.endColor, size, this.animationSpec), 0L, canvasScope.h(), 0.0f, null, 120);
            // For example, a 200x100 area gives a 140x70 icon, still capped per axis by maxSize.
            float width = 0.7f * d0.e_2.d(canvasScope.h());
            long maxSize = this.maxSize;
            // 9205357640488583168L is the packed value of an unspecified size
            float maxWidth = d0.e_2.a(maxSize, 9205357640488583168L) ? Float.MAX_VALUE : d0.e_2.d(maxSize);
            if (width > maxWidth) {
                width = maxWidth;
            }
            float height = d0.e_2.b(canvasScope.h()) * 0.7f;
            float maxHeight = d0.e_2.a(maxSize, 9205357640488583168L) ? Float.MAX_VALUE : d0.e_2.b(maxSize);
            long iconSize = w4_2.a(width, height > maxHeight ? maxHeight : height);
            long center = w4_2.b(canvasScope.h());
            // This centres the icon. With centre (100, 50) and a 140x70 icon, topLeft is (30, 15).
            long topLeft = t4.a(d0.b_2.g(center) - (d0.e_2.d(iconSize) / 2.0f), d0.b_2.h(center) - (d0.e_2.b(iconSize) / 2.0f));
            H_2 iconPainter = this.painter;
            long tint = this.tintColor;
            float chartHeight = SkeletonChartModifiers.chartHeight;
            float dx = d0.b_2.g(topLeft);
            float dy = d0.b_2.h(topLeft);
            Q0.g_2 transform = (Q0.g_2) canvasScope.b.b;
            // The translation must be reversed afterwards. The finally block does this even when
            // painting throws.
            transform.T(dx, dy);
            try {
                // The filter is tinted with blend mode 5 either way, and the SDK 29 check picks
                // how it is built.
                iconPainter.g(drawScope, iconSize, 1.0f, new n_2(tint, 5, Build.VERSION.SDK_INT >= 29 ? o_2.a.a(tint, 5) : new PorterDuffColorFilter(E_2.B(tint), E_2.F(5))));
            } finally {
                transform.T(-dx, -dy);
            }
        }
    }
}
