/*
 * Declares no members, so it carries no constants and no behavior.
 */
package odata.query;

public final class Constants {
}
