/*
 * Wires dependency injection into the settings fragment: either onAttach overload builds a wrapped
 * component context once and then fills the fragment's fields once. The permission manager, flow
 * manager, logger and network data holder come from app-wide singletons, the realm navigator comes
 * from the fragment component, and a version object is built from a fixed string. getContext and
 * onGetLayoutInflater expose the wrapped context, so inflation and lookups go through the
 * fragment's component rather than the bare host context.
 */
package com.sap.ariba.ibx.ui.profile.settings;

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
import com.sap.ariba.ibx.global.mobileservice.version.VersionNumber;
import com.sap.ariba.ibx.navigation.RealmNavigator;
import com.sap.ariba.ibx.oboarding.FlowManager;
import com.sap.ariba.ibx.ui.base.BaseAribaFragment;
import com.sap.ariba.ibx.ui.base.permissions.PermissionManager;

import network.NetworkDataHolder;

import android.view.ViewGroup;
import kotlin.jvm.functions.Function3;

import androidx.viewbinding.ViewBinding;

public abstract class Hilt_SettingsFragment<VB extends ViewBinding> extends BaseAribaFragment<VB> {

    private ContextWrapper componentContext;

    /**
     * Set before the field lookups, so each provider is asked at most once per fragment instance.
     */
    private boolean injected = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = componentContext;
        // A fragment reattached to a new activity would keep the old wrapper, so this check fails
        // unless no wrapper exists yet or its activity matches.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    public Hilt_SettingsFragment(Function3<? super LayoutInflater, ? super ViewGroup, ? super Boolean, ? extends VB> fragmentDependencies) {
        super(fragmentDependencies);
    }

    private void initializeComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Read only once, when the wrapper is made; getContext relies on it afterwards.
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    private boolean disableGetContextFix;

    @Override
    public Context getContext() {
        // A detached fragment gets null here, unless the fix flag is set, in which case the
        // wrapper from the earlier attach is returned.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public void inject() {
        if (!injected) {
            injected = true;
            SettingsFragmentComponent settingsFragmentComponent = (SettingsFragmentComponent) generatedComponent();
            SettingsFragment fragment = (SettingsFragment) this;
            FragmentComponent fragmentComponent = (FragmentComponent) settingsFragmentComponent;
            // Every injected field except the navigator and the version comes from these app-wide
            // singletons; the navigator is taken from the fragment component.
            AppComponent appSingletons = fragmentComponent.appSingletons;
            fragment.permissionManager = (PermissionManager) appSingletons.permissionManager.get();
            // A new version object is built from a fixed literal on each injection rather than
            // fetched from a provider.
            fragment.appVersion = new VersionNumber("1.12.4");
            fragment.flowManager = (FlowManager) appSingletons.flowManager.get();
            fragment.logger = (Logger2) appSingletons.logger.get();
            fragment.navigator = (RealmNavigator) fragmentComponent.realmNavigator.get();
            fragment.networkDataHolder = (NetworkDataHolder) appSingletons.networkDataHolder.get();
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater defaultInflater = super.onGetLayoutInflater(savedInstanceState);
        // Wrapping the inflater's context lets views inflated here resolve the fragment's
        // component.
        return defaultInflater.cloneInContext(FragmentComponentManager.createContextWrapper(defaultInflater, this));
    }
}
