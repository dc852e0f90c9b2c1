package common;

/** Two values held together, as their subclasses name them (first, then second). */
public class BaseValuePair {
    public final Object first;
    public final Object second;

    public BaseValuePair(Object first, Object second) {
        this.first = first;
        this.second = second;
    }
}
