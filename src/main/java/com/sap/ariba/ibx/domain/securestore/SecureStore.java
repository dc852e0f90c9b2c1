/*
 * Declares an abstract AutoCloseable type whose subclasses supply reading a value, writing a list
 * and clearing.
 */
package com.sap.ariba.ibx.domain.securestore;

import java.util.ArrayList;

public abstract class SecureStore implements AutoCloseable {

    abstract public Object read();

    abstract public void write(final ArrayList arrayList);

    abstract public void clear();

}
