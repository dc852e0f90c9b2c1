/*
 * Supplies CartFragment with its dependencies and a context wrapper when it attaches. Both
 * onAttach overloads create the wrapper once, then run a one-time injection that fills the
 * fragment's fields from app-wide and fragment-scoped providers. getContext and the layout
 * inflater hand out that same wrapper, so lookups and inflated views see the component context.
 */
package com.sap.ariba.ibx.ui.cart;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.Preconditions;

import app.action.Logger2;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.viewbinding.ViewBinding;

import cartmodel.QuantityChangeDialogHost;

import com.sap.ariba.ibx.AppComponent;
import com.sap.ariba.ibx.FragmentComponent;
import com.sap.ariba.ibx.navigation.MappedSafeNavigator;
import com.sap.ariba.ibx.ui.base.BaseAribaMainFragment;
import com.sap.ariba.ibx.ui.base.permissions.PermissionManager;

import android.view.ViewGroup;

import kotlin.jvm.functions.Function3;

public abstract class Hilt_CartFragment<VB extends ViewBinding> extends BaseAribaMainFragment<VB> {
    /**
     * Read from the flags helper when the wrapper is made; when true, getContext keeps returning
     * the cached wrapper after the fragment loses its base context.
     */
    private boolean disableGetContextFix;
    private boolean injected = false;
    /**
     * Created once and reused; null until the fragment first has a base context.
     */
    private ContextWrapper componentContext;

    public Hilt_CartFragment(Function3<? super LayoutInflater, ? super ViewGroup, ? super Boolean, ? extends VB> args) {
        super(args);
    }

    private void initializeComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // Example: after detach super.getContext() is null; with the flag false this returns null,
        // with it true the earlier wrapper comes back.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public void inject() {
        // The flag makes injection run once even though both onAttach overloads call it; the
        // component must implement CartFragmentComponent and FragmentComponent, and this must be a
        // CartFragment, or the casts throw.
        if (!injected) {
            injected = true;
            CartFragmentComponent cartFragmentComponent = (CartFragmentComponent) generatedComponent();
            CartFragment cartFragment = (CartFragment) this;
            FragmentComponent fragmentComponent = (FragmentComponent) cartFragmentComponent;
            AppComponent appComponent = fragmentComponent.singletonComponent;
            cartFragment.permissionManager = (PermissionManager) appComponent.permissionManagerProvider.get();
            cartFragment.quantityChangeDialogHost = (QuantityChangeDialogHost) fragmentComponent.quantityChangeDialogHostProvider.get();
            cartFragment.logger = (Logger2) appComponent.loggerProvider.get();
            cartFragment.navigator = (MappedSafeNavigator) fragmentComponent.cartNavigatorProvider.get();
            cartFragment.alchemerManager = fragmentComponent.applicationComponent.alchemerManager();
        }
    }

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
        // Throws IllegalStateException when a wrapper already exists for a different activity,
        // that is, when the same fragment instance is attached to a second host.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater cloneInContext = super.onGetLayoutInflater(bundle);
        return cloneInContext.cloneInContext(FragmentComponentManager.createContextWrapper(cloneInContext, this));
    }
}
