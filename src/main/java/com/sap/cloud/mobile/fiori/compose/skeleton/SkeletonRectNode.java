/*
 * Draw node that, while visible, passes only its start and end colors and animationSpec to
 * SkeletonDrawing.drawRect. Unlike the other skeleton nodes, it holds no size, painter or line
 * count, and it draws nothing when visible is false.
 */
package com.sap.cloud.mobile.fiori.compose.skeleton;

import androidx.compose.runtime.State;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.drawscope.ContentDrawScope;
import androidx.compose.ui.node.DrawModifierNode;

public final class SkeletonRectNode extends Modifier.Node implements DrawModifierNode {
    public State<Float> animationSpec;
    public Color endColor;
    public Color startColor;
    public boolean visible;

    @Override
    public final void draw(ContentDrawScope drawScope) {
        if (this.visible) {
            SkeletonDrawing.drawRect(drawScope, startColor, endColor, animationSpec);
        }
    }
}
