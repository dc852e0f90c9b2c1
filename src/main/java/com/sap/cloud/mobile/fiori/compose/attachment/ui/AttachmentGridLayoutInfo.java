package com.sap.cloud.mobile.fiori.compose.attachment.ui;

/**
 * Layout information of an attachment grid: the column and the cell width.
 */
public final class AttachmentGridLayoutInfo {
    /**
     * Set once in the constructor and never changed.
     */
    public final int column;
    public final float cellWidth;

    public AttachmentGridLayoutInfo(int column, float cellWidth) {
        this.column = column;
        this.cellWidth = cellWidth;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        // Null and objects of any other class give false. The class is final, so the getClass
        // check matches only exact instances.
        if (o == null || getClass() != o.getClass()) return false;
        AttachmentGridLayoutInfo that = (AttachmentGridLayoutInfo) o;
        // column must match exactly, while cellWidth (a width in dp) is compared as Float.compare does
        // rather than with ==, so NaN equals NaN.
        return column == that.column && Float.compare(this.cellWidth, that.cellWidth) == 0;
    }

    @Override
    public final int hashCode() {
        int result = Integer.hashCode(column);
        // Uses the usual multiply-by-31 mix. Column 2 with cellWidth 0.0f gives 31 * 2 + 0 = 62.
        // Float.hashCode works on the bit pattern, so 0.0f and -0.0f hash differently.
        result = 31 * result + Float.hashCode(cellWidth);
        return result;
    }

    @Override
    public final String toString() {
        // cellWidth is written as a dp value ("12.0.dp"), while column is appended as a plain int.
        return "AttachmentGridLayoutInfo(column=" + column + ", cellWidth=" + cellWidth + ".dp" + ")";
    }
}
