/*
 * Draw node that, while visible is true, hands the scope, both colors, lineCount and animationSpec
 * to SkeletonDrawing.drawLines, and draws nothing otherwise. The public fields are read at each
 * draw.
 */
package com.sap.cloud.mobile.fiori.compose.skeleton;

import androidx.compose.runtime.State;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.drawscope.ContentDrawScope;
import androidx.compose.ui.node.DrawModifierNode;

public final class SkeletonLinesNode extends Modifier.Node implements DrawModifierNode {
    public State<Float> animationSpec;
    public Color endColor;
    public int lineCount;
    public Color startColor;
    public boolean visible;

    @Override
    public final void draw(ContentDrawScope drawScope) {
        if (this.visible) {
            SkeletonDrawing.drawLines(drawScope, startColor, endColor, lineCount, animationSpec);
        }
    }
}
