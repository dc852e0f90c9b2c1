/*
 * Holds seven packed long colors for the top app bar: the container, title and action icon colors,
 * each in a normal and a scrolled form, plus the navigation icon color. Four accessors hand the
 * unscrolled colors to a composer. Each one wraps the long in w_2, passes it through c_2.V, and
 * brackets that with a keyed V call and p(false).
 */
package com.sap.cloud.mobile.fiori.compose.appbar.ui;

import androidx.compose.runtime.U;
import androidx.compose.ui.graphics.w_2;

/**
 * Represents the container and content colors used in a [FioriTopAppBar] in different states.
 *
 * See [FioriTopAppBarDefaults.colors] for a default implementation.
 */
public final class FioriTopAppBarColors {

    /**
     * The parameters are all long, so swapping two arguments compiles without error. Callers must
     * follow this order: container, action icon, title, navigation icon, then the scrolled
     * container, title and action icon colors.
     */
    public FioriTopAppBarColors(
        long containerColor,
        long actionIconColor,
        long titleColor,
        long navigationIconColor,
        long scrolledContainerColor,
        long scrolledTitleColor,
        long scrolledActionIconColor) {
        this.containerColor = containerColor;
        this.actionIconColor = actionIconColor;
        this.titleColor = titleColor;
        this.navigationIconColor = navigationIconColor;
        this.scrolledContainerColor = scrolledContainerColor;
        this.scrolledTitleColor = scrolledTitleColor;
        this.scrolledActionIconColor = scrolledActionIconColor;
    }

    public final U titleColor(androidx.compose.runtime.i composer) {
        androidx.compose.runtime.m_2 composerImpl = (androidx.compose.runtime.m_2) composer;
        // Each accessor opens with V on a key unique among the four and closes with p(false)
        // before returning, so those calls always come in pairs.
        composerImpl.V(1205267294);
        U vTitleColor =
            androidx.compose.runtime.c_2.V(new w_2(this.titleColor), composerImpl);
        composerImpl.p(false);
        return vTitleColor;
    }

    public final U containerColor(androidx.compose.runtime.i composer) {
        androidx.compose.runtime.m_2 composerImpl = (androidx.compose.runtime.m_2) composer;
        composerImpl.V(-1215946029);
        U vContainerColor =
            androidx.compose.runtime.c_2.V(new w_2(this.containerColor), composerImpl);
        composerImpl.p(false);
        return vContainerColor;
    }

    public final U actionIconColor(androidx.compose.runtime.i composer) {
        androidx.compose.runtime.m_2 composerImpl = (androidx.compose.runtime.m_2) composer;
        composerImpl.V(1847522607);
        U vActionIconColor =
            androidx.compose.runtime.c_2.V(new w_2(this.actionIconColor), composerImpl);
        composerImpl.p(false);
        return vActionIconColor;
    }

    public final U navigationIconColor(androidx.compose.runtime.i composer) {
        androidx.compose.runtime.m_2 composerImpl = (androidx.compose.runtime.m_2) composer;
        composerImpl.V(-745162725);
        U vNavigationIconColor =
            androidx.compose.runtime.c_2.V(new w_2(this.navigationIconColor), composerImpl);
        composerImpl.p(false);
        return vNavigationIconColor;
    }

    /**
     * The three scrolled colors are read only through these public fields; this class has no
     * composer accessor for them.
     */
    public final long containerColor;

    public final long actionIconColor;

    public final long titleColor;

    public final long navigationIconColor;

    public final long scrolledContainerColor;

    public final long scrolledTitleColor;

    public final long scrolledActionIconColor;
}
