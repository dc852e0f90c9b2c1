package asn1;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;

/**
 * An ASN.1 object identifier given in dotted form ("0.4.0.127..."); the arcs are checked when it is made.
 */
public final class LinkList extends ASN1ObjectIdentifier {
    public LinkList(String identifier) {
        super(identifier);
    }
}
