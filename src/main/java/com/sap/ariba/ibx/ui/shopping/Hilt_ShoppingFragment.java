/*
 * Connects a shopping fragment to its dependency component. On either attach callback it builds
 * one wrapped context through FragmentComponentManager, then fills the ShoppingFragment subclass's
 * fields from the fragment, activity and app components. The wrapper is state shared with
 * getContext and is set only while it is still null. A layout inflater handed out later is cloned
 * onto a new wrapper, so inflated views resolve against the same fragment. Injection runs at most
 * once per instance, guarded by the injected flag.
 */
package com.sap.ariba.ibx.ui.shopping;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.Preconditions;

import app.action.Logger2;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.sap.ariba.ibx.AppComponent;
import com.sap.ariba.ibx.FragmentComponent;
import com.sap.ariba.ibx.navigation.NavigatorLogger;
import com.sap.ariba.ibx.ui.base.BaseAribaComponent;
import com.sap.ariba.ibx.ui.base.BaseAribaMainFragment;
import com.sap.ariba.ibx.ui.base.permissions.PermissionManager;

import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import kotlin.jvm.functions.Function3;

public abstract class Hilt_ShoppingFragment<VB extends ViewBinding> extends BaseAribaMainFragment<VB> {
    private ContextWrapper componentContext;
    /**
     * Read from the host context when the wrapper is first built. When true, getContext keeps
     * returning the wrapper after the fragment loses its host.
     */
    private boolean disableGetContextFix;
    /**
     * Set before any field is assigned, so the second attach callback on the same instance skips
     * resolving the providers again.
     */
    private boolean injected = false;

    public Hilt_ShoppingFragment(Function3<? super LayoutInflater, ? super ViewGroup, ? super Boolean, ? extends VB> deps) {
        super(deps);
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
        ContextWrapper wrapper = this.componentContext;
        boolean sameActivity;
        // With no wrapper yet, the attach always counts as the same activity. On a repeat attach,
        // the activity of the existing wrapper is compared by identity with the new activity.
        if (wrapper != null && FragmentComponentManager.findActivity(wrapper) != activity) {
            sameActivity = false;
        } else {
            sameActivity = true;
        }

        // Fails with this message when a second attach brings a different activity than the one
        // the wrapper was built on.
        Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initializeComponentContext();
        this.inject();
    }

    private void initializeComponentContext() {
        if (this.componentContext == null) {
            // Uses super.getContext() because this class's getContext calls back into this method
            // and would recurse while the wrapper is still null.
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }

    }

    @Override
    public Context getContext() {
        // While detached, this returns null unless the flag taken at first
        // initialization says otherwise.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        } else {
            this.initializeComponentContext();
            return this.componentContext;
        }
    }

    @Override
    public void inject() {
        if (!this.injected) {
            this.injected = true;
            // The casts assume the component object is a FragmentComponent that also implements
            // ShoppingComponent, and that this instance is a ShoppingFragment. Otherwise a
            // ClassCastException is thrown here.
            ShoppingComponent shoppingComponent = (ShoppingComponent)this.generatedComponent();
            ShoppingFragment shoppingFragment = (ShoppingFragment)this;
            FragmentComponent fragmentComponent = (FragmentComponent)shoppingComponent;
            // The permission manager, logger and demo flag come from app-wide providers. The
            // navigator and speech host come from fragment-level providers, and alchemerManager
            // comes from the activity component.
            AppComponent appSingletons = fragmentComponent.appSingletons;
            shoppingFragment.permissionManager = (PermissionManager)appSingletons.permissionManagerProvider.get();
            shoppingFragment.logger = (Logger2)appSingletons.loggerProvider.get();
            shoppingFragment.navigator = (NavigatorLogger)fragmentComponent.provider24.get();
            shoppingFragment.alchemerManager = fragmentComponent.activityComponent.alchemerManager();
            shoppingFragment.aribaSpeechRecognizerHost = (BaseAribaComponent)fragmentComponent.provider15.get();
            shoppingFragment.isDemoMode = (Boolean)appSingletons.demoModeProvider.get();
        }

    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Wraps the inflater's own context rather than reusing componentContext, so each call
        // builds a fresh wrapper.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
