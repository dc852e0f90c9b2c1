package app.table;

public final class SchemaTable extends com.google.flatbuffers.a_2 {

  /**
   * Returns null when slot 6 reads zero; unlike fillPrimary, the result sits at a + o without
   * following a stored offset.
   */
  public BufferRef getPrimary() { BufferRef obj = new BufferRef(); int o = b(6); if (o != 0) { obj.a = a + o; obj.b = b; return obj; } return null; }
  // Points obj at the table referenced from slot 6 and loads its vtable start and size.
  public void fillPrimary(com.google.flatbuffers.a_2 obj) { int o = b(6); if (o != 0) { int x = a + o; x += b.getInt(x); obj.a = x; obj.b = b;
  obj.c = x - b.getInt(x); obj.d = b.getShort(obj.c); } }

  /**
   * Returns null when slot 10 reads zero, and allocates a fresh SchemaTable on every call.
   */
  public SchemaTable getLinked() { SchemaTable obj = new SchemaTable(); int o = b(10); if (o != 0) { int x = a(o + a); obj.a = x; obj.b = b;
  obj.c = x - b.getInt(x); obj.d = obj.b.getShort(obj.c); return obj; } return null; }

  public BufferRef getSecondary() { BufferRef obj = new BufferRef(); int o = b(8); if (o != 0) { obj.a = a + o; obj.b = b; return obj; } return null; }

  // Items are inline structs of 8 bytes each.
  public BufferRef getItem(int j) { BufferRef obj = new BufferRef(); int o = b(14); if (o != 0) { obj.a = j * 8 + d(o); obj.b = b; return obj; } return null; }
}
