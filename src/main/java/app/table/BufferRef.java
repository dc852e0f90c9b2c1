/*
 * Empty final subclass of c0_2, which SchemaTable's accessors instantiate and return.
 */
package app.table;

import androidx.core.view.c0_2;

public final class BufferRef extends c0_2 {
}
