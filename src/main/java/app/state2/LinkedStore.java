package app.state2;

import java.util.LinkedHashMap;

/**
 * LinkedHashMap iterates entries in insertion order, not hash order.
 */
public final class LinkedStore {

  public final LinkedHashMap map = new LinkedHashMap();

  /** The form's name for the map: its custom inputs' views by field name. */
  public LinkedHashMap getViews() {
    return map;
  }

}
