package app.timeline.cell;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import com.sap.ariba.ibx.R;

import com.sap.cloud.mobile.fiori.timeline.views.TimelineCellView;
import com.sap.cloud.mobile.fiori.timeline.views.TimelineLineView;

/**
 *  This class is intended to draw the timeline node for the timeline template.
 */
public final class TimelineNodeView extends View {
    /**
     * All sizes are in pixels. width is the view's extent across the line and nodeSize its extent
     * along it; onMeasure swaps the two axes for horizontal lines.
     */
    public float lineWidth;
    public float width;
    public float nodeSize;
    public float nodeRadius;
    public float lineHeight;
    public float lineSize;
    public Drawable timelineNode;

    public float linePadding;
    public Drawable startLine;
    public Drawable endLine;
    public TimelineCellView.TimelineCellState cellState;

    public int timelineNodeVisibility = View.VISIBLE;
    public int startLineVisibility = View.VISIBLE;
    public int endLineVisibility = View.VISIBLE;
    /**
     * Holds what timelineNode.getBounds() returned at the last layout. It stays null until a node
     * drawable has been laid out, and the line bounds below read it.
     */
    public Rect nodeBounds;
    public TimelineLineView.LineType lineType;
    public TimelineLineView.LineOrientation lineOrientation;
    public TimelineLineView.LineOrientation secondaryOrientation;
    public int nodeColor;
    public int pastLineColor;
    public int futureLineColor;
    public boolean isPreview;
    public int lineColor;

    public TimelineNodeView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }


    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Vertical lines give width x nodeSize; horizontal lines swap them. With width 48 and
        // nodeSize 16 that is 48x16 vertical and 16x48 horizontal.
        int preferredWidth = (int) width;
        int preferredHeight = (int) nodeSize;
        if (lineOrientation == TimelineLineView.LineOrientation.HORIZONTAL) {
            preferredWidth = (int) nodeSize;
            preferredHeight = (int) width;
        }

        int measuredWidth = View.resolveSizeAndState(preferredWidth, widthMeasureSpec, 0);
        int measuredHeight = View.resolveSizeAndState(preferredHeight, heightMeasureSpec, 0);

        setMeasuredDimension(measuredWidth, measuredHeight);

        // getWidth() and getHeight() still return the previous layout size at this point.
        // onSizeChanged runs the layout again once the new size is applied.
        layoutNodeAndLines();
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        layoutNodeAndLines();
    }


    /**
     * Places the node and both line drawables from the current size, cell state, orientation and
     * line type. Run it again after any of these change, or the drawables keep stale bounds.
     */
    public final void layoutNodeAndLines() {

        boolean isRtl = (getLayoutDirection() == View.LAYOUT_DIRECTION_RTL);
        int layoutHeight = getHeight();
        int layoutWidth = getWidth();
        int measuredHeight = layoutHeight;
        int measuredWidth = layoutWidth;
        float paddingTop = getResources().getDimension(R.dimen.fiori_timeline_preview_title_top_margin);

        if (getLineType() != null) {
            applyLineType(getLineType());
        }
        // The node's top offset depends on the cell state.
        TimelineCellView.TimelineCellState state = this.cellState;
        // TODAY replaces the base offset instead of adding to it. It centres the node vertically,
        // e.g. height 40 and nodeSize 16 give 12, unless the view is taller than the threshold
        // dimension; then it uses a fixed offset.
        if (state == TimelineCellView.TimelineCellState.START
                || state == TimelineCellView.TimelineCellState.PAST_START
                || state == TimelineCellView.TimelineCellState.END
                || state == TimelineCellView.TimelineCellState.PAST_END
                || state == TimelineCellView.TimelineCellState.UPCOMING
                || state == TimelineCellView.TimelineCellState.PAST_UPCOMING) {
            paddingTop += getResources().getDimension(R.dimen.fiori_timeline_node_top_padding_extra);
        } else if (state == TimelineCellView.TimelineCellState.TODAY) {
            paddingTop = (measuredHeight - nodeSize) / 2;
            if (measuredHeight > (int) getResources().getDimension(R.dimen.fiori_timeline_cell_threshold_height))
                paddingTop = getResources().getDimension(R.dimen.fiori_timeline_line_padding);
        } else {
            paddingTop += getResources().getDimension(R.dimen.fiori_timeline_today_line_top);
        }
        // Integer halving, so a width of 49 gives a centre of 24.
        int centerX = measuredWidth / 2;
        int centerY = measuredHeight / 2;

        // With no node drawable, nodeBounds keeps its previous value and the lines are placed
        // against it.
        if (timelineNode != null) {
            // A vertical node is centred across `width`, not the measured width. A horizontal node
            // is pinned to the start edge: left in LTR, right in RTL.
            if (lineOrientation == TimelineLineView.LineOrientation.VERTICAL) {
                timelineNode.setBounds((int) ((width - nodeSize) / 2),
                        (int) (paddingTop),
                        (int) ((width + nodeSize) / 2),
                        (int) (paddingTop + nodeSize));
            } else {
                if (isRtl) {
                    timelineNode.setBounds(
                            (int) (measuredWidth - nodeSize),
                            (int) ((width - nodeSize) / 2),
                            measuredWidth,
                            (int) ((width + nodeSize) / 2)
                    );
                } else {
                    timelineNode.setBounds(
                            0,
                            (int) ((width - nodeSize) / 2),
                            (int) nodeSize,
                            (int) ((width + nodeSize) / 2)
                    );
                }
            }
            nodeBounds = timelineNode.getBounds();
        }

        int lineThickness = (int) (lineSize);

        // Half the thickness is taken by shift, so lineSize 3 gives offset 1 and a line spanning
        // centre-1 to centre+2.
        int startLineLeft = centerX - (lineThickness >> 1);
        int endLineLeft = centerX - (lineThickness >> 1);
        int startLineTop = centerY - (lineThickness >> 1);
        int startLineRight = (int) (startLineLeft + lineSize);
        int endLineRight = (int) (endLineLeft + lineSize);

        // Start and end lines sit on the physical left and right of the node here, whatever the
        // layout direction. applyLineType compensates for RTL.
        if (lineOrientation == TimelineLineView.LineOrientation.HORIZONTAL) {
            if (startLine != null && startLineVisibility == View.VISIBLE && nodeBounds != null) {
                startLine.setBounds((int) linePadding,
                        startLineTop,
                        (int) (nodeBounds.left - linePadding),
                        (int) (startLineTop + lineSize));
            }
            if (endLine != null && endLineVisibility == View.VISIBLE && nodeBounds != null) {
                endLine.setBounds((int) (nodeBounds.right + linePadding),
                        startLineTop,
                        (int) (measuredWidth - linePadding),
                        (int) (startLineTop + lineSize));
            }
        } else {
            // A MONTH cell draws the start line over the full height, ignoring the node and the
            // start line visibility. The end line is not placed.
            if (this.cellState == TimelineCellView.TimelineCellState.MONTH) {
                if (startLine != null) {
                    startLine.setBounds(
                            startLineLeft,
                            0,
                            (int) (startLineLeft + lineSize),
                            layoutHeight
                    );
                }
            } else {
                // The start line runs from the top to linePadding above the node, and the end line
                // from linePadding below the node to the bottom.
                if (startLine != null && startLineVisibility == View.VISIBLE && nodeBounds != null) {
                    startLine.setBounds(startLineLeft,
                            0,
                            startLineRight,
                            (int) (nodeBounds.top - linePadding));
                }

                if (endLine != null && endLineVisibility == View.VISIBLE && nodeBounds != null) {
                    endLine.setBounds(endLineLeft,
                            (int) (nodeBounds.bottom + linePadding),
                            endLineRight,
                            layoutHeight);
                }
            }
        }
    }

    /**
     * Cases follow LineType declaration order, so reordering that enum changes the mapping.
     * Unmatched ordinals leave both visibilities unchanged.
     */
    public final void applyLineType(TimelineLineView.LineType lineType) {
        boolean isRtl = (getLayoutDirection() == View.LAYOUT_DIRECTION_RTL);
        this.lineType = lineType;
        switch (lineType.ordinal()) {
            case 0:
                endLineVisibility = View.VISIBLE;
                startLineVisibility = View.VISIBLE;
                break;
            case 1:
                // Horizontal lines are placed by physical side. For RTL the shown side is swapped
                // so the line stays on the same logical side of the node.
                if (isRtl
                        && lineOrientation == TimelineLineView.LineOrientation.HORIZONTAL) {
                    endLineVisibility = View.GONE;
                    startLineVisibility = View.VISIBLE;
                } else {
                    endLineVisibility = View.VISIBLE;
                    startLineVisibility = View.GONE;
                }
                break;
            case 2:
                if (isRtl
                        && lineOrientation == TimelineLineView.LineOrientation.HORIZONTAL) {
                    endLineVisibility = View.VISIBLE;
                    startLineVisibility = View.GONE;
                } else {
                    endLineVisibility = View.GONE;
                    startLineVisibility = View.VISIBLE;
                }
                break;
            case 3:
                endLineVisibility = View.GONE;
                startLineVisibility = View.GONE;
                break;


        }
        // Bounds depend on visibility, so a new layout pass is requested rather than only a
        // redraw.
        requestLayout();
    }

    /**
     * Returns the orientation in which this cell draws the line.
     *
     * @return one of the enums defined in LineOrientation.
     */

    public TimelineLineView.LineOrientation getLineOrientation() {
        return lineOrientation;
    }

    /**
     * Returns type of the line to be displayed for this cell.
     */
    public TimelineLineView.LineType getLineType() {
        return lineType;
    }

    /**
     * @return the size set for the timeline node.
     */
    public float getNodeSize() {
        return nodeSize;
    }

    /**
     * @return visibility of line drawn on the end side of the timeline node.
     */
    public int getTimelineEndVisibility() {
        return endLineVisibility;
    }

    /**
     * @return Drawable for timeline node.
     */
    public Drawable getTimelineNode() {
        return timelineNode;
    }

    /**
     * @return visibility of timeline node.
     */
    public int getTimelineNodeVisibility() {
        return timelineNodeVisibility;
    }

    /**
     * @return visibility of line drawn on the start side of the timeline node.
     */
    public int getTimelineStartVisibility() {
        return startLineVisibility;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The node is drawn first, so the lines paint over it where they overlap.
        if (timelineNodeVisibility == View.VISIBLE && timelineNode != null) {
            timelineNode.draw(canvas);
        }

        if (startLine != null && startLineVisibility == View.VISIBLE) {
            startLine.draw(canvas);
        }

        if (endLine != null && endLineVisibility == View.VISIBLE) {
            endLine.draw(canvas);
        }
    }

    /**
     * Sets the line drawn on the end section of the timeline node; null hides it.
     *
     * @param drawable Drawable to be used as the end line.
     */
    public void setEndLine(Drawable drawable) {
        // The previous drawable is kept. A later applyLineType that sets VISIBLE shows it again.
        if (drawable == null) {
            endLineVisibility = View.GONE;
        } else {
            endLine = drawable;
            endLineVisibility = View.VISIBLE;
        }
        invalidate();
    }

    /**
     * Sets the line drawn on the start section of the timeline node; null hides it.
     *
     * @param drawable Drawable to be used as the start line.
     */
    public void setStartLine(Drawable drawable) {
        if (drawable == null) {
            startLineVisibility = View.GONE;
        } else {
            startLine = drawable;
            startLineVisibility = View.VISIBLE;
        }
        invalidate();
    }

    /**
     * Sets the color of the line drawn on the end section of the timeline node.
     *
     * @param lineColor the color to be used for drawing end section of the timeline line.
     */
    public void setEndLine(final int lineColor) {
        // Each call allocates a new drawable. Its bounds come only from the next
        // layoutNodeAndLines; invalidate just redraws.
        setEndLine(new ColorDrawable(lineColor));
    }

    public void setFutureLineColor(int futureLineColor) {
        this.futureLineColor = futureLineColor;
    }

    /**
     * Sets the color of the line drawn on the start section of the timeline node.
     *
     * @param lineColor the color to be used for drawing start section of the timeline line.
     */
    public void setStartLine(final int lineColor) {
        setStartLine(new ColorDrawable(lineColor));
    }

    public void setIsPreview(boolean isPreview) {
        this.isPreview = isPreview;
    }

    /**
     * Sets the orientation in which the timeline line has to be drawn for this cell.
     *
     * @param lineSide A value from LineOrientation object.
     */
    public void setLineOrientation(final TimelineLineView.LineOrientation lineSide) {
        this.lineOrientation = lineSide;
    }

    /**
     * Sets the padding to be used for timeline line.
     *
     * @param lineBuffer The padding to be used for timeline line.
     */
    public void setLinePadding(float lineBuffer) {
        this.linePadding = lineBuffer;
        invalidate();
    }

    /**
     * Sets the thickness of the timeline line for this cell.
     *
     * @param width A value in px that decides the line size.
     */
    public void setLineSize(float width) {
        this.lineSize = width;
        invalidate();
    }

    /**
     * Sets the preferred size of the timeline node. -1 leaves the size unchanged,
     * a size of zero or less hides the node.
     *
     * @param nodeSize the preferred size of the node.
     */
    public void setNodeSize(final float nodeSize) {
        // The check truncates, so any value in (-2, -1] counts as -1 and is ignored. A value in
        // (-1, 1), e.g. 0.5, truncates to 0 and hides the node.
        if ((int) (nodeSize) == -1) {
            return;
        }
        if ((int) (nodeSize) <= 0) {
            this.nodeSize = 0f;
            timelineNodeVisibility = View.GONE;
        } else {
            this.nodeSize = nodeSize;
            timelineNodeVisibility = View.VISIBLE;
        }
        invalidate();
    }

    /**
     * Sets the state of the cell, which selects the node drawable and size.
     *
     * @param  cellState the state of the cell.
     */
    public void setState(final TimelineCellView.TimelineCellState cellState) {
        // cellState must not be null. Cases follow TimelineCellState declaration order. Ordinal 8
        // falls to the default, and ordinal 7 hides the node but keeps the current drawable. The
        // 1.2 factor enlarges the base node size, e.g. 20px becomes 24px.
        this.cellState = cellState;
        switch (cellState.ordinal()) {
            case 0:
            case 6:
                setTimelineNode(getContext().getDrawable(R.drawable.fiori_timeline_node_start));
                setNodeSize(getResources().getDimension(R.dimen.fiori_timeline_node_size_large));
                break;
            case 1:
                setTimelineNode(getContext().getDrawable(R.drawable.fiori_timeline_node_past));
                setNodeSize((float) (1.2 * getResources().getDimension(R.dimen.fiori_timeline_node_size)));
                break;
            case 2:
            case 13:
                setTimelineNode(getContext().getDrawable(R.drawable.fiori_timeline_node_past_upcoming));
                setNodeSize(getResources().getDimension(R.dimen.fiori_timeline_node_size));
                break;
            case 3:
                setTimelineNode(getContext().getDrawable(R.drawable.fiori_timeline_node_today));
                setNodeSize((float) (1.2 * getResources().getDimension(R.dimen.fiori_timeline_today_node_size)));
                break;
            case 4:
                setTimelineNode(getContext().getDrawable(R.drawable.fiori_attachment_ic_action));
                setNodeSize((float) (1.2 * getResources().getDimension(R.dimen.fiori_timeline_node_size)));
                break;
            case 5:
                setTimelineNode(getContext().getDrawable(R.drawable.fiori_timeline_node_upcoming));
                setNodeSize(getResources().getDimension(R.dimen.fiori_timeline_node_size));
                break;
            case 7:
                setNodeSize(0);
                break;
            case 9:
                setTimelineNode(getContext().getDrawable(R.drawable.fiori_timeline_node_past_progress));
                setNodeSize((float) (1.2 * getResources().getDimension(R.dimen.fiori_timeline_node_size)));
                break;
            case 10:
                setTimelineNode(getContext().getDrawable(R.drawable.fiori_timeline_node_progress));
                setNodeSize((float) (1.2 * getResources().getDimension(R.dimen.fiori_timeline_node_size)));
                break;
            case 11:
            case 12:
                setTimelineNode(getContext().getDrawable(R.drawable.fiori_timeline_node_past_start));
                setNodeSize(getResources().getDimension(R.dimen.fiori_timeline_node_size_large));
                break;
            default:
                setTimelineNode(getContext().getDrawable(R.drawable.fiori_timeline_node_open));
                setNodeSize((float) (1.2 * getResources().getDimension(R.dimen.fiori_timeline_node_size)));
        }
    }

    /**
     * The colours are read now, so setPastLineColor, setFutureLineColor and setIsPreview must be
     * called first. A null state changes nothing.
     */
    public void setTimeState(TimelineCellView.TimelineTimeState state) {
        if (state != null) {
            switch (state.ordinal()) {
                case 1:
                case 2:
                    setStartLine(pastLineColor);
                    setEndLine(isPreview ? futureLineColor : pastLineColor);
                    break;
                case 3:
                    setStartLine(futureLineColor);
                    setEndLine(futureLineColor);
                    break;
                default:
                    setStartLine(pastLineColor);
                    setEndLine(pastLineColor);
            }
        }
    }

    /**
     * Sets the Drawable to be used as timeline node.
     *
     * @param drawable Drawable to be used as timeline node.
     */
    public void setTimelineNode(Drawable drawable) {
        if (drawable == null) {
            // Null restores the drawable chosen by the current cellState, so the state must
            // already be set.
            setState(cellState);
        } else {
            this.timelineNode = drawable;
        }
        invalidate();
    }

    /**
     * Setter for node color.
     *
     * @param  color the tint applied to the timeline node.
     */
    public void setTimelineNodeColor(final int color) {
        // Tints the current drawable in place. A later setState replaces the node drawable, so the
        // tint must be applied again after it.
        Drawable tempNode = timelineNode.mutate();
        tempNode.setTint(color);
        setTimelineNode(tempNode);
    }

    public void setWidth(float width) {
        // A negative width, e.g. -3, is stored as 0.
        this.width = (int) width < 0 ? 0 : width;
    }

    public void setPastLineColor(int lineColor) {
        this.pastLineColor = lineColor;
    }
}
