/*
 * Draw node that, while visible, passes its colors, animationSpec, painter, tint and maxSize to
 * SkeletonDrawing.drawPlaceholder, and draws nothing otherwise. It matches
 * SkeletonPlaceholderNodeSoft except for the last argument, which is 0.7 here against 0.6 there.
 */
package com.sap.cloud.mobile.fiori.compose.skeleton;

import androidx.compose.runtime.State;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.drawscope.ContentDrawScope;
import androidx.compose.ui.node.DrawModifierNode;
import androidx.compose.ui.geometry.Size;
import androidx.compose.ui.graphics.painter.Painter;

public final class SkeletonPlaceholderNode extends Modifier.Node implements DrawModifierNode {
    public State<Float> animationSpec;
    public Color endColor;
    public Size maxSize;
    public Painter painter;
    public Color startColor;
    public Color tintColor;
    public boolean visible;

    @Override
    public final void draw(ContentDrawScope drawScope) {
        if (this.visible) {
            SkeletonDrawing.drawPlaceholder(drawScope, startColor, endColor, animationSpec, painter, tintColor, maxSize, 0.7f);
        }
    }
}
