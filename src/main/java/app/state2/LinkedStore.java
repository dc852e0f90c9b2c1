package app.state2;

import java.util.LinkedHashMap;

/**
 * LinkedHashMap iterates entries in insertion order, not hash order.
 */
public final class LinkedStore {

  public final LinkedHashMap map = new LinkedHashMap();

}
