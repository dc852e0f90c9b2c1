package com.sap.ariba.ibx;

/**
 * Pairs a SwitchingProvider3 with an index; both are fixed at construction.
 */
public final class IndexedProvider {
    public final int index;
    public final SwitchingProvider3 provider;

    public IndexedProvider(SwitchingProvider3 switchingProvider, int i) {
        this.index = i;
        this.provider = switchingProvider;
    }
}
