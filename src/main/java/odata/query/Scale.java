/*
 * Abstract DataCollection holding only the constant DEFAULT_SCALE, set to 0.
 */
package odata.query;

public abstract class Scale extends DataCollection {
    public static final int DEFAULT_SCALE = 0;
}
