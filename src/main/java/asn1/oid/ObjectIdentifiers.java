/*
 * Holds two shared LinkList constants, each built once from a dotted identifier string.
 */
package asn1.oid;

import asn1.LinkList;

public interface ObjectIdentifiers {
    LinkList FIRST_IDENTIFIER = new LinkList("0.4.0.127.0.15.1.1.13.0");

    LinkList SECOND_IDENTIFIER = new LinkList("0.4.0.127.0.15.1.1.14.0");
}
