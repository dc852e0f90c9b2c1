package com.sap.cloud.mobile.fiori.compose.attachment.ui;

// Instances carry no readable state: comparing with another instance, hashCode and toString
// all fail with a NullPointerException.
public final class AttachmentStub {

    @Override
    public final boolean equals(Object o) {
        // An instance compared with itself returns true before the throw below is reached.
        if (this == o) return true;
        if (o instanceof AttachmentStub) {
            throw null;
        }
        // Null and objects of any other type return false without throwing.
        return false;
    }

    @Override
    public final int hashCode() {
        throw null;
    }

    @Override
    public final String toString() {
        throw null;
    }
}
