/*
 * Subclass of j carrying a single loading flag, with equality, hash and text form derived from
 * that flag.
 */
package com.sap.ariba.ibx.ui.packages;

import com.sap.cloud.mobile.fiori.compose.skeleton.j;

public final class PackageSkeletonLoadingData extends j {

    public final boolean loading;

    public PackageSkeletonLoadingData(boolean loading) {
        this.loading = loading;
    }

    @Override
    public final boolean equals(Object obj) {
        return this == obj || ((obj instanceof PackageSkeletonLoadingData) && this.loading == ((PackageSkeletonLoadingData) obj).loading);
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.loading);
    }

    @Override
    public final String toString() {
        // The text form uses the label SkeletonLoading rather than the class name.
        return "SkeletonLoading(loading=" + this.loading + ")";
    }
}
