/*
 * Expression node with left and right Property2 operands.
 */
package odata.query;

public final class BinaryOperation extends Property2 {

    public Property2 left;

    public Property2 right;
}
