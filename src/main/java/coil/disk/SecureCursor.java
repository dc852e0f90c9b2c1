package coil.disk;

import android.database.Cursor;

import java.io.Closeable;

/**
 * Reads the rows of a secure store query (case 1): the cursor is field b, f() moves to the next
 * row, b(name) finds a column and the typed readers give null for a NULL column.
 */
public final class SecureCursor implements Closeable {
    public final Object b;

    public SecureCursor(Cursor cursor, int kind) {
        this.b = cursor;
    }

    private Cursor cursor() {
        return (Cursor) b;
    }

    /** Moves to the next row; false after the last one. */
    public boolean f() {
        return cursor().moveToNext();
    }

    /** The index of the named column; a missing column throws IllegalArgumentException. */
    public int b(String column) {
        return cursor().getColumnIndexOrThrow(column);
    }

    /** Checks that the cursor stands on a row before a column is read. */
    public void a() {
        Cursor cursor = cursor();
        if (cursor.isBeforeFirst() || cursor.isAfterLast()) {
            throw new IllegalStateException("The cursor is not on a row.");
        }
    }

    public Short c(String column) {
        int index = b(column);
        a();
        return cursor().isNull(index) ? null : cursor().getShort(index);
    }

    public Long d(String column) {
        int index = b(column);
        a();
        return cursor().isNull(index) ? null : cursor().getLong(index);
    }

    public String e(String column) {
        int index = b(column);
        a();
        return cursor().isNull(index) ? null : cursor().getString(index);
    }

    @Override
    public void close() {
        cursor().close();
    }
}
