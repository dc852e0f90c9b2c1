/*
 * Hilt base for ProfileFragment. On attach it wraps the host context in a context tied to this
 * fragment's component, then fills ProfileFragment's dependency fields once from that component.
 * The wrapper is built on first attach and reused. getContext hands it out, and
 * onGetLayoutInflater clones the inflater onto a wrapper so that views inflated for this fragment
 * also see the component. Most dependencies come from the app-wide providers, while the navigator
 * comes from a fragment-level provider.
 */
package com.sap.ariba.ibx.ui.profile;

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
import com.sap.ariba.ibx.global.mobileservice.featureflag.FeatureFlagManager;
import com.sap.ariba.ibx.navigation.ProfileSafeNavigator;
import com.sap.ariba.ibx.oboarding.FlowManager;
import com.sap.ariba.ibx.ui.base.BaseAribaMainFragment;
import com.sap.ariba.ibx.ui.base.permissions.PermissionManager;

import demo.DemoFlowFactory;

import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import kotlin.jvm.functions.Function3;

public abstract class Hilt_ProfileFragment<VB extends ViewBinding> extends BaseAribaMainFragment<VB> {
    /**
     * Read once, together with componentContext. While it is false, getContext returns null
     * whenever the fragment has no host context.
     */
    private boolean disableGetContextFix;
    /**
     * Both onAttach overloads call inject, so this flag keeps the fields from being assigned more
     * than once.
     */
    private boolean injected = false;
    /**
     * Set lazily on the first attach and kept afterwards. It stays null until then.
     */
    private ContextWrapper componentContext;

    @Override
    public void onAttach(Context context) {
        // super.onAttach must run first so that super.getContext() is non-null when the wrapper is
        // built.
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Fails fast with IllegalStateException if an existing wrapper belongs to a different
        // activity, as happens when a retained fragment is attached again.
        Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    public Hilt_ProfileFragment(Function3<? super LayoutInflater, ? super ViewGroup, ? super Boolean, ? extends VB> factoryDependencies) {
        super(factoryDependencies);
    }

    private void initializeComponentContext() {
        if (componentContext == null) {
            // Wraps the framework context so lookups through it reach this fragment's component.
            // It is built once and never replaced.
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // With no host context and the fix enabled, this returns null as the framework does,
        // instead of a stale wrapper.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public void inject() {
        // The flag is set before any assignment, so a call that comes back in during injection
        // skips it.
        if (!injected) {
            injected = true;
            ProfileActions object = (ProfileActions) this.generatedComponent();
            // The fields live on ProfileFragment, so any other subclass fails this cast with a
            // ClassCastException.
            ProfileFragment Action = (ProfileFragment) this;
            AppComponent appComponent = ((FragmentComponent)object).appSingletons;
            Action.permissionManager = (PermissionManager) appComponent.permissionManagerProvider.get();
            Action.flowManager = (FlowManager) appComponent.flowManagerProvider.get();
            Action.demoFlowFactory = (DemoFlowFactory) appComponent.demoFlowFactoryProvider.get();
            Action.featureFlagManager = (FeatureFlagManager) appComponent.featureFlagManagerProvider.get();
            Action.logger = (Logger2) appComponent.loggerProvider.get();
            // Unlike the fields above, the navigator comes from a fragment-scoped provider rather
            // than from appSingletons.
            Action.navigator = (ProfileSafeNavigator) ((FragmentComponent)object).provider18.get();
            Action.alchemerManager = ((FragmentComponent)object).applicationComponent.alchemerManager();
            Action.isDemoMode = (Boolean) appComponent.isDemoModeProvider.get();
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Cloning onto the wrapper lets views inflated here resolve the fragment component through
        // their context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
