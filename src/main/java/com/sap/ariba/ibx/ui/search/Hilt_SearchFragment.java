/*
 * Supplies the search fragment with its dependencies when it attaches, and exposes a context and
 * inflater bound to this fragment. Attaching builds a wrapped context once and then calls
 * inject(), which fills four subclass fields from the generated component on the first call only.
 * getContext returns that cached wrapper while a base context exists, or always when the context
 * fix is disabled. Attaching again to a different activity than the cached one throws.
 */
package com.sap.ariba.ibx.ui.search;

import androidx.viewbinding.ViewBinding;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import android.view.ViewGroup;
import dagger.hilt.internal.Preconditions;
import com.sap.ariba.ibx.AppComponent;
import com.sap.ariba.ibx.FragmentComponent;
import com.sap.ariba.ibx.navigation.SafeNavigatorFacadeC;
import com.sap.ariba.ibx.ui.base.BaseAribaComponent;
import com.sap.ariba.ibx.ui.base.BaseAribaMainFragment;
import com.sap.ariba.ibx.ui.base.permissions.PermissionManager;

import kotlin.jvm.functions.Function3;

public abstract class Hilt_SearchFragment<VB extends ViewBinding> extends BaseAribaMainFragment<VB> {
    /**
     * Cached on first use and kept for the fragment's lifetime.
     */
    private ContextWrapper componentContext;
    /**
     * Decides whether getContext may return the wrapper after the base context becomes null.
     */
    private boolean disableGetContextFix;
    /**
     * Makes inject() run once even though both attach paths call it.
     */
    private boolean injected = false;

    /**
     * Forwards the inflater function to BaseAribaMainFragment; nothing is injected until attach.
     */
    public Hilt_SearchFragment(Function3<? super LayoutInflater, ? super ViewGroup, ? super Boolean, ? extends VB> dependencies) {
        super(dependencies);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.initializeComponentContext();
        this.inject();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        boolean sameActivity;
        // Without a wrapper this is the first attach and passes; otherwise the wrapper's activity
        // must equal the new one.
        if (this.componentContext != null && FragmentComponentManager.findActivity(this.componentContext) != activity) {
            sameActivity = false;
        } else {
            sameActivity = true;
        }

        // Throws on a different activity, since the wrapper is never rebuilt.
        Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initializeComponentContext();
        this.inject();
    }

    private void initializeComponentContext() {
        // Later calls keep the original wrapper and flag.
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }

    }

    @Override
    public Context getContext() {
        // A detached fragment gets null here unless the fix is disabled.
        if (super.getContext() != null || this.disableGetContextFix) {
            this.initializeComponentContext();
            return this.componentContext;
        }
        return null;
    }

    @Override
    public void inject() {
        if (!this.injected) {
            // Set first, so any nested call skips the assignments.
            this.injected = true;
            SearchComponent component = (SearchComponent) this.generatedComponent();
            SearchFragment fragment = (SearchFragment) this;
            FragmentComponent fragmentComponent = (FragmentComponent) component;
            AppComponent appComponent = fragmentComponent.appComponent;
            // The permission manager and demo-mode flag come from the app component; the speech
            // recognizer host and navigator come from fragment-level providers.
            fragment.permissionManager = (PermissionManager) appComponent.permissionManagerProvider.get();
            fragment.aribaSpeechRecognizerHost = (BaseAribaComponent) fragmentComponent.speechRecognizerHostProvider.get();
            fragment.navigator = (SafeNavigatorFacadeC) fragmentComponent.searchNavigatorProvider.get();
            // The provider yields a Boolean; a null would fail if isDemoMode is a primitive field.
            fragment.isDemoMode = (Boolean) appComponent.demoModeProvider.get();
        }

    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater with a wrapper bound to this fragment, so views inflated for it use
        // that context.
        return localInflater.cloneInContext(FragmentComponentManager.createContextWrapper(localInflater, this));
    }
}
