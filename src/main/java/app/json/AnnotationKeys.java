/*
 * Maps a flavor number, fixed at construction, to the JSON property names for annotations such as
 * context, count, links, etag, id, media details and type. Each accessor switches on flavor.
 * Flavor 0 gives underscore-style or bare names such as "__count", "etag" and "media_src". Flavor
 * 1 gives names with an "@odata." prefix. Any other value gives the same name with only an "@"
 * prefix. Three keys (bind, edit link, navigation link) have no flavor 0 name and throw
 * UndefinedException instead.
 */
package app.json;

import com.sap.cloud.mobile.kotlin.odata.core.UndefinedException;

public final class AnnotationKeys {
    /**
     * Only 0 and 1 have their own cases; every other value, negatives included, takes the plain
     * "@" names.
     */
    public final int flavor;

    public AnnotationKeys(int i) {
        this.flavor = i;
    }

    public final String bindKey() {
        switch (this.flavor) {
            case 0:
                throw new UndefinedException();
            case 1:
                return "@odata.bind";
            default:
                return "@bind";
        }
    }

    public final String contextKey() {
        switch (this.flavor) {
            case 0:
                return "@odata.context";
            case 1:
                return "@odata.context";
            default:
                return "@context";
        }
    }

    public final String countKey() {
        switch (this.flavor) {
            case 0:
                return "__count";
            case 1:
                return "@odata.count";
            default:
                return "@count";
        }
    }

    public final String deltaLinkKey() {
        switch (this.flavor) {
            case 0:
                return "__delta";
            case 1:
                return "@odata.deltaLink";
            default:
                return "@deltaLink";
        }
    }

    public final String editLinkKey() {
        switch (this.flavor) {
            case 0:
                throw new UndefinedException();
            case 1:
                return "@odata.editLink";
            default:
                return "@editLink";
        }
    }

    /**
     * Flavor 0 returns the unprefixed "etag", the same style as "id" and "type" below, while the
     * other flavors add a prefix.
     */
    public final String etagKey() {
        switch (this.flavor) {
            case 0:
                return "etag";
            case 1:
                return "@odata.etag";
            default:
                return "@etag";
        }
    }

    public final String idKey() {
        switch (this.flavor) {
            case 0:
                return "id";
            case 1:
                return "@odata.id";
            default:
                return "@id";
        }
    }

    /**
     * The media keys differ most between schemes: flavor 0 uses "content_type", "edit_media",
     * "media_etag" and "media_src", while the others use camel-case media names.
     */
    public final String mediaContentTypeKey() {
        switch (this.flavor) {
            case 0:
                return "content_type";
            case 1:
                return "@odata.mediaContentType";
            default:
                return "@mediaContentType";
        }
    }

    public final String mediaEditLinkKey() {
        switch (this.flavor) {
            case 0:
                return "edit_media";
            case 1:
                return "@odata.mediaEditLink";
            default:
                return "@mediaEditLink";
        }
    }

    public final String mediaEtagKey() {
        switch (this.flavor) {
            case 0:
                return "media_etag";
            case 1:
                return "@odata.mediaEtag";
            default:
                return "@mediaEtag";
        }
    }

    public final String mediaReadLinkKey() {
        switch (this.flavor) {
            case 0:
                return "media_src";
            case 1:
                return "@odata.mediaReadLink";
            default:
                return "@mediaReadLink";
        }
    }

    public final String navigationLinkKey() {
        switch (this.flavor) {
            case 0:
                throw new UndefinedException();
            case 1:
                return "@odata.navigationLink";
            default:
                return "@navigationLink";
        }
    }

    public final String nextLinkKey() {
        switch (this.flavor) {
            case 0:
                return "__next";
            case 1:
                return "@odata.nextLink";
            default:
                return "@nextLink";
        }
    }

    public final String readLinkKey() {
        switch (this.flavor) {
            case 0:
                return "__read";
            case 1:
                return "@odata.readLink";
            default:
                return "@readLink";
        }
    }

    public final String typeKey() {
        switch (this.flavor) {
            case 0:
                return "type";
            case 1:
                return "@odata.type";
            default:
                return "@type";
        }
    }
}
