/*
 * A Flow whose collect wraps the downstream collector in an m_2 adapter and gives that adapter to
 * the source flow. The int kind chooses the branch: which types arg1 and arg2 are cast to, and
 * whether the source is cast to L_2 or l_2. The arguments are stored untyped and cast only when
 * collecting, so their runtime types must match kind, or a ClassCastException is thrown. Kind 0
 * pairs a UserProfile with a HomeScreenModel. The other kinds pair a package, search-results or
 * subcategory view model with a UserSessionState.
 */
package com.sap.ariba.ibx.sarm.presentation.screen.home;

import androidx.navigation.compose.m_2;

import app.auth.UserProfile;
import app.persona.UserSessionState;

import com.sap.ariba.ibx.ui.packages.PredefinedPackageViewModel;
import com.sap.ariba.ibx.ui.search.results.SearchResultsViewModel;
import com.sap.ariba.ibx.ui.shopping.subcategory.SubCategoryViewModel;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.L_2;
import kotlinx.coroutines.flow.l_2;

public final class SwitchingFlow implements Flow {
    /**
     * Cases 0, 1 and 2 each have their own branch; any other value, including negatives, takes the
     * SubCategoryViewModel branch.
     */
    public final int kind;
    public final Flow source;
    public final Object arg1;
    public final Object arg2;

    public SwitchingFlow(Flow source, Object arg1, Object arg2, int kind) {
        this.kind = kind;
        this.source = source;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        // Wrap the collector into adapted FlowCollector class and delegate collection to source Flow;
        // kind selects which wrapping is used
        switch (kind) {
            case 0:
                {
                    m_2 adaptedCollector = new m_2(collector, (UserProfile) arg1, (HomeScreenModel) arg2, 1);
                    ((L_2) source).a(adaptedCollector, continuation);
                    return CoroutineSingletons.COROUTINE_SUSPENDED;
                }
            case 1:
                {
                    // The source flow is cast to l_2 here, while kind 0 casts it to L_2.
                    m_2 adaptedCollector = new m_2(collector, (PredefinedPackageViewModel) arg1, (UserSessionState) arg2, 2);
                    Object result = ((l_2) source).a(adaptedCollector, continuation);
                    // A suspended marker is passed back so the caller suspends; any other result
                    // becomes Unit, so a source that finishes without suspending yields Unit.
                    return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
                }
            case 2:
                {
                    m_2 adaptedCollector = new m_2(collector, (SearchResultsViewModel) arg1, (UserSessionState) arg2, 3);
                    Object result = ((l_2) source).a(adaptedCollector, continuation);
                    return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
                }
            default:
                {
                    m_2 adaptedCollector = new m_2(collector, (SubCategoryViewModel) arg1, (UserSessionState) arg2, 4);
                    Object result = ((l_2) source).a(adaptedCollector, continuation);
                    return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
                }
        }
    }
}
