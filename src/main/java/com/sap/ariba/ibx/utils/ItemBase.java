/*
 * Declares an abstract class with no members, which ItemId extends.
 */
package com.sap.ariba.ibx.utils;

public abstract class ItemBase {

}
